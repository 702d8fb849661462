/*
 * Shows a pull-to-refresh, load-more list of products for a chosen city and the device's location,
 * with a header for picking a city and starting a search. init starts location updates, registers
 * for events, builds the header and list, then asks the presenter for the first page. The
 * presenter answers through renderProduct, onLoadingCompleted and onAllPageLoaded. cityName,
 * latitude and longitude are shared state: each fetch rereads the location into them, and a city
 * change from the picker or the event bus is written to cityName before a fresh, clearing fetch.
 * onDestroy undoes the event registration, the location updates and the header binding.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.HomeQuickAdapter;
import com.bm.hxwindowsanddoors.model.bean.EventBusBean;
import com.bm.hxwindowsanddoors.model.bean.HomeProductBean;
import com.bm.hxwindowsanddoors.presenter.HomePresenter;
import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.tools.GetBaiduLocation;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.classfication.ProductDetailActivity;
import com.bm.hxwindowsanddoors.views.interfaces.HomeView;
import com.bm.hxwindowsanddoors.widget.CityPickerDialog;
import com.bm.hxwindowsanddoors.widget.TitlePopup;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.Tools;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.PtrLoadMoreListView;
import com.corelibs.views.ptr.base.PtrLoadMoreBase;
import com.corelibs.views.ptr.base.PtrLollipopBaseView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView, PtrLollipopBaseView.RefreshLoadHandler {

    @Bind(R.id.lv_home)
    PtrLoadMoreListView lvHome;
    @Bind(R.id.iv_go_top)
    ImageView iv_top;

    /**
     * Set in initHeader; every method that writes the city label goes through it.
     */
    private HeaderViewHolder headerViews;
    private HomeQuickAdapter adapter;
    /**
     * Inputs to every product request. The coordinates stay null until getLocation first runs,
     * which getHomeData does before the first fetch.
     */
    private String cityName, longitude, latitude;
    private float mLastY = 0;
    private final float MIN_DISTANCE = 5;


    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Location starts before the first getLocation call in getHomeData. initHeader must also
        // run before getHomeData, which writes the header's city label.
        GetBaiduLocation.getInstance(getContext()).startLocation();
        // Registering lets onEvent receive city changes posted as EventBusBean; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initHeader(savedInstanceState);
        getHomeData();
        lvHome.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 of the ListView is the header added in intiListView, so adapter
                // indexes are one lower. Distance is divided by 1000 and shown with two decimals:
                // 1234 becomes "1.23km". The header row itself opens nothing.
                if (position == 0) return;
                startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), false, adapter.getItem(position - 1).id, new DecimalFormat("0.00").format(adapter.getItem(position - 1).distance / 1000.0) + "km"));
            }
        });
        // The list reports whether the back-to-top icon should show: true makes it visible, and
        // false removes it from layout with GONE.
        lvHome.setOnScrollBackTopListener(new PtrLoadMoreBase.OnScrollBackTopListener() {
            @Override
            public void showOrHideBtn(boolean itemCount) {
                if (itemCount) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events away from onEvent after unBind below has cleared the
        // header's fields.
        EventBus.getDefault().unregister(this);
        GetBaiduLocation.getInstance(getContext()).stopLocation();
        headerViews.unBind();
        super.onDestroy();
    }

    private void getHomeData() {
        // The first fetch uses the city saved in preferences, and the label shows it right away.
        cityName = PersonHelper.getInstance(getContext()).getCity();
        headerViews.tv_select_city.setText(cityName);
        getLocation();
        presenter.getProduct(true, cityName, longitude, latitude);
    }

    private void getLocation() {
        // The unary plus and the concatenation with an empty string turn the numeric coordinate
        // into a String. A latitude that prints as 0.0 is treated as unavailable, and then both
        // coordinates fall back to fixed values.
        latitude = +GetBaiduLocation.getInstance(getContext()).getLactionlatitude() + "";
        longitude = +GetBaiduLocation.getInstance(getContext()).getLactionLongitude() + "";
        if (latitude.equals("0.0")) {
            latitude = "39.915291";
            longitude = "116.403857";
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    private void initHeader(Bundle savedInstanceState) {
        // The header is inflated with no parent because addHeaderView attaches it.
        final View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.layout_header_home, null);
        headerViews = new HeaderViewHolder(headerView);
        intiListView(headerView);
    }

    private void intiListView(View headerView) {
        // Horizontal swipes do not start a pull-to-refresh.
        lvHome.getPtrFrameLayout().disableWhenHorizontalMove(true);
        // The header is added before setAdapter, which makes it list position 0, the row the item
        // click handler skips.
        lvHome.getPtrView().addHeaderView(headerView);
        adapter = new HomeQuickAdapter(getActivity(), R.layout.item_product);
        lvHome.getPtrView().setAdapter(adapter);
        // From here on, a pull calls onRefreshing and reaching the end of the list calls
        // onLoading.
        lvHome.setRefreshLoadHandler(this);
    }

    /**
     * Holds the header's views through ButterKnife. The generated binder wires clicks on both rows
     * to onHeaderAction, which passes them to the fragment's onclick.
     */
    class HeaderViewHolder {
        @Bind(R.id.tv_select_city)
        TextView tv_select_city;
        @Bind(R.id.ll_location)
        LinearLayout ll_location;

        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }

        public void unBind() {
            ButterKnife.unbind(this);
        }

        @OnClick({R.id.ll_location, R.id.ll_searcher})
        public void onHeaderAction(View view) {
            onclick(view);
        }

    }

    /**
     * Clicks on both header rows arrive here and are told apart by id.
     */
    private void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                // If no city list is cached, the presenter is asked to fetch one and no picker
                // opens now. getCityData, the HomeView callback below, builds the same picker.
                if (CityTool.getInstance().getCityData() == null || CityTool.getInstance().getCityData().size() == 0)
                    presenter.getCityData();
                else {
                    CityPickerDialog picker = new CityPickerDialog(getActivity());
                    picker.setData(CityTool.getInstance().getCityData());
                    picker.show();
                    picker.setonAddressSelectedListener(new CityPickerDialog.onAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(String province, String city, String district) {
                            // pick the most specific level that is not an "all" entry
                            String strCity;
                            if (city.equals("\u5168\u90e8\u5e02")) {
                                strCity = province;
                            } else if (district.equals("\u5168\u90e8\u533a")) {
                                strCity = city;
                            } else {
                                strCity = district;
                            }
                            headerViews.tv_select_city.setText(strCity);
                            EventBusBean bus = new EventBusBean();
                            bus.selectCity = strCity;
                            // Posting notifies every registered subscriber, including this
                            // fragment's onEvent.
                            EventBus.getDefault().post(bus);
                            headerViews.tv_select_city.setText(strCity);
                            // The choice is saved, so the next getHomeData starts from it.
                            PersonHelper.getInstance(getActivity()).setCity(strCity);
                            cityName = strCity;
                            getLocation();
                            // true asks for a cleared list, so renderProduct replaces the rows
                            // instead of appending to them.
                            presenter.getProduct(true, cityName, longitude, latitude);
                        }
                    });
                }
                break;
            case R.id.ll_searcher:
                // The popup is 200dp wide, converted to pixels for this screen.
                final TitlePopup titlePopup = new TitlePopup(getActivity(), Tools.dip2px(getActivity(), 200));
                titlePopup.addAction("搜产品");
                titlePopup.addAction("搜企业");
                titlePopup.show(view);
                titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                    @Override
                    public void onItemClick(String title, int pos) {
                        // Position 0 is the first action added and opens product search. Any other
                        // position opens factory search. Both carry the current city and
                        // coordinates.
                        if (pos == 0) {
                            startActivity(SeacherActivity.getLauncher(getActivity(), SeacherActivity.PRODUCT_SEACHER, cityName, latitude, longitude));
                        } else {
                            startActivity(SeacherActivity.getLauncher(getActivity(), SeacherActivity.FACTORY_SEACHER, cityName, latitude, longitude));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Turns load-more back on, since onAllPageLoaded may have turned it off, so a refresh
        // restarts paging.
        lvHome.enableLoading();
        // Coordinates are reread on every request, so the newest location is used.
        getLocation();
        Log.e("yzh", "cityName" + cityName);
        presenter.getProduct(true, cityName, longitude, latitude);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        getLocation();
        // false keeps the current rows, and renderProduct appends the next page to them.
        presenter.getProduct(false, cityName, longitude, latitude);
    }

    @Override
    public void renderProduct(boolean isClear, HomeProductBean bean) {
        // Each delivered page turns load-more back on. onAllPageLoaded turns it off once the
        // presenter reports there are no more pages.
        lvHome.enableLoading();
        if (isClear) {
            adapter.replaceAll(bean.list);
        } else {
            adapter.addAll(bean.list);
        }
    }

    @Override
    public void getCityData() {
        // Runs the same picker and selection steps as the ll_location branch of onclick, reading
        // the city list from CityTool at call time.
        CityPickerDialog picker = new CityPickerDialog(getActivity());
        picker.setData(CityTool.getInstance().getCityData());
        picker.show();
        picker.setonAddressSelectedListener(new CityPickerDialog.onAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district) {
                // pick the most specific level that is not an "all" entry
                String strCity;
                if (city.equals("\u5168\u90e8\u5e02")) {
                    strCity = province;
                } else if (district.equals("\u5168\u90e8\u533a")) {
                    strCity = city;
                } else {
                    strCity = district;
                }
                headerViews.tv_select_city.setText(strCity);
                EventBusBean bus = new EventBusBean();
                bus.selectCity = strCity;
                EventBus.getDefault().post(bus);
                headerViews.tv_select_city.setText(strCity);
                PersonHelper.getInstance(getActivity()).setCity(strCity);
                cityName = strCity;
                getLocation();
                presenter.getProduct(true, cityName, longitude, latitude);
            }
        });
    }

    @Override
    public void onLoadingCompleted() {
        // Ends the pull-to-refresh indicator once a request finishes.
        lvHome.refreshComplete();
    }

    @Override
    public void onAllPageLoaded() {
        lvHome.disableLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvHome.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair of request and result codes updates the label, from the saved city.
        // cityName and the product list stay as they are.
        if (requestCode == 100 && resultCode == 30) {
            headerViews.tv_select_city.setText(PersonHelper.getInstance(getActivity()).getCity());
        }
    }


    public void onEvent(EventBusBean bus) {
        // Null or empty city names are ignored. The coordinates from the last getLocation call are
        // reused, not reread.
        if (!Tools.isNull(bus.selectCity)) {
            headerViews.tv_select_city.setText(bus.selectCity);
            cityName = bus.selectCity;
            presenter.getProduct(true, cityName, longitude, latitude);
        }
    }

    @OnClick(R.id.iv_go_top)
    public void goBackTop() {
        // Position 0 is the header, so this scrolls to the very top of the list.
        lvHome.getPtrView().setSelection(0);
    }
}
