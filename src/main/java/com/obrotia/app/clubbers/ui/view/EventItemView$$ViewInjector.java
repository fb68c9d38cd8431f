/*
 * Binds the views of an EventItemView layout to the item's fields and wires its click handlers.
 * inject looks up each view id under source through the finder, casts it to the field's type and
 * assigns it. The quoted string names the field or method for the finder's error message when a
 * view is missing. Two views, the expand/collapse button and the ll_event row, call the same
 * toggle method, and the buy button calls onButtonBuyTicket. reset nulls the fields again but
 * leaves the click listeners on the views.
 */
package com.obrotia.app.clubbers.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;

public class EventItemView$$ViewInjector<T extends EventItemView> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners below can capture it and call back into it on each
   * click.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumb_image, "field 'mThumbImage'");
    target.mThumbImage = finder.castView(view, R.id.thumb_image, "field 'mThumbImage'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'mEventName'");
    target.mEventName = finder.castView(view, R.id.event_name, "field 'mEventName'");
    view = finder.findRequiredView(source, R.id.djs, "field 'mDjs'");
    target.mDjs = finder.castView(view, R.id.djs, "field 'mDjs'");
    view = finder.findRequiredView(source, R.id.event_date, "field 'mEventDate'");
    target.mEventDate = finder.castView(view, R.id.event_date, "field 'mEventDate'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'mEventTime'");
    target.mEventTime = finder.castView(view, R.id.event_time, "field 'mEventTime'");
    view = finder.findRequiredView(source, R.id.venue_address, "field 'mVenueAddress'");
    target.mVenueAddress = finder.castView(view, R.id.venue_address, "field 'mVenueAddress'");
    view = finder.findRequiredView(source, R.id.venue_phone, "field 'mVenuePhone'");
    target.mVenuePhone = finder.castView(view, R.id.venue_phone, "field 'mVenuePhone'");
    view = finder.findRequiredView(source, R.id.ticket_price, "field 'mTicketPrice'");
    target.mTicketPrice = finder.castView(view, R.id.ticket_price, "field 'mTicketPrice'");
    view = finder.findRequiredView(source, R.id.layout_event_details, "field 'mLayoutEventDetails'");
    target.mLayoutEventDetails = finder.castView(view, R.id.layout_event_details, "field 'mLayoutEventDetails'");
    view = finder.findRequiredView(source, R.id.event_expand_collapse, "field 'mExpandCollapse' and method 'onButtonEventExpandCollapseClick'");
    target.mExpandCollapse = finder.castView(view, R.id.event_expand_collapse, "field 'mExpandCollapse'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread has
    // run the re-enable step posted by the previous click, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonEventExpandCollapseClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_ticket, "field 'mBtnBuyTicket' and method 'onButtonBuyTicket'");
    target.mBtnBuyTicket = finder.castView(view, R.id.btn_buy_ticket, "field 'mBtnBuyTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonBuyTicket();
      }
    });
    // ll_event has no field, only this click binding, so tapping the row toggles the details the
    // same way as the button.
    view = finder.findRequiredView(source, R.id.ll_event, "method 'onButtonEventExpandCollapseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonEventExpandCollapseClick(view);
      }
    });
  }

  @Override public void reset(T target) {
    target.mThumbImage = null;
    target.mEventName = null;
    target.mDjs = null;
    target.mEventDate = null;
    target.mEventTime = null;
    target.mVenueAddress = null;
    target.mVenuePhone = null;
    target.mTicketPrice = null;
    target.mLayoutEventDetails = null;
    target.mExpandCollapse = null;
    target.mBtnBuyTicket = null;
  }
}
