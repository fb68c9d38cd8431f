/*
 * Gson model of one company in the taxi or ferry answers; FerryData holds a list of them. Every
 * field is a plain string and stays null when its key is missing from the JSON.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * A taxi or ferry company.
 */
public class CompanyData {

    @SerializedName("name")
    String name;

    @SerializedName("phone")
    String phone;

    @SerializedName("about")
    String about;

    /**
     * Booking link, used by the ferry rows only.
     */
    @SerializedName("url")
    String url;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }

    public String getUrl() {
        return url;
    }
}
