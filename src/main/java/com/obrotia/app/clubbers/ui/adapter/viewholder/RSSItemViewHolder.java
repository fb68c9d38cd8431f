/*
 * RecyclerView holder for an RSS item that keeps a click listener passed in at construction. Its
 * read-more click handler forwards the clicked view to that listener when one is set.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrotia.app.clubbers.ui.model.RSSItemData;

public class RSSItemViewHolder extends RecyclerView.ViewHolder {

    private IRSSItemViewHolder mListener;

    /**
     * Callback that receives the view that was clicked.
     */
    public interface IRSSItemViewHolder {
        public void onItemClick(View view);
    }

	public RSSItemViewHolder(final View itemView, IRSSItemViewHolder listener) {
		super(itemView);
        mListener = listener;
    }

    public void bindData(RSSItemData data) {

    }

    private View.OnClickListener onClickReadMore = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null listener turns the click into a no-op.
            if (mListener != null) {
                mListener.onItemClick(v);
            }
        }
    };
}
