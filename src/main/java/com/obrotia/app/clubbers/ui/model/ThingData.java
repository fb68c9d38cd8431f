/*
 * Describes one "thing" entry, parsed from JSON by Gson and persisted through microorm, with each
 * snake_case key paired with a camelCase column of the same meaning. The fields match those of the
 * shopping model under a thing_ prefix, so code that handles one can be written in the same shape
 * for the other. Accessors just pass values through, and absent JSON keys leave ints at 0 and
 * strings at null.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

public class ThingData extends BaseData {

    /**
     * Identifies the entry; it is 0 when thing_id is missing from the JSON.
     */
    @SerializedName("thing_id")
    @Column("thingId")
    int thingId;

    @SerializedName("category_id")
    @Column("categoryId")
    int categoryId;

    @SerializedName("thing_name")
    @Column("thingName")
    String thingName;

    @SerializedName("thing_image")
    @Column("thingImage")
    String thingImage;

    @SerializedName("thing_description")
    @Column("thingDescription")
    String thingDescription;

    /**
     * Latitude is held as a string, so it must be parsed before use in maps or distance maths.
     */
    @SerializedName("thing_lat")
    @Column("thingLat")
    String thingLat;

    /**
     * Longitude is held as a string in the same way and must be parsed alongside the latitude.
     */
    @SerializedName("thing_lon")
    @Column("thingLon")
    String thingLon;

    @SerializedName("thing_phone")
    @Column("thingPhone")
    String thingPhone;

    /**
     * A single string; any list structure inside it is left to the caller.
     */
    @SerializedName("thing_features")
    @Column("thingFeatures")
    String thingFeatures;

    @SerializedName("thing_address")
    @Column("thingAddress")
    String thingAddress;

    @SerializedName("thing_email")
    @Column("thingEmail")
    String thingEmail;

    @SerializedName("thing_siteurl")
    @Column("thingSiteUrl")
    String thingSiteUrl;

    /**
     * Header title and detail travel together as separate keys and columns.
     */
    @SerializedName("thing_header_title")
    @Column("thingHeaderTitle")
    String thingHeaderTitle;

    @SerializedName("thing_header_detail")
    @Column("thingHeaderDetail")
    String thingHeaderDetail;

    public int getThingId() {
        return thingId;
    }

    public void setThingId(int thingId) {
        this.thingId = thingId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public String getThingImage() {
        return thingImage;
    }

    public void setThingImage(String thingImage) {
        this.thingImage = thingImage;
    }

    public String getThingDescription() {
        return thingDescription;
    }

    public void setThingDescription(String thingDescription) {
        this.thingDescription = thingDescription;
    }

    public String getThingLat() {
        return thingLat;
    }

    public void setThingLat(String thingLat) {
        this.thingLat = thingLat;
    }

    public String getThingLon() {
        return thingLon;
    }

    public void setThingLon(String thingLon) {
        this.thingLon = thingLon;
    }

    public String getThingPhone() {
        return thingPhone;
    }

    public void setThingPhone(String thingPhone) {
        this.thingPhone = thingPhone;
    }

    public String getThingFeatures() {
        return thingFeatures;
    }

    public void setThingFeatures(String thingFeatures) {
        this.thingFeatures = thingFeatures;
    }

    public String getThingAddress() {
        return thingAddress;
    }

    public void setThingAddress(String thingAddress) {
        this.thingAddress = thingAddress;
    }

    public String getThingEmail() {
        return thingEmail;
    }

    public void setThingEmail(String thingEmail) {
        this.thingEmail = thingEmail;
    }

    public String getThingSiteUrl() {
        return thingSiteUrl;
    }

    public void setThingSiteUrl(String thingSiteUrl) {
        this.thingSiteUrl = thingSiteUrl;
    }

    public String getThingHeaderTitle() {
        return thingHeaderTitle;
    }

    public void setThingHeaderTitle(String thingHeaderTitle) {
        this.thingHeaderTitle = thingHeaderTitle;
    }

    public String getThingHeaderDetail() {
        return thingHeaderDetail;
    }

    public void setThingHeaderDetail(String thingHeaderDetail) {
        this.thingHeaderDetail = thingHeaderDetail;
    }
}
