/*
 * Shows RSS items from a List directly on RecyclerView.Adapter, without the shared clickable base.
 * Each row is inflated from the RSS item layout and gets a new RSSItemViewHolder holding the
 * current listener. Binding hands the item at that position to the holder.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.adapter.viewholder.RSSItemViewHolder;
import com.obrotia.app.clubbers.ui.model.RSSItemData;

import java.util.List;

public class RSSItemListAdapter extends RecyclerView.Adapter<RSSItemViewHolder> {

    /**
     * The list is kept by reference, and the item count and binding read it live, so it must not
     * be null.
     */
    private List<RSSItemData> objects;

    /**
     * Read only when a holder is created, and may be null if setOnItemClickListener was never
     * called.
     */
    private RSSItemViewHolder.IRSSItemViewHolder mListener;

    public RSSItemListAdapter(List<RSSItemData> objects){
        this.objects = objects;
    }

    @Override
    public RSSItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_rss_item, parent, false);
        // The holder receives the listener as it stands now. A listener set after rows exist does
        // not reach the holders already created.
        return new RSSItemViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(RSSItemViewHolder holder, int position) {
        // The position must be within the list's current size. After the list changes,
        // RecyclerView has to be notified, or positions can run past its end.
        RSSItemData rssItem = objects.get(position);
        holder.bindData(rssItem);
    }

    @Override
    public int getItemCount() {
        // The row count is simply the list size, with no header or footer; an empty list shows no
        // rows.
        return objects.size();
    }

    /**
     * Call this before the list is first laid out, because only holders created afterwards pick up
     * the listener.
     */
    public void setOnItemClickListener(RSSItemViewHolder.IRSSItemViewHolder listener){
        this.mListener = listener;
    }
}
