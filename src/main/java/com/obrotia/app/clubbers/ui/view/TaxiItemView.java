/*
 * Shows one company as a single line of text, filled in by bindData once ButterKnife has attached
 * the text view after inflation.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.model.CompanyData;

public class TaxiItemView extends LinearLayout {

    @InjectView(R.id.tv_name_phone)
    TextView mItemNamePhone;

    public TaxiItemView(Context context) {
        super(context);
    }

    public TaxiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaxiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Does nothing when data is null or the view is not yet attached; otherwise name "Central" and
     * phone "123" become "Central - 123".
     */
    public void bindData(CompanyData data) {
        if (data == null || mItemNamePhone == null) {
            return;
        }

        this.mItemNamePhone.setText(data.getName() + " - " + data.getPhone());
    }
}
