/*
 * Header row above the bus routes that shows BusData's general info text in a single TextView.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;

/**
 * Header of the bus list: the general bus info.
 */
public class BusesHeaderItemView extends LinearLayout {

    private TextView mTvBusInfo;

    public BusesHeaderItemView(Context context) {
        super(context);
    }

    public BusesHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusesHeaderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The TextView is looked up only after inflation, so this view must come from a layout that
     * contains tv_bus_info. bindData must also run after that point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvBusInfo = (TextView) findViewById(R.id.tv_bus_info);
    }

    public void bindData(String busInfo) {
        mTvBusInfo.setText(busInfo);
    }
}
