/*
 * Row view for one bus route. It finds its two text views after inflation and fills them from a
 * RouteData.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.model.RouteData;

/**
 * Row showing a bus route's name and its times.
 */
public class BusItemView extends LinearLayout {

    private TextView mTvRouteName;

    private TextView mTvRouteTimes;

    public BusItemView(Context context) {
        super(context);
    }

    public BusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child views exist only once inflation has finished, so the lookups happen here rather
     * than in the constructors. A bindData call before this point would meet null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvRouteName = (TextView) findViewById(R.id.tv_route_name);
        mTvRouteTimes = (TextView) findViewById(R.id.tv_route_times);
    }

    public void bindData(RouteData data) {
        // The name and times are shown as given; a null value appears as empty text in the
        // TextView.
        mTvRouteName.setText(data.getName());
        mTvRouteTimes.setText(data.getTimes());
    }
}
