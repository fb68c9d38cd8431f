/*
 * Binds the fragment's tab bar and list fields to views in the inflated layout and routes
 * back-button clicks to the fragment; reset nulls the fields again. Each lookup is required, so a
 * missing id stops injection with a message naming the field or method.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class UsefulInfoFragment$$ViewInjector<T extends UsefulInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_tab_bar, "field 'mTabBar'");
    target.mTabBar = finder.castView(view, R.id.ui_tab_bar, "field 'mTabBar'");
    view = finder.findRequiredView(source, R.id.rv_useful_info, "field 'mRvUsefulInfo'");
    target.mRvUsefulInfo = finder.castView(view, R.id.rv_useful_info, "field 'mRvUsefulInfo'");
    // The debouncing listener drops rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickButtonBack();
        }
      });
  }

  /**
   * The back-button listener stays attached to its view.
   */
  @Override public void reset(T target) {
    target.mTabBar = null;
    target.mRvUsefulInfo = null;
  }
}
