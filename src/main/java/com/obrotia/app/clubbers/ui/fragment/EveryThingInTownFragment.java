/*
 * Shows one town's listings of a single kind (clubs, places, restaurants, shoppings, things or
 * just-in-case entries) in a vertical RecyclerView fed by CursorLoaders. In initViews, the view
 * type given to newInstance picks which loader starts. onCreateLoader turns that loader id into a
 * content query for the town, and onLoadFinished wraps the resulting cursor in the matching
 * adapter, keeping the scroll position when the same adapter type is already showing. For
 * restaurants, shoppings and things, the filter button loads categories (loader 80) into
 * CategoriesDialog, and a SelectCategoryEvent from EventBus reloads the list with a
 * category-filtered query. Tapping a row opens that item's listing page through the navigation
 * manager.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.ClubCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.JustInCaseCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.PlaceCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.RestaurantCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.ShoppingCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.ThingCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.ClubViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.JustInCaseViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.PlaceViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.RestaurantViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.ShoppingViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.ThingViewHolder;
import com.obrotia.app.clubbers.ui.dialog.CategoriesDialog;
import com.obrotia.app.clubbers.ui.eventbus.SelectCategoryEvent;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.CategoryData;
import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.model.JustInCaseData;
import com.obrotia.app.clubbers.ui.model.ObjectData;
import com.obrotia.app.clubbers.ui.model.PlaceData;
import com.obrotia.app.clubbers.ui.model.RestaurantData;
import com.obrotia.app.clubbers.ui.model.ShoppingData;
import com.obrotia.app.clubbers.ui.model.ThingData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.view.DividerItemDecoration;

import de.greenrobot.event.EventBus;

/**
 * The fragment is its own LoaderCallbacks: every startLoaderIfNeeded call here passes this, so
 * each result comes back to onCreateLoader and onLoadFinished, which branch on the loader id.
 */
