/*
 * Binds an RSS item row whose root is an RSSItemView and routes its read-more button into the base
 * holder's click handling. bindData hands the item and a listener to the view. Pressing read more
 * calls this holder's onClick with the whole row, so it acts like a row click.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;

import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.obrotia.app.clubbers.ui.view.RSSItemView;

public class RSSViewHolder extends ClickableHolder<RSSItemData> {

    public RSSViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(RSSItemData data) {
        super.bindData(data);

        ((RSSItemView) this.itemView).bindData(data, onClickButtonReadMoreListener);
    }

    RSSItemView.OnRSSItemListener onClickButtonReadMoreListener = new RSSItemView.OnRSSItemListener() {
        @Override
        public void onClickButtonReadMore() {
            // Passes itemView rather than the button, so the base click handling sees the row.
            RSSViewHolder.this.onClick(itemView);
        }
    };
}
