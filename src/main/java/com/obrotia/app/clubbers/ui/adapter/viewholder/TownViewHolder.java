/*
 * Shows one town entry in a list row: the constructor caches an image view and two text views by
 * id, and bindData fills them with the town's thumbnail, name and description.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renratix.library.widget.CircularImageView;

/**
 * Town view holder
 */
public class TownViewHolder extends ClickableHolder<TownData> {
    private CircularImageView mImageView;
    private TextView mTitle;
    private TextView mDescription;

    public TownViewHolder(View itemView) {
        super(itemView);

        // These ids match the shopping and thing holders, so one row layout serves all three; a
        // missing id leaves the field null.
        mImageView = (CircularImageView) itemView.findViewById(R.id.every_thing_image_view);
        mTitle = (TextView) itemView.findViewById(R.id.every_thing_title);
        mDescription = (TextView) itemView.findViewById(R.id.every_thing_description);
    }

    @Override
    public void bindData(TownData data) {
        super.bindData(data);
        // A null town writes nothing, leaving the previous content on a reused row.
        if (data != null) {
            if (mImageView != null) {
                String imageUri = data.getThumbImage();
                ImageLoader.getInstance().displayImage(imageUri, mImageView);
            }
            if (mTitle != null) {
                mTitle.setText(data.getTownName());
            }
            if (mDescription != null) {
                mDescription.setText(data.getTownDescription());
            }
        }
    }
}
