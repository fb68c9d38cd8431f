/*
 * Holds one CategoryData, set only by the constructor and read back through getCategory.
 */
package com.obrotia.app.clubbers.ui.eventbus;

import com.obrotia.app.clubbers.ui.model.CategoryData;

public class SelectCategoryEvent{
    private CategoryData category;

    public SelectCategoryEvent(CategoryData category) {
        this.category = category;
    }

    public CategoryData getCategory() {
        return category;
    }
}
