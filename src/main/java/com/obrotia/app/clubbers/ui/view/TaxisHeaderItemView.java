/*
 * Header row above the taxi list that shows the general taxi info text in a single TextView.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;

/**
 * Header of the taxi list: the general taxi info.
 */
public class TaxisHeaderItemView extends LinearLayout {

    private TextView mTvTaxiInfo;

    public TaxisHeaderItemView(Context context) {
        super(context);
    }

    public TaxisHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaxisHeaderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The TextView is looked up only after inflation, so this view must come from a layout that
     * contains tv_taxi_info. bindData must also run after that point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvTaxiInfo = (TextView) findViewById(R.id.tv_taxi_info);
    }

    public void bindData(String taxiInfo) {
        mTvTaxiInfo.setText(taxiInfo);
    }
}
