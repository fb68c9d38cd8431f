/*
 * Binds the image view and progress bar of a FlipperItemView to their fields by id, casting each
 * to the field's type, with the finder failing on a missing id. reset sets both fields back to
 * null.
 */
package com.obrotia.app.clubbers.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.obrotia.app.clubbers.R;

public class FlipperItemView$$ViewInjector<T extends FlipperItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flipper_town_item_image_view, "field 'mTownImageView'");
    target.mTownImageView = finder.castView(view, R.id.flipper_town_item_image_view, "field 'mTownImageView'");
    view = finder.findRequiredView(source, R.id.flipper_town_item_progress_bar, "field 'mTownProgressBar'");
    target.mTownProgressBar = finder.castView(view, R.id.flipper_town_item_progress_bar, "field 'mTownProgressBar'");
  }

  @Override public void reset(T target) {
    target.mTownImageView = null;
    target.mTownProgressBar = null;
  }
}
