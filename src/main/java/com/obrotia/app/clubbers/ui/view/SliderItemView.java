/*
 * Slide type for the slider library that reuses the library's render_type_default layout and binds
 * only its image view. R here is the library's resource class, not the app's.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * One header slide: an image only, on the slider library's own layout.
 */
public class SliderItemView extends BaseSliderView {

    public SliderItemView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // A fresh view is inflated with no parent on every getView call.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        ImageView target = (ImageView) view.findViewById(R.id.daimajia_slider_image);
        // Loads the image set with image(...) and hides the loading bar when done
        bindEventAndShow(view, target);
        return view;
    }
}
