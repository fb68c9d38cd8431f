/*
 * Opens each app screen by building its fragment through that fragment's newInstance factory and
 * passing it to openItem from NavigationManager. Along with the fragment, openItem gets an integer
 * screen id, a back flag, a replace flag and, for most screens, a slide-in and slide-out animation
 * pair. Every goto method first fetches the activity and does nothing when it is null or reports
 * its state saved, so calls that arrive at such a moment are dropped silently. The start and
 * main-town screens pass NOT_BACK without animations, and all others pass CAN_BACK with the same
 * right-side slides.
 */
package com.obrotia.app.clubbers.ui;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.activity.BaseActivity;
import com.obrotia.app.clubbers.base.navigationmanager.NavigationManager;
import com.obrotia.app.clubbers.ui.fragment.ClubEventsFragment;
import com.obrotia.app.clubbers.ui.fragment.EventsFragment;
import com.obrotia.app.clubbers.ui.fragment.EveryThingInTownFragment;
import com.obrotia.app.clubbers.ui.fragment.ExternalWebDetailsFragment;
import com.obrotia.app.clubbers.ui.fragment.MainListingPageFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownPageFragment;
import com.obrotia.app.clubbers.ui.fragment.MapFragment;
import com.obrotia.app.clubbers.ui.fragment.NewsFragment;
import com.obrotia.app.clubbers.ui.fragment.StartFragment;
import com.obrotia.app.clubbers.ui.fragment.TownGuideFragment;
import com.obrotia.app.clubbers.ui.fragment.UsefulInfoFragment;
import com.obrotia.app.clubbers.ui.model.DirectionData;
import com.obrotia.app.clubbers.ui.model.ObjectData;

public class AppNavigationManager extends NavigationManager {

    /**
     * Screen ids handed to openItem as its first argument, one per goto method, numbered 0 to 11
     * with no repeats; a new screen needs an unused value.
     */
    private static final int FRAGMENT_START                 = 0;
    private static final int FRAGMENT_MAIN_TOWN             = 1;
    private static final int FRAGMENT_MAIN_TOWN_PAGE        = 2;
    private static final int FRAGMENT_MAP                   = 3;
    private static final int FRAGMENT_NEWS                  = 4;
    private static final int FRAGMENT_EVENTS                = 5;
    private static final int FRAGMENT_EXTERNAL_WEB_DETAILS  = 6;
    private static final int FRAGMENT_TOWN_GUIDE            = 7;
    private static final int FRAGMENT_EVERY_THING_IN_TOWN   = 8;
    private static final int FRAGMENT_MAIN_LISTING_PAGE     = 9;
    private static final int FRAGMENT_USEFUL_INFO           = 10;
    private static final int FRAGMENT_CLUB_EVENTS           = 11;


    /**
     * NOT_BACK is true and CAN_BACK is false, so the back argument openItem receives is true only
     * for the start and main-town screens.
     */
    public static final Boolean NOT_BACK = true;
    public static final Boolean CAN_BACK = false;

    /**
     * Every goto method below passes NOT_REPLACE, which is false.
     */
    public static final Boolean REPLACE     = true;
    public static final Boolean NOT_REPLACE = false;

    /**
     * Passes the activity and the layout id R.id.content to the NavigationManager constructor.
     */
    public AppNavigationManager(BaseActivity activity) {
        super(activity, R.id.content);
    }

    /**
     * Uses the openItem form without animation arguments. When the activity is missing or has
     * saved its state, this opens nothing and reports nothing to the caller.
     */
    public void gotoStartFragment() {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_START, StartFragment.newInstance(), NOT_BACK, NOT_REPLACE);
        }
    }

    public void gotoMainTownFragment() {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_MAIN_TOWN, MainTownFragment.newInstance(), NOT_BACK, NOT_REPLACE);
        }
    }

    /**
     * townId goes unchanged into MainTownPageFragment.newInstance; slide_in_right and
     * slide_out_right follow the two flags, in that order.
     */
    public void gotoMainTownPageFragment(int townId) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_MAIN_TOWN_PAGE, MainTownPageFragment.newInstance(townId), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * mapViewType and direction are forwarded unchanged to MapFragment.newInstance; neither is
     * checked here, so a null direction reaches the factory as is.
     */
    public void gotoMapFragment(int mapViewType, DirectionData direction) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_MAP, MapFragment.newInstance(mapViewType, direction), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void gotoNewsFragment() {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_NEWS, NewsFragment.newInstance(), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void gotoEventsFragment() {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_EVENTS, EventsFragment.newInstance(), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void gotoUsefulInfoFragment() {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_USEFUL_INFO, UsefulInfoFragment.newInstance(), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * title and link reach ExternalWebDetailsFragment.newInstance without any checks.
     */
    public void gotoExternalWebDetailsFragment(String title, String link) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_EXTERNAL_WEB_DETAILS, ExternalWebDetailsFragment.newInstance(title, link), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void gotoTownGuideFragment(int townId) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_TOWN_GUIDE, TownGuideFragment.newInstance(townId), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * The three arguments go to EveryThingInTownFragment.newInstance in the same order they
     * arrive.
     */
    public void gotoEveryThingInTownFragment(int townId, int typeId, String pageTitle) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_EVERY_THING_IN_TOWN, EveryThingInTownFragment.newInstance(townId, typeId, pageTitle), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void gotoMainListingPageFragment(ObjectData objectData) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_MAIN_LISTING_PAGE, MainListingPageFragment.newInstance(objectData), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * clubId is handed to ClubEventsFragment.newInstance, and the screen is opened with the
     * FRAGMENT_CLUB_EVENTS id, CAN_BACK and the right-side slide pair.
     */
    public void gotoClubEventsFragment(int clubId) {
        BaseActivity activity = getActivity();
        if(activity != null && !activity.isStateSaved()) {
            openItem(FRAGMENT_CLUB_EVENTS, ClubEventsFragment.newInstance(clubId), CAN_BACK, NOT_REPLACE, R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

}
