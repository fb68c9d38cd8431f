/*
 * Models a favourite with the same field set as ClubData under a favorite prefix, plus an int type
 * field. Each field names a JSON key for Gson and a column for MicroOrm. Town id, thumbnail and
 * overview text are inherited from BaseData. Getters and setters are plain field access with no
 * null handling, so an unset String field comes back as null.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Extends BaseData, so Gson also reads town_id, thumb_image and the overview keys into the
 * inherited fields.
 */
public class FavoriteData extends BaseData
{
    /**
     * Uses the JSON key favorite_id and the column favoriteId; this id is separate from the
     * inherited townId.
     */
    @SerializedName("favorite_id")
    @Column("favoriteId")
    int favoriteId;

    @SerializedName("favorite_name")
    @Column("favoriteName")
    String favoriteName;

    @SerializedName("favorite_image")
    @Column("favoriteImage")
    String favoriteImage;

    @SerializedName("favorite_description")
    @Column("favoriteDescription")
    String favoriteDescription;

    /**
     * Latitude and longitude stay as strings, as in the other models, so a null or non-numeric
     * value reaches whatever code parses them.
     */
    @SerializedName("favorite_lat")
    @Column("favoriteLat")
    String favoriteLat;

    @SerializedName("favorite_lon")
    @Column("favoriteLon")
    String favoriteLon;

    @SerializedName("favorite_phone")
    @Column("favoritePhone")
    String favoritePhone;

    @SerializedName("favorite_features")
    @Column("favoriteFeatures")
    String favoriteFeatures;

    @SerializedName("favorite_address")
    @Column("favoriteAddress")
    String favoriteAddress;

    @SerializedName("favorite_email")
    @Column("favoriteEmail")
    String favoriteEmail;

    @SerializedName("favorite_siteurl")
    @Column("favoriteSiteUrl")
    String favoriteSiteUrl;

    /**
     * This is the only field without a SerializedName, so Gson uses the Java field name
     * favoriteType as its JSON key, while the Column name still maps it to a table column. It
     * stays 0 when Gson finds no such key.
     */
    @Column("favoriteType")
    int favoriteType;

    @SerializedName("favorite_header_title")
    @Column("favoriteHeaderTitle")
    String favoriteHeaderTitle;

    @SerializedName("favorite_header_detail")
    @Column("favoriteHeaderDetail")
    String favoriteHeaderDetail;

    public int getFavoriteId()
    {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId)
    {
        this.favoriteId = favoriteId;
    }

    /**
     * Unlike ClubData.getClubName, this returns null rather than an empty string when no name was
     * set.
     */
    public String getFavoriteName()
    {
        return favoriteName;
    }

    public void setFavoriteName(String favoriteName)
    {
        this.favoriteName = favoriteName;
    }

    public String getFavoriteImage()
    {
        return favoriteImage;
    }

    public void setFavoriteImage(String favoriteImage)
    {
        this.favoriteImage = favoriteImage;
    }

    public String getFavoriteDescription()
    {
        return favoriteDescription;
    }

    public void setFavoriteDescription(String favoriteDescription)
    {
        this.favoriteDescription = favoriteDescription;
    }

    public String getFavoriteLat()
    {
        return favoriteLat;
    }

    public void setFavoriteLat(String favoriteLat)
    {
        this.favoriteLat = favoriteLat;
    }

    public String getFavoriteLon()
    {
        return favoriteLon;
    }

    public void setFavoriteLon(String favoriteLon)
    {
        this.favoriteLon = favoriteLon;
    }

    public String getFavoritePhone()
    {
        return favoritePhone;
    }

    public void setFavoritePhone(String favoritePhone)
    {
        this.favoritePhone = favoritePhone;
    }

    public String getFavoriteFeatures()
    {
        return favoriteFeatures;
    }

    public void setFavoriteFeatures(String favoriteFeatures)
    {
        this.favoriteFeatures = favoriteFeatures;
    }

    public String getFavoriteAddress()
    {
        return favoriteAddress;
    }

    public void setFavoriteAddress(String favoriteAddress)
    {
        this.favoriteAddress = favoriteAddress;
    }

    public String getFavoriteEmail()
    {
        return favoriteEmail;
    }

    public void setFavoriteEmail(String favoriteEmail)
    {
        this.favoriteEmail = favoriteEmail;
    }

    public String getFavoriteSiteUrl()
    {
        return favoriteSiteUrl;
    }

    public void setFavoriteSiteUrl(String favoriteSiteUrl)
    {
        this.favoriteSiteUrl = favoriteSiteUrl;
    }

    /**
     * Header title and detail may also be null, whereas ClubData's equivalents return an empty
     * string instead.
     */
    public String getFavoriteHeaderTitle()
    {
        return favoriteHeaderTitle;
    }

    public void setFavoriteHeaderTitle(String favoriteHeaderTitle)
    {
        this.favoriteHeaderTitle = favoriteHeaderTitle;
    }

    public String getFavoriteHeaderDetail()
    {
        return favoriteHeaderDetail;
    }

    public void setFavoriteHeaderDetail(String favoriteHeaderDetail)
    {
        this.favoriteHeaderDetail = favoriteHeaderDetail;
    }

    public int getFavoriteType()
    {
        return favoriteType;
    }

    public void setFavoriteType(int favoriteType)
    {
        this.favoriteType = favoriteType;
    }
}
