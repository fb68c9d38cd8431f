/*
 * Shows RSS items from a content provider in one list, split into news, events and offers tabs
 * chosen with a radio group. TAB_SELECTED picks loader id 90, 91 or 92. initListView starts that
 * loader, and onCreateLoader turns the id into a provider URI with the RSS type appended.
 * onLoadFinished gives the cursor to one shared RSSCursorAdapter only while that tab is still
 * selected. Opening the view shows a loading dialog and starts SyncDataService if needed, and a
 * RefreshLastestNewsEvent from EventBus hides the dialog.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.RSSCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.RSSViewHolder;
import com.obrotia.app.clubbers.ui.eventbus.RefreshLastestNewsEvent;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.service.SyncDataService;
import com.obrotia.app.clubbers.ui.view.DividerItemDecoration;

import de.greenrobot.event.EventBus;

public class NewsFragment extends AppBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @InjectView(R.id.ne_tab_bar)
    RadioGroup mTabBar;
    @InjectView(R.id.rv_news)
    RecyclerView mRvNews;

    /**
     * Tab codes held in TAB_SELECTED; initListView maps them to loader ids 1→90, 2→91, 3→92.
     */
    public static final int TAB_NEWS = 1;
    public static final int TAB_EVENTS = 2;
    public static final int TAB_OFFERS = 3;

    /**
     * Mutable despite its constant-style name: the current tab, starting on news, read by
     * initTabBar, initListView and onLoadFinished.
     */
    private int TAB_SELECTED = TAB_NEWS;
    /**
     * One adapter for all three tabs; created on the first finished load and afterwards given each
     * new cursor through swapCursor.
     */
    private RSSCursorAdapter mRSSCursorAdapter;
    /**
     * Current tab name, set in initListView and passed as the title when an item's link is opened.
     */
    private String rssTitle;

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so a sync that ends while the app is in the
        // background still hides the loading dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.inject(this, rootView);
        initViews();
        initTabBar();
        // Stays up until a RefreshLastestNewsEvent arrives in onEvent.
        getMainActivity().showLoadingDialog("Loading", false, null);
        // Checks first, so a new start is only sent when no sync service instance is running.
        if (!Utils.isServiceRunning(getMainActivity(), SyncDataService.class)) {
            Intent intent = new Intent(getMainActivity(), SyncDataService.class);
            getMainActivity().startService(intent);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // onCreateView never starts a loader, so this call makes the first load happen and repeats
        // it through startLoaderIfNeeded on every resume.
        super.onResume();
        initListView();
    }

    private void initViews() {
        mRvNews.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        mRvNews.addItemDecoration(itemDecoration);
    }

    private void initTabBar() {
        // The matching radio button is checked before the listener is attached, so this initial
        // check neither clears the list nor starts a loader.
        switch (TAB_SELECTED) {
            case TAB_NEWS:
                mTabBar.check(R.id.ne_first_tab);
                break;
            case TAB_EVENTS:
                mTabBar.check(R.id.ne_second_tab);
                break;
            case TAB_OFFERS:
                mTabBar.check(R.id.ne_third_tab);
                break;
        }

        mTabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clears before TAB_SELECTED changes, so the old tab's rows and cursor leave the
                // list while the new tab's loader runs.
                clearRecyclerView();

                switch (checkedId) {
                    case R.id.ne_first_tab:
                        TAB_SELECTED = TAB_NEWS;
                        break;
                    case R.id.ne_second_tab:
                        TAB_SELECTED = TAB_EVENTS;
                        break;
                    case R.id.ne_third_tab:
                        TAB_SELECTED = TAB_OFFERS;
                        break;
                }

                initListView();
            }
        });
    }

    /**
     * Opens the tapped item's link in the web details screen, titled with the current tab name.
     */
    private OnItemRecyclerViewClickListener<RSSItemData> onRssReadMoreListener = new OnItemRecyclerViewClickListener<RSSItemData>() {
        @Override
        public void onItemRecyclerViewClick(View view, RSSItemData item, int position) {
            getNavigationManager().gotoExternalWebDetailsFragment(rssTitle, item.getLink());
        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 90, 91 or 92 matches no case and returns null.
        CursorLoader loader = null;
        Uri rootUri;
        switch (id) {
            case 90:
                // The RSS type becomes the last path segment of the provider URI, so the provider
                // can tell the tabs apart; no projection, selection or sort order is passed.
                rootUri = ContentUris.withAppendedId(Imps.RSS.CONTENT_URI, RSSItemData.TYPE_NEWS);
                loader = new CursorLoader(getActivity(), rootUri, null, null, null, null);
                break;
            case 91:
                rootUri = ContentUris.withAppendedId(Imps.RSS.CONTENT_URI, RSSItemData.TYPE_EVENTS);
                loader = new CursorLoader(getActivity(), rootUri, null, null, null, null);
                break;
            case 92:
                rootUri = ContentUris.withAppendedId(Imps.RSS.CONTENT_URI, RSSItemData.TYPE_OFFERS);
                loader = new CursorLoader(getActivity(), rootUri, null, null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        // The boolean result is ignored, so an empty cursor still reaches the adapter.
        data.moveToFirst();
        switch (id) {
            case 90:
                // A result for a tab that is no longer selected is dropped, so a late load from a
                // previous tab cannot replace the list.
                if (TAB_SELECTED == TAB_NEWS) {
                    if (mRSSCursorAdapter == null) {
                        mRSSCursorAdapter = new RSSCursorAdapter(getMainActivity(), RSSItemData.class, RSSViewHolder.class, data, onRssReadMoreListener);
                    } else {
                        mRSSCursorAdapter.swapCursor(data);
                    }

                    // With rows on screen, the first visible position and the first child's pixel
                    // top are read before setAdapter and restored after it. For example, position
                    // 7 with top -40 puts row 7 back 40 px above the list's top edge.
                    if (TAB_SELECTED == TAB_NEWS && mRvNews.getChildCount() > 0) {
                        int firstVisiblePosition = ((LinearLayoutManager) mRvNews.getLayoutManager()).findFirstVisibleItemPosition();
                        int offsetTop = mRvNews.getChildAt(0).getTop();
                        mRvNews.setAdapter(mRSSCursorAdapter);
                        ((LinearLayoutManager) mRvNews.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, offsetTop);
                    } else {
                        mRvNews.setAdapter(mRSSCursorAdapter);
                    }
                }
                break;
            case 91:
                // Events tab: the same steps as news.
                if (TAB_SELECTED == TAB_EVENTS) {
                    if (mRSSCursorAdapter == null) {
                        mRSSCursorAdapter = new RSSCursorAdapter(getMainActivity(), RSSItemData.class, RSSViewHolder.class, data, onRssReadMoreListener);
                    } else {
                        mRSSCursorAdapter.swapCursor(data);
                    }

                    if (TAB_SELECTED == TAB_EVENTS && mRvNews.getChildCount() > 0) {
                        int firstVisiblePosition = ((LinearLayoutManager) mRvNews.getLayoutManager()).findFirstVisibleItemPosition();
                        int offsetTop = mRvNews.getChildAt(0).getTop();
                        mRvNews.setAdapter(mRSSCursorAdapter);
                        ((LinearLayoutManager) mRvNews.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, offsetTop);
                    } else {
                        mRvNews.setAdapter(mRSSCursorAdapter);
                    }
                }
                break;
            case 92:
                // Offers tab: the same steps as news.
                if (TAB_SELECTED == TAB_OFFERS) {
                    if (mRSSCursorAdapter == null) {
                        mRSSCursorAdapter = new RSSCursorAdapter(getMainActivity(), RSSItemData.class, RSSViewHolder.class, data, onRssReadMoreListener);
                    } else {
                        mRSSCursorAdapter.swapCursor(data);
                    }

                    if (TAB_SELECTED == TAB_OFFERS && mRvNews.getChildCount() > 0) {
                        int firstVisiblePosition = ((LinearLayoutManager) mRvNews.getLayoutManager()).findFirstVisibleItemPosition();
                        int offsetTop = mRvNews.getChildAt(0).getTop();
                        mRvNews.setAdapter(mRSSCursorAdapter);
                        ((LinearLayoutManager) mRvNews.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, offsetTop);
                    } else {
                        mRvNews.setAdapter(mRSSCursorAdapter);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void clearRecyclerView() {
        // Does nothing if the views are not bound or no adapter is set yet, e.g. before the first
        // load finishes.
        if (mRvNews != null) {
            if (mRvNews.getAdapter() != null) {
                // Release cursor before clear adapter
                if (mRSSCursorAdapter != null)
                    mRSSCursorAdapter.swapCursor(null);
                // mRSSCursorAdapter itself is kept, so the next onLoadFinished swaps a cursor into
                // it instead of building a new adapter.
                mRvNews.setAdapter(null);
            }
        }
    }

    private void initListView() {
        // rssTitle must be set before an item is tapped, since the click listener reads it.
        switch (TAB_SELECTED) {
            case TAB_NEWS:
                rssTitle = "News";
                break;
            case TAB_EVENTS:
                rssTitle = "Events";
                break;
            case TAB_OFFERS:
                rssTitle = "Offers";
                break;
        }

        // Each tab has its own loader id, so up to three loaders can live in the LoaderManager
        // while only the selected tab's results are shown.
        if (TAB_SELECTED == TAB_NEWS) {
            LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 90, this);
        } else if (TAB_SELECTED == TAB_EVENTS) {
            LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 91, this);
        } else if (TAB_SELECTED == TAB_OFFERS) {
            LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 92, this);
        }
    }

    @OnClick(R.id.btn_back)
    void onClickButtonBack() {
        getNavigationManager().goBack(true);
    }

    /**
     * EventBus calls this because of its onEvent name whenever a RefreshLastestNewsEvent is
     * posted. It closes the dialog opened in onCreateView.
     */
    public void onEvent(RefreshLastestNewsEvent event) {
        getMainActivity().hideLoadingDialog();
    }
}
