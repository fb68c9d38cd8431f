/*
 * Shows every event stored in the local content provider on a month calendar and lists those on a
 * chosen day. Creating the view shows a loading dialog and starts SyncEventDataService unless it
 * is already running. The dialog is hidden when a RefreshEventsEvent arrives over EventBus, where
 * the fragment is registered from onCreate to onDestroy. Each onResume starts loader 100, whose
 * cursor onLoadFinished maps to EventData and renders for today; day clicks and day changes
 * re-render the stored list.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.MicroOrmFactory;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.adapter.EventListAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.EventViewHolder;
import com.obrotia.app.clubbers.ui.eventbus.RefreshEventsEvent;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.service.SyncEventDataService;
import com.obrotia.app.clubbers.ui.view.DividerItemDecoration;
import com.renratix.library.widget.calendar.Day;
import com.renratix.library.widget.calendar.ExtendedCalendarView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventsFragment extends AppBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @InjectView(R.id.rv_events_list)
    RecyclerView mRvEvents;
    @InjectView(R.id.calendar)
    ExtendedCalendarView mCalendar;
    @InjectView(R.id.no_event)
    TextView mViewNoEvent;

    /**
     * Rows mapped from the provider's cursor; null until the loader first finishes, and while it
     * is null initEventList does nothing.
     */
    private List<EventData> eventList;
    private List<com.renratix.library.widget.calendar.Event> events;

    public static EventsFragment newInstance() {
        EventsFragment fragment = new EventsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so a sync that ends while the app is in the
        // background still hides the loading dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus drops its reference once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, null);
        ButterKnife.inject(this, view);
        initViews();
        // Shown each time the view is created and hidden only by onEvent, so it stays up until a
        // RefreshEventsEvent arrives, whether or not this call started the service.
        getMainActivity().showLoadingDialog("Loading",false,null);
        // Skips startService while the service is running, so a running sync gets no further start
        // request.
        if (!Utils.isServiceRunning(getMainActivity(), SyncEventDataService.class)) {
            Intent syncEventIntent = new Intent(getMainActivity(), SyncEventDataService.class);
            getMainActivity().startService(syncEventIntent);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with loader id 100, the id that onCreateLoader and onLoadFinished
        // switch on.
        initListView();
    }

    private void initViews() {
        mCalendar.setOnDayClickListener(onDayClickListener);
        //Set gesture listener
        mCalendar.setGesture(ExtendedCalendarView.LEFT_RIGHT_GESTURE);
        mRvEvents.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        mRvEvents.addItemDecoration(dividerItemDecoration);
    }

    private ExtendedCalendarView.OnDayClickListener onDayClickListener = new ExtendedCalendarView.OnDayClickListener() {
        @Override
        public void onDayClicked(AdapterView<?> adapterView, View view, int position, long id, Day day) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, day.getYear());
            cal.set(Calendar.MONTH, day.getMonth());
            cal.set(Calendar.DAY_OF_MONTH, day.getDay());
            initEventList(cal);
        }

        @Override
        public void onDayChanged(Calendar cal) {
            initEventList(cal);
        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        // Only id 100 builds a loader: all columns and rows of Imps.Event.CONTENT_URI, with no
        // selection or sort order; any other id returns null.
        switch (id) {
            case 100:
                loader = new CursorLoader(getActivity(), Imps.Event.CONTENT_URI, null,
                        null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int loaderId = loader.getId();
        data.moveToFirst();
        switch (loaderId) {
            case 100:
                eventList = MicroOrmFactory.orm().listFromCursor(data, EventData.class);
                // Each delivery replaces eventList and resets the view to today, dropping any day
                // the user had picked.
                Calendar cal = Calendar.getInstance();
                initEventList(cal);
                break;
        }
    }


    /**
     * Left empty; eventList and the views keep their last content after a reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void initListView() {
        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 100, this);
    }

    /**
     * Marks every event on the calendar and lists only those on cal's date. With a null list nothing
     * is touched; an empty one clears the marks and rows and shows the no-event view.
     */
    private void initEventList(Calendar cal) {
        if (eventList != null) {
            // Example: with stored events on the 3rd and 20th of cal's month and cal on the 20th,
            // both days get marks and one row is listed.
            ArrayList<EventData> eventListInDay = new ArrayList<>();
            events = new ArrayList<>();
            for (EventData eventData : eventList) {
                // Marks are added before the date test, so the calendar shows every stored event
                // while the list shows one day.
                events.add(new com.renratix.library.widget.calendar.Event(eventData.getEventDate()));
                if (!TextUtils.isEmpty(eventData.getEventDate())) {

                    com.renratix.library.widget.calendar.Event event = new com.renratix.library.widget.calendar.Event(eventData.getEventDate());
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int dayNumber = cal.get(Calendar.DAY_OF_MONTH);

                    // Calendar.MONTH counts from 0, and the value from today or from the clicked
                    // Day is compared with event.getMonth() as is.
                    if (event.getYear() == (year) && event.getMonth() == (month) && event.getDayOfMonth() == (dayNumber)) {
                        eventListInDay.add(eventData);
                    }
                }
            }
            mCalendar.setEvents(events);
            if (eventListInDay.isEmpty()) {
                mViewNoEvent.setVisibility(View.VISIBLE);
                // Setting the adapter to null removes rows left from the previously shown day.
                mRvEvents.setAdapter(null);
            } else {
                EventListAdapter adapter = new EventListAdapter(EventViewHolder.class, eventListInDay, null);
                mRvEvents.setAdapter(adapter);
                mViewNoEvent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Invoked by the injector's debouncing listener on btn_back.
     */
    @OnClick(R.id.btn_back)
    void onClickButtonBack() {
        getNavigationManager().goBack(true);
    }

    /**
     * EventBus finds this handler by its onEvent name. It only hides the dialog and does not
     * reload the list, which arrives through the loader.
     */
    public void onEvent(RefreshEventsEvent event){
        getMainActivity().hideLoadingDialog();
    }
}
