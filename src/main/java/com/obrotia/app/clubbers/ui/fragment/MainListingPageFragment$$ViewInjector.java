/*
 * Connects MainListingPageFragment to its layout. inject looks up each required view by id in the
 * source, casts it into the matching field on the target, and attaches a click listener that calls
 * one of the target's handler methods. reset sets those fields back to null. A view that has both
 * a field and a handler (phone, email, website, the top booking button) is looked up only once.
 * inject must run before the fragment reads any of these fields.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

/**
 * The generic bound lets this binder fill any MainListingPageFragment, subclasses included,
 * because the fields and handlers it touches are package-visible members of that class.
 */
public class MainListingPageFragment$$ViewInjector<T extends com.obrotia.app.clubbers.ui.fragment.MainListingPageFragment> implements ButterKnife.Injector<T> {
  /**
   * Binds everything in one pass over the source view tree. findRequiredView fails with an error
   * quoting the description string when an id is missing, and castView fails when the view found
   * is not of the field's type. A layout missing any of these ids therefore fails the whole
   * injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, and each listener is attached right after its own
    // lookup, before the variable is reassigned.
    View view;
    // The fields are bound in the order the fragment declares them; the quoted strings are used
    // only in error messages.
    view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'mRlTopBar'");
    target.mRlTopBar = finder.castView(view, R.id.rl_top_bar, "field 'mRlTopBar'");
    view = finder.findRequiredView(source, R.id.iv_town_image, "field 'mTownImage'");
    target.mTownImage = finder.castView(view, R.id.iv_town_image, "field 'mTownImage'");
    view = finder.findRequiredView(source, R.id.txt_town_title, "field 'mTownTitle'");
    target.mTownTitle = finder.castView(view, R.id.txt_town_title, "field 'mTownTitle'");
    view = finder.findRequiredView(source, R.id.txt_town_description, "field 'mTownDescription'");
    target.mTownDescription = finder.castView(view, R.id.txt_town_description, "field 'mTownDescription'");
    view = finder.findRequiredView(source, R.id.every_thing_title, "field 'mEveryThingTitle'");
    target.mEveryThingTitle = finder.castView(view, R.id.every_thing_title, "field 'mEveryThingTitle'");
    view = finder.findRequiredView(source, R.id.every_thing_description, "field 'mEveryThingDescription'");
    target.mEveryThingDescription = finder.castView(view, R.id.every_thing_description, "field 'mEveryThingDescription'");
    view = finder.findRequiredView(source, R.id.iv_favorites, "field 'mImageViewFavorites'");
    target.mImageViewFavorites = finder.castView(view, R.id.iv_favorites, "field 'mImageViewFavorites'");
    view = finder.findRequiredView(source, R.id.every_thing_overview, "field 'mEveryThingOverview'");
    target.mEveryThingOverview = finder.castView(view, R.id.every_thing_overview, "field 'mEveryThingOverview'");
    view = finder.findRequiredView(source, R.id.grid_key_features, "field 'mEveryThingFeatures'");
    target.mEveryThingFeatures = finder.castView(view, R.id.grid_key_features, "field 'mEveryThingFeatures'");
    view = finder.findRequiredView(source, R.id.every_thing_address, "field 'mEveryThingAddress'");
    target.mEveryThingAddress = finder.castView(view, R.id.every_thing_address, "field 'mEveryThingAddress'");
    // For views with both a field and a handler, the description names both, so a failed lookup
    // reports every member that needed the view.
    view = finder.findRequiredView(source, R.id.every_thing_phone, "field 'mEveryThingPhone' and method 'onClickPhoneLayout'");
    target.mEveryThingPhone = finder.castView(view, R.id.every_thing_phone, "field 'mEveryThingPhone'");
    // The debouncing listener ignores taps that arrive before it has re-enabled itself after the
    // previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is not passed on; the handlers take no arguments and read the
          // fragment's own state.
          target.onClickPhoneLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.every_thing_email, "field 'mEveryThingEmail' and method 'onClickEmailLayout'");
    target.mEveryThingEmail = finder.castView(view, R.id.every_thing_email, "field 'mEveryThingEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickEmailLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.every_thing_website, "field 'mEveryThingWebsite' and method 'onClickWebsiteLayout'");
    target.mEveryThingWebsite = finder.castView(view, R.id.every_thing_website, "field 'mEveryThingWebsite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickWebsiteLayout();
        }
      });
    // This button and btn_make_booking further down both call onClickMakeABookingButton, but only
    // this one is also kept in a field.
    view = finder.findRequiredView(source, R.id.btn_make_a_booking, "field 'mBtnMakeABooking' and method 'onClickMakeABookingButton'");
    target.mBtnMakeABooking = finder.castView(view, R.id.btn_make_a_booking, "field 'mBtnMakeABooking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickMakeABookingButton();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_more_info, "field 'mLlMoreInfo'");
    target.mLlMoreInfo = finder.castView(view, R.id.ll_more_info, "field 'mLlMoreInfo'");
    view = finder.findRequiredView(source, R.id.ll_event_ticket, "field 'mLlEventTicket'");
    target.mLlEventTicket = finder.castView(view, R.id.ll_event_ticket, "field 'mLlEventTicket'");
    view = finder.findRequiredView(source, R.id.ll_make_booking, "field 'mLlMakeBooking'");
    target.mLlMakeBooking = finder.castView(view, R.id.ll_make_booking, "field 'mLlMakeBooking'");
    // From here on, views are bound for clicks only. Having no field, they are left out of reset.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_phone_call, "method 'onClickButtonPhoneCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonPhoneCall();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_direction, "method 'onClickButtonDirection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonDirection();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_auto_navi, "method 'onClickButtonAutoNavi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonAutoNavi();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClickButtonShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonShare();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_more_info, "method 'onClickButtonMoreInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonMoreInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_event_ticket, "method 'onClickButtonEventTicket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonEventTicket();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_fav, "method 'onClickButtonFav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickButtonFav();
        }
      });
    // This is the second route to the booking handler: a lookup and a listener, with no field.
    view = finder.findRequiredView(source, R.id.btn_make_booking, "method 'onClickMakeABookingButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickMakeABookingButton();
        }
      });
  }

  /**
   * Nulls all 17 fields that inject set, in the same order. The click listeners stay attached to
   * the views and still reference target.
   */
  @Override public void reset(T target) {
    target.mRlTopBar = null;
    target.mTownImage = null;
    target.mTownTitle = null;
    target.mTownDescription = null;
    target.mEveryThingTitle = null;
    target.mEveryThingDescription = null;
    target.mImageViewFavorites = null;
    target.mEveryThingOverview = null;
    target.mEveryThingFeatures = null;
    target.mEveryThingAddress = null;
    target.mEveryThingPhone = null;
    target.mEveryThingEmail = null;
    target.mEveryThingWebsite = null;
    target.mBtnMakeABooking = null;
    target.mLlMoreInfo = null;
    target.mLlEventTicket = null;
    target.mLlMakeBooking = null;
  }
}
