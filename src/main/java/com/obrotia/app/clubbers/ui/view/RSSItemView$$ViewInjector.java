/*
 * Connects an RSSItemView to the five child views it displays, each looked up by resource id under
 * a given source view. inject finds each required view and casts it into the matching target
 * field, one id at a time. reset sets the same five fields back to null so the target stops
 * holding them. The quoted field names are only descriptions passed to the finder for any problem
 * it reports.
 */
package com.obrotia.app.clubbers.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotia.app.clubbers.R;

/**
 * A class that ButterKnife uses to inject the views into {@link RSSItemView}.
 */
public class RSSItemView$$ViewInjector<T extends RSSItemView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ne_item_date, "field 'mItemDate'");
        target.mItemDate = finder.castView(view, R.id.ne_item_date, "field 'mItemDate'");

        view = finder.findRequiredView(source, R.id.ne_item_title, "field 'mItemTitle'");
        target.mItemTitle = finder.castView(view, R.id.ne_item_title, "field 'mItemTitle'");

        view = finder.findRequiredView(source, R.id.ne_item_body_image_view, "field 'mItemBodyImageView'");
        target.mItemBodyImageView = finder.castView(view, R.id.ne_item_body_image_view, "field 'mItemBodyImageView'");

        view = finder.findRequiredView(source, R.id.ne_item_body_description, "field 'mItemBodyDescription'");
        target.mItemBodyDescription = finder.castView(view, R.id.ne_item_body_description, "field 'mItemBodyDescription'");

        view = finder.findRequiredView(source, R.id.ne_item_readmore, "field 'mItemBodyReadMore'");
        target.mItemBodyReadMore = finder.castView(view, R.id.ne_item_readmore, "field 'mItemBodyReadMore'");

    }

    /**
     * Clears exactly the fields inject fills, so the two lists must change together.
     */
    @Override
    public void reset(T target) {
        target.mItemDate = null;
        target.mItemTitle = null;
        target.mItemBodyImageView = null;
        target.mItemBodyDescription = null;
        target.mItemBodyReadMore = null;
    }
}
