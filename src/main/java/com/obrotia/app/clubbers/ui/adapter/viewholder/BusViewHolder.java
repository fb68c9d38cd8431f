/*
 * Holds a bus route row: the ClickableHolder base receives the RouteData, then the row view, which
 * must be a BusItemView, renders it.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;

import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.RouteData;
import com.obrotia.app.clubbers.ui.view.BusItemView;

public class BusViewHolder extends ClickableHolder<RouteData> {

	public BusViewHolder(View itemView) {
		super(itemView);
	}
	
	@Override
	public void bindData(RouteData data) {
		// The base call comes first, then the item view is cast and bound, and the cast throws if
		// the root is another type.
		super.bindData(data);
		
		((BusItemView) this.itemView).bindData(data);
	}

}
