/*
 * Shows one shopping entry in a list row: the constructor looks up an image view and two text
 * views once, and bindData, run each time the row is reused, loads the thumbnail through the
 * shared ImageLoader and sets the name and description.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.ShoppingData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renratix.library.widget.CircularImageView;

/**
 * Shopping view holder
 */
public class ShoppingViewHolder extends ClickableHolder<ShoppingData> {
    private CircularImageView mImageView;
    private TextView mTitle;
    private TextView mDescription;

    public ShoppingViewHolder(View itemView) {
        super(itemView);

        // A lookup gives null when the row layout lacks that id, which is why bindData checks each
        // view before using it.
        mImageView = (CircularImageView) itemView.findViewById(R.id.every_thing_image_view);
        mTitle = (TextView) itemView.findViewById(R.id.every_thing_title);
        mDescription = (TextView) itemView.findViewById(R.id.every_thing_description);
    }

    @Override
    public void bindData(ShoppingData data) {
        super.bindData(data);
        // With null data nothing is rewritten, so a reused row keeps whatever it last showed.
        if (data != null) {
            if (mImageView != null) {
                String imageUri = data.getThumbImage();
                ImageLoader.getInstance().displayImage(imageUri, mImageView);
            }
            if (mTitle != null) {
                mTitle.setText(data.getShoppingName());
            }
            if (mDescription != null) {
                mDescription.setText(data.getShoppingDescription());
            }
        }
    }
}
