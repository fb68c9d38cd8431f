/*
 * Shows one feed entry in a layout: date, title, optional image, description and a read-more
 * button. ButterKnife attaches the child views when inflation finishes, and bindData then copies
 * the entry's fields into them, fetching the image through the shared ImageLoader. The listener
 * given to bindData is kept in a field and only consulted when the read-more button is pressed.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RSSItemView extends RelativeLayout {

    private RSSItemData mData;

    @InjectView(R.id.ne_item_date)
    TextView mItemDate;

    @InjectView(R.id.ne_item_title)
    TextView mItemTitle;

    @InjectView(R.id.ne_item_body_image_view)
    ImageView mItemBodyImageView;

    @InjectView(R.id.ne_item_body_description)
    TextView mItemBodyDescription;

    @InjectView(R.id.ne_item_readmore)
    Button mItemBodyReadMore;

    private OnRSSItemListener mListener;

    public RSSItemView(Context context) {
        super(context);
    }

    public RSSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RSSItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fields stay null until this runs, which is why each bind step checks its view first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Stores data and listener before the null check, so passing null data still replaces the
     * listener and leaves the old texts on screen.
     */
    public void bindData(RSSItemData data, OnRSSItemListener listener) {
        this.mData = data;
        this.mListener = listener;

        if (this.mData == null) {
            return;
        }

        if (this.mItemDate != null) {
            this.mItemDate.setText(this.mData.getPubDate());
        }

        if (this.mItemTitle != null) {
            this.mItemTitle.setText(this.mData.getTitle());
        }

        if (this.mItemBodyImageView != null) {
            String imageUri = this.mData.getImageUrl();
            // An empty or null URL skips the load, so the image view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(imageUri)) {
                ImageLoader.getInstance().displayImage(imageUri, this.mItemBodyImageView);
            }
        }

        if (this.mItemBodyDescription != null) {
            this.mItemBodyDescription.setText(this.mData.getDescription());
        }

        if (this.mItemBodyReadMore != null) {
            // The link is kept as the button's tag; the click handler below does not read it, and
            // the listener receives no arguments.
            this.mItemBodyReadMore.setTag(this.mData.getLink());
            this.mItemBodyReadMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, so a later bindData call changes which
                    // listener this button reaches.
                    if (mListener == null) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onClickButtonReadMore();
                    }
                }
            });
        }
    }

    /**
     * Fills the views the same way as the two-argument form but leaves mListener and the button's
     * click handler as they were.
     */
    public void bindData(RSSItemData data) {
        this.mData = data;

        if (this.mData == null) {
            return;
        }

        if (this.mItemDate != null) {
            this.mItemDate.setText(this.mData.getPubDate());
        }

        if (this.mItemTitle != null) {
            this.mItemTitle.setText(this.mData.getTitle());
        }

        if (this.mItemBodyImageView != null) {
            String imageUri = this.mData.getImageUrl();
            if (!TextUtils.isEmpty(imageUri)) {
                ImageLoader.getInstance().displayImage(imageUri, this.mItemBodyImageView);
            }
        }

        if (this.mItemBodyDescription != null) {
            this.mItemBodyDescription.setText(this.mData.getDescription());
        }
    }

    public RSSItemData getData() {
        return this.mData;
    }

    public interface OnRSSItemListener {
        void onClickButtonReadMore();
    }
}
