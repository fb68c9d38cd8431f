/*
 * Describes a town for both Gson parsing and microorm storage. The image gallery has two forms
 * that this class never syncs: imageGallery is the array parsed from JSON and has no column, while
 * dbImageGallery is one string kept in the "imageGallery" column and turned into an array on read.
 * Callers that save a parsed town must build that string themselves.
 */
package com.obrotia.app.clubbers.ui.model;

import com.obrotia.app.clubbers.ui.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

public class TownData extends BaseData {

    @SerializedName("town_name")
    @Column("townName")
    String townName;

    @SerializedName("town_image")
    @Column("townImage")
    String townImage;

    @SerializedName("town_description")
    @Column("townDescription")
    String townDescription;

    /**
     * Filled from JSON only; with no column it is null on any object loaded from the database.
     */
    @SerializedName("image_gallery")
    String[] imageGallery;

    @SerializedName("town_header_title")
    @Column("townHeaderTitle")
    String townHeaderTitle;

    @SerializedName("town_header_detail")
    @Column("townHeaderDetail")
    String townHeaderDetail;

    /**
     * The single-string database form of the gallery, set through setDbImageGallery.
     */
    @Column("imageGallery")
    String dbImageGallery;

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownImage() {
        return townImage;
    }

    public void setTownImage(String townImage) {
        this.townImage = townImage;
    }

    public String getTownDescription() {
        return townDescription;
    }

    public void setTownDescription(String townDescription) {
        this.townDescription = townDescription;
    }

    public String[] getImageGallery() {
        return imageGallery;
    }

    public void setImageGallery(String[] imageGallery) {
        this.imageGallery = imageGallery;
    }

    public String getTownHeaderTitle() {
        return townHeaderTitle;
    }

    public void setTownHeaderTitle(String townHeaderTitle) {
        this.townHeaderTitle = townHeaderTitle;
    }

    public String getTownHeaderDetail() {
        return townHeaderDetail;
    }

    public void setTownHeaderDetail(String townHeaderDetail) {
        this.townHeaderDetail = townHeaderDetail;
    }


    public String[] getDbImageGallery() {
        // A blank stored string gives null rather than an empty array; otherwise
        // StringUtils.convertStringToArray does the splitting.
        return StringUtils.isBlank(dbImageGallery) ? null : StringUtils.convertStringToArray(dbImageGallery);
    }

    public void setDbImageGallery(String dbImageGallery) {
        this.dbImageGallery = dbImageGallery;
    }
}
