/*
 * Turns the month held by a shared Calendar into a flat list of Day cells for a seven-column grid,
 * then renders each cell with its event marker and background. refreshDays must be called after
 * the Calendar or the event list changes, and the grid redrawn afterwards. setSelectedCal needs
 * only a redraw, because getView reads it.
 */
package com.renratix.library.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renratix.library.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day cells of the month held by the given Calendar, in Sunday-first weeks. Marks days with
 * events, the selected day and today.
 */
public class CalendarAdapter extends BaseAdapter {
	/**
	 * The same grey at two alphas: the selected day is drawn darker than today.
	 */
	private static final int COLOR_SELECTED = Color.argb(0x66, 0x80, 0x80, 0x80);
	private static final int COLOR_TODAY = Color.argb(0x26, 0x80, 0x80, 0x80);

	private Context context;
	/**
	 * The month shown; the calendar view pages this same object.
	 */
	private Calendar cal;
	private Calendar selectedCal;
	private List<Event> events = new ArrayList<Event>();
	private List<Day> days = new ArrayList<Day>();

	public CalendarAdapter(Context context, Calendar cal) {
		this.context = context;
		this.cal = cal;
		refreshDays();
	}

	/**
	 * Takes effect at the next refreshDays.
	 */
	public void setEvents(List<Event> events) {
		this.events = events;
	}

	public void setSelectedCal(Calendar selectedCal) {
		this.selectedCal = selectedCal;
	}

	/**
	 * Rebuilds the cells from the calendar's current month: empty cells up to the weekday of the
	 * first, then one cell per day.
	 */
	public void refreshDays() {
		days.clear();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		// A fresh Calendar is cleared so no time of day is left over, giving the first of the
		// month at midnight; the shared calendar is never moved here.
		Calendar first = Calendar.getInstance();
		first.clear();
		first.set(year, month, 1);
		// Calendar.SUNDAY is 1, so a month starting on Sunday gets no blank and one starting on
		// Wednesday (DAY_OF_WEEK 4) gets 3.
		int leading = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		for (int i = 0; i < leading; i++) {
			// Blank cells still carry the shown month and year; only day 0 marks them as blank for
			// getView.
			days.add(new Day(0, month, year));
		}
		// getActualMaximum gives the real length, e.g. 29 for a leap-year February. No trailing
		// blanks are added after the last day.
		int lastDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= lastDay; day++) {
			days.add(new Day(day, month, year));
		}
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused views keep the previous cell's state, so every branch below sets the text, the
		// marker and the background.
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.calendar_day, parent, false);
		}
		TextView tvDay = (TextView) view.findViewById(R.id.calendar_day_number);
		View eventMarker = view.findViewById(R.id.calendar_day_event);
		Day d = days.get(position);

		if (d.getDay() == 0) {
			tvDay.setText("");
			eventMarker.setVisibility(View.INVISIBLE);
			view.setBackgroundColor(Color.TRANSPARENT);
			return view;
		}

		tvDay.setText(String.valueOf(d.getDay()));
		eventMarker.setVisibility(hasEvent(d) ? View.VISIBLE : View.INVISIBLE);
		// The selected day wins over today when both fall on the same cell.
		if (isSameDay(d, selectedCal)) {
			view.setBackgroundColor(COLOR_SELECTED);
		} else if (isSameDay(d, Calendar.getInstance())) {
			view.setBackgroundColor(COLOR_TODAY);
		} else {
			view.setBackgroundColor(Color.TRANSPARENT);
		}
		return view;
	}

	private boolean hasEvent(Day d) {
		// Scans every event for each cell; a day with several events stops at the first match and
		// shows one marker.
		for (Event event : events) {
			// Events without a date are passed too, and mark no day.
			if (!TextUtils.isEmpty(event.getEventDate())
					&& d.isDate(event.getYear(), event.getMonth(), event.getDayOfMonth())) {
				return true;
			}
		}
		return false;
	}

	private boolean isSameDay(Day d, Calendar c) {
		// A null calendar, as before any selection is set, matches no day.
		return c != null && d.isDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
}
