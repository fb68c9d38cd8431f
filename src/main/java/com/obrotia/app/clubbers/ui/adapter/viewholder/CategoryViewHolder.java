/*
 * Shows a category name, prefixed with a bullet, in a checkable text view, and marks the row
 * checked when its category id matches the selected one.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;
import android.widget.CheckedTextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.CategoryData;

public class CategoryViewHolder extends ClickableHolder<CategoryData> {

    private CheckedTextView mCategoryName;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        mCategoryName = (CheckedTextView) itemView.findViewById(R.id.category_name);
    }

    @Override
    public void bindData(CategoryData data) {
        super.bindData(data);

        // If the data or the text view is missing, the previous text is left in place.
        if (data != null && mCategoryName != null){
            mCategoryName.setText("• "+data.getCategoryName());
        }

    }

    /**
     * Compares the category id from getData(), so bindData must have run first. For example,
     * selectedId 3 checks only rows whose id is 3 and unchecks all others.
     */
    public void setChecked(int selectedId) {
        if (mCategoryName != null) {
            mCategoryName.setChecked(getData().getCategoryId() == selectedId);
        }
    }
}
