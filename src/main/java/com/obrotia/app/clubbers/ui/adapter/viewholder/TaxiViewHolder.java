/*
 * Binds a company to a taxi row by handing the data straight to the row view itself.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;

import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.CompanyData;
import com.obrotia.app.clubbers.ui.view.TaxiItemView;

/**
 * Taxi view holder
 */
public class TaxiViewHolder extends ClickableHolder<CompanyData> {
    public TaxiViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The item view must be a TaxiItemView, or the cast in this method throws.
     */
    @Override
    public void bindData(CompanyData data) {
        super.bindData(data);
        ((TaxiItemView)itemView).bindData(data);
    }

}
