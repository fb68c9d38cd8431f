/*
 * Detail page for one listing passed in as ObjectData. loadData starts cursor loaders chosen by
 * the object's type. onLoadFinished maps each returned row onto the shared mObjectData, or the
 * town row onto mData, and bindData then redraws the page after every result. mObjectData is the
 * state everything shares: loaders read its ids when they are built, the parser methods overwrite
 * its fields, and the click handlers read it to dial, mail, browse, open the map, share, book or
 * add or remove a favorites row. For a favorite whose town is unknown, the source item's loader
 * only supplies the town id, which is written back to the favorite row before the town loader
 * starts.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.MicroOrmFactory;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.activity.MainActivity;
import com.obrotia.app.clubbers.ui.adapter.FeaturesAdapter;
import com.obrotia.app.clubbers.ui.dialog.SharingDialog;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.model.DirectionData;
import com.obrotia.app.clubbers.ui.model.FavoriteData;
import com.obrotia.app.clubbers.ui.model.JustInCaseData;
import com.obrotia.app.clubbers.ui.model.ObjectData;
import com.obrotia.app.clubbers.ui.model.PlaceData;
import com.obrotia.app.clubbers.ui.model.RestaurantData;
import com.obrotia.app.clubbers.ui.model.ShoppingData;
import com.obrotia.app.clubbers.ui.model.ThingData;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.util.StringUtils;
import com.obrotia.app.clubbers.ui.view.ExpandableHeightGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The fragment is also the callback object for every loader it starts, so onCreateLoader and
 * onLoadFinished both switch on the loader id.
 */
