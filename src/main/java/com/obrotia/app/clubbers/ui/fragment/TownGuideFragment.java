/*
 * Shows one town's title, full overview and, once it has been fetched, its image gallery in a
 * flipper. newInstance stores the town id in the arguments, and onCreate reads it back.
 * onCreateView asks the main activity to fetch the gallery, then starts a CursorLoader on that
 * town's row. Each cursor the loader delivers is mapped to TownData and bound to the views.
 * onLoadFinished can run more than once: first while the gallery is still null, and again after
 * the row gains one.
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
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.MicroOrmFactory;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.ui.adapter.ViewFlipperBannersAdapter;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.provider.Imps;

/**
 * A town's guide: its image gallery and its full overview.
 */
public class TownGuideFragment extends AppBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private TextView mMainTitle;
    private AdapterViewFlipper mGalleryFlipper;
    private TextView mTownOverview;

    /**
     * Stays 0 when the fragment is created without arguments, and the loader then queries town 0.
     */
    private int mTownId;

    /**
     * The "townId" key written here must match the key onCreate reads, or the id silently falls
     * back to 0.
     */
    public static TownGuideFragment newInstance(int townId) {
        Bundle args = new Bundle();
        args.putInt("townId", townId);
        TownGuideFragment fragment = new TownGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTownId = getArguments().getInt("townId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_town_guide, null);

        mMainTitle = (TextView) view.findViewById(R.id.main_title);
        mGalleryFlipper = (AdapterViewFlipper) view.findViewById(R.id.flipper_town_gallery);
        mTownOverview = (TextView) view.findViewById(R.id.txt_town_overview);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNavigationManager().goBack(true);
            }
        });

        // The gallery is fetched and stored in the town row; its change notice reloads the town
        getMainActivity().loadTownGallery(mTownId);
        // Loader id 2 with this fragment as callbacks; onCreateLoader ignores the id and always
        // builds the same town query.
        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 2, this);
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id is appended to the town URI as a path segment, so town 7 ends in "/7". The null
        // projection, selection, arguments and sort order request every column of that row, and
        // microorm then maps those columns onto TownData.
        return new CursorLoader(getActivity(),
                ContentUris.withAppendedId(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, mTownId),
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty cursor, meaning no row for this id, leaves the views as they were inflated.
        if (data.moveToFirst()) {
            TownData town = MicroOrmFactory.orm().fromCursor(data, TownData.class);
            mMainTitle.setText(town.getTownName());
            mTownOverview.setText(town.getFullOverview());

            // No gallery until it has been fetched
            String[] gallery = town.getDbImageGallery();
            if (gallery != null) {
                mGalleryFlipper.setAdapter(new ViewFlipperBannersAdapter(getMainActivity(),
                        R.layout.layout_flipper_item, gallery));
                // The flipper is only ever made visible here; nothing in this class hides it
                // again.
                mGalleryFlipper.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing needs releasing: the cursor is read only inside onLoadFinished, and no reference to
     * it is kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
