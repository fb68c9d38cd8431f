/*
 * Shows one club's events on a month calendar and lists those that fall on a chosen day. The club
 * id comes from the arguments that newInstance writes. Each onResume fetches that club's event
 * list from the API, stores it in eventList and renders today's date. Tapping or changing a day
 * re-renders the stored list for that date without another request, and in-flight requests are
 * held in mSubscriptions.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.os.Bundle;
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
import com.obrotia.app.clubbers.ui.adapter.EventListAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.EventViewHolder;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.model.response.EventListResponse;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.view.DividerItemDecoration;
import com.renratix.library.widget.calendar.Day;
import com.renratix.library.widget.calendar.ExtendedCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClubEventsFragment extends AppBaseFragment {
    /**
     * Club id sent to getEventListById; it stays 0 when the fragment has no arguments.
     */
    private int id;
    @InjectView(R.id.rv_events_list)
    RecyclerView mRvEvents;
    @InjectView(R.id.calendar)
    ExtendedCalendarView mCalendar;
    @InjectView(R.id.no_event)
    TextView mViewNoEvent;
    /**
     * Last list returned by the API; null until the first success, and left unchanged when a
     * request fails.
     */
    private List<EventData> eventList;
    /**
     * Calendar marks rebuilt from every item of eventList on each initEventList call.
     */
    private List<com.renratix.library.widget.calendar.Event> events;
    /**
     * CompositeSubscription.clear, unlike unsubscribe, leaves the composite usable, so the fetch
     * added in a later onResume still runs after the view is rebuilt.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static ClubEventsFragment newInstance(int id) {
        Bundle args = new Bundle();
        // onCreate reads the value back under the same key, so the two keys must match.
        args.putInt("id", id);
        ClubEventsFragment fragment = new ClubEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.id = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, null);
        // Fields are injected before initViews, which dereferences mCalendar and mRvEvents.
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so returning to this screen reloads the list and shows the
        // loading dialog again.
        fetchClubEventsData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops requests still in flight, so their callbacks never reach this screen's views.
        mSubscriptions.clear();
    }

    private void fetchClubEventsData() {
        // The request runs on the io scheduler, while results and dialog callbacks run on the main
        // thread because they touch views. doOnTerminate hides the dialog after both success and
        // error, and an error is reported with the cannot-connect dialog.
        mSubscriptions.add(AppUtils.getApi(getApplication()).getEventListById(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMainActivity().showLoadingDialog("Loading",false,null))
                .doOnTerminate(() -> getMainActivity().hideLoadingDialog())
                .subscribe(response -> {
                    eventList = response;
                    // A fresh Calendar holds today's date, so every successful load resets the
                    // list to today even if another day was picked.
                    Calendar cal = Calendar.getInstance();
                    initEventList(cal);
                },throwable -> {
                    throwable.printStackTrace();
                    getMainActivity().showCannotConnectToServerDialog();
                }));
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
            // Starts from now and overwrites year, month and day from the clicked Day; the time of
            // day is kept, but initEventList compares only those three fields.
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


    /**
     * Marks every event on the calendar and lists only those on cal's date. With a null list nothing
     * is touched; an empty one clears the marks and rows and shows the no-event view.
     */
    private void initEventList(Calendar cal) {
        if (eventList != null) {
            ArrayList<EventData> eventListInDay = new ArrayList<>();
            events = new ArrayList<>();
            for (EventData eventData : eventList) {
                // Every item gets a mark before its date is checked, so the calendar shows all
                // events while the list shows one day.
                events.add(new com.renratix.library.widget.calendar.Event(eventData.getEventDate()));
                if (!TextUtils.isEmpty(eventData.getEventDate())) {

                    com.renratix.library.widget.calendar.Event event = new com.renratix.library.widget.calendar.Event(eventData.getEventDate());
                    // Example: items dated the 5th, 5th and 12th of cal's month, with cal on the
                    // 5th, give three marks and two listed rows.
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int dayNumber = cal.get(Calendar.DAY_OF_MONTH);

                    // The event's month is compared unchanged with Calendar.MONTH, which counts
                    // from 0 (January is 0), both for today and for a clicked Day.
                    if (event.getYear() == (year) && event.getMonth() == (month) && event.getDayOfMonth() == (dayNumber)) {
                        eventListInDay.add(eventData);
                    }
                }
            }
            mCalendar.setEvents(events);
            if (eventListInDay.isEmpty()) {
                mViewNoEvent.setVisibility(View.VISIBLE);
                // A null adapter clears rows left from a previously selected day.
                mRvEvents.setAdapter(null);
            } else {
                EventListAdapter adapter = new EventListAdapter(EventViewHolder.class, eventListInDay, null);
                mRvEvents.setAdapter(adapter);
                mViewNoEvent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called through the injector's debouncing listener on btn_back.
     */
    @OnClick(R.id.btn_back)
    void onClickButtonBack() {
        getNavigationManager().goBack(true);
    }
}
