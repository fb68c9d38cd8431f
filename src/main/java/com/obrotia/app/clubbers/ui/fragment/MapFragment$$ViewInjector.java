/*
 * Binds MapFragment's six view fields and its back-button click to views in the fragment's layout,
 * after the parent injector has bound the inherited ones. reset undoes those field bindings.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class MapFragment$$ViewInjector<T extends MapFragment> extends com.obrotia.app.clubbers.base.fragment.MapFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so any layout
    // given to MapFragment must contain all six ids and btn_back.
    view = finder.findRequiredView(source, R.id.map_direction_layout, "field 'mMapDirectionLayout'");
    target.mMapDirectionLayout = finder.castView(view, R.id.map_direction_layout, "field 'mMapDirectionLayout'");
    view = finder.findRequiredView(source, R.id.map_tab_bar, "field 'mMapTabBar'");
    target.mMapTabBar = finder.castView(view, R.id.map_tab_bar, "field 'mMapTabBar'");
    view = finder.findRequiredView(source, R.id.map_direction_distance, "field 'mMapPlaceDistance'");
    target.mMapPlaceDistance = finder.castView(view, R.id.map_direction_distance, "field 'mMapPlaceDistance'");
    view = finder.findRequiredView(source, R.id.map_place_name, "field 'mMapPlaceName'");
    target.mMapPlaceName = finder.castView(view, R.id.map_place_name, "field 'mMapPlaceName'");
    view = finder.findRequiredView(source, R.id.map_place_town, "field 'mMapPlaceTown'");
    target.mMapPlaceTown = finder.castView(view, R.id.map_place_town, "field 'mMapPlaceTown'");
    view = finder.findRequiredView(source, R.id.map_place_phone, "field 'mMapPlacePhone'");
    target.mMapPlacePhone = finder.castView(view, R.id.map_place_phone, "field 'mMapPlacePhone'");
    // The DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // then calls onClickButtonBack on the target.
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

  /**
   * super.reset clears what the parent injector bound; only the six fields are nulled here, and
   * the back button keeps its listener.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mMapDirectionLayout = null;
    target.mMapTabBar = null;
    target.mMapPlaceDistance = null;
    target.mMapPlaceName = null;
    target.mMapPlaceTown = null;
    target.mMapPlacePhone = null;
  }
}
