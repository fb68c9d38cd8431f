/*
 * Plain record with one getter per field, mapped twice. @SerializedName gives the JSON key that
 * Gson reads, and @Column gives the table column that microorm reads from a cursor. When a field
 * is added or renamed, both annotations must be kept in step, or the value arrives from one source
 * but is lost from the other. Every value except eventId is kept as the string received, with no
 * parsing or checks here.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Event record read from JSON through Gson and from the event table through microorm. The table
 * has no town or overview columns, so this does not extend BaseData.
 */
public class EventData {

    /**
     * An int, so when the JSON key is absent Gson leaves it at 0.
     */
    @SerializedName("event_id")
    @Column("eventId")
    int eventId;

    @SerializedName("event_name")
    @Column("eventName")
    String eventName;

    /**
     * The full image and its thumbnail are two independent URLs; neither one is derived from the
     * other here.
     */
    @SerializedName("event_image")
    @Column("eventImage")
    String eventImage;

    @SerializedName("thumb_image")
    @Column("thumbImage")
    String thumbImage;

    /**
     * Year, month and day joined by "-", e.g. "2016-07-05".
     */
    @SerializedName("event_date")
    @Column("eventDate")
    String eventDate;

    /**
     * One string rather than a list, stored and returned exactly as sent.
     */
    @SerializedName("djs")
    @Column("djs")
    String djs;

    /**
     * Held apart from eventDate as free text; the two are never combined or parsed here.
     */
    @SerializedName("event_time")
    @Column("eventTime")
    String eventTime;

    /**
     * Ticket page; may hold "&amp;" for "&". Blank when there is no ticket to buy.
     */
    @SerializedName("event_url")
    @Column("eventUrl")
    String eventUrl;

    @SerializedName("venue_address")
    @Column("venueAddress")
    String venueAddress;

    @SerializedName("venue_phone")
    @Column("venuePhone")
    String venuePhone;

    /**
     * Text, not a number, so no arithmetic or currency handling takes place in this class.
     */
    @SerializedName("ticket_price")
    @Column("ticketPrice")
    String ticketPrice;

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventImage() {
        return eventImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getDjs() {
        return djs;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    public String getVenuePhone() {
        return venuePhone;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }
}
