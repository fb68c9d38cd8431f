/*
 * Base fragment for the app's screens, typed to the app's navigation manager, that exposes the
 * host activity and application and holds shared static header data. The town and club header
 * arrays are parallel tables read by subclasses, and the static map gives the extra header images
 * for each town id. Lifecycle hooks tie the pieces together: onCreate builds the image-loading
 * options subclasses pass to the loader, and onDestroyView dismisses the soft keyboard before the
 * view hierarchy is torn down.
 */
package com.obrotia.app.clubbers.ui.fragment.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.base.fragment.BaseFragment;
import com.obrotia.app.clubbers.ui.AppNavigationManager;
import com.obrotia.app.clubbers.ui.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base fragment class for all other fragment in the application
 */
public class AppBaseFragment extends BaseFragment<AppNavigationManager> {

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public Application getApplication() {
        // getActivity() is null before attach and after detach, so calling this outside that
        // window throws NullPointerException.
        return getActivity().getApplication();
    }

    /**
     * Parallel arrays: index i of townHeaderTitle, townHeaderDescription and townHeaderPaths
     * describe the same header, so all three must keep the same length (five now) and order.
     */
    protected String[] townHeaderTitle = {"Dalt Vila, Ibiza Town", "Ibiza Sunsets", "Doors to Es Vedra", "The stunning Cala d’Hort Beach", "San Antonio"};
    protected String[] townHeaderDescription = {"A beautiful Old City to explore", "A experience you must enjoy!",
            "Beautiful Artwork near Cala Llentia",
            "With beautiful views of the magical Es Vedra",
            "Something for everyone"};
    protected int[] townHeaderPaths = {R.drawable.main_pic_bg1, R.drawable.main_pic_bg2,
            R.drawable.main_pic_bg3, R.drawable.main_pic_bg4, R.drawable.main_pic_bg5};
    /**
     * Same parallel-array rule as the town headers: title, description and drawable at one index
     * belong to the same club.
     */
    protected String[] clubHeaderTitle = {"Ushuaia Beach Hotel & Tower", "Pacha", "Amnesia Nightclub", "Privilege Ibiza", "Es Paradis"};
    protected String[] clubHeaderDescription = {"Playa d'en Bossa Beach", "Created in Ibiza in 1973, Now a World Icon in clubbing",
            "One of the best night club experiences in Ibiza", "The World's biggest Club!",
            "A beautiful clubbing experience"};
    protected int[] clubHeaderPaths = {R.drawable.listing_pic_bg1, R.drawable.listing_pic_bg2, R.drawable.listing_pic_bg3, R.drawable.listing_pic_bg4, R.drawable.listing_pic_bg5};

    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String EXTRA_MESSAGE = "message";
    public static final String SEND_GCM_REGISTRATION_ID = "send_gcm_registration_id";

    /**
     * Null until onCreate runs initDisplayImageOptions, so it must not be read earlier in the
     * lifecycle.
     */
    protected DisplayImageOptions options;

    // Header images of the town detail screen, keyed by town id
    public static Map<Integer, int[]> townDetailHeaderPaths;

    static {
        // Only the ids put here have entries; a lookup for a missing id such as 5, 7, 8 or
        // anything above 30 returns null, and town 1 alone has four images while the others have
        // one.
        Map<Integer, int[]> tempTownDetailHeaderPaths = new HashMap<Integer, int[]>();
        tempTownDetailHeaderPaths.put(1, new int[]{R.drawable.town1_1,
                R.drawable.town1_2, R.drawable.town1_3, R.drawable.town1_4});
        tempTownDetailHeaderPaths.put(2, new int[]{R.drawable.town2});
        tempTownDetailHeaderPaths.put(3, new int[]{R.drawable.town3});
        tempTownDetailHeaderPaths.put(4, new int[]{R.drawable.town4});
        tempTownDetailHeaderPaths.put(6, new int[]{R.drawable.town6});
        tempTownDetailHeaderPaths.put(9, new int[]{R.drawable.town9});
        tempTownDetailHeaderPaths.put(10, new int[]{R.drawable.town10});
        tempTownDetailHeaderPaths.put(11, new int[]{R.drawable.town11});
        tempTownDetailHeaderPaths.put(12, new int[]{R.drawable.town12});
        tempTownDetailHeaderPaths.put(13, new int[]{R.drawable.town13});
        tempTownDetailHeaderPaths.put(14, new int[]{R.drawable.town14});
        tempTownDetailHeaderPaths.put(15, new int[]{R.drawable.town15});
        tempTownDetailHeaderPaths.put(16, new int[]{R.drawable.town16});
        tempTownDetailHeaderPaths.put(17, new int[]{R.drawable.town17});
        tempTownDetailHeaderPaths.put(18, new int[]{R.drawable.town18});
        tempTownDetailHeaderPaths.put(19, new int[]{R.drawable.town19});
        tempTownDetailHeaderPaths.put(20, new int[]{R.drawable.town20});
        tempTownDetailHeaderPaths.put(21, new int[]{R.drawable.town21});
        tempTownDetailHeaderPaths.put(22, new int[]{R.drawable.town22});
        tempTownDetailHeaderPaths.put(23, new int[]{R.drawable.town23});
        tempTownDetailHeaderPaths.put(24, new int[]{R.drawable.town24});
        tempTownDetailHeaderPaths.put(25, new int[]{R.drawable.town25});
        tempTownDetailHeaderPaths.put(26, new int[]{R.drawable.town26});
        tempTownDetailHeaderPaths.put(27, new int[]{R.drawable.town27});
        tempTownDetailHeaderPaths.put(28, new int[]{R.drawable.town28});
        tempTownDetailHeaderPaths.put(29, new int[]{R.drawable.town29});
        tempTownDetailHeaderPaths.put(30, new int[]{R.drawable.town30});

        // The unmodifiable wrapper makes put and remove throw UnsupportedOperationException,
        // though the int arrays stored as values can still be changed in place.
        townDetailHeaderPaths = Collections.unmodifiableMap(tempTownDetailHeaderPaths);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so options exist before onCreateView, which follows onCreate
        // in the fragment lifecycle.
        initDisplayImageOptions();
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView so the keyboard is dismissed while the activity is
        // still reachable through getActivity().
        Utils.hideKeyBoard(getActivity());
        super.onDestroyView();
    }

    /**
     * Initialize DisplayImageOptions for every Image will be show on screen.
     */
    private void initDisplayImageOptions() {
        // Images are cached in memory and on disk and rotated by their EXIF orientation; ARGB_8888
        // uses 4 bytes per pixel, so a 1000x1000 bitmap takes about 4 MB in memory.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }
}
