/*
 * Binds MapFragment's views and clicks. inject finds each required view by id in source and stores
 * the map view, the error view and the zoom-button container in the target's fields. It also
 * attaches debouncing click listeners: the error view calls onClickErrorMapView, and the plus and
 * minus buttons call zoomIn and zoomOut with the tapped view. reset nulls the three fields again.
 */
package com.obrotia.app.clubbers.base.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotia.app.clubbers.R;
import com.google.android.gms.maps.MapView;

public class MapFragment$$ViewInjector<T extends MapFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field or method needing this view, for the error reported when
        // the view is missing.
        view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView' and method 'onClickErrorMapView'");
        target.mErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickErrorMapView();
            }
        });
        view = finder.findRequiredView(source, R.id.button_zoom_container, "field 'mButtonZoomContainer'");
        target.mButtonZoomContainer = view;
        // The plus button has no field on the target, only a click binding.
        view = finder.findRequiredView(source, R.id.button_plus, "method 'zoomIn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.zoomIn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_minus, "method 'zoomOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.zoomOut(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in inject stay on their views.
     */
    @Override public void reset(T target) {
        target.mMapView = null;
        target.mErrorView = null;
        target.mButtonZoomContainer = null;
    }
}
