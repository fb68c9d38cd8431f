/*
 * Holds the fields shared by the other models: a town id, a thumbnail image, and short and full
 * overview text. Each field names a JSON key for Gson and a column for MicroOrm, so one instance
 * can be filled from either the network payload or a local table.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

public class BaseData
{
    @SerializedName("town_id")
    @Column("townId")
    int townId;

    @SerializedName("thumb_image")
    @Column("thumbImage")
    String thumbImage;

    @SerializedName("short_overview")
    @Column("shortOverview")
    String shortOverview;

    @SerializedName("full_overview")
    @Column("fullOverview")
    String fullOverview;

    public int getTownId()
    {
        return townId;
    }

    public void setTownId(int townId)
    {
        this.townId = townId;
    }

    public String getThumbImage()
    {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage)
    {
        this.thumbImage = thumbImage;
    }

    public String getShortOverview()
    {
        return shortOverview;
    }

    public void setShortOverview(String shortOverview)
    {
        this.shortOverview = shortOverview;
    }

    /**
     * Unlike the other getters here, this one turns a missing full overview into an empty string,
     * so callers can use the text without a null check.
     */
    public String getFullOverview()
    {
        return fullOverview != null ? fullOverview : "";
    }

    public void setFullOverview(String fullOverview)
    {
        this.fullOverview = fullOverview;
    }
}
