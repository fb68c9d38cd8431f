/*
 * Binds cursor rows as TownData items to rows built from the shared base item layout at a
 * caller-chosen height. CursorClickableAdapter owns the cursor, the binding and the click
 * dispatch. This class inflates each row, fixes its height and makes the image a square of 80% of
 * that height. Set the height with setListItemHeight before the list creates rows, because only
 * rows inflated afterwards pick up the value.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.CursorClickableAdapter;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.viewholder.TownViewHolder;
import com.obrotia.app.clubbers.ui.model.TownData;

public class TownCursorAdapter extends CursorClickableAdapter<TownData, TownViewHolder> {

	/**
	 * Height in pixels applied when a row is inflated. While it is 0, rows and images have no
	 * height.
	 */
	private int listItemHeight;

	public TownCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor) {
		super(context, dataClass, viewHolderClass, cursor);
	}

	public TownCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor, OnItemRecyclerViewClickListener onItemClickListener) {
		super(context, dataClass, viewHolderClass, cursor, onItemClickListener);
	}

	@Override
	public void onBindViewHolder(TownViewHolder holder, int position) {
		// Leaves binding to the superclass unchanged.
		super.onBindViewHolder(holder, position);
	}

	@Override
	public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.layout_base_item, parent, false);
		
		// Width matches the parent, and the height is the stored listItemHeight.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listItemHeight);
        view.setLayoutParams(params);
        // the image takes 80% of the item height
        int imageDimentions = (int) (listItemHeight / 10f * 8f);
        // Example: a 120 px row gives 120 / 10 * 8 = 96 px image width and height, and a
        // non-integer result is truncated. The cast requires the image's params to be
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.every_thing_image_view).getLayoutParams();
        imageParams.width = imageDimentions;
        imageParams.height = imageDimentions;
		
		return view;
	}

	public void setListItemHeight(int listItemHeight) {
		this.listItemHeight = listItemHeight;
	}

}
