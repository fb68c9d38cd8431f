/*
 * Holds an event row: the base holder receives the EventData, and the row view, which must be an
 * EventItemView, renders it.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;

import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.view.EventItemView;

public class EventViewHolder extends ClickableHolder<EventData> {

	public EventViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(EventData data) {
		// The base bind runs before the item view is cast and bound.
		super.bindData(data);
		
		((EventItemView) this.itemView).bindData(data);
	}

}
