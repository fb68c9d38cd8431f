/*
 * Binds a NewsFragment's views from its layout: finds the tab bar and the list by id and casts
 * them into the target's fields. It also attaches a debounced click listener on the back button
 * that calls onClickButtonBack. reset nulls the two fields.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class NewsFragment$$ViewInjector<T extends com.obrotia.app.clubbers.ui.fragment.NewsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ne_tab_bar, "field 'mTabBar'");
    target.mTabBar = finder.castView(view, R.id.ne_tab_bar, "field 'mTabBar'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    // The back button gets no field, so this lookup exists only to attach the listener; a missing
    // view still fails here, as it does for the fields.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mTabBar = null;
    target.mRvNews = null;
  }
}
