/*
 * Attaches a TaxiItemView's single text field to the view with id tv_name_phone under the source,
 * and reset nulls that field again so the target no longer refers to it.
 */
package com.obrotia.app.clubbers.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotia.app.clubbers.R;

/**
 * A class that ButterKnife uses to inject the views into {@link TaxiItemView}.
 */
public class TaxiItemView$$ViewInjector<T extends TaxiItemView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;view = finder.findRequiredView(source, R.id.tv_name_phone, "field 'mItemNamePhone'");
        target.mItemNamePhone = finder.castView(view, R.id.tv_name_phone, "field 'mItemNamePhone'");

    }

    @Override
    public void reset(T target) {
        target.mItemNamePhone = null;
    }
}
