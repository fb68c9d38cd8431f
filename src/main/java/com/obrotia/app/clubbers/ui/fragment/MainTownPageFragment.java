/*
 * Shows one town, created through newInstance with the town id. onCreate looks up the town's
 * header images. onCreateView finds the views, wires the buttons to this fragment, lays out the
 * header and then starts a cursor loader; its result fills the title, the description and, for
 * towns without header images, the town image. Each button leads through the navigation manager to
 * one kind of list for the town or to its guide, and the slider's auto cycle stops when the
 * fragment stops.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.MicroOrmFactory;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.view.SliderItemView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A town's page: its header, and the entries to its listings and to its guide.
 */
public class MainTownPageFragment extends AppBaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    private RelativeLayout mRlTopBar;
    private SliderLayout mTownHeaderSlider;
    private ImageView mTownImage;
    private TextView mTownTitle;
    private TextView mTownDescription;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mTownId;
    /**
     * The town's own header images; null for towns without them.
     */
    private int[] mHeaderPaths;

    public static MainTownPageFragment newInstance(int townId) {
        Bundle args = new Bundle();
        args.putInt("townId", townId);
        MainTownPageFragment fragment = new MainTownPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTownId = getArguments().getInt("townId");
        }
        // The lookup decides the header: a non-null array fills the slider, while null hides it
        // and lets onLoadFinished show the loaded town image instead.
        mHeaderPaths = townDetailHeaderPaths.get(mTownId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_town_page, null);

        mRlTopBar = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
        mTownHeaderSlider = (SliderLayout) view.findViewById(R.id.flipper_town);
        mTownImage = (ImageView) view.findViewById(R.id.iv_town_image);
        mTownTitle = (TextView) view.findViewById(R.id.txt_town_title);
        mTownDescription = (TextView) view.findViewById(R.id.txt_town_description);

        int[] buttonIds = {R.id.btn_back, R.id.btn_town_clubs, R.id.btn_town_places,
                R.id.btn_town_restaurants, R.id.btn_town_shopping, R.id.btn_town_things,
                R.id.btn_town_just_in_case, R.id.btn_town_guide};
        // One listener serves all buttons; onClick tells them apart by view id.
        for (int buttonId : buttonIds) {
            view.findViewById(buttonId).setOnClickListener(this);
        }

        // The view fields are set first because initViews and the loader callbacks use them, and a
        // loader that already has data delivers it as soon as it starts.
        initViews();
        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 2, this);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the slider's automatic cycling once the fragment is no longer visible.
        mTownHeaderSlider.stopAutoCycle();
    }

    private void initViews() {
        // Same header height as the other screens
        mRlTopBar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, getMainActivity().getHeaderImageHeight()));

        if (mHeaderPaths != null) {
            // Each image entry becomes one slider page, cropped to fill the header.
            for (int image : mHeaderPaths) {
                SliderItemView sliderItemView = new SliderItemView(getMainActivity());
                sliderItemView
                        .image(image)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mTownHeaderSlider.addSlider(sliderItemView);
            }
        } else {
            // The town's own image shows instead, once the town is loaded
            mTownHeaderSlider.stopAutoCycle();
            // GONE rather than INVISIBLE, so the slider takes no room in the header.
            mTownHeaderSlider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // View types and titles of the town's lists, as EveryThingInTownFragment reads them
        switch (v.getId()) {
            case R.id.btn_back:
                getNavigationManager().goBack(true);
                break;
            case R.id.btn_town_clubs:
                // The clubs button passes the town id, view type 2 and the title "Clubs"; the
                // other list buttons differ only in type and title.
                getNavigationManager().gotoEveryThingInTownFragment(mTownId, 2, "Clubs");
                break;
            case R.id.btn_town_places:
                getNavigationManager().gotoEveryThingInTownFragment(mTownId, 3, "Places");
                break;
            case R.id.btn_town_restaurants:
                getNavigationManager().gotoEveryThingInTownFragment(mTownId, 4, "Restaurants");
                break;
            case R.id.btn_town_shopping:
                getNavigationManager().gotoEveryThingInTownFragment(mTownId, 5, "Shopping");
                break;
            case R.id.btn_town_things:
                getNavigationManager().gotoEveryThingInTownFragment(mTownId, 6, "Things to do");
                break;
            case R.id.btn_town_just_in_case:
                getNavigationManager().gotoEveryThingInTownFragment(mTownId, 7, "Just in case");
                break;
            case R.id.btn_town_guide:
                // The guide has its own screen and needs only the town id.
                getNavigationManager().gotoTownGuideFragment(mTownId);
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The town's row is addressed by appending mTownId to the town content URI. Projection,
        // selection and sort are all null, so every column is returned.
        return new CursorLoader(getActivity(),
                ContentUris.withAppendedId(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, mTownId),
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty cursor leaves the views as laid out; only the first row is read.
        if (data.moveToFirst()) {
            // The row is mapped to TownData by the shared MicroOrm.
            TownData town = MicroOrmFactory.orm().fromCursor(data, TownData.class);
            mTownTitle.setText(town.getTownHeaderTitle());
            mTownDescription.setText(town.getTownHeaderDetail());
            // Only towns without header images show the loaded image, because otherwise the slider
            // already fills the header.
            if (mHeaderPaths == null) {
                ImageLoader.getInstance().displayImage(town.getTownImage(), mTownImage, options);
            }
        }
    }

    /**
     * Nothing to release here: the views keep the text already set, and the cursor is not held in
     * a field.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
