/*
 * Shows a start screen: a fixed image inside a swipe layout, where opening the swipe moves on to
 * the main town screen.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StartFragment extends AppBaseFragment {

    @InjectView(R.id.slide_up_layout)
    SwipeLayout mSlideUp;
    @InjectView(R.id.start_image_view)
    ImageView mStartImageView;

    public static StartFragment newInstance() {
        StartFragment fragment = new StartFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_start, null);
        ButterKnife.inject(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // onOpen runs once the swipe layout reaches its open state, so only a completed swipe
        // navigates.
        mSlideUp.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                getNavigationManager().gotoMainTownFragment();
            }
        });

        String url = "drawable://" + R.drawable.start_image;
        ImageLoader.getInstance().displayImage(url, mStartImageView, options);
    }
}
