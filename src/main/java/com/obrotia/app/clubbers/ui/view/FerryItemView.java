/*
 * Shows one ferry company: its name, description, phone and a booking link. bindData fills the
 * views from a CompanyData and keeps it in mData, which both the link tag listener and the phone
 * icon read at click time. Tapping the first tag opens the company URL through MainActivity's
 * navigation manager. Tapping the phone icon starts a call intent to the stored number.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.TagTextView;
import com.obrotia.app.clubbers.base.view.internal.Tag;
import com.obrotia.app.clubbers.ui.activity.MainActivity;
import com.obrotia.app.clubbers.ui.model.CompanyData;
import com.obrotia.app.clubbers.ui.util.StringUtils;

public class FerryItemView extends RelativeLayout {

    @InjectView(R.id.tv_name)
    TextView mItemName;

    @InjectView(R.id.tv_about)
    TextView mItemAbout;

    @InjectView(R.id.tv_phone)
    TextView mItemPhone;

    @InjectView(R.id.tv_url)
    TagTextView mItemUrl;

    private CompanyData mData;

    public FerryItemView(Context context) {
        super(context);
    }

    public FerryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FerryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bindData(CompanyData data) {
        // A null data clears mData, so later taps on the tag or phone icon do nothing, while the
        // views keep their last text.
        mData = data;
        if (data != null) {
            // Only mItemName is checked, and the other three views are assumed to be injected
            // along with it.
            if (mItemName != null) {
                mItemName.setText(data.getName());
                mItemAbout.setText(data.getAbout());
                mItemPhone.setText(data.getPhone());
                // The URL fills the format argument of the ferry_book_online string resource.
                mItemUrl.setTextTag(String.format(getContext().getString(R.string.ferry_book_online), data.getUrl()));
                mItemUrl.setTagClickListener(new TagTextView.OnTagClickListener() {
                    @Override
                    public void onTagClick(View view, Tag tag, int position) {
                        // mData is read when the tag is clicked, so it is the item bound at that
                        // moment, null after a bind with null data. Only the first tag, position
                        // 0, opens the page.
                        if (position == 0 && mData != null && StringUtils.isNotBlank(mData.getUrl())) {
                            ((MainActivity) getContext()).getNavigationManager()
                                    .gotoExternalWebDetailsFragment(mData.getName(), mData.getUrl());
                        }
                    }
                });

            }
        }
    }

    @OnClick(R.id.iv_phone)
    void onButtonPhoneClicked() {
        // A blank or missing number does nothing. The number is appended raw after tel:, so 123
        // becomes tel:123. ACTION_CALL dials directly, which needs the CALL_PHONE permission, or
        // startActivity throws.
        if (mData != null && StringUtils.isNotBlank(mData.getPhone())) {
            String phoneNumber = mData.getPhone();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            getContext().startActivity(intent);
        }
    }
}
