/*
 * Bundles taxi information text with a list of companies, parsed by Gson only, since no field has
 * a database column. A missing "companies" key leaves the list null, and the getter returns the
 * same list object it holds.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxiData {

    @SerializedName("id")
    int id;

    @SerializedName("taxi_info")
    String taxiInfo;

    @SerializedName("companies")
    List<CompanyData> companies;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaxiInfo() {
        return taxiInfo;
    }

    public void setTaxiInfo(String taxiInfo) {
        this.taxiInfo = taxiInfo;
    }

    public List<CompanyData> getCompanies() {
        return companies;
    }

    public void setCompanies(List<CompanyData> companies) {
        this.companies = companies;
    }
}
