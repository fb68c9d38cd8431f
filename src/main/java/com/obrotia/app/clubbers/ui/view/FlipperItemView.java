/*
 * Shows one image loaded by Universal Image Loader, with a progress bar that stays visible until
 * loading completes. bindData hands the URI to the shared ImageLoader together with a listener
 * held in a field. When loading completes, the listener hides the progress bar's parent. The
 * start, failure and cancel callbacks do nothing, so after a failed load the progress container
 * stays visible.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrotia.app.clubbers.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class FlipperItemView extends RelativeLayout {

    @InjectView(R.id.flipper_town_item_image_view)
    ImageView mTownImageView;

    @InjectView(R.id.flipper_town_item_progress_bar)
    ProgressBar mTownProgressBar;

    public FlipperItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlipperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipperItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * A null URI or an uninjected image view skips loading, which leaves the current image and
     * progress as they are.
     */
    public void bindData(StringBuilder imageUri) {
        if (imageUri != null) {
            if (mTownImageView != null) {
                ImageLoader.getInstance().displayImage(imageUri.toString(), mTownImageView, imageLoadingListener);
            }
        }
    }

    // Hides the progress bar's container once the image has loaded
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // The progress bar's parent must be a RelativeLayout for this cast. The whole parent
            // is hidden, not just the bar, and no later bind shows it again.
            if (mTownProgressBar != null) {
                ((RelativeLayout) mTownProgressBar.getParent()).setVisibility(GONE);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };
}
