/*
 * Gson model of the bus answer: a general info text plus its routes, each a RouteData that
 * BusItemView shows as one row.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusData {

    @SerializedName("id")
    int id;

    @SerializedName("bus_info")
    String busInfo;

    /**
     * Null when the response has no "routes" key.
     */
    @SerializedName("routes")
    List<RouteData> routes;

    public String getBusInfo() {
        return busInfo;
    }

    public List<RouteData> getRoutes() {
        return routes;
    }
}
