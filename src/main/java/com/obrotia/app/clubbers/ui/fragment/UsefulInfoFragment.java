/*
 * Shows transit information in three tabs (taxis, buses, ferries) over one list. The value in
 * TAB_SELECTED decides which API request runs. Each tab change clears the list and fetches on a
 * background thread. The new adapter is then installed on the main thread, with a loading dialog
 * shown while the request runs. All requests share one subscription group, which is cleared when
 * the view is destroyed. Only the taxi list reacts to item taps, calling the tapped company's
 * phone number.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.obrotia.app.clubbers.base.common.log.HLog;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.BusesAdapter;
import com.obrotia.app.clubbers.ui.adapter.FerriesAdapter;
import com.obrotia.app.clubbers.ui.adapter.TaxisAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.BusViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.FerryViewHolder;
import com.obrotia.app.clubbers.ui.adapter.viewholder.TaxiViewHolder;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.obrotia.app.clubbers.ui.model.BusData;
import com.obrotia.app.clubbers.ui.model.CompanyData;
import com.obrotia.app.clubbers.ui.model.FerryData;
import com.obrotia.app.clubbers.ui.model.TaxiData;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UsefulInfoFragment extends AppBaseFragment {

    public static final int TAB_TAXIS = 1;
    public static final int TAB_BUSES = 2;
    public static final int TAB_FERRYS = 3;
    /**
     * Holds one of the three TAB_ constants, starting with taxis. As a plain instance field, it
     * lets a view rebuilt for the same fragment object reopen the last chosen tab.
     */
    private int TAB_SELECTED = TAB_TAXIS;

    @InjectView(R.id.ui_tab_bar)
    RadioGroup mTabBar;
    @InjectView(R.id.rv_useful_info)
    RecyclerView mRvUsefulInfo;
    /**
     * Every request from the three loaders is added here so they can be dropped together when the
     * view goes away.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static UsefulInfoFragment newInstance() {
        UsefulInfoFragment fragment = new UsefulInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_useful_info, null);
        // Injection must come first because the init methods below use the injected fields.
        ButterKnife.inject(this, view);
        initViews();
        // The layout manager is set before any adapter can arrive. The explicit initData call
        // below is what loads the starting tab.
        initTabBar();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops requests still in flight, so their callbacks never reach this screen's views.
        mSubscriptions.clear();
    }

    private void initViews() {
        mRvUsefulInfo.setLayoutManager(new LinearLayoutManager(getMainActivity()));
    }

    private void initTabBar(){
        // The saved tab is checked before the change listener is attached, so this does not start
        // a request.
        switch (TAB_SELECTED){
            case TAB_TAXIS:
                mTabBar.check(R.id.ui_first_tab);
                break;
            case TAB_BUSES:
                mTabBar.check(R.id.ui_second_tab);
                break;
            case TAB_FERRYS:
                mTabBar.check(R.id.ui_third_tab);
                break;
        }
        mTabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id back to a tab constant. Any other id leaves
                // TAB_SELECTED unchanged, and the current tab reloads.
                switch (checkedId){
                    case R.id.ui_first_tab:
                        TAB_SELECTED = TAB_TAXIS;
                        break;
                    case R.id.ui_second_tab:
                        TAB_SELECTED = TAB_BUSES;
                        break;
                    case R.id.ui_third_tab:
                        TAB_SELECTED = TAB_FERRYS;
                        break;
                }
                // Each change starts a fresh request, even for a tab loaded earlier, because no
                // results are cached.
                initData();
            }
        });
    }

    public void initData() {
        // Emptying the list first keeps the previous tab's rows from showing while the new request
        // loads.
        clearRecyclerView();
        switch (TAB_SELECTED){
            case TAB_TAXIS:
                // This keeps the radio group in step with TAB_SELECTED. When called from the
                // listener the id is already checked, and RadioGroup.check returns early for it,
                // so the listener does not fire again.
                mTabBar.check(R.id.ui_first_tab);
                initTaxisData();
                break;
            case TAB_BUSES:
                mTabBar.check(R.id.ui_second_tab);
                initBusesData();
                break;
            case TAB_FERRYS:
                mTabBar.check(R.id.ui_third_tab);
                initFerriesData();
                break;
        }
    }

    private void initTaxisData() {
        // The request runs on an IO thread and results arrive on the main thread. The dialog
        // appears on subscribe and is hidden on both success and error; errors are only printed.
        mSubscriptions.add(AppUtils.getApi(getApplication()).getTaxis()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMainActivity().showLoadingDialog("Loading", false, null))
                .doOnTerminate(() -> getMainActivity().hideLoadingDialog())
                .subscribe(response -> {
                            // Rows come from the response's company list, and the whole response
                            // is also handed to the adapter. Only this adapter gets the tap
                            // listener.
                            TaxisAdapter adapter = new TaxisAdapter(TaxiViewHolder.class, response.getCompanies(), true, false);
                            adapter.setTaxiData(response);
                            adapter.setOnItemClickListener(mOnTaxiItemRecyclerViewClickListener);
                            mRvUsefulInfo.setAdapter(adapter);
                        }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    private void initBusesData() {
        mSubscriptions.add(AppUtils.getApi(getApplication()).getBuses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMainActivity().showLoadingDialog("Loading", false, null))
                .doOnTerminate(() -> getMainActivity().hideLoadingDialog())
                .subscribe(response -> {
                            HLog.e("DEVLOG", "initBusesData0 " + response.getBusInfo());
                            // Bus rows are the response's routes rather than companies, and the
                            // bus info is logged before the adapter is built.
                            BusesAdapter adapter = new BusesAdapter(BusViewHolder.class, response.getRoutes(), true, false);
                            adapter.setBusData(response);
                            mRvUsefulInfo.setAdapter(adapter);
                        }, throwable -> {
                    HLog.e("DEVLOG", "initBusesData1 " + throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    private void initFerriesData() {
        mSubscriptions.add(AppUtils.getApi(getApplication()).getFerries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> getMainActivity().showLoadingDialog("Loading", false, null))
                .doOnTerminate(() -> getMainActivity().hideLoadingDialog())
                .subscribe(response -> {
                            // Like taxis, ferry rows come from the company list, but no tap
                            // listener is set.
                            FerriesAdapter adapter = new FerriesAdapter(FerryViewHolder.class, response.getCompanies(), true, false);
                            adapter.setFerryData(response);
                            mRvUsefulInfo.setAdapter(adapter);
                        }, throwable -> {
                    throwable.printStackTrace();
                }));
    }


    private void clearRecyclerView() {
        if(mRvUsefulInfo != null && mRvUsefulInfo.getAdapter() != null){
            mRvUsefulInfo.setAdapter(null);
        }
    }

    /**
     * Calls the tapped company directly with ACTION_CALL instead of opening the dialer. Entries
     * whose phone is blank are ignored.
     */
    private OnItemRecyclerViewClickListener<CompanyData> mOnTaxiItemRecyclerViewClickListener = new OnItemRecyclerViewClickListener<CompanyData>() {
        @Override
        public void onItemRecyclerViewClick(View itemView, CompanyData data, int position) {
            if(StringUtils.isNotBlank(data.getPhone())) {
                String phone = data.getPhone();
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
            }
        }
    };

    @OnClick (R.id.btn_back)
    void onClickButtonBack() {
        getNavigationManager().goBack(true);
    }
}
