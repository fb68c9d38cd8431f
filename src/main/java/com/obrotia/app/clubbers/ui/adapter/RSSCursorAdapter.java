/*
 * Lists RSS items read from a Cursor through CursorClickableAdapter, supplying only the RSS row
 * layout. Binding is left to the base. RSSItemListAdapter shows the same layout from a List and
 * uses its own listener type.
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
import com.obrotia.app.clubbers.ui.adapter.viewholder.RSSViewHolder;
import com.obrotia.app.clubbers.ui.model.RSSItemData;

public class RSSCursorAdapter extends CursorClickableAdapter<RSSItemData, RSSViewHolder> {
    public RSSCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor) {
        super(context, dataClass, viewHolderClass, cursor);
    }

    /**
     * Adds a row click listener, which is forwarded to the base.
     */
    public RSSCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor, OnItemRecyclerViewClickListener listener) {
        super(context, dataClass, viewHolderClass, cursor, listener);
    }

    @Override
    public void onBindViewHolder(RSSViewHolder holder, int position) {
        // This defers wholly to the base bind.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Uses the same row layout as RSSItemListAdapter but is paired with RSSViewHolder.
        View view = inflater.inflate(R.layout.layout_rss_item, parent, false);
        return view;
    }
}
