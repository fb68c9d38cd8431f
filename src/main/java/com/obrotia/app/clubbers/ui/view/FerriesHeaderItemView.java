/*
 * Shows a header text above a tag view whose second tag opens a URL, titled "Ferries", through
 * MainActivity's navigation manager. bindData stores the URL and replaces the tag listener on each
 * call. The listener reads mUrl when clicked, so it uses the URL from the latest bind.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.TagTextView;
import com.obrotia.app.clubbers.base.view.internal.Tag;
import com.obrotia.app.clubbers.ui.activity.MainActivity;
import com.obrotia.app.clubbers.ui.util.StringUtils;

public class FerriesHeaderItemView extends LinearLayout {

    @InjectView(R.id.tv_ferry_info)
    TextView mTvFerryInfo;

    @InjectView(R.id.tv_ferry_url)
    TagTextView mTvFerryUrl;

    private String mUrl;

    public FerriesHeaderItemView(Context context) {
        super(context);
    }

    public FerriesHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FerriesHeaderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Assumes onFinishInflate has already injected both views, since neither is null-checked here.
     */
    public void bindData(String headerContent, String url) {
        mUrl = url;
        mTvFerryInfo.setText(headerContent);
        mTvFerryUrl.setTagClickListener(new TagTextView.OnTagClickListener() {
            @Override
            public void onTagClick(View view, Tag tag, int position) {
                // Only position 1 reacts, and only with a non-blank URL. The context must be a
                // MainActivity for the cast.
                if (position == 1 && StringUtils.isNotBlank(mUrl)) {
                    ((MainActivity) getContext()).getNavigationManager()
                            .gotoExternalWebDetailsFragment("Ferries", mUrl);
                }
            }
        });
    }
}
