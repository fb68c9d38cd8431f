/*
 * Models a place with the same field set as ClubData under a place prefix, plus one extra booking
 * URL, on top of the town id, thumbnail and overview text from BaseData. Gson fills it from
 * snake_case JSON keys and MicroOrm from camelCase column names. All getters return the stored
 * value unchanged, null included.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Because this extends BaseData, Gson also reads town_id, thumb_image, short_overview and
 * full_overview into the inherited fields.
 */
public class PlaceData extends BaseData
{

    /**
     * place_id is the JSON key and placeId the column. Renaming the Java field changes neither
     * mapping, but editing either annotation breaks the match with the payload or the table.
     */
    @SerializedName("place_id")
    @Column("placeId") 
    int placeId;

    @SerializedName("place_name")
    @Column("placeName") 
    String placeName;

    @SerializedName("place_image")
    @Column("placeImage") 
    String placeImage;

    @SerializedName("place_description")
    @Column("placeDescription") 
    String placeDescription;

    /**
     * Latitude and longitude are kept as strings, so a missing value stays null and a malformed
     * one only surfaces when some caller parses it.
     */
    @SerializedName("place_lat")
    @Column("placeLat") 
    String placeLat;

    @SerializedName("place_lon")
    @Column("placeLon") 
    String placeLon;

    @SerializedName("place_phone")
    @Column("placePhone") 
    String placePhone;

    @SerializedName("place_features")
    @Column("placeFeatures") 
    String placeFeatures;

    @SerializedName("place_address")
    @Column("placeAddress") 
    String placeAddress;

    @SerializedName("place_email")
    @Column("placeEmail") 
    String placeEmail;

    @SerializedName("place_siteurl")
    @Column("placeSiteUrl") 
    String placeSiteUrl;  

    /**
     * The booking URL has no counterpart in ClubData, FavoriteData, JustInCaseData or ObjectData.
     * It is read from the place_booking_url key and the placeBookingUrl column.
     */
    @SerializedName("place_booking_url")
    @Column("placeBookingUrl") 
    String placeBookingUrl;

    @SerializedName("place_header_title")
    @Column("placeHeaderTitle") 
    String placeHeaderTitle;

    @SerializedName("place_header_detail")
    @Column("placeHeaderDetail") 
    String placeHeaderDetail;

    public int getPlaceId()
    {
        return placeId;
    }

    public void setPlaceId(int placeId)
    {
        this.placeId = placeId;
    }

    /**
     * Returns null when no name was set, whereas ClubData.getClubName returns an empty string.
     */
    public String getPlaceName()
    {
        return placeName;
    }

    public void setPlaceName(String placeName)
    {
        this.placeName = placeName;
    }

    public String getPlaceImage()
    {
        return placeImage;
    }

    public void setPlaceImage(String placeImage)
    {
        this.placeImage = placeImage;
    }

    public String getPlaceDescription()
    {
        return placeDescription;
    }

    public void setPlaceDescription(String placeDescription)
    {
        this.placeDescription = placeDescription;
    }

    public String getPlaceLat()
    {
        return placeLat;
    }

    public void setPlaceLat(String placeLat)
    {
        this.placeLat = placeLat;
    }

    public String getPlaceLon()
    {
        return placeLon;
    }

    public void setPlaceLon(String placeLon)
    {
        this.placeLon = placeLon;
    }

    public String getPlacePhone()
    {
        return placePhone;
    }

    public void setPlacePhone(String placePhone)
    {
        this.placePhone = placePhone;
    }

    public String getPlaceFeatures()
    {
        return placeFeatures;
    }

    public void setPlaceFeatures(String placeFeatures)
    {
        this.placeFeatures = placeFeatures;
    }

    public String getPlaceAddress()
    {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress)
    {
        this.placeAddress = placeAddress;
    }

    public String getPlaceEmail()
    {
        return placeEmail;
    }

    public void setPlaceEmail(String placeEmail)
    {
        this.placeEmail = placeEmail;
    }

    public String getPlaceSiteUrl()
    {
        return placeSiteUrl;
    }

    public void setPlaceSiteUrl(String placeSiteUrl)
    {
        this.placeSiteUrl = placeSiteUrl;
    }

    public String getPlaceBookingUrl()
    {
        return placeBookingUrl;
    }

    public void setPlaceBookingUrl(String placeBookingUrl)
    {
        this.placeBookingUrl = placeBookingUrl;
    }

    public String getPlaceHeaderTitle()
    {
        return placeHeaderTitle;
    }

    public void setPlaceHeaderTitle(String placeHeaderTitle)
    {
        this.placeHeaderTitle = placeHeaderTitle;
    }

    /**
     * Header title and detail may also be null, so callers need their own fallback text.
     */
    public String getPlaceHeaderDetail()
    {
        return placeHeaderDetail;
    }

    public void setPlaceHeaderDetail(String placeHeaderDetail)
    {
        this.placeHeaderDetail = placeHeaderDetail;
    }
}
