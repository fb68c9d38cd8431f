/*
 * Lists events from a List already in memory instead of a Cursor, using the same event row layout
 * and view holder as EventCursorAdapter, with row clicks routed through the listener it gives the
 * base.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableAdapter;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.viewholder.EventViewHolder;
import com.obrotia.app.clubbers.ui.model.EventData;

import java.util.List;

public class EventListAdapter extends ClickableAdapter<EventData, EventViewHolder> {

    public EventListAdapter(Class<EventViewHolder> viewHolderClass, List<EventData> arrays, OnItemRecyclerViewClickListener listener) {
        // Header and footer are both switched off, so every position is an event row.
        super(viewHolderClass, arrays, false, false, listener);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.layout_event_item, parent, false);
    }
}
