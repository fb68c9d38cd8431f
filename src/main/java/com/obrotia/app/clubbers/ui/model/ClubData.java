/*
 * Describes a club as it appears in JSON and in a local table, adding club fields to the town id,
 * thumbnail and overview text inherited from BaseData. Gson matches the snake_case keys in
 * SerializedName, and MicroOrm matches the camelCase Column names. Each spelling must stay in step
 * with the server payload or the table schema. A few getters substitute an empty string for null,
 * and the rest pass null through.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Inherits townId and the other BaseData fields, which Gson fills from the same JSON object using
 * their own keys.
 */
public class ClubData extends BaseData
{
    @SerializedName("club_id")
    @Column("clubId") 
    int clubId;

    @SerializedName("club_name")
    @Column("clubName") 
    String clubName;

    @SerializedName("club_image")
    @Column("clubImage") 
    String clubImage;

    @SerializedName("club_description")
    @Column("clubDescription") 
    String clubDescription;

    /**
     * Coordinates are kept as the strings received, not as numbers, so any caller that wants to
     * plot them must parse them and handle a null or malformed value.
     */
    @SerializedName("club_lat")
    @Column("clubLat") 
    String clubLat;

    @SerializedName("club_lon")
    @Column("clubLon") 
    String clubLon;

    @SerializedName("club_phone")
    @Column("clubPhone") 
    String clubPhone;

    @SerializedName("club_features")
    @Column("clubFeatures") 
    String clubFeatures;

    @SerializedName("club_address")
    @Column("clubAddress") 
    String clubAddress;

    @SerializedName("club_email")
    @Column("clubEmail") 
    String clubEmail;

    @SerializedName("club_siteurl")
    @Column("clubSiteUrl") 
    String clubSiteUrl;

    @SerializedName("club_header_title")
    @Column("clubHeaderTitle") 
    String clubHeaderTitle;

    @SerializedName("club_header_detail")
    @Column("clubHeaderDetail") 
    String clubHeaderDetail;

    public int getClubId()
    {
        return clubId;
    }

    public void setClubId(int clubId)
    {
        this.clubId = clubId;
    }

    /**
     * Name, address and the two header texts are the only club getters that map null to an empty
     * string. The other String getters can return null, for example when the JSON had no such key.
     */
    public String getClubName()
    {
        return clubName != null ? clubName : "";
    }

    public void setClubName(String clubName)
    {
        this.clubName = clubName;
    }

    public String getClubImage()
    {
        return clubImage;
    }

    public void setClubImage(String clubImage)
    {
        this.clubImage = clubImage;
    }

    public String getClubDescription()
    {
        return clubDescription;
    }

    public void setClubDescription(String clubDescription)
    {
        this.clubDescription = clubDescription;
    }

    public String getClubLat()
    {
        return clubLat;
    }

    public void setClubLat(String clubLat)
    {
        this.clubLat = clubLat;
    }

    public String getClubLon()
    {
        return clubLon;
    }

    public void setClubLon(String clubLon)
    {
        this.clubLon = clubLon;
    }

    public String getClubPhone()
    {
        return clubPhone;
    }

    public void setClubPhone(String clubPhone)
    {
        this.clubPhone = clubPhone;
    }

    public String getClubFeatures()
    {
        return clubFeatures;
    }

    public void setClubFeatures(String clubFeatures)
    {
        this.clubFeatures = clubFeatures;
    }

    public String getClubAddress()
    {
        return clubAddress != null ? clubAddress : "";
    }

    public void setClubAddress(String clubAddress)
    {
        this.clubAddress = clubAddress;
    }

    public String getClubEmail()
    {
        return clubEmail;
    }

    public void setClubEmail(String clubEmail)
    {
        this.clubEmail = clubEmail;
    }

    public String getClubSiteUrl()
    {
        return clubSiteUrl;
    }

    public void setClubSiteUrl(String clubSiteUrl)
    {
        this.clubSiteUrl = clubSiteUrl;
    }

    public String getClubHeaderTitle()
    {
        return clubHeaderTitle != null ? clubHeaderTitle : "";
    }

    public void setClubHeaderTitle(String clubHeaderTitle)
    {
        this.clubHeaderTitle = clubHeaderTitle;
    }

    public String getClubHeaderDetail()
    {
        return clubHeaderDetail != null ? clubHeaderDetail : "";
    }

    public void setClubHeaderDetail(String clubHeaderDetail)
    {
        this.clubHeaderDetail = clubHeaderDetail;
    }
}
