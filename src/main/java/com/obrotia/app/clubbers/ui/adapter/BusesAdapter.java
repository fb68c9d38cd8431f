/*
 * Feeds a list of bus routes through the shared ClickableAdapter base, which receives the
 * RouteData list together with the header and footer flags. Each route row is inflated from the
 * bus item layout. The header row shows the bus info taken from the BusData passed in through
 * setBusData.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.BusViewHolder;
import com.obrotia.app.clubbers.ui.model.BusData;
import com.obrotia.app.clubbers.ui.model.RouteData;
import com.obrotia.app.clubbers.ui.view.BusesHeaderItemView;

import java.util.List;

public class BusesAdapter extends ClickableAdapter<RouteData, BusViewHolder> {
    /**
     * Source of the header text. It stays null until setBusData is called.
     */
    private BusData data;

    public BusesAdapter(Class<BusViewHolder> viewHolderClass, List<RouteData> arrays, boolean hasHeader, boolean hasFooter) {
        super(viewHolderClass, arrays, hasHeader, hasFooter);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_bus_item, parent, false);

        return view;
    }

    @Override
    public View getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        BusesHeaderItemView view = (BusesHeaderItemView) inflater.inflate(R.layout.layout_buses_header_item, parent, false);
        // The header is filled from whatever BusData is set at the moment it is inflated. If
        // setBusData has not run yet, the header is returned with nothing bound.
        if(null != data){
            view.bindData(data.getBusInfo());
        }
        return view;
    }

    /**
     * This only changes headers inflated afterwards. A header that was already built keeps its
     * earlier content.
     */
    public void setBusData(BusData data){
        this.data = data;
    }
}
