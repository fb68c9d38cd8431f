/*
 * Gson model of one bus route inside BusData.routes, which BusItemView.bindData shows as name and
 * times. A missing key leaves id at 0 and the strings null.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One bus route: its name and its timetable text.
 */
public class RouteData {

    @SerializedName("id")
    int id;

    /**
     * Line and ends, e.g. "L3 Old Town - West Bay".
     */
    @SerializedName("name")
    String name;

    /**
     * Timetable as plain text, e.g. "Every 30 min, 07:00-23:30".
     */
    @SerializedName("times")
    String times;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTimes() {
        return times;
    }
}
