/*
 * Holds a date as text split on dashes into year, month and day, parsed again on every call;
 * getMonth subtracts one, so a month field of 03 gives 2, matching Calendar.MONTH.
 */
package com.renratix.library.widget.calendar;

public class Event {
	
	private String eventDate;
	
	public Event(String eventDate){
		this.eventDate = eventDate;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String date) {
		this.eventDate = date;
	}
	
	public int getYear(){
		return Integer.parseInt(eventDate.split("-")[0]);
	}
	
	public int getMonth(){
		return Integer.parseInt(eventDate.split("-")[1]) -1;
	}
	
	public int getDayOfMonth(){
		return Integer.parseInt(eventDate.split("-")[2]);
	}
}
