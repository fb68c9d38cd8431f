/*
 * Binds the name, about, phone and URL views of a FerryItemView to its fields by id and makes the
 * phone icon call onButtonPhoneClicked. Each lookup asks for a required view, so a missing id
 * fails inject with the quoted field or method name. reset clears the four fields but leaves the
 * icon's listener set.
 */
package com.obrotia.app.clubbers.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class FerryItemView$$ViewInjector<T extends FerryItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.tv_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'mItemAbout'");
    target.mItemAbout = finder.castView(view, R.id.tv_about, "field 'mItemAbout'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mItemPhone'");
    target.mItemPhone = finder.castView(view, R.id.tv_phone, "field 'mItemPhone'");
    view = finder.findRequiredView(source, R.id.tv_url, "field 'mItemUrl'");
    target.mItemUrl = finder.castView(view, R.id.tv_url, "field 'mItemUrl'");
    // iv_phone is bound only for its click, and the item keeps no field for it.
    view = finder.findRequiredView(source, R.id.iv_phone, "method 'onButtonPhoneClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonPhoneClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.mItemName = null;
    target.mItemAbout = null;
    target.mItemPhone = null;
    target.mItemUrl = null;
  }
}
