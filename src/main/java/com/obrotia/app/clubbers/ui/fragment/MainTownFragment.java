/*
 * Shows a header image slider above one RecyclerView, which lists towns, clubs or favorites
 * depending on the tab picked in a side drawer menu. onCreateView injects the views, sizes the
 * layout, sets the menu icons, fills the slider and starts the cursor loader for the current tab.
 * A tab handler clears the list, changes TAB_SELECTED and starts that tab's loader. onLoadFinished
 * attaches a result only while its tab is still selected. The slider cycles only between onStart
 * and onStop while the drawer is closed, and RefreshDataEvent is received over EventBus in that
 * same window.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.ClubCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.FavoriteCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.TownCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.ClubViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.FavoriteViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.TownViewHolder;
import com.obrotia.app.clubbers.ui.dialog.NotificationNewDataDialog;
import com.obrotia.app.clubbers.ui.eventbus.RefreshDataEvent;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.model.FavoriteData;
import com.obrotia.app.clubbers.ui.model.ObjectData;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.view.DividerItemDecoration;
import com.obrotia.app.clubbers.ui.view.SliderItemView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import de.greenrobot.event.EventBus;

public class MainTownFragment extends AppBaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Values of TAB_SELECTED; nothing in this class ever assigns TAB_MAP, which initData only
	 * checks for.
	 */
	private static final int TAB_TOWN = 0,
		TAB_CLUB = 1,
		TAB_MAP = 4,
		TAB_FAV = 6;

	@InjectView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;

	@InjectView(R.id.rl_navigation_view)
	RelativeLayout mRlNavigationView;

	@InjectView(R.id.rl_main_content)
	RelativeLayout mRlMainContent;

	@InjectView(R.id.rl_top_bar)
	RelativeLayout mRlTopBar;

	@InjectView(R.id.iv_click_here)
	ImageView mIvClickHere;

	@InjectView(R.id.flipper_town)
	SliderLayout mTownListBanner;

	@InjectView(R.id.txt_town_title)
	TextView mTownTitle;

	@InjectView(R.id.txt_town_description)
	TextView mTownDescription;

	@InjectView(R.id.custom_indicator)
	PagerIndicator mCustomIndicator;

	@InjectView(R.id.main_town_recycler_view)
	RecyclerView mMainTownRecyclerView;

	@InjectView(R.id.v_back)
	View mVBack;

	@InjectView(R.id.menu_item_cities)
	ImageButton mMenuItemCities;

	@InjectView(R.id.menu_item_clubs)
	ImageButton mMenuItemClubs;

	@InjectView(R.id.menu_item_fav)
	ImageButton mMenuItemFav;

	/**
	 * Index 0 of each pair is the selected drawable and index 1 the normal one;
	 * initMenuIcons relies on this order.
	 */
	int[] menuCities = { R.drawable.menu_item_cities_selected,
			R.drawable.menu_item_cities_normal };
	int[] menuClubs = { R.drawable.menu_item_clubs_selected,
			R.drawable.menu_item_clubs_normal };
	int[] menuFav = { R.drawable.menu_item_fav_selected,
			R.drawable.menu_item_fav_normal };


	/**
	 * The current tab; it picks the highlighted icon, which loader initData starts and whether a
	 * finished load is shown.
	 */
	private int TAB_SELECTED = TAB_TOWN;
	/**
	 * Each adapter is kept after a tab switch, so a later load of the same tab swaps in a new
	 * cursor instead of building a new adapter.
	 */
	private TownCursorAdapter mTownCursorAdapter;
	private ClubCursorAdapter mClubCursorAdapter;
	private FavoriteCursorAdapter mFavoriteCursorAdapter;

	/**
	 * Used only on the pre-Honeycomb path, as the start position of the next zero-length slide
	 * animation.
	 */
	private float lastTranslate = 0.0f;

	/**
	 * Set by the drawer callbacks and read by onStart and OnKeyDown.
	 */
	private boolean isDrawerOpen = false;
	/**
	 * Never set back to false here, so each fragment instance shows the new-data dialog at most
	 * once.
	 */
	private boolean isShowNotificationNewDataDialog = false;

	private NotificationNewDataDialog.OnButtonClickListener notificationNewDataDialogListener = new NotificationNewDataDialog.OnButtonClickListener() {
		@Override
		public void onButtonClicked(int buttonId) {

		}
	};

	private OnItemRecyclerViewClickListener onItemTownClickListener = new OnItemRecyclerViewClickListener<TownData>() {
		@Override
		public void onItemRecyclerViewClick(final View itemView, final TownData data, int position) {
			getNavigationManager().gotoMainTownPageFragment(data.getTownId());
		}
	};

	/**
	 * A club row opens the listing page with object type 2, keyed by the club's town and club ids.
	 */
	private OnItemRecyclerViewClickListener onItemClubClickListener = new OnItemRecyclerViewClickListener<ClubData>() {
		@Override
		public void onItemRecyclerViewClick(final View itemView, final ClubData data, int position) {

			ObjectData objectData = new ObjectData();
			objectData.setTownId(data.getTownId());
			objectData.setObjectId(data.getClubId());
			objectData.setObjectType(2);

			getNavigationManager().gotoMainListingPageFragment(objectData);
		}
	};

	/**
	 * A favorite row opens the listing page with object type 8 and also passes the favorite's own
	 * type.
	 */
	private OnItemRecyclerViewClickListener onItemFavoriteClickListener = new OnItemRecyclerViewClickListener<FavoriteData>() {
		@Override
		public void onItemRecyclerViewClick(final View itemView, final FavoriteData data, int position) {

			ObjectData objectData = new ObjectData();
			objectData.setTownId(data.getTownId());
			objectData.setObjectId(data.getFavoriteId());
			objectData.setFavoriteType(data.getFavoriteType());
			objectData.setObjectType(8);

			getNavigationManager().gotoMainListingPageFragment(objectData);
		}
	};

	public static MainTownFragment newInstance() {
		MainTownFragment fragment = new MainTownFragment();

		return fragment;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

		// With a null root, the layout parameters declared on the XML root are not applied against
		// the container.
		View view = inflater.inflate(R.layout.fragment_main_town_new, null);
		// Injection has to come before the init calls, because every one of them reads the
		// injected fields.
		ButterKnife.inject(this, view);

		// A newly created view always starts on the town tab, whatever tab the fragment showed
		// before.
		TAB_SELECTED = TAB_TOWN;

		initViews();
		initMenuIcons();
		initSliderTown(true);
		initData();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The subscription lets onEvent receive RefreshDataEvent while the fragment is started.
		EventBus.getDefault().register(this);
		// onStop stops the slider, so it turns again here unless the drawer is open.
		if (!isDrawerOpen) {
			mTownListBanner.startAutoCycle(3000, 3000, true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mTownListBanner.stopAutoCycle();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {

		// ---------------------------------------------------------
		// Top layout

		RelativeLayout.LayoutParams topBarParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						getMainActivity().getHeaderImageHeight());

		mRlTopBar.setLayoutParams(topBarParams);

		// ---------------------------------------------------------
		// Top Header

		DisplayMetrics displayMetrics = Utils.getDisplayMetrics(getMainActivity());
		// Caps the description at two thirds of the screen width; for example, 1080 px wide gives
		// a maximum of 720 px.
		mTownDescription.setMaxWidth((int) (displayMetrics.widthPixels / 1.5f));

		// ---------------------------------------------------------
		// Custom menu callback

		DrawerLayout.LayoutParams navigationViewParams = new DrawerLayout.LayoutParams(
				getMainActivity().getMenuItemDimen(),
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The drawer panel takes the activity's menu width and opens from the start edge, which
		// onButtonMenuClicked's openDrawer targets.
		navigationViewParams.gravity = Gravity.START;

		mRlNavigationView.setLayoutParams(navigationViewParams);

		// Replaces the injector's debouncing listener on this view with a plain one that calls the
		// same handler.
		mMenuItemClubs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMenuClubsClicked();
			}
		});

		// ---------------------------------------------------------
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(

				getMainActivity(),
				mDrawerLayout,
				R.string.content_description,
				R.string.content_description) {

			// Moves the main content by the drawer's visible width; a 300 px drawer at slide
			// offset 0.5 shifts the content 150 px.
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Shift the main content along with the opening drawer
				float moveFactor = mRlNavigationView.getWidth() * slideOffset;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mRlMainContent.setTranslationX(moveFactor);
				} else {
					// Older platforms lack setTranslationX, so a zero-length animation with
					// fillAfter holds the content at the new offset, starting from lastTranslate.
					TranslateAnimation anim = new TranslateAnimation(
							lastTranslate, moveFactor, 0.0f, 0.0f);
					anim.setDuration(0);
					anim.setFillAfter(true);
					mRlMainContent.startAnimation(anim);
					lastTranslate = moveFactor;
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);

				onDrawerLayoutOpened();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);

				onDrawerLayoutClose();
			}
		};

		mDrawerLayout.setDrawerShadow(ContextCompat.getDrawable(getMainActivity(),
				R.drawable.menu_right_shadow), GravityCompat.START);
		// A transparent scrim leaves the content undimmed while it slides beside the drawer.
		mDrawerLayout.setScrimColor(Color.TRANSPARENT);
		mDrawerLayout.addDrawerListener(toggle);

		// init "Click Here" button
		if (getMainActivity().getPreferenceManager().getBoolean("pre_is_first_load", false)) {
			mIvClickHere.setVisibility(View.VISIBLE);
		} else {
			mIvClickHere.setVisibility(View.GONE);
		}

		// recycler view
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
				LinearLayoutManager.VERTICAL,
				R.drawable.recycler_divider);

		mMainTownRecyclerView.addItemDecoration(dividerItemDecoration);
		mMainTownRecyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mMainTownRecyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * Stops the slider while the drawer covers it and shows mVBack, whose tap closes the drawer.
	 */
	private void onDrawerLayoutOpened() {
		isDrawerOpen = true;

		mTownListBanner.stopAutoCycle();
		mVBack.setVisibility(View.VISIBLE);
	}

	private void onDrawerLayoutClose() {
		isDrawerOpen = false;

		// Also called directly by the tab handlers while the drawer may still be open; they close
		// the drawer right after.
		mTownListBanner.startAutoCycle(3000, 3000, true);
		mVBack.setVisibility(View.GONE);
	}

	/**
	 * Every icon is set to normal first, then only the current tab's icon is highlighted; with
	 * TAB_MAP selected, all three stay normal.
	 */
	private void initMenuIcons() {
		mMenuItemCities.setImageResource(menuCities[1]);
		mMenuItemClubs.setImageResource(menuClubs[1]);
		mMenuItemFav.setImageResource(menuFav[1]);

		switch (TAB_SELECTED) {
			case TAB_TOWN:
				mMenuItemCities.setImageResource(menuCities[0]);
				break;
			case TAB_CLUB:
				mMenuItemClubs.setImageResource(menuClubs[0]);
				break;
			case TAB_FAV:
				mMenuItemFav.setImageResource(menuFav[0]);
				break;
		}
	}

	/**
	 * Rebuilds the slider pages from the town or the club header images; isTown also tells the
	 * page listener which title and description arrays to read.
	 */
	private void initSliderTown(final boolean isTown) {

		mTownListBanner.removeAllSliders();

		if (isTown) {
			for (int image : townHeaderPaths) {
				SliderItemView sliderItemView = new SliderItemView(getMainActivity());
				sliderItemView
						.image(image)
						.setScaleType(BaseSliderView.ScaleType.CenterCrop);
				mTownListBanner.addSlider(sliderItemView);
			}
		} else {
			for (int image : clubHeaderPaths) {
				SliderItemView sliderItemView = new SliderItemView(getMainActivity());
				sliderItemView
						.image(image)
						.setScaleType(BaseSliderView.ScaleType.CenterCrop);
				mTownListBanner.addSlider(sliderItemView);
			}
		}

		mTownListBanner.setPresetTransformer(SliderLayout.Transformer.Default);
		mTownListBanner.setCustomIndicator(mCustomIndicator);
		mTownListBanner.setDuration(3000);
		mTownListBanner.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// position indexes the title and description arrays, so each must have at least as
				// many entries as its image array.
				if (isTown) {
					mTownTitle.setText(townHeaderTitle[position]);
					mTownDescription.setText(townHeaderDescription[position]);
				} else {
					mTownTitle.setText(clubHeaderTitle[position]);
					mTownDescription.setText(clubHeaderDescription[position]);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Loader ids 1, 10 and 70 have to match the cases in onCreateLoader and onLoadFinished.
	 */
	private void loadTownList() {
		LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 1, this);
	}

	private void loadClubList() {
		LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 10, this);
	}

	private void loadFavoriteList() {
		LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 70, this);
	}

	/**
	 * The map tab loads nothing; without a connection an error dialog is shown and no loader
	 * starts, so the list stays empty.
	 */
	private void initData() {

		if (TAB_SELECTED == TAB_MAP) {
			return;
		}

		// check internet
		if (!Utils.hasConnection(getMainActivity())) {
			getMainActivity().showConnectionErrorDialog();
			return;
		}

		switch (TAB_SELECTED) {
			case TAB_TOWN:
				loadTownList();
				break;
			case TAB_CLUB:
				loadClubList();
				break;
			case TAB_FAV:
				loadFavoriteList();
				break;
		}
	}

	/**
	 * Detaches whichever adapter is showing and first swaps a null cursor into the matching kept
	 * adapter, so no list stays attached to an old cursor.
	 */
	private void clearMainTownList() {

		if (mMainTownRecyclerView == null) {
			return;
		}

		RecyclerView.Adapter adapter = mMainTownRecyclerView.getAdapter();

		if (adapter != null && adapter instanceof TownCursorAdapter) {
			if (mTownCursorAdapter != null) {
				mTownCursorAdapter.swapCursor(null);
			}
			mMainTownRecyclerView.setAdapter(null);
		} else if (adapter != null && adapter instanceof ClubCursorAdapter) {
			if (mClubCursorAdapter != null) {
				mClubCursorAdapter.swapCursor(null);
			}
			mMainTownRecyclerView.setAdapter(null);
		} else if (adapter != null && adapter instanceof FavoriteCursorAdapter) {
			if (mFavoriteCursorAdapter != null) {
				mFavoriteCursorAdapter.swapCursor(null);
			}
			mMainTownRecyclerView.setAdapter(null);
		}
	}

	/**
	 * With the drawer open, back closes it; back with the drawer closed, or any other key code,
	 * finishes the host activity.
	 */
	public void OnKeyDown(int keyCode) {

		if (keyCode == KeyEvent.KEYCODE_BACK && isDrawerOpen) {
			mDrawerLayout.closeDrawers();
		} else {
			getMainActivity().finish();
		}
	}

	@OnClick({ R.id.v_back, R.id.menu_item_back })
	void onButtonBackClicked() {
		mDrawerLayout.closeDrawers();
	}

	@OnClick(R.id.btn_menu)
	void onButtonMenuClicked() {

		// Stops the slider at once; onDrawerLayoutOpened stops it again once the drawer is fully
		// open.
		mTownListBanner.stopAutoCycle();

		// make "Click Here" button invisible
		if (getMainActivity().getPreferenceManager().getBoolean("pre_is_first_load", false)) {
			getMainActivity().getPreferenceManager().saveBoolean("pre_is_first_load", false);
			mIvClickHere.setVisibility(View.GONE);
		}

		mDrawerLayout.openDrawer(GravityCompat.START);
	}

	// Town
	@OnClick(R.id.menu_item_cities)
	void onMenuCitiesClicked() {
		// Runs the close handling directly, so the slider restarts and mVBack hides even if no
		// close callback follows.
		onDrawerLayoutClose();
		mDrawerLayout.closeDrawers();

		// Choosing the tab that is already shown only closes the drawer and reloads nothing.
		if (TAB_SELECTED != TAB_TOWN) {

			clearMainTownList();

			TAB_SELECTED = TAB_TOWN;
			initSliderTown(true);
			initMenuIcons();
			initData();
		}
	}

	// Club
	@OnClick(R.id.menu_item_clubs)
	void onMenuClubsClicked() {
		onDrawerLayoutClose();
		mDrawerLayout.closeDrawers();

		if (TAB_SELECTED != TAB_CLUB) {

			clearMainTownList();

			// Clubs and favorites share the club header, so the slider is rebuilt only when coming
			// from the town tab; FAV to CLUB keeps it, TOWN to CLUB rebuilds it.
			if (TAB_SELECTED != TAB_FAV) {
				initSliderTown(false);
			}

			TAB_SELECTED = TAB_CLUB;
			initMenuIcons();
			initData();
		}
	}

	// Event
	@OnClick(R.id.menu_item_events)
	void onMenuEventClicked() {
		// Events, map, useful info and news navigate away without changing TAB_SELECTED.
		mDrawerLayout.closeDrawers();
		getNavigationManager().gotoEventsFragment();
	}

	// Map
	@OnClick(R.id.menu_item_map)
	void onMenuMapClicked() {
		mDrawerLayout.closeDrawers();
		getNavigationManager().gotoMapFragment(MapFragment.MAPVIEW_TYPE_SHOW_ALL, null);
	}

	// Useful Info
	@OnClick(R.id.menu_item_useful_info)
	void onMenuUsefulInfoClicked() {
		mDrawerLayout.closeDrawers();
		getNavigationManager().gotoUsefulInfoFragment();
	}

	// Favorites
	@OnClick(R.id.menu_item_fav)
	void onMenuFavClicked() {
		onDrawerLayoutClose();
		mDrawerLayout.closeDrawers();

		if (TAB_SELECTED != TAB_FAV) {

			clearMainTownList();

			// Same rule as for clubs: only a switch from the town tab rebuilds the club header
			// slider.
			if (TAB_SELECTED != TAB_CLUB) {
				initSliderTown(false);
			}

			TAB_SELECTED = TAB_FAV;
			initMenuIcons();
			initData();
		}
	}

	// News
	@OnClick(R.id.menu_item_news)
	void onMenuNewClicked() {
		mDrawerLayout.closeDrawers();
		getNavigationManager().gotoNewsFragment();
	}

	/**
	 * greenrobot EventBus delivers events to the public method named onEvent; later events are
	 * ignored once the dialog has been shown.
	 */
	public void onEvent(RefreshDataEvent event) {
		if (event != null && !isShowNotificationNewDataDialog) {
			isShowNotificationNewDataDialog = true;
			getMainActivity().showNotificationNewDataDialog(notificationNewDataDialogListener);
		}
	}

	/**
	 * Each id queries a whole table with the default columns and order; any other id returns null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cursorLoader = null;
		switch (id) {
			case 1:
				// Returns a new CursorLoader
				cursorLoader = new CursorLoader(getActivity(), // Parent activity context
						Imps.Town.CONTENT_URI,      			  // Table to query
						null,      // Projection to return
						null,            							  // No selection clause
						null,            							  // No selection arguments
						null             							  // Default sort order
				);
				break;
			case 10:
				// Returns a new CursorLoader
				cursorLoader = new CursorLoader(getActivity(), // Parent activity context
						Imps.Club.CONTENT_URI,      			  // Table to query
						null,      // Projection to return
						null,            							  // No selection clause
						null,            							  // No selection arguments
						null             							  // Default sort order
				);
				break;
			case 70:
				// Returns a new CursorLoader
				cursorLoader = new CursorLoader(getActivity(), // Parent activity context
						Imps.Favorite.CONTENT_URI,      		  // Table to query
						null,      // Projection to return
						null,            							  // No selection clause
						null,            							  // No selection arguments
						null             							  // Default sort order
				);
				break;
		}
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

		// The loader id tells which tab the cursor belongs to; a result whose tab is no longer
		// selected is neither swapped in nor shown.
		int id = loader.getId();

		data.moveToFirst();
		// The tab handlers close the drawer themselves; any finished load, a reload too, also
		// closes it here.
		mDrawerLayout.closeDrawers();

		switch (id) {
			case 1:
				if (TAB_SELECTED == TAB_TOWN) {
					if (mTownCursorAdapter == null) {
						mTownCursorAdapter = new TownCursorAdapter(
								getMainActivity(),
								TownData.class,
								TownViewHolder.class, data, onItemTownClickListener);
						mTownCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
					} else {
						mTownCursorAdapter.swapCursor(data);
					}

					// When the same adapter type is already attached with rows on screen, the
					// first visible row and its top offset are saved, because setAdapter resets
					// the scroll; index 12 with top -40 scrolls back to row 12 sitting 40 px above
					// the top.
					if (mMainTownRecyclerView.getAdapter() != null &&
							mMainTownRecyclerView.getAdapter() instanceof TownCursorAdapter &&
							mMainTownRecyclerView.getChildCount() > 0) {
						int index = ((LinearLayoutManager) mMainTownRecyclerView.getLayoutManager())
								.findFirstVisibleItemPosition();
						int top = mMainTownRecyclerView.getChildAt(0).getTop();

						mMainTownRecyclerView.setAdapter(mTownCursorAdapter);
						((LinearLayoutManager) mMainTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, top);
					} else {
						mMainTownRecyclerView.setAdapter(mTownCursorAdapter);
					}
				}
				break;
			case 10:
				if (TAB_SELECTED == TAB_CLUB) {
					if (mClubCursorAdapter == null) {
						mClubCursorAdapter = new ClubCursorAdapter(
								getMainActivity(),
								ClubData.class,
								ClubViewHolder.class, data, onItemClubClickListener);
						mClubCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
					} else {
						mClubCursorAdapter.swapCursor(data);
					}

					// Same scroll-keeping reattach as the town case, applied to the club adapter.
					if (mMainTownRecyclerView.getAdapter() != null &&
							mMainTownRecyclerView.getAdapter() instanceof ClubCursorAdapter &&
							mMainTownRecyclerView.getChildCount() > 0) {
						int index = ((LinearLayoutManager) mMainTownRecyclerView.getLayoutManager())
								.findFirstVisibleItemPosition();
						int top = mMainTownRecyclerView.getChildAt(0).getTop();

						mMainTownRecyclerView.setAdapter(mClubCursorAdapter);
						((LinearLayoutManager) mMainTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, top);
					} else {
						mMainTownRecyclerView.setAdapter(mClubCursorAdapter);
					}
				}
				break;
			case 70:
				if (TAB_SELECTED == TAB_FAV) {
					if (mFavoriteCursorAdapter == null) {
						mFavoriteCursorAdapter = new FavoriteCursorAdapter(
								getMainActivity(),
								FavoriteData.class,
								FavoriteViewHolder.class, data, onItemFavoriteClickListener);
						mFavoriteCursorAdapter.setListItemHeight(getMainActivity().getListItemHeight());
					} else {
						mFavoriteCursorAdapter.swapCursor(data);
					}

					// Same scroll-keeping reattach as the town case, applied to the favorite
					// adapter.
					if (mMainTownRecyclerView.getAdapter() != null &&
							mMainTownRecyclerView.getAdapter() instanceof FavoriteCursorAdapter &&
							mMainTownRecyclerView.getChildCount() > 0) {
						int index = ((LinearLayoutManager) mMainTownRecyclerView.getLayoutManager())
								.findFirstVisibleItemPosition();
						int top = mMainTownRecyclerView.getChildAt(0).getTop();

						mMainTownRecyclerView.setAdapter(mFavoriteCursorAdapter);
						((LinearLayoutManager) mMainTownRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, top);
					} else {
						mMainTownRecyclerView.setAdapter(mFavoriteCursorAdapter);
					}
				}
				break;
		}
	}

	/**
	 * Nothing is released here; adapters keep their last cursor until clearMainTownList
	 * swaps in null.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

}
