/*
 * Holds one grid cell as a day of month (0 for a blank), a zero-based month and a year, compared
 * field by field in isDate.
 */
package com.renratix.library.widget.calendar;

/**
 * One cell of the month grid. Day 0 marks an empty cell before the first of the month.
 */
public class Day {
	private int day;
	private int month;
	private int year;

	/**
	 * @param month zero-based, as Calendar.MONTH
	 */
	public Day(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}

	public int getDay() {
		return day;
	}

	/**
	 * Zero-based, as Calendar.MONTH.
	 */
	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	/**
	 * True when this cell is the given date (month zero-based).
	 */
	public boolean isDate(int year, int month, int day) {
		// A blank cell (day 0) never matches a Calendar date, whose days start at 1.
		return this.year == year && this.month == month && this.day == day;
	}
}
