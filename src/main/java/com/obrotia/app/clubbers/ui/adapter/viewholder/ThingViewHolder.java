/*
 * Shows one thing entry in a list row, using the same view ids as the shopping and town holders:
 * views are found once in the constructor and filled on each bindData call.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.ThingData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renratix.library.widget.CircularImageView;

/**
 * Thing view holder
 */
public class ThingViewHolder extends ClickableHolder<ThingData> {
    private CircularImageView mImageView;
    private TextView mTitle;
    private TextView mDescription;

    public ThingViewHolder(View itemView) {
        super(itemView);

        // Any of these may be null if the layout lacks the id; bindData skips null views.
        mImageView = (CircularImageView) itemView.findViewById(R.id.every_thing_image_view);
        mTitle = (TextView) itemView.findViewById(R.id.every_thing_title);
        mDescription = (TextView) itemView.findViewById(R.id.every_thing_description);
    }

    @Override
    public void bindData(ThingData data) {
        super.bindData(data);
        if (data != null) {
            if (mImageView != null) {
                String imageUri = data.getThumbImage();
                // displayImage loads the picture in the background and sets it on the view when
                // ready, so the row can appear before its image does.
                ImageLoader.getInstance().displayImage(imageUri, mImageView);
            }
            if (mTitle != null) {
                mTitle.setText(data.getThingName());
            }
            if (mDescription != null) {
                mDescription.setText(data.getThingDescription());
            }
        }
    }
}
