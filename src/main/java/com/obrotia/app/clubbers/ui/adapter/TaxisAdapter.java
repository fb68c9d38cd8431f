/*
 * Lists taxi companies as CompanyData rows below an optional header that shows taxi info.
 * ClickableAdapter is given the holder class, the company list and the header and footer flags,
 * and it asks this class for item and header views. The header reads whatever TaxiData setTaxiData
 * last stored at the moment it is inflated, so data set later only reaches headers built
 * afterwards.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.TaxiViewHolder;
import com.obrotia.app.clubbers.ui.model.CompanyData;
import com.obrotia.app.clubbers.ui.model.TaxiData;
import com.obrotia.app.clubbers.ui.view.TaxisHeaderItemView;

import java.util.List;

public class TaxisAdapter extends ClickableAdapter<CompanyData, TaxiViewHolder> {

	/**
	 * Source of the header's taxi info. While it is null, the header is returned without being
	 * bound.
	 */
	private TaxiData data;
	
	public TaxisAdapter(Class<TaxiViewHolder> viewHolderClass,
			List<CompanyData> arrays, boolean hasHeader, boolean hasFooter) {
		super(viewHolderClass, arrays, hasHeader, hasFooter);
	}

	@Override
	public View getItemView(LayoutInflater inflater, ViewGroup parent,
			int viewType) {
		View view = inflater.inflate(R.layout.layout_taxi_item, parent, false);
		return view;
	}

	@Override
	public View getHeaderView(LayoutInflater inflater, ViewGroup parent) {
		// The header layout's root must be a TaxisHeaderItemView, or this cast throws.
		TaxisHeaderItemView view = (TaxisHeaderItemView) inflater.inflate(R.layout.layout_taxis_header_item, parent, false);
		if (data != null) {
			view.bindData(data.getTaxiInfo());
		}
		return view;
	}

	public void setTaxiData(TaxiData data) {
		this.data = data;
	}

}
