/*
 * Holds a ferry company row: the base holder receives the CompanyData, then the row view, which
 * must be a FerryItemView, renders it.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;

import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.CompanyData;
import com.obrotia.app.clubbers.ui.view.FerryItemView;

public class FerryViewHolder extends ClickableHolder<CompanyData> {

	public FerryViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(CompanyData data) {
		// The base bind comes first, and the cast throws if the row's root is not a FerryItemView.
		super.bindData(data);

		((FerryItemView) this.itemView).bindData(data);
	}

}
