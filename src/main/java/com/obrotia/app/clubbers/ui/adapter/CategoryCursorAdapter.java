/*
 * Shows category rows read from a Cursor, handing the data and view holder classes to
 * CursorClickableAdapter. On top of the base binding it marks a selected category on each row. The
 * selected value comes from setSelectedCategory and is pushed to every holder as it is bound.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.CursorClickableAdapter;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.viewholder.CategoryViewHolder;
import com.obrotia.app.clubbers.ui.model.CategoryData;

public class CategoryCursorAdapter extends CursorClickableAdapter<CategoryData, CategoryViewHolder>{
    /**
     * This value goes to every bound holder's setChecked. It is 0 until setSelectedCategory is
     * called.
     */
    private int selectedCategory;

    public CategoryCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor) {
        super(context, dataClass, viewHolderClass, cursor);
    }

    public CategoryCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor, OnItemRecyclerViewClickListener listener) {
        super(context, dataClass, viewHolderClass, cursor, listener);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs after the base bind, so the checked state is applied last. Every row receives
        // the same selectedCategory value.
        holder.setChecked(selectedCategory);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_category_item,parent,false);
        return view ;
    }

    /**
     * Only rows bound after this call see the new value. Rows already on screen keep their old
     * state until they are bound again.
     */
    public void setSelectedCategory(int selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
