/*
 * Gson model of the ferry answer: a general info text, a ferry link, and the ferry companies. Each
 * company is a CompanyData with a name, phone, about text and booking url.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FerryData {

    @SerializedName("id")
    int id;

    @SerializedName("ferry_info")
    String ferryInfo;

    @SerializedName("ferry_url")
    String ferryUrl;

    /**
     * Null when the response has no "companies" key.
     */
    @SerializedName("companies")
    List<CompanyData> companies;

    public String getFerryInfo() {
        return ferryInfo;
    }

    public String getFerryUrl() {
        return ferryUrl;
    }

    public List<CompanyData> getCompanies() {
        return companies;
    }
}
