/*
 * Binds the ferry info text and the URL tag view of a FerriesHeaderItemView to its fields by id,
 * casting each to the field's type, and reset clears both fields again. A missing id makes the
 * finder fail during inject.
 */
package com.obrotia.app.clubbers.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.obrotia.app.clubbers.R;

public class FerriesHeaderItemView$$ViewInjector<T extends FerriesHeaderItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ferry_info, "field 'mTvFerryInfo'");
    target.mTvFerryInfo = finder.castView(view, R.id.tv_ferry_info, "field 'mTvFerryInfo'");
    view = finder.findRequiredView(source, R.id.tv_ferry_url, "field 'mTvFerryUrl'");
    target.mTvFerryUrl = finder.castView(view, R.id.tv_ferry_url, "field 'mTvFerryUrl'");
  }

  @Override public void reset(T target) {
    target.mTvFerryInfo = null;
    target.mTvFerryUrl = null;
  }
}
