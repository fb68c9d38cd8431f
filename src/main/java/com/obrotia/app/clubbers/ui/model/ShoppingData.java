/*
 * Carries one shopping place as read from JSON by Gson and as a database row through microorm.
 * Each field maps a snake_case JSON key to a camelCase column, so one object can be parsed from
 * the server and then saved or reloaded without copying values. The setters and getters only store
 * and return values; nothing is checked or converted. A key missing from the JSON leaves its field
 * at the Java default: 0 for the ints and null for the strings.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

public class ShoppingData extends BaseData {

    /**
     * Identifies the place; if shopping_id is absent from the JSON it stays 0.
     */
    @SerializedName("shopping_id")
    @Column("shoppingId")
    int shoppingId;

    /**
     * Links the place to a category by number; 0 if the key is absent.
     */
    @SerializedName("category_id")
    @Column("categoryId")
    int categoryId;

    @SerializedName("shopping_name")
    @Column("shoppingName")
    String shoppingName;

    /**
     * Kept as whatever string the server sends; nothing here builds or checks a URL.
     */
    @SerializedName("shopping_image")
    @Column("shoppingImage")
    String shoppingImage;

    @SerializedName("shopping_description")
    @Column("shoppingDescription")
    String shoppingDescription;

    /**
     * Latitude is kept as text, so callers must parse it into a number and handle null or
     * malformed values themselves.
     */
    @SerializedName("shopping_lat")
    @Column("shoppingLat")
    String shoppingLat;

    /**
     * Longitude is stored as text in the same way as the latitude and must be parsed alongside it.
     */
    @SerializedName("shopping_lon")
    @Column("shoppingLon")
    String shoppingLon;

    @SerializedName("shopping_phone")
    @Column("shoppingPhone")
    String shoppingPhone;

    /**
     * All features arrive as one string; this class does not split it.
     */
    @SerializedName("shopping_features")
    @Column("shoppingFeatures")
    String shoppingFeatures;

    @SerializedName("shopping_address")
    @Column("shoppingAddress")
    String shoppingAddress;

    @SerializedName("shopping_email")
    @Column("shoppingEmail")
    String shoppingEmail;

    /**
     * Stored as received; a missing key leaves it null.
     */
    @SerializedName("shopping_siteurl")
    @Column("shoppingSiteUrl")
    String shoppingSiteUrl;

    @SerializedName("shopping_header_title")
    @Column("shoppingHeaderTitle")
    String shoppingHeaderTitle;

    @SerializedName("shopping_header_detail")
    @Column("shoppingHeaderDetail")
    String shoppingHeaderDetail;

    public int getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(int shoppingId) {
        this.shoppingId = shoppingId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getShoppingName() {
        return shoppingName;
    }

    public void setShoppingName(String shoppingName) {
        this.shoppingName = shoppingName;
    }

    public String getShoppingImage() {
        return shoppingImage;
    }

    public void setShoppingImage(String shoppingImage) {
        this.shoppingImage = shoppingImage;
    }

    public String getShoppingDescription() {
        return shoppingDescription;
    }

    public void setShoppingDescription(String shoppingDescription) {
        this.shoppingDescription = shoppingDescription;
    }

    public String getShoppingLat() {
        return shoppingLat;
    }

    public void setShoppingLat(String shoppingLat) {
        this.shoppingLat = shoppingLat;
    }

    public String getShoppingLon() {
        return shoppingLon;
    }

    public void setShoppingLon(String shoppingLon) {
        this.shoppingLon = shoppingLon;
    }

    public String getShoppingPhone() {
        return shoppingPhone;
    }

    public void setShoppingPhone(String shoppingPhone) {
        this.shoppingPhone = shoppingPhone;
    }

    public String getShoppingFeatures() {
        return shoppingFeatures;
    }

    public void setShoppingFeatures(String shoppingFeatures) {
        this.shoppingFeatures = shoppingFeatures;
    }

    public String getShoppingAddress() {
        return shoppingAddress;
    }

    public void setShoppingAddress(String shoppingAddress) {
        this.shoppingAddress = shoppingAddress;
    }

    public String getShoppingEmail() {
        return shoppingEmail;
    }

    public void setShoppingEmail(String shoppingEmail) {
        this.shoppingEmail = shoppingEmail;
    }

    public String getShoppingSiteUrl() {
        return shoppingSiteUrl;
    }

    public void setShoppingSiteUrl(String shoppingSiteUrl) {
        this.shoppingSiteUrl = shoppingSiteUrl;
    }

    public String getShoppingHeaderTitle() {
        return shoppingHeaderTitle;
    }

    public void setShoppingHeaderTitle(String shoppingHeaderTitle) {
        this.shoppingHeaderTitle = shoppingHeaderTitle;
    }

    public String getShoppingHeaderDetail() {
        return shoppingHeaderDetail;
    }

    public void setShoppingHeaderDetail(String shoppingHeaderDetail) {
        this.shoppingHeaderDetail = shoppingHeaderDetail;
    }
}
