/*
 * Fills a "just in case" row in the shared item layout with a thumbnail, a name and a description.
 * The constructor looks up the three views once, and bindData writes only to the views that exist.
 * The thumbnail URI is loaded asynchronously through Universal Image Loader's shared instance.
 */
package com.obrotia.app.clubbers.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.model.JustInCaseData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renratix.library.widget.CircularImageView;

public class JustInCaseViewHolder extends ClickableHolder<JustInCaseData> {

	private CircularImageView mImageView;
	private TextView mTitle;
	private TextView mDescription;

	public JustInCaseViewHolder(View itemView) {
		super(itemView);

		mImageView = (CircularImageView) itemView.findViewById(R.id.every_thing_image_view);
		mTitle = (TextView) itemView.findViewById(R.id.every_thing_title);
		mDescription = (TextView) itemView.findViewById(R.id.every_thing_description);
	}

	@Override
	public void bindData(JustInCaseData data) {
		super.bindData(data);

		// Null data leaves all three views as they were, so a reused row shows stale content.
		if (data != null) {
			if (mImageView != null) {
				String imageUri = data.getThumbImage();
				// ImageLoader has to be initialised before this runs.
				ImageLoader.getInstance().displayImage(imageUri, mImageView);
			}

			if (mTitle != null) {
				mTitle.setText(data.getJustincaseName());
			}

			if (mDescription != null) {
				mDescription.setText(data.getJustincaseDescription());
			}
		}

	}
	
}
