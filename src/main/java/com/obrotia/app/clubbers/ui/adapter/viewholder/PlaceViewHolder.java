/*
 * Fills a place row in the shared item layout with a thumbnail, the place name and the
 * description. The views are resolved once in the constructor. On each bind, every view that was
 * found gets its field, and the thumbnail URI is loaded asynchronously by Universal Image Loader's
 * singleton.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.PlaceData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renratix.library.widget.CircularImageView;

public class PlaceViewHolder extends ClickableHolder<PlaceData> {

	private CircularImageView mImageView;
	private TextView mTitle;
	private TextView mDescription;

	public PlaceViewHolder(View itemView) {
		super(itemView);

		mImageView = (CircularImageView) itemView.findViewById(R.id.every_thing_image_view);
		mTitle = (TextView) itemView.findViewById(R.id.every_thing_title);
		mDescription = (TextView) itemView.findViewById(R.id.every_thing_description);
	}

	@Override
	public void bindData(PlaceData data) {
		super.bindData(data);

		// Nothing is updated for null data, so a recycled row keeps the previous place.
		if (data != null) {
			if (mImageView != null) {
				String imageUri = data.getThumbImage();
				// Assumes ImageLoader was initialised before the first bind.
				ImageLoader.getInstance().displayImage(imageUri, mImageView);
			}

			if (mTitle != null) {
				mTitle.setText(data.getPlaceName());
			}

			if (mDescription != null) {
				mDescription.setText(data.getPlaceDescription());
			}
		}

	}
	
}
