/*
 * Models a just-in-case entry with the same field set as ClubData under a justincase prefix, on
 * top of the town id, thumbnail and overview text from BaseData. Gson fills it from snake_case
 * JSON keys and MicroOrm from camelCase column names, so one class serves both the network payload
 * and the local table. Every getter and setter is plain field access.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Because this extends BaseData, Gson also fills town_id, thumb_image, short_overview and
 * full_overview from the same JSON object.
 */
public class JustInCaseData extends BaseData
{
    /**
     * The Column names spell justInCase with capitals while the Java fields spell justincase, so
     * column names and field names differ. The annotation, not the field name, is what MicroOrm
     * matches.
     */
    @SerializedName("justincase_id")
    @Column("justInCaseId") 
    int justincaseId;

    @SerializedName("justincase_name")
    @Column("justInCaseName") 
    String justincaseName;

    @SerializedName("justincase_image")
    @Column("justInCaseImage") 
    String justincaseImage;

    @SerializedName("justincase_description")
    @Column("justInCaseDescription") 
    String justincaseDescription;

    /**
     * Coordinates arrive and stay as strings, and nothing here checks that they are present or
     * numeric.
     */
    @SerializedName("justincase_lat")
    @Column("justInCaseLat") 
    String justincaseLat;

    @SerializedName("justincase_lon")
    @Column("justInCaseLon") 
    String justincaseLon;

    @SerializedName("justincase_phone")
    @Column("justInCasePhone") 
    String justincasePhone;

    @SerializedName("justincase_features")
    @Column("justInCaseFeatures") 
    String justincaseFeatures;

    @SerializedName("justincase_address")
    @Column("justInCaseAddress") 
    String justincaseAddress;

    @SerializedName("justincase_email")
    @Column("justInCaseEmail") 
    String justincaseEmail;

    @SerializedName("justincase_siteurl")
    @Column("justInCaseSiteUrl") 
    String justincaseSiteUrl;

    @SerializedName("justincase_header_title")
    @Column("justInCaseHeaderTitle") 
    String justincaseHeaderTitle;

    @SerializedName("justincase_header_detail")
    @Column("justInCaseHeaderDetail") 
    String justincaseHeaderDetail;

    /**
     * Getters follow the lower-case field spelling, as in getJustincaseId, not the column spelling
     * justInCaseId.
     */
    public int getJustincaseId()
    {
        return justincaseId;
    }

    public void setJustincaseId(int justincaseId)
    {
        this.justincaseId = justincaseId;
    }

    /**
     * Returns null when no name was set, unlike ClubData.getClubName, which substitutes an empty
     * string. The same holds for the address and header getters below.
     */
    public String getJustincaseName()
    {
        return justincaseName;
    }

    public void setJustincaseName(String justincaseName)
    {
        this.justincaseName = justincaseName;
    }

    public String getJustincaseImage()
    {
        return justincaseImage;
    }

    public void setJustincaseImage(String justincaseImage)
    {
        this.justincaseImage = justincaseImage;
    }

    public String getJustincaseDescription()
    {
        return justincaseDescription;
    }

    public void setJustincaseDescription(String justincaseDescription)
    {
        this.justincaseDescription = justincaseDescription;
    }

    public String getJustincaseLat()
    {
        return justincaseLat;
    }

    public void setJustincaseLat(String justincaseLat)
    {
        this.justincaseLat = justincaseLat;
    }

    public String getJustincaseLon()
    {
        return justincaseLon;
    }

    public void setJustincaseLon(String justincaseLon)
    {
        this.justincaseLon = justincaseLon;
    }

    public String getJustincasePhone()
    {
        return justincasePhone;
    }

    public void setJustincasePhone(String justincasePhone)
    {
        this.justincasePhone = justincasePhone;
    }

    public String getJustincaseFeatures()
    {
        return justincaseFeatures;
    }

    public void setJustincaseFeatures(String justincaseFeatures)
    {
        this.justincaseFeatures = justincaseFeatures;
    }

    public String getJustincaseAddress()
    {
        return justincaseAddress;
    }

    public void setJustincaseAddress(String justincaseAddress)
    {
        this.justincaseAddress = justincaseAddress;
    }

    public String getJustincaseEmail()
    {
        return justincaseEmail;
    }

    public void setJustincaseEmail(String justincaseEmail)
    {
        this.justincaseEmail = justincaseEmail;
    }

    public String getJustincaseSiteUrl()
    {
        return justincaseSiteUrl;
    }

    public void setJustincaseSiteUrl(String justincaseSiteUrl)
    {
        this.justincaseSiteUrl = justincaseSiteUrl;
    }

    public String getJustincaseHeaderTitle()
    {
        return justincaseHeaderTitle;
    }

    public void setJustincaseHeaderTitle(String justincaseHeaderTitle)
    {
        this.justincaseHeaderTitle = justincaseHeaderTitle;
    }

    /**
     * May return null, so callers that build text from the header detail need their own fallback.
     */
    public String getJustincaseHeaderDetail()
    {
        return justincaseHeaderDetail;
    }

    public void setJustincaseHeaderDetail(String justincaseHeaderDetail)
    {
        this.justincaseHeaderDetail = justincaseHeaderDetail;
    }
}
