/*
 * Binds a ClubEventsFragment to its layout. inject finds the events list, calendar and no-event
 * text by id in source and casts each into the target's package-private field. It then sets a
 * debouncing click listener on btn_back that calls onClickButtonBack and ignores rapid repeat
 * taps. Each quoted string names the field or method in the error findRequiredView raises when an
 * id is absent.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;
import com.renratix.library.widget.calendar.ExtendedCalendarView;

public class ClubEventsFragment$$ViewInjector<T extends com.obrotia.app.clubbers.ui.fragment.ClubEventsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_events_list, "field 'mRvEvents'");
    target.mRvEvents = finder.castView(view, R.id.rv_events_list, "field 'mRvEvents'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
    view = finder.findRequiredView(source, R.id.no_event, "field 'mViewNoEvent'");
    target.mViewNoEvent = finder.castView(view, R.id.no_event, "field 'mViewNoEvent'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickButtonBack();
      }
    });
  }

  /**
   * Clears only the three view fields; the click listener stays on the button.
   */
  @Override public void reset(T target) {
    target.mRvEvents = null;
    target.mCalendar = null;
    target.mViewNoEvent = null;
  }
}
