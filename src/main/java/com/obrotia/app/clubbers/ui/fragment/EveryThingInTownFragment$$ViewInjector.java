/*
 * Binds EveryThingInTownFragment's views from a source view. inject looks up the title, the filter
 * button and the list by id, casts them into the target's fields, and hooks the filter and back
 * buttons to the fragment's click methods. reset sets the three fields back to null.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obrotia.app.clubbers.R;

public class EveryThingInTownFragment$$ViewInjector<T extends com.obrotia.app.clubbers.ui.fragment.EveryThingInTownFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.main_title, "field 'mMainTitle'");
    target.mMainTitle = finder.castView(view, R.id.main_title, "field 'mMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'mButtonFilter' and method 'onClickButtonFilter'");
    target.mButtonFilter = finder.castView(view, R.id.btn_filter, "field 'mButtonFilter'");
    // The listener forwards each accepted click to doClick, which calls the fragment's filter
    // handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonFilter();
        }
      });
    view = finder.findRequiredView(source, R.id.every_things_in_town_list, "field 'mEveryThingsInTownRecyclerView'");
    target.mEveryThingsInTownRecyclerView = finder.castView(view, R.id.every_things_in_town_list, "field 'mEveryThingsInTownRecyclerView'");
    // The back button gets only a click binding and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mMainTitle = null;
    target.mButtonFilter = null;
    target.mEveryThingsInTownRecyclerView = null;
  }
}