public class EveryThingInTownFragment extends AppBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * These fields are bound by ButterKnife.inject in onCreateView and stay null until then, so
     * code that touches them must not run earlier.
     */
    @InjectView(R.id.main_title)
    TextView mMainTitle;
    @InjectView(R.id.btn_filter)
    ImageButton mButtonFilter;
    @InjectView(R.id.every_things_in_town_list)
    RecyclerView mEveryThingsInTownRecyclerView;

    /**
     * Holds the last category received through SelectCategoryEvent. While it is null, the category
     * dialog opens with -1 as the current selection.
     */
    private CategoryData mSelectedCategory;
    /**
     * Holds the dialog title handed to CategoriesDialog, set by onClickButtonFilter from the view
     * type.
     */
    private String mCategoryTitle;
    /**
     * A value of -1 means no category filter, and onEvent then picks the unfiltered loader. Any
     * other value becomes the second selection argument of the filtered query.
     */
    private int mCategoryId = -1;
    /**
     * Read from the arguments in onCreate. It is appended to the unfiltered URIs and used as the
     * first selection argument of the filtered ones.
     */
    private int mTownId;
    /**
     * Chooses the listing kind as wired in initViews: 2 clubs, 3 places, 4 restaurants, 5
     * shoppings, 6 things, 7 just-in-case. It is also appended to the category URI of loader 80.
     */
    private int mViewType;
    private String mTitle;

    /**
     * There is one adapter per listing kind, created on the first load of that kind and reused
     * afterwards. The filtered and unfiltered loads of restaurants, shoppings and things each
     * share one adapter.
     */
    private ClubCursorAdapter mClubCursorAdapter;
    private ShoppingCursorAdapter mShoppingCursorAdapter;
    private RestaurantCursorAdapter mRestaurantCursorAdapter;
    private PlaceCursorAdapter mPlaceCursorAdapter;
    private ThingCursorAdapter mThingCursorAdapter;
    private JustInCaseCursorAdapter mJustInCaseCursorAdapter;

    /**
     * Set just before loader 80 starts and cleared when its cursor opens the dialog, so a later
     * delivery of that loader's cursor does not reopen the dialog.
     */
    private boolean isFilterDialog = false;

    /**
     * The values are stored as fragment arguments rather than fields, so the framework restores
     * them when it recreates the fragment. The keys must match the ones read in onCreate.
     */
    public static EveryThingInTownFragment newInstance(int townId, int viewType, String title) {

        Bundle args = new Bundle();
        args.putInt("townId", townId);
        args.putInt("viewType", viewType);
        args.putString("title", title);
        EveryThingInTownFragment fragment = new EveryThingInTownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EveryThingInTownFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults (town 0, view type 0, null title). View
        // type 0 matches no case in initViews, so no loader starts.
        if(getArguments() != null) {
            mTownId = getArguments().getInt("townId");
            mViewType = getArguments().getInt("viewType");
            mTitle = getArguments().getString("title");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means SelectCategoryEvent reaches
        // onEvent only while the fragment is started. EventBus finds onEvent by its name and
        // parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_every_thing_list, null);
        // Injection must come before initViews, which dereferences the bound views straight away.
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // If no title was passed, mTitle is null and the TextView shows empty text.
        mMainTitle.setText(mTitle);
        // The divider and the vertical LinearLayoutManager are set before any adapter arrives.
        // onLoadFinished casts the layout manager to LinearLayoutManager to save and restore the
        // scroll position, so that cast depends on this setup.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        mEveryThingsInTownRecyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEveryThingsInTownRecyclerView.setLayoutManager(layoutManager);

        // View type selects the listing loader; restaurants, shoppings and things can be filtered
        switch (mViewType)
        {
            // Clubs use loader 11, and no filter button is made visible.
            case 2:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 11, this);
                break;

            // Places use loader 41, also without the filter button.
            case 3:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 41, this);
                break;

            // Restaurants, shoppings and things (types 4, 5 and 6) show the filter button, because
            // onEvent can switch their list to a category-filtered loader.
            case 4:
                mButtonFilter.setVisibility(View.VISIBLE);
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 32, this);
                break;

            case 5:
                mButtonFilter.setVisibility(View.VISIBLE);
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 21, this);
                break;

            case 6:
                mButtonFilter.setVisibility(View.VISIBLE);
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 51, this);
                break;

            // Just-in-case entries use loader 61 and have no filter.
            case 7:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 61, this);
                break;
        }
    }

    /**
     * Maps each loader id to a query. Ids 11, 41, 32, 21, 51 and 61 load one kind by town through
     * a URI ending in the town id; 33, 23 and 52 are the category-filtered forms of 32, 21 and 51;
     * 80 loads categories. Any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        switch (id) {
            case 11:
                // withAppendedId adds the id as the last path segment, so town 3 turns the
                // clubs-by-town URI into one ending in /3. The null projection asks for all
                // columns, and no selection or sort order is given.
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.Club.CONTENT_URI_CLUBS_BY_TOWN_ID, mTownId),
                        null,
                        null,
                        null,
                        null);
                break;

            case 41:
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.Place.CONTENT_URI_PLACES_BY_TOWN_ID, mTownId),
                        null,
                        null,
                        null,
                        null);
                break;

            case 32:
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.Restaurant.CONTENT_URI_RESTAURANTS_BY_TOWN_ID, mTownId),
                        null,
                        null,
                        null,
                        null);
                break;

            case 33:
                // Builds "townId = ? AND categoryId = ?". The selection arguments fill the
                // placeholders in order, so town 3 and category 8 give {"3", "8"}. Unlike the
                // unfiltered case, the town goes into the selection rather than the URI.
                StringBuilder restaurantWhereClause = new StringBuilder();
                restaurantWhereClause.append("townId");
                restaurantWhereClause.append(" = ? AND ");
                restaurantWhereClause.append("categoryId");
                restaurantWhereClause.append(" = ?");
                // The filtered URI carries no appended id, because both ids travel as selection
                // arguments.
                cursorLoader = new CursorLoader(getActivity(),
                        Imps.Restaurant.CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID,
                        null,
                        restaurantWhereClause.toString(),
                        new String[]{
                                String.valueOf(mTownId),
                                String.valueOf(mCategoryId)
                        },
                        null);
                break;

            case 21:
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.Shopping.CONTENT_URI_SHOPPINGS_BY_TOWN_ID, mTownId),
                        null,
                        null,
                        null,
                        null);
                break;

            case 23:
                // This is the same two-placeholder filter as for restaurants, applied to the
                // shopping URI.
                StringBuilder shoppingWhereClause = new StringBuilder();
                shoppingWhereClause.append("townId");
                shoppingWhereClause.append(" = ? AND ");
                shoppingWhereClause.append("categoryId");
                shoppingWhereClause.append(" = ?");
                cursorLoader = new CursorLoader(getActivity(),
                        Imps.Shopping.CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID,
                        null,
                        shoppingWhereClause.toString(),
                        new String[]{
                                String.valueOf(mTownId),
                                String.valueOf(mCategoryId)
                        },
                        null);
                break;

            case 51:
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.Thing.CONTENT_URI_THINGS_BY_TOWN_ID, mTownId),
                        null,
                        null,
                        null,
                        null);
                break;

            case 52:
                // This is the same two-placeholder filter again, for things.
                StringBuilder thingWhereClause = new StringBuilder();
                thingWhereClause.append("townId");
                thingWhereClause.append(" = ? AND ");
                thingWhereClause.append("categoryId");
                thingWhereClause.append(" = ?");
                cursorLoader = new CursorLoader(getActivity(),
                        Imps.Thing.CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID,
                        null,
                        thingWhereClause.toString(),
                        new String[]{
                                String.valueOf(mTownId),
                                String.valueOf(mCategoryId)
                        },
                        null);
                break;

            case 61:
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.JustInCase.CONTENT_URI_JUST_IN_CASES_BY_TOWN_ID, mTownId),
                        null,
                        null,
                        null,
                        null);
                break;

            case 80:
                // Loads the categories for the current view type: mViewType is appended to the
                // category URI, and rows are sorted by the "ordering" column.
                cursorLoader = new CursorLoader(getActivity(),
                        ContentUris.withAppendedId(Imps.Category.CONTENT_URI, mViewType),
                        null,
                        null,
                        null,
                        "ordering");
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Branches on the id the cursor came from. Each listing case also checks mViewType, so a
        // cursor fills the list only when it matches the kind this fragment shows.
        int loaderId = loader.getId();
        // Moves to the first row before the cursor is handed on. On an empty cursor this returns
        // false and the cursor stays before the first row.
        data.moveToFirst();
        switch (loaderId) {
            case 11:
                if(mViewType == 2) {
                    // The first load creates the adapter with the row height from the main
                    // activity. Later loads only swap the new cursor into the existing adapter.
                    if (mClubCursorAdapter == null) {
                        mClubCursorAdapter = new ClubCursorAdapter(getMainActivity(), ClubData.class, ClubViewHolder.class, data, mOnItemClubClickListener);
                        mClubCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mClubCursorAdapter.swapCursor(data);
                    }
                    // When the same adapter type is already attached with rows on screen, the
                    // scroll spot is recorded before setAdapter lays the list out again and is
                    // restored afterwards.
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof ClubCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // For example, if the first visible row is 12 and its top is 40 px above
                        // the list, index is 12 and y is -40. scrollToPositionWithOffset(12, -40)
                        // then puts row 12 back at the same spot.
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mClubCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        // There is no position to keep here: this is the first load, another
                        // adapter type is attached, or no rows are laid out.
                        mEveryThingsInTownRecyclerView.setAdapter(mClubCursorAdapter);
                    }
                }
                break;

            case 80:
                // Opens the dialog only for a load the filter button asked for. The flag is
                // cleared first, so a repeated delivery of this cursor does nothing.
                if(isFilterDialog) {
                    isFilterDialog = false;
                    // Passes the category cursor, the title chosen by the filter button, and the
                    // current category id (or -1 when none has been chosen yet).
                    CategoriesDialog.show(getMainActivity(), mCategoryTitle, data, (mSelectedCategory == null ? -1 : mSelectedCategory.getCategoryId()), false, null);
                }
                break;

            case 61:
                // Just-in-case entries go through the same create-or-swap and scroll-keeping steps
                // as clubs.
                if(mViewType == 7) {
                    if (mJustInCaseCursorAdapter == null) {
                        mJustInCaseCursorAdapter = new JustInCaseCursorAdapter(getMainActivity(), JustInCaseData.class, JustInCaseViewHolder.class, data, mOnItemJustInCaseClickListener);
                        mJustInCaseCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mJustInCaseCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof JustInCaseCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mJustInCaseCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mJustInCaseCursorAdapter);
                    }
                }
                break;

            case 41:
                // Places follow the same pattern with mPlaceCursorAdapter.
                if(mViewType == 3) {
                    if (mPlaceCursorAdapter == null) {
                        mPlaceCursorAdapter = new PlaceCursorAdapter(getMainActivity(), PlaceData.class, PlaceViewHolder.class, data, mOnItemPlaceClickListener);
                        mPlaceCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mPlaceCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof PlaceCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mPlaceCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mPlaceCursorAdapter);
                    }
                }
                break;

            case 32:
                // Unfiltered restaurants: loader 33 below fills the same adapter when a category
                // is chosen.
                if(mViewType == 4) {
                    if (mRestaurantCursorAdapter == null) {
                        mRestaurantCursorAdapter = new RestaurantCursorAdapter(getMainActivity(), RestaurantData.class, RestaurantViewHolder.class, data, mOnItemRestaurantClickListener);
                        mRestaurantCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mRestaurantCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof RestaurantCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mRestaurantCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mRestaurantCursorAdapter);
                    }
                }
                break;

            case 33:
                // Category-filtered restaurants reuse mRestaurantCursorAdapter. Switching between
                // 32 and 33 swaps cursors in one adapter, and because the attached adapter is
                // still a RestaurantCursorAdapter, the scroll spot is kept across the switch.
                if(mViewType == 4) {
                    if (mRestaurantCursorAdapter == null) {
                        mRestaurantCursorAdapter = new RestaurantCursorAdapter(getMainActivity(), RestaurantData.class, RestaurantViewHolder.class, data, mOnItemRestaurantClickListener);
                        mRestaurantCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mRestaurantCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof RestaurantCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mRestaurantCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mRestaurantCursorAdapter);
                    }
                }
                break;

            case 21:
                // Unfiltered shoppings, sharing mShoppingCursorAdapter with the filtered loader
                // 23.
                if(mViewType == 5) {
                    if (mShoppingCursorAdapter == null) {
                        mShoppingCursorAdapter = new ShoppingCursorAdapter(getMainActivity(), ShoppingData.class, ShoppingViewHolder.class, data, mOnItemShoppingClickListener);
                        mShoppingCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mShoppingCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof ShoppingCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mShoppingCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mShoppingCursorAdapter);
                    }
                }
                break;

            case 23:
                // Filtered shoppings follow the same steps as loader 21, in the same adapter.
                if(mViewType == 5) {
                    if (mShoppingCursorAdapter == null) {
                        mShoppingCursorAdapter = new ShoppingCursorAdapter(getMainActivity(), ShoppingData.class, ShoppingViewHolder.class, data, mOnItemShoppingClickListener);
                        mShoppingCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mShoppingCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof ShoppingCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mShoppingCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mShoppingCursorAdapter);
                    }
                }
                break;

            case 51:
                // Unfiltered things, sharing mThingCursorAdapter with the filtered loader 52.
                if(mViewType == 6) {
                    if (mThingCursorAdapter == null) {
                        mThingCursorAdapter = new ThingCursorAdapter(getMainActivity(), ThingData.class, ThingViewHolder.class, data, mOnItemThingClickListener);
                        mThingCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mThingCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof ThingCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mThingCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mThingCursorAdapter);
                    }
                }
                break;

            case 52:
                // Filtered things follow the same steps as loader 51, in the same adapter.
                if(mViewType == 6) {
                    if (mThingCursorAdapter == null) {
                        mThingCursorAdapter = new ThingCursorAdapter(getMainActivity(), ThingData.class, ThingViewHolder.class, data, mOnItemThingClickListener);
                        mThingCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
                    } else {
                        mThingCursorAdapter.swapCursor(data);
                    }
                    if (mEveryThingsInTownRecyclerView.getAdapter() != null && mEveryThingsInTownRecyclerView.getAdapter() instanceof ThingCursorAdapter && mEveryThingsInTownRecyclerView.getChildCount() > 0) {
                        int index = ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int y = mEveryThingsInTownRecyclerView.getChildAt(0).getTop();

                        mEveryThingsInTownRecyclerView.setAdapter(mThingCursorAdapter);

                        ((LinearLayoutManager) mEveryThingsInTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, y);
                    } else {
                        mEveryThingsInTownRecyclerView.setAdapter(mThingCursorAdapter);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Empties the list. The kind of adapter attached picks which of the six adapters gets a null
     * cursor, then the RecyclerView is detached from its adapter. Nothing happens before the views
     * are bound.
     */
    private void clearEveryThingInTownList() {
        if (mEveryThingsInTownRecyclerView != null) {
            RecyclerView.Adapter recyclerViewAdapter = mEveryThingsInTownRecyclerView.getAdapter();
            if (recyclerViewAdapter != null && recyclerViewAdapter instanceof ClubCursorAdapter) {
                if (mClubCursorAdapter != null) {
                    mClubCursorAdapter.swapCursor(null);
                }
            } else if (recyclerViewAdapter != null && recyclerViewAdapter instanceof ShoppingCursorAdapter) {
                if (mShoppingCursorAdapter != null) {
                    mShoppingCursorAdapter.swapCursor(null);
                }
            } else if (recyclerViewAdapter != null && recyclerViewAdapter instanceof RestaurantCursorAdapter) {
                if (mRestaurantCursorAdapter != null) {
                    mRestaurantCursorAdapter.swapCursor(null);
                }
            } else if (recyclerViewAdapter != null && recyclerViewAdapter instanceof PlaceCursorAdapter) {
                if (mPlaceCursorAdapter != null) {
                    mPlaceCursorAdapter.swapCursor(null);
                }
            } else if (recyclerViewAdapter != null && recyclerViewAdapter instanceof ThingCursorAdapter) {
                if (mThingCursorAdapter != null) {
                    mThingCursorAdapter.swapCursor(null);
                }
            } else if (recyclerViewAdapter != null && recyclerViewAdapter instanceof JustInCaseCursorAdapter) {
                if (mJustInCaseCursorAdapter != null) {
                    mJustInCaseCursorAdapter.swapCursor(null);
                }
            }
            // This runs even when no adapter matched, so the list always ends up with no adapter.
            mEveryThingsInTownRecyclerView.setAdapter(null);
        }
    }

    @OnClick(R.id.btn_back)
    void onClickButtonBack() {
        // Back navigation is delegated to the navigation manager from getNavigationManager().
        getNavigationManager().goBack(true);
    }

    @OnClick(R.id.btn_filter)
    void onClickButtonFilter() {

        // Sets the dialog title for types 4, 5 and 6. For any other type, mCategoryTitle keeps its
        // previous value, which is null if it was never set.
        switch (mViewType) {
            case 4:
                mCategoryTitle = "Restaurants";
                break;

            case 5:
                mCategoryTitle = "Shoppings";
                break;

            case 6:
                mCategoryTitle = "Things";
                break;
        }
        // The flag must be raised before the loader starts, because onLoadFinished opens the
        // dialog for loader 80 only while it is set.
        isFilterDialog = true;
        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 80, this);
    }

    /**
     * Takes the chosen category, stores it, and starts the unfiltered loader for id -1 or the
     * filtered one otherwise. For example, restaurants with category 8 start loader 33, which
     * queries townId = mTownId AND categoryId = 8.
     */
    public void onEvent(SelectCategoryEvent event) {
        mSelectedCategory = event.getCategory();
        // mCategoryId is set before any loader starts, because onCreateLoader reads it for the
        // second selection argument.
        mCategoryId = mSelectedCategory.getCategoryId();

        switch (mViewType) {
            case 4:
                mButtonFilter.setVisibility(View.VISIBLE);
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), mCategoryId == -1 ? 32 : 33, this);
                break;

            case 5:
                mButtonFilter.setVisibility(View.VISIBLE);
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), mCategoryId == -1 ? 21 : 23, this);
                break;

            case 6:
                mButtonFilter.setVisibility(View.VISIBLE);
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), mCategoryId == -1 ? 51 : 52, this);
                break;

        }
    }

    /**
     * Row taps open the listing page. Each listener wraps the town id, the row's own id and an
     * object type equal to the view type of its list (2 for clubs) in ObjectData. Field
     * initializers run before the constructor body, so these listeners exist before onLoadFinished
     * passes them to the adapters.
     */
    private OnItemRecyclerViewClickListener<ClubData> mOnItemClubClickListener = new OnItemRecyclerViewClickListener<ClubData>() {

        @Override
        public void onItemRecyclerViewClick(View v, ClubData data, int position) {
            ObjectData objectData = new ObjectData();
            objectData.setTownId(mTownId);
            objectData.setObjectId(data.getClubId());
            objectData.setObjectType(2);
            getNavigationManager().gotoMainListingPageFragment(objectData);
        }
    };

    private OnItemRecyclerViewClickListener<ShoppingData> mOnItemShoppingClickListener = new OnItemRecyclerViewClickListener<ShoppingData>() {

        @Override
        public void onItemRecyclerViewClick(View v, ShoppingData data, int position) {
            ObjectData objectData = new ObjectData();
            objectData.setTownId(mTownId);
            objectData.setObjectId(data.getShoppingId());
            // Shoppings use object type 5, matching view type 5.
            objectData.setObjectType(5);
            getNavigationManager().gotoMainListingPageFragment(objectData);
        }
    };

    private OnItemRecyclerViewClickListener<RestaurantData> mOnItemRestaurantClickListener = new OnItemRecyclerViewClickListener<RestaurantData>() {

        @Override
        public void onItemRecyclerViewClick(View v, RestaurantData data, int position) {
            ObjectData objectData = new ObjectData();
            objectData.setTownId(mTownId);
            objectData.setObjectId(data.getRestaurantId());
            // Restaurants use object type 4, matching view type 4.
            objectData.setObjectType(4);
            getNavigationManager().gotoMainListingPageFragment(objectData);
        }
    };

    private OnItemRecyclerViewClickListener<PlaceData> mOnItemPlaceClickListener = new OnItemRecyclerViewClickListener<PlaceData>() {

        @Override
        public void onItemRecyclerViewClick(View v, PlaceData data, int position) {
            ObjectData objectData = new ObjectData();
            objectData.setTownId(mTownId);
            objectData.setObjectId(data.getPlaceId());
            // Places use object type 3, matching view type 3.
            objectData.setObjectType(3);
            getNavigationManager().gotoMainListingPageFragment(objectData);
        }
    };

    private OnItemRecyclerViewClickListener<ThingData> mOnItemThingClickListener = new OnItemRecyclerViewClickListener<ThingData>() {

        @Override
        public void onItemRecyclerViewClick(View v, ThingData data, int position) {
            ObjectData objectData = new ObjectData();
            objectData.setTownId(mTownId);
            objectData.setObjectId(data.getThingId());
            // Things use object type 6, matching view type 6.
            objectData.setObjectType(6);
            getNavigationManager().gotoMainListingPageFragment(objectData);
        }
    };

    private OnItemRecyclerViewClickListener<JustInCaseData> mOnItemJustInCaseClickListener = new OnItemRecyclerViewClickListener<JustInCaseData>() {

        @Override
        public void onItemRecyclerViewClick(View v, JustInCaseData data, int position) {
            ObjectData objectData = new ObjectData();
            objectData.setTownId(mTownId);
            objectData.setObjectId(data.getJustincaseId());
            // Just-in-case entries use object type 7, matching view type 7.
            objectData.setObjectType(7);
            getNavigationManager().gotoMainListingPageFragment(objectData);
        }
    };
}
