/*
 * Hooks the four buttons of a SharingDialog's layout to its click methods when ButterKnife.inject
 * runs on the dialog: Facebook, Twitter and email go to their own handlers and the plain dialog
 * button goes to onClickButtonCancel. Since no fields are bound, reset has nothing to clear.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class SharingDialog$$ViewInjector<T extends SharingDialog> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // Throws, naming the method given in the quoted text, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.dialog_button_facebook, "method 'onClickButtonFacebook'");
    // The debouncing listener ignores a second tap that arrives too close to the first, so a
    // handler is not run twice in one burst.
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonFacebook();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_button_twitter, "method 'onClickButtonTwitter'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonTwitter();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_button_email, "method 'onClickButtonEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_button, "method 'onClickButtonCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonCancel();
        }
      });
  }

  @Override public void reset(T target)
  {
  }
}
