/*
 * Wires a CategoriesDialog's views when ButterKnife.inject is called on it: it sets the title and
 * list fields from the dialog's layout and hooks the show-all view to onTextCategoryShowAllClick,
 * while reset clears the two fields.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class CategoriesDialog$$ViewInjector<T extends CategoriesDialog> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The quoted text names the target in the exception thrown when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.dialog_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.category_list, "field 'mListCategory'");
    target.mListCategory = finder.castView(view, R.id.category_list, "field 'mListCategory'");
    view = finder.findRequiredView(source, R.id.category_show_all, "method 'onTextCategoryShowAllClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override public void doClick(
          View p0
        ) {
          target.onTextCategoryShowAllClick();
        }
      });
  }

  @Override public void reset(T target)
  {
    target.mTextTitle = null;
    target.mListCategory = null;
  }
}
