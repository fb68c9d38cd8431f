/*
 * Category record, filled by Gson from JSON and by microorm from the category table. categoryId is
 * the value that RestaurantData.categoryId refers to when lists are filtered, and setCategoryId
 * lets a caller change it after the object is built.
 */
package com.obrotia.app.clubbers.ui.model;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;

/**
 * Category of restaurants, shops or things. The table's ordering and type columns are set by the
 * sync service, so they are not mapped here.
 */
public class CategoryData {

    /**
     * -1 stands for "show all" in the categories dialog.
     */
    @SerializedName("category_id")
    @Column("categoryId")
    int categoryId;

    @SerializedName("category_name")
    @Column("categoryName")
    String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