public class MainListingPageFragment extends AppBaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    @InjectView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @InjectView(R.id.iv_town_image)
    ImageView mTownImage;
    @InjectView(R.id.txt_town_title)
    TextView mTownTitle;
    @InjectView(R.id.txt_town_description)
    TextView mTownDescription;

    @InjectView(R.id.every_thing_title)
    TextView mEveryThingTitle;
    @InjectView(R.id.every_thing_description)
    TextView mEveryThingDescription;
    @InjectView(R.id.iv_favorites)
    ImageView mImageViewFavorites;
    @InjectView(R.id.every_thing_overview)
    TextView mEveryThingOverview;
    /**
     * bindData fills this grid from the ';'-separated feature string and switches it to expanded
     * mode only when that string is not blank.
     */
    @InjectView(R.id.grid_key_features)
    ExpandableHeightGridView mEveryThingFeatures;
    @InjectView(R.id.every_thing_address)
    TextView mEveryThingAddress;
    @InjectView(R.id.every_thing_phone)
    TextView mEveryThingPhone;
    @InjectView(R.id.every_thing_email)
    TextView mEveryThingEmail;
    @InjectView(R.id.every_thing_website)
    TextView mEveryThingWebsite;

    @InjectView(R.id.btn_make_a_booking)
    ImageButton mBtnMakeABooking;
    @InjectView(R.id.ll_more_info)
    LinearLayout mLlMoreInfo;
    @InjectView(R.id.ll_event_ticket)
    LinearLayout mLlEventTicket;
    @InjectView(R.id.ll_make_booking)
    LinearLayout mLlMakeBooking;

    /**
     * Set only by loader 2, and read only for the town name sent to the map screens; it stays null
     * until that loader delivers a row.
     */
    private TownData mData;
    private ObjectData mObjectData;
    /**
     * True when a favorites row matches this object. It is set up front for a type-8 page and
     * afterwards by each loader 73 result, and onClickButtonFav uses it to choose between delete
     * and insert.
     */
    private boolean isFav = false;
    /**
     * Used only as the subject line of the share mail in sendMail.
     */
    private String appName = "Clubbers App to Ibiza";
    /**
     * Holds the raw booking URL; onClickMakeABookingButton decodes it at click time.
     */
    private String placeBookingUrl;

    /**
     * The "data" key must match the one onCreate reads back. loadData dereferences mObjectData
     * without a null check, so the page depends on receiving these arguments.
     */
    public static MainListingPageFragment newInstance(ObjectData data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        MainListingPageFragment fragment = new MainListingPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mObjectData = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the attributes the root declares for its own
        // layout in a parent are not applied.
        View view = inflater.inflate(R.layout.fragment_main_listing_page, null);
        // Injection has to come first, because initViews and loadData both touch injected views.
        ButterKnife.inject(this, view);
        initViews();
        loadData();
        return view;
    }

    private void initViews() {
        // The top bar takes the full width and the activity's header image height, so it lines up
        // with the header image.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, getMainActivity().getHeaderImageHeight());
        mRlTopBar.setLayoutParams(params);
    }

    /**
     * Chooses loaders by object type. The ids map to queries in onCreateLoader: 2 town, 12 club,
     * 31 restaurant, 22 shopping, 32 place, 53 thing, 62 just-in-case, 72 favorite by id and
     * stored favorite type, 73 favorite by id and object type.
     */
    private void loadData() {
        // A known town always loads its town row; the favorite and type switches below still run.
        // For example, a favorite (type 8) with favoriteType 3 and town 0 skips this branch and
        // starts loader 32, then loader 72, and never starts 73.
        if (mObjectData.getTownId() > 0) {
            LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 2, this);
        } else if (mObjectData.getObjectType() == 8) {
            // A favorite without a town: load the original item to find its town
            switch (mObjectData.getFavoriteType()) {
                case 2:
                    LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 12, this);
                    mLlMoreInfo.setVisibility(View.GONE);
                    mLlEventTicket.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 32, this);
                    mBtnMakeABooking.setVisibility(View.VISIBLE);
                    mLlMoreInfo.setVisibility(View.GONE);
                    mLlMakeBooking.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 31, this);
                    break;
                case 5:
                    LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 22, this);
                    break;
                case 6:
                    LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 53, this);
                    break;
                case 7:
                    LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 62, this);
                    break;
                default:
                    break;
            }
        }
        // A type-8 page already knows it is a favorite, so the lookup by the object's own type
        // runs only for the other types.
        if (mObjectData.getObjectType() != 8) {
            LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 73, this);
        }
        // For example, a club (type 2) in town 5 starts loaders 2, 73 and 12, hides the more-info
        // row and shows the event-ticket row. An unknown type starts only loaders 2 and 73, or
        // only 73 if there is no town.
        switch (mObjectData.getObjectType()) {
            case 2:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 12, this);
                mLlMoreInfo.setVisibility(View.GONE);
                mLlEventTicket.setVisibility(View.VISIBLE);
                break;
            case 3:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 32, this);
                mBtnMakeABooking.setVisibility(View.VISIBLE);
                mLlMoreInfo.setVisibility(View.GONE);
                mLlMakeBooking.setVisibility(View.VISIBLE);
                break;
            case 4:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 31, this);
                break;
            case 5:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 22, this);
                break;
            case 6:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 53, this);
                break;
            case 7:
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 62, this);
                break;
            // The heart shows as filled straight away, before any loader returns. The page's
            // fields then come from the favorites row through loader 72.
            case 8:
                isFav = true;
                initFavoriteIcon();
                LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 72, this);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the town found on the source item into mObjectData first, because onCreateLoader reads
     * getTownId when it builds loader 2. The town is then saved to the favorite row matched by
     * object id and stored favorite type. Since townId is now positive, another delivery from the
     * same source loader takes the mapping branch of its parser instead of coming back here.
     */
    private void updateTownIdForFavoriteObject(int townId) {
        mObjectData.setTownId(townId);
        ContentValues contentValue = new ContentValues();
        contentValue.put("townId", mObjectData.getTownId());
        StringBuilder whereClause = new StringBuilder("favoriteId" + " = ?");
        whereClause.append(" AND ");
        whereClause.append("favoriteType").append(" = ?");
        getMainActivity().getContentResolver().update(Imps.Favorite.CONTENT_URI_UPDATE, contentValue, whereClause.toString(),
                new String[]{String.valueOf(mObjectData.getObjectId()), String.valueOf(mObjectData.getFavoriteType())});
        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 2, this);
    }

    /**
     * Has two cases. For a type-8 favorite with no town, the club row is used only to recover the
     * town id, and the favorite's fields stay as they are. Otherwise every display field is copied
     * from the club row onto mObjectData, replacing what was passed in.
     */
    private void parserClubToObject(ClubData data) {
        if (mObjectData.getTownId() <= 0 && mObjectData.getObjectType() == 8) {
            updateTownIdForFavoriteObject(data.getTownId());
        } else {
            mObjectData.setObjectName(data.getClubName());
            mObjectData.setObjectImage(data.getClubImage());
            mObjectData.setThumbImage(data.getThumbImage());
            mObjectData.setObjectDescription(data.getClubDescription());
            mObjectData.setObjectLat(data.getClubLat());
            mObjectData.setObjectLon(data.getClubLon());
            mObjectData.setObjectPhone(data.getClubPhone());
            mObjectData.setShortOverview(data.getShortOverview());
            mObjectData.setFullOverview(data.getFullOverview());
            mObjectData.setObjectFeatures(data.getClubFeatures());
            mObjectData.setObjectAddress(data.getClubAddress());
            mObjectData.setObjectEmail(data.getClubEmail());
            mObjectData.setObjectSiteUrl(data.getClubSiteUrl());
            mObjectData.setObjectHeaderTitle(data.getClubHeaderTitle());
            mObjectData.setObjectHeaderDetail(data.getClubHeaderDetail());
        }
    }

    /**
     * Same two-way split as parserClubToObject, for shopping rows from loader 22.
     */
    private void parserShoppingToObject(ShoppingData data) {
        if (mObjectData.getTownId() <= 0 && mObjectData.getObjectType() == 8) {
            updateTownIdForFavoriteObject(data.getTownId());
        } else {
            mObjectData.setObjectName(data.getShoppingName());
            mObjectData.setObjectImage(data.getShoppingImage());
            mObjectData.setThumbImage(data.getThumbImage());
            mObjectData.setObjectDescription(data.getShoppingDescription());
            mObjectData.setObjectLat(data.getShoppingLat());
            mObjectData.setObjectLon(data.getShoppingLon());
            mObjectData.setObjectPhone(data.getShoppingPhone());
            mObjectData.setShortOverview(data.getShortOverview());
            mObjectData.setFullOverview(data.getFullOverview());
            mObjectData.setObjectFeatures(data.getShoppingFeatures());
            mObjectData.setObjectAddress(data.getShoppingAddress());
            mObjectData.setObjectEmail(data.getShoppingEmail());
            mObjectData.setObjectSiteUrl(data.getShoppingSiteUrl());
            mObjectData.setObjectHeaderTitle(data.getShoppingHeaderTitle());
            mObjectData.setObjectHeaderDetail(data.getShoppingHeaderDetail());
        }
    }

    /**
     * Same two-way split as parserClubToObject, for restaurant rows from loader 31.
     */
    private void parserRestaurantToObject(RestaurantData data) {
        if (mObjectData.getTownId() <= 0 && mObjectData.getObjectType() == 8) {
            updateTownIdForFavoriteObject(data.getTownId());
        } else {
            mObjectData.setObjectName(data.getRestaurantName());
            mObjectData.setObjectImage(data.getRestaurantImage());
            mObjectData.setThumbImage(data.getThumbImage());
            mObjectData.setObjectDescription(data.getRestaurantDescription());
            mObjectData.setObjectLat(data.getRestaurantLat());
            mObjectData.setObjectLon(data.getRestaurantLon());
            mObjectData.setObjectPhone(data.getRestaurantPhone());
            mObjectData.setShortOverview(data.getShortOverview());
            mObjectData.setFullOverview(data.getFullOverview());
            mObjectData.setObjectFeatures(data.getRestaurantFeatures());
            mObjectData.setObjectAddress(data.getRestaurantAddress());
            mObjectData.setObjectEmail(data.getRestaurantEmail());
            mObjectData.setObjectSiteUrl(data.getRestaurantSiteUrl());
            mObjectData.setObjectHeaderTitle(data.getRestaurantHeaderTitle());
            mObjectData.setObjectHeaderDetail(data.getRestaurantHeaderDetail());
        }
    }

    /**
     * Same two-way split as parserClubToObject, for place rows from loader 32, plus the booking
     * URL below.
     */
    private void parserPlaceToObject(PlaceData data) {
        if (mObjectData.getTownId() <= 0 && mObjectData.getObjectType() == 8) {
            updateTownIdForFavoriteObject(data.getTownId());
        } else {
            mObjectData.setObjectName(data.getPlaceName());
            mObjectData.setObjectImage(data.getPlaceImage());
            mObjectData.setThumbImage(data.getThumbImage());
            mObjectData.setObjectDescription(data.getPlaceDescription());
            mObjectData.setObjectLat(data.getPlaceLat());
            mObjectData.setObjectLon(data.getPlaceLon());
            mObjectData.setObjectPhone(data.getPlacePhone());
            mObjectData.setShortOverview(data.getShortOverview());
            mObjectData.setFullOverview(data.getFullOverview());
            mObjectData.setObjectFeatures(data.getPlaceFeatures());
            mObjectData.setObjectAddress(data.getPlaceAddress());
            mObjectData.setObjectEmail(data.getPlaceEmail());
            mObjectData.setObjectSiteUrl(data.getPlaceSiteUrl());
            mObjectData.setObjectHeaderTitle(data.getPlaceHeaderTitle());
            mObjectData.setObjectHeaderDetail(data.getPlaceHeaderDetail());
        }
        // Only place records carry a booking URL, so placeBookingUrl stays null for every other
        // type and the booking click then shows a toast. A favorite place takes it here too.
        placeBookingUrl = data.getPlaceBookingUrl();
    }

    /**
     * Same two-way split as parserClubToObject, for thing rows from loader 53.
     */
    private void parserThingToObject(ThingData data) {
        if (mObjectData.getTownId() <= 0 && mObjectData.getObjectType() == 8) {
            updateTownIdForFavoriteObject(data.getTownId());
        } else {
            mObjectData.setObjectName(data.getThingName());
            mObjectData.setObjectImage(data.getThingImage());
            mObjectData.setThumbImage(data.getThumbImage());
            mObjectData.setObjectDescription(data.getThingDescription());
            mObjectData.setObjectLat(data.getThingLat());
            mObjectData.setObjectLon(data.getThingLon());
            mObjectData.setObjectPhone(data.getThingPhone());
            mObjectData.setShortOverview(data.getShortOverview());
            mObjectData.setFullOverview(data.getFullOverview());
            mObjectData.setObjectFeatures(data.getThingFeatures());
            mObjectData.setObjectAddress(data.getThingAddress());
            mObjectData.setObjectEmail(data.getThingEmail());
            mObjectData.setObjectSiteUrl(data.getThingSiteUrl());
            mObjectData.setObjectHeaderTitle(data.getThingHeaderTitle());
            mObjectData.setObjectHeaderDetail(data.getThingHeaderDetail());
        }
    }

    /**
     * Same two-way split as parserClubToObject, for just-in-case rows from loader 62.
     */
    private void parserJustInCaseToObject(JustInCaseData data) {
        if (mObjectData.getTownId() <= 0 && mObjectData.getObjectType() == 8) {
            updateTownIdForFavoriteObject(data.getTownId());
        } else {
            mObjectData.setObjectName(data.getJustincaseName());
            mObjectData.setObjectImage(data.getJustincaseImage());
            mObjectData.setThumbImage(data.getThumbImage());
            mObjectData.setObjectDescription(data.getJustincaseDescription());
            mObjectData.setObjectLat(data.getJustincaseLat());
            mObjectData.setObjectLon(data.getJustincaseLon());
            mObjectData.setObjectPhone(data.getJustincasePhone());
            mObjectData.setShortOverview(data.getShortOverview());
            mObjectData.setFullOverview(data.getFullOverview());
            mObjectData.setObjectFeatures(data.getJustincaseFeatures());
            mObjectData.setObjectAddress(data.getJustincaseAddress());
            mObjectData.setObjectEmail(data.getJustincaseEmail());
            mObjectData.setObjectSiteUrl(data.getJustincaseSiteUrl());
            mObjectData.setObjectHeaderTitle(data.getJustincaseHeaderTitle());
            mObjectData.setObjectHeaderDetail(data.getJustincaseHeaderDetail());
        }
    }

    /**
     * Has no town check: the favorites row from loader 72 always overwrites the display fields,
     * whether or not the town is known yet.
     */
    private void parserFavoriteToObject(FavoriteData data) {
        mObjectData.setObjectName(data.getFavoriteName());
        mObjectData.setObjectImage(data.getFavoriteImage());
        mObjectData.setThumbImage(data.getThumbImage());
        mObjectData.setObjectDescription(data.getFavoriteDescription());
        mObjectData.setObjectLat(data.getFavoriteLat());
        mObjectData.setObjectLon(data.getFavoriteLon());
        mObjectData.setObjectPhone(data.getFavoritePhone());
        mObjectData.setShortOverview(data.getShortOverview());
        mObjectData.setFullOverview(data.getFullOverview());
        mObjectData.setObjectFeatures(data.getFavoriteFeatures());
        mObjectData.setObjectAddress(data.getFavoriteAddress());
        mObjectData.setObjectEmail(data.getFavoriteEmail());
        mObjectData.setObjectSiteUrl(data.getFavoriteSiteUrl());
        mObjectData.setObjectHeaderTitle(data.getFavoriteHeaderTitle());
        mObjectData.setObjectHeaderDetail(data.getFavoriteHeaderDetail());
    }

    @OnClick(R.id.btn_back)
    void onClickButtonBack() {
        getNavigationManager().goBack(true);
    }

    @OnClick(R.id.btn_phone_call)
    void onClickButtonPhoneCall() {
        // A blank or null number does nothing. Otherwise the number is placed after "tel:" and
        // handed to ACTION_CALL.
        if (StringUtils.isNotBlank(mObjectData.getObjectPhone())) {
            String objectPhone = mObjectData.getObjectPhone();
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + objectPhone));
            startActivity(phoneIntent);
        }
    }

    @OnClick(R.id.btn_direction)
    void onClickButtonDirection() {
        DirectionData directionObject = new DirectionData();
        directionObject.directionName = mObjectData.getObjectName();
        // The town is unknown until loader 2 has found its row.
        directionObject.directionTownName = mData != null ? mData.getTownName() : null;
        directionObject.directionPhoneNumber = mObjectData.getObjectPhone();
        // The coordinates are taken from whatever the latest loader result left on mObjectData.
        directionObject.directionLat = Double.valueOf(mObjectData.getObjectLat());
        directionObject.directionLon = Double.valueOf(mObjectData.getObjectLon());
        // isFav takes priority over the object's type. For example, a club (type 2) that loader 73
        // found in the favorites is sent to the map as type 8.
        directionObject.directionType = (isFav) ? 8 : mObjectData.getObjectType();
        // MAPVIEW_TYPE_DIRECTION here versus MAPVIEW_TYPE_AUTONAVI in onClickButtonAutoNavi is the
        // only difference between the two handlers.
        getNavigationManager().gotoMapFragment(MapFragment.MAPVIEW_TYPE_DIRECTION, directionObject);
    }

    @OnClick(R.id.btn_auto_navi)
    void onClickButtonAutoNavi() {
        DirectionData autoNaviObject = new DirectionData();
        autoNaviObject.directionName = mObjectData.getObjectName();
        autoNaviObject.directionTownName = mData != null ? mData.getTownName() : null;
        autoNaviObject.directionPhoneNumber = mObjectData.getObjectPhone();
        autoNaviObject.directionLat = Double.valueOf(mObjectData.getObjectLat());
        autoNaviObject.directionLon = Double.valueOf(mObjectData.getObjectLon());
        autoNaviObject.directionType = (isFav) ? 8 : mObjectData.getObjectType();
        getNavigationManager().gotoMapFragment(MapFragment.MAPVIEW_TYPE_AUTONAVI, autoNaviObject);
    }

    @OnClick(R.id.btn_share)
    void onClickButtonShare() {
        // The sharing dialog opens only when there is a connection; without one the activity shows
        // its connection error dialog instead.
        if (Utils.hasConnection(getMainActivity())) {
            getMainActivity().showSharingDialog(new SharingDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked(int buttonId) {
                    switch (buttonId) {
                        case R.id.dialog_button_facebook:
                            // Facebook needs a login first; once logged in, sharing posts the
                            // activity's appUrl.
                            if (getMainActivity().checkFacebookNotLogin()) {
                                getMainActivity().loginToShareFacebook();
                            } else {
                                getMainActivity().showShareFacebook(getMainActivity().appUrl);
                            }
                            break;
                        case R.id.dialog_button_twitter:
                            // Twitter always goes through the activity's login-to-share flow,
                            // whatever its current state.
                            getMainActivity().loginToShareTwitter();
                            break;
                        case R.id.dialog_button_email:
                            sendMail();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            getMainActivity().showConnectionErrorDialog();
        }
    }

    private void sendMail() {
        // Asks for apps that handle message/rfc822. The mail carries appName as the subject and
        // appUrl as the body, with no recipient.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_SUBJECT, appName);
        i.putExtra(Intent.EXTRA_TEXT, getMainActivity().appUrl);
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getMainActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_more_info)
    void onClickButtonMoreInfo() {
        String url = mObjectData.getObjectSiteUrl();
        if (StringUtils.isNotBlank(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }
    }

    @OnClick(R.id.btn_event_ticket)
    void onClickButtonEventTicket() {
        // Opens the event list keyed by this object's id. loadData makes the ticket row visible
        // for clubs, both directly and as a favorite.
        getNavigationManager().gotoClubEventsFragment(mObjectData.getObjectId());
    }

    @OnClick(R.id.btn_fav)
    void onClickButtonFav() {
        // Stays true unless the delete removes no row (count 0). In that case neither the change
        // notification nor the favorite lookup runs again. The insert's result is not checked.
        boolean success = true;
        if (isFav) {
            // The delete matches the type the row was stored with: objectType, or the stored
            // favoriteType on a favorite's own page (type 8).
            StringBuilder whereClause = new StringBuilder("favoriteId" + " = ?");
            whereClause.append(" AND ");
            whereClause.append("favoriteType").append(" = ?");
            int count = getMainActivity().getContentResolver().delete(Imps.Favorite.CONTENT_URI_DELETE, whereClause.toString(),
                    new String[]{String.valueOf(mObjectData.getObjectId()), String.valueOf(mObjectData.getObjectType() == 8 ? mObjectData.getFavoriteType() : mObjectData.getObjectType())});
            if (count == 0) {
                success = false;
            }
        } else {
            ContentValues contentValue = new ContentValues();
            // The insert copies the page's current fields, so it stores whatever the loaders have
            // put on mObjectData by the time of the tap.
            contentValue.put("favoriteId", mObjectData.getObjectId());
            contentValue.put("townId", mObjectData.getTownId());
            contentValue.put("favoriteName", mObjectData.getObjectName());
            contentValue.put("favoriteImage", mObjectData.getObjectImage());
            contentValue.put("thumbImage", mObjectData.getThumbImage());
            contentValue.put("favoriteDescription", mObjectData.getObjectDescription());
            contentValue.put("favoriteLat", mObjectData.getObjectLat());
            contentValue.put("favoriteLon", mObjectData.getObjectLon());
            contentValue.put("favoritePhone", mObjectData.getObjectPhone());
            contentValue.put("favoriteFeatures", mObjectData.getObjectFeatures());
            contentValue.put("favoriteAddress", mObjectData.getObjectAddress());
            contentValue.put("favoriteEmail", mObjectData.getObjectEmail());
            contentValue.put("favoriteSiteUrl", mObjectData.getObjectSiteUrl());
            contentValue.put("shortOverview", mObjectData.getShortOverview());
            contentValue.put("fullOverview", mObjectData.getFullOverview());
            contentValue.put("favoriteHeaderTitle", mObjectData.getObjectHeaderTitle());
            contentValue.put("favoriteHeaderDetail", mObjectData.getObjectHeaderDetail());
            // The original object type (on a favorite's own page, its stored favoriteType) is
            // stored as favoriteType; loadData reads it back to choose the source loader.
            contentValue.put("favoriteType", mObjectData.getObjectType() == 8 ? mObjectData.getFavoriteType() : mObjectData.getObjectType());
            getMainActivity().getContentResolver().insert(Imps.Favorite.CONTENT_URI_INSERT, contentValue);
        }
        if (success) {
            // The favorites lists follow the change; the lookup re-runs so isFav and the heart
            // icon follow the new state.
            getMainActivity().getContentResolver().notifyChange(Imps.Favorite.CONTENT_URI, null);
            LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 73, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null for an id it does not know; every id that loadData or the favorite toggle
        // starts has a case here.
        Loader<Cursor> loader = null;
        switch (id) {
            case 2:
                // The town id is appended to the URI path, so a townId of 5 queries the row for
                // town 5. It is read when the loader is built, which is why
                // updateTownIdForFavoriteObject sets it first.
                loader = new CursorLoader(getActivity(), ContentUris.withAppendedId(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, mObjectData.getTownId()), null, null, null, null);
                break;
            case 12:
                // Each source query selects by the object's id, passed as a bound selection
                // argument rather than joined into the SQL text.
                StringBuilder clubWhereClause = new StringBuilder("clubId" + " = ?");
                loader = new CursorLoader(getActivity(), Imps.Club.CONTENT_URI, null, clubWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId())}, null);
                break;
            case 73:
                // For a type-8 page this builds the same query as loader 72. For any other type it
                // uses the object's own type; for example, restaurant 14 matches favoriteId 14
                // with favoriteType 4.
                StringBuilder favoriteTypeWhereClause = new StringBuilder("favoriteId" + " = ? AND ");
                favoriteTypeWhereClause.append("favoriteType").append(" = ?");
                loader = new CursorLoader(getActivity(), Imps.Favorite.CONTENT_URI, null, favoriteTypeWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId()), String.valueOf(mObjectData.getObjectType() == 8 ? mObjectData.getFavoriteType() : mObjectData.getObjectType())}, null);
                break;
            case 72:
                // Matches id and the stored favorite type.
                StringBuilder favoriteWhereClause = new StringBuilder("favoriteId" + " = ? AND ");
                favoriteWhereClause.append("favoriteType").append(" = ?");
                loader = new CursorLoader(getActivity(), Imps.Favorite.CONTENT_URI, null, favoriteWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId()), String.valueOf(mObjectData.getFavoriteType())}, null);
                break;
            case 62:
                StringBuilder justInCaseWhereClause = new StringBuilder("justInCaseId" + " = ?");
                loader = new CursorLoader(getActivity(), Imps.JustInCase.CONTENT_URI, null, justInCaseWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId())}, null);
                break;
            case 32:
                StringBuilder placeWhereClause = new StringBuilder("placeId" + " = ?");
                loader = new CursorLoader(getActivity(), Imps.Place.CONTENT_URI, null, placeWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId())}, null);
                break;
            case 22:
                StringBuilder shoppingWhereClause = new StringBuilder("shoppingId" + " = ?");
                loader = new CursorLoader(getActivity(), Imps.Shopping.CONTENT_URI, null, shoppingWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId())}, null);
                break;
            case 31:
                StringBuilder restaurantWhereClause = new StringBuilder("restaurantId" + " = ?");
                loader = new CursorLoader(getActivity(), Imps.Restaurant.CONTENT_URI, null, restaurantWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId())}, null);
                break;
            case 53:
                StringBuilder thingWhereClause = new StringBuilder("thingId" + " = ?");
                loader = new CursorLoader(getActivity(), Imps.Thing.CONTENT_URI, null, thingWhereClause.toString(),
                        new String[]{String.valueOf(mObjectData.getObjectId())}, null);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int loaderId = loader.getId();
        // moveToFirst returns false for an empty cursor; otherwise it leaves the cursor on the
        // first row, which is the row fromCursor maps.
        boolean result = data.moveToFirst();
        // An empty cursor (the row is missing, or the favorite was just removed from its own page)
        // has nothing to map, and the page keeps its data; loader 73 reads it as no favorite.
        if (!result && loaderId != 73) {
            return;
        }
        switch (loaderId) {
            case 2:
                // Only stored: bindData does not read mData, so the town row changes no view on
                // its own.
                mData = MicroOrmFactory.orm().fromCursor(data, TownData.class);
                break;
            case 12:
                parserClubToObject(MicroOrmFactory.orm().fromCursor(data, ClubData.class));
                break;
            case 73:
                // Any matching row counts as a favorite, and an empty result turns the heart off.
                isFav = result;
                initFavoriteIcon();
                break;
            case 72:
                parserFavoriteToObject(MicroOrmFactory.orm().fromCursor(data, FavoriteData.class));
                break;
            case 62:
                parserJustInCaseToObject(MicroOrmFactory.orm().fromCursor(data, JustInCaseData.class));
                break;
            case 32:
                parserPlaceToObject(MicroOrmFactory.orm().fromCursor(data, PlaceData.class));
                break;
            case 22:
                parserShoppingToObject(MicroOrmFactory.orm().fromCursor(data, ShoppingData.class));
                break;
            case 31:
                parserRestaurantToObject(MicroOrmFactory.orm().fromCursor(data, RestaurantData.class));
                break;
            case 53:
                parserThingToObject(MicroOrmFactory.orm().fromCursor(data, ThingData.class));
                break;
            default:
                break;
        }
        // Runs after every loader with a row, so the view is rebuilt as each result arrives, in
        // whatever order the loaders finish.
        bindData();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Redraws everything from mObjectData on each call. The header title and detail are
     * overwritten only when not blank, so the previous text stays until a row supplies new values.
     * The other text fields are set even when their values are empty.
     */
    private void bindData() {
        if (mObjectData != null) {
            if (StringUtils.isNotBlank(mObjectData.getObjectHeaderTitle())) {
                mTownTitle.setText(mObjectData.getObjectHeaderTitle());
            }
            if (StringUtils.isNotBlank(mObjectData.getObjectHeaderDetail())) {
                mTownDescription.setText(mObjectData.getObjectHeaderDetail());
            }
            // The header image is requested again on every bindData call.
            ImageLoader.getInstance().displayImage(mObjectData.getObjectImage(), mTownImage, options);

            mEveryThingTitle.setText(mObjectData.getObjectName());
            mEveryThingDescription.setText(mObjectData.getObjectDescription());
            mEveryThingOverview.setText(mObjectData.getFullOverview());

            // A blank feature string shows a single item holding the R.string.na text.
            if (StringUtils.isBlank(mObjectData.getObjectFeatures())) {
                String[] features = {getString(R.string.na)};
                mEveryThingFeatures.setAdapter(new FeaturesAdapter(getMainActivity(),
                        features, R.layout.layout_feature_item));
            } else {
                // Features are separated by ';'. For example, "Bar;;DJ;" gives "Bar", "" and "DJ",
                // because split keeps empty strings in the middle and drops trailing ones.
                String[] features = mObjectData.getObjectFeatures().split(";");
                mEveryThingFeatures.setExpanded(true);
                FeaturesAdapter adapter = new FeaturesAdapter(getMainActivity(), features, R.layout.layout_feature_item);
                mEveryThingFeatures.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            mEveryThingAddress.setText(mObjectData.getObjectAddress());
            mEveryThingPhone.setText(mObjectData.getObjectPhone());
            mEveryThingEmail.setText(mObjectData.getObjectEmail());
            mEveryThingWebsite.setText(mObjectData.getObjectSiteUrl());
        }
    }

    /**
     * Shows ic_heart when isFav is true and ic_heart_disable otherwise. It is called right after
     * each place that sets isFav.
     */
    private void initFavoriteIcon() {
        if (isFav) {
            mImageViewFavorites.setImageResource(R.drawable.ic_heart);
        } else {
            mImageViewFavorites.setImageResource(R.drawable.ic_heart_disable);
        }
    }

    /**
     * Only "&amp;" is unescaped, e.g. "book?a=1&amp;b=2" becomes "book?a=1&b=2". Other entities
     * pass through unchanged.
     */
    private String decode(String url) {
        if (url.contains("&amp;")) {
            return url.replace("&amp;", "&");
        }
        return url;
    }

    /**
     * Both booking buttons share this handler. Without a booking URL, which is always the case for
     * non-place items, a toast is shown. Otherwise the decoded URL and the object name go to the
     * navigation manager.
     */
    @OnClick({R.id.btn_make_a_booking, R.id.btn_make_booking})
    void onClickMakeABookingButton() {
        if (StringUtils.isNotBlank(placeBookingUrl)) {
            // getContext is cast to MainActivity, so the page must be hosted by that activity.
            MainActivity activity = (MainActivity) getContext();
            activity.getNavigationManager().gotoExternalWebDetailsFragment(mObjectData.getObjectName(),
                    decode(placeBookingUrl));
        } else {
            Toast.makeText(getContext(), "There are haven't url link", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.every_thing_phone)
    void onClickPhoneLayout() {
        // Same rule as onClickButtonPhoneCall, for a tap on the phone text itself.
        if (StringUtils.isNotBlank(mObjectData.getObjectPhone())) {
            String objectPhone = mObjectData.getObjectPhone();
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + objectPhone));
            startActivity(phoneIntent);
        }
    }

    @OnClick(R.id.every_thing_email)
    void onClickEmailLayout() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        // The object's email is put in EXTRA_EMAIL as the single recipient; the subject and body
        // are left empty.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mObjectData.getObjectEmail()});
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getMainActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.every_thing_website)
    void onClickWebsiteLayout() {
        // Same scheme prefixing as onClickButtonMoreInfo, for a tap on the website text.
        if (StringUtils.isNotBlank(mObjectData.getObjectSiteUrl())) {
            String url = mObjectData.getObjectSiteUrl();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }
    }
}
