/*
 * Restaurant record with one getter per field. Each field carries both a JSON key for Gson and a
 * table column for microorm, so the same class is filled from the server answer and from a cursor.
 * It extends BaseData, and the fields that class declares are mapped there. Values are stored as
 * received, with no parsing, trimming or checks. A missing JSON key leaves the int fields at 0 and
 * the strings null.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Restaurant record, read from JSON through Gson and from the restaurant table through microorm.
 */
public class RestaurantData extends BaseData {

    /**
     * Identifies the restaurant; it is 0 when the key is absent.
     */
    @SerializedName("restaurant_id")
    @Column("restaurantId")
    int restaurantId;

    /**
     * Links the restaurant to its category so lists can be filtered by categoryId.
     */
    @SerializedName("category_id")
    @Column("categoryId")
    int categoryId;

    @SerializedName("restaurant_name")
    @Column("restaurantName")
    String restaurantName;

    @SerializedName("restaurant_image")
    @Column("restaurantImage")
    String restaurantImage;

    @SerializedName("restaurant_description")
    @Column("restaurantDescription")
    String restaurantDescription;

    /**
     * Coordinates are kept as the strings received; callers parse them before use on a map.
     */
    @SerializedName("restaurant_lat")
    @Column("restaurantLat")
    String restaurantLat;

    /**
     * Paired with restaurantLat, and both must parse as numbers to form a map point, for example
     * "36.01" and "14.28".
     */
    @SerializedName("restaurant_lon")
    @Column("restaurantLon")
    String restaurantLon;

    @SerializedName("restaurant_phone")
    @Column("restaurantPhone")
    String restaurantPhone;

    /**
     * One string as sent by the server, split on ";" by the caller.
     */
    @SerializedName("restaurant_features")
    @Column("restaurantFeatures")
    String restaurantFeatures;

    @SerializedName("restaurant_address")
    @Column("restaurantAddress")
    String restaurantAddress;

    @SerializedName("restaurant_email")
    @Column("restaurantEmail")
    String restaurantEmail;

    /**
     * The JSON key is spelled "siteurl" but the column is "SiteUrl", so each annotation must be
     * changed with its own spelling.
     */
    @SerializedName("restaurant_siteurl")
    @Column("restaurantSiteUrl")
    String restaurantSiteUrl;

    /**
     * The header title and header detail are two separate strings; nothing here combines them.
     */
    @SerializedName("restaurant_header_title")
    @Column("restaurantHeaderTitle")
    String restaurantHeaderTitle;

    @SerializedName("restaurant_header_detail")
    @Column("restaurantHeaderDetail")
    String restaurantHeaderDetail;

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantImage() {
        return restaurantImage;
    }

    public String getRestaurantDescription() {
        return restaurantDescription;
    }

    /**
     * Returns the raw text. Double.parseDouble, a common way to convert it, throws on blank or
     * malformed text, so callers must guard for that.
     */
    public String getRestaurantLat() {
        return restaurantLat;
    }

    public String getRestaurantLon() {
        return restaurantLon;
    }

    public String getRestaurantPhone() {
        return restaurantPhone;
    }

    /**
     * Returns the joined string unsplit; for example, "WiFi;Terrace" yields two features once the
     * caller splits it.
     */
    public String getRestaurantFeatures() {
        return restaurantFeatures;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public String getRestaurantEmail() {
        return restaurantEmail;
    }

    public String getRestaurantSiteUrl() {
        return restaurantSiteUrl;
    }

    public String getRestaurantHeaderTitle() {
        return restaurantHeaderTitle;
    }

    public String getRestaurantHeaderDetail() {
        return restaurantHeaderDetail;
    }
}
