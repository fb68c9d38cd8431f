/*
 * Lists events read from a Cursor by handing the data and view holder classes to
 * CursorClickableAdapter and supplying only the event row layout. The two constructors differ only
 * in whether a row click listener is passed to the base.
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
import com.obrotia.app.clubbers.ui.adapter.viewholder.EventViewHolder;
import com.obrotia.app.clubbers.ui.model.EventData;

public class EventCursorAdapter extends CursorClickableAdapter<EventData, EventViewHolder> {
    public EventCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor) {
        super(context, dataClass, viewHolderClass, cursor);
    }

    /**
     * Same as the constructor above, plus a listener that is forwarded to the base for row clicks.
     */
    public EventCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor, OnItemRecyclerViewClickListener listener) {
        super(context, dataClass, viewHolderClass, cursor, listener);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the adapter, not the inflater, decides when the row
        // joins the parent.
        View view = inflater.inflate(R.layout.layout_event_item, parent, false);
        return view;
    }
}
