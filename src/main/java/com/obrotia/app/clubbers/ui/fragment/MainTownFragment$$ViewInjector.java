/*
 * Binds the views of an inflated MainTownFragment layout onto the fragment's fields and routes
 * view clicks to its handler methods. inject looks up each id in the source through the Finder,
 * casts the view to the field's type and stores it; for ids with a handler it also attaches a
 * debouncing listener that calls the matching fragment method. The fragment must call inject after
 * inflating its layout and before it reads any of these fields. reset later drops the field
 * references again.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

/**
 * Generic over T so the same injector also serves subclasses of MainTownFragment; only
 * package-visible fields and methods of the fragment are touched.
 */
public class MainTownFragment$$ViewInjector<T extends com.obrotia.app.clubbers.ui.fragment.MainTownFragment> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife's findRequiredView fails when an id is missing from the source, and the quoted
   * description names the field or method in that failure, so a layout edit that drops an id
   * breaks here rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.rl_navigation_view, "field 'mRlNavigationView'");
    target.mRlNavigationView = finder.castView(view, R.id.rl_navigation_view, "field 'mRlNavigationView'");
    view = finder.findRequiredView(source, R.id.rl_main_content, "field 'mRlMainContent'");
    target.mRlMainContent = finder.castView(view, R.id.rl_main_content, "field 'mRlMainContent'");
    view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'mRlTopBar'");
    target.mRlTopBar = finder.castView(view, R.id.rl_top_bar, "field 'mRlTopBar'");
    view = finder.findRequiredView(source, R.id.iv_click_here, "field 'mIvClickHere'");
    target.mIvClickHere = finder.castView(view, R.id.iv_click_here, "field 'mIvClickHere'");
    view = finder.findRequiredView(source, R.id.flipper_town, "field 'mTownListBanner'");
    target.mTownListBanner = finder.castView(view, R.id.flipper_town, "field 'mTownListBanner'");
    view = finder.findRequiredView(source, R.id.txt_town_title, "field 'mTownTitle'");
    target.mTownTitle = finder.castView(view, R.id.txt_town_title, "field 'mTownTitle'");
    view = finder.findRequiredView(source, R.id.txt_town_description, "field 'mTownDescription'");
    target.mTownDescription = finder.castView(view, R.id.txt_town_description, "field 'mTownDescription'");
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'mCustomIndicator'");
    target.mCustomIndicator = finder.castView(view, R.id.custom_indicator, "field 'mCustomIndicator'");
    view = finder.findRequiredView(source, R.id.main_town_recycler_view, "field 'mMainTownRecyclerView'");
    target.mMainTownRecyclerView = finder.castView(view, R.id.main_town_recycler_view, "field 'mMainTownRecyclerView'");
    // v_back fills a field and also carries a handler, so the description names both.
    view = finder.findRequiredView(source, R.id.v_back, "field 'mVBack' and method 'onButtonBackClicked'");
    // mVBack is declared as a plain View, so it is stored without a cast.
    target.mVBack = view;
    // ButterKnife's DebouncingOnClickListener swallows a second tap that arrives before the first
    // one has been handled, so a double tap cannot run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonBackClicked();
        }
      });
    // Cities, clubs and favorites are each stored and given a handler; the fragment needs the
    // fields to swap their selected and normal icons.
    view = finder.findRequiredView(source, R.id.menu_item_cities, "field 'mMenuItemCities' and method 'onMenuCitiesClicked'");
    target.mMenuItemCities = finder.castView(view, R.id.menu_item_cities, "field 'mMenuItemCities'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuCitiesClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item_clubs, "field 'mMenuItemClubs' and method 'onMenuClubsClicked'");
    // The fragment's initViews later sets its own plain listener on this view, which replaces the
    // debouncing one attached just below.
    target.mMenuItemClubs = finder.castView(view, R.id.menu_item_clubs, "field 'mMenuItemClubs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClubsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item_fav, "field 'mMenuItemFav' and method 'onMenuFavClicked'");
    target.mMenuItemFav = finder.castView(view, R.id.menu_item_fav, "field 'mMenuItemFav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuFavClicked();
        }
      });
    // menu_item_back shares onButtonBackClicked with v_back but is not kept in any field, so it is
    // only looked up to attach the listener.
    view = finder.findRequiredView(source, R.id.menu_item_back, "method 'onButtonBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonBackClicked();
        }
      });
    // The remaining ids are bound only to handlers: the menu button opens the drawer, and the
    // other items navigate elsewhere.
    view = finder.findRequiredView(source, R.id.btn_menu, "method 'onButtonMenuClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonMenuClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item_events, "method 'onMenuEventClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuEventClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item_map, "method 'onMenuMapClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuMapClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item_useful_info, "method 'onMenuUsefulInfoClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuUsefulInfoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item_news, "method 'onMenuNewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuNewClicked();
        }
      });
  }

  /**
   * Only the fields are nulled; click listeners stay on the views. clearMainTownList
   * checks mMainTownRecyclerView for null for this case.
   */
  @Override public void reset(T target) {
    // Fields are cleared in the same set inject filled, apart from the ids that have handlers
    // only, which were never stored.
    target.mDrawerLayout = null;
    target.mRlNavigationView = null;
    target.mRlMainContent = null;
    target.mRlTopBar = null;
    target.mIvClickHere = null;
    target.mTownListBanner = null;
    target.mTownTitle = null;
    target.mTownDescription = null;
    target.mCustomIndicator = null;
    target.mMainTownRecyclerView = null;
    target.mVBack = null;
    target.mMenuItemCities = null;
    target.mMenuItemClubs = null;
    target.mMenuItemFav = null;
  }
}
