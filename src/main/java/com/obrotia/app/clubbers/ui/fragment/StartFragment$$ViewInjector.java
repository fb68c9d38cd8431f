/*
 * Binds a StartFragment's swipe layout and start image view by id into its fields, failing if
 * either view is missing. reset nulls both references.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obrotia.app.clubbers.R;

public class StartFragment$$ViewInjector<T extends com.obrotia.app.clubbers.ui.fragment.StartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slide_up_layout, "field 'mSlideUp'");
    target.mSlideUp = finder.castView(view, R.id.slide_up_layout, "field 'mSlideUp'");
    view = finder.findRequiredView(source, R.id.start_image_view, "field 'mStartImageView'");
    target.mStartImageView = finder.castView(view, R.id.start_image_view, "field 'mStartImageView'");
  }

  @Override public void reset(T target) {
    target.mSlideUp = null;
    target.mStartImageView = null;
  }
}
