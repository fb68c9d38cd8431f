/*
 * Feeds a list of ferry companies through ClickableAdapter, with flags for an optional header and
 * footer. Each company row uses the ferry item layout. The header row shows the ferry info text
 * and a URL taken from the FerryData passed in through setFerryData.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.FerryViewHolder;
import com.obrotia.app.clubbers.ui.model.CompanyData;
import com.obrotia.app.clubbers.ui.model.FerryData;
import com.obrotia.app.clubbers.ui.view.FerriesHeaderItemView;

import java.util.List;

public class FerriesAdapter extends ClickableAdapter<CompanyData, FerryViewHolder> {

    /**
     * Supplies the header's info text and URL. It is null until setFerryData is called.
     */
    private FerryData data;

    public FerriesAdapter(Class<FerryViewHolder> viewHolderClass, List<CompanyData> arrays, boolean hasHeader, boolean hasFooter) {
        super(viewHolderClass, arrays, hasHeader, hasFooter);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_ferry_item, parent, false);
        return view;
    }

    @Override
    public View getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        FerriesHeaderItemView view = (FerriesHeaderItemView) inflater.inflate(R.layout.layout_ferries_header_item, parent, false);
        // If setFerryData has not been called when the header is inflated, the header comes back
        // unbound. Both the info and the URL are taken from the same FerryData.
        if(null != data){
            view.bindData(data.getFerryInfo(), data.getFerryUrl());
        }
        return view;
    }

    /**
     * This affects only headers inflated after the call. A header that already exists is not
     * refilled here.
     */
    public void setFerryData(FerryData data){
        this.data = data;
    }
}
