/*
 * Shows a route on a Baidu map from the user's current location to a destination passed in the
 * launching Intent. Opening the screen runs a driving search; the car, bus and foot buttons clear
 * the map and run a driving, transit or walking search. The search object reports back through the
 * OnGetRoutePlanResultListener callbacks, which draw the first route found as an overlay with
 * custom start and end markers. The navigation bar's guide action hands the same two points to the
 * external Baidu Maps app. Map, search and location lifecycles are driven from onPause, onResume
 * and onDestroy.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.tools.GetBaiduLocation;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;

public class MapActivity extends BaseActivity implements BaiduMap.OnMapClickListener
        , OnGetRoutePlanResultListener {

    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.tv_car)
    TextView tv_car;
    @Bind(R.id.tv_bus)
    TextView tv_bus;
    @Bind(R.id.tv_foot)
    TextView tv_foot;
    @Bind(R.id.map)
    MapView map;
    private Context context = this;

    RouteParaOption para;

    /**
     * route holds the route line now drawn and routeOverlay the overlay drawing it; each mode
     * button resets route, and each result callback sets both.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    BaiduMap mBaidumap = null;
    //搜索相关
    RoutePlanSearch mSearch = null;
    /**
     * lac* is the destination read from the Intent; my* is the user's own position read from the
     * location helper in init.
     */
    public Double lacLatitude;
    public Double lacLongitude;
    public Double myLatitude;
    public Double myLogitude;
    double mLat1 = 39.915291;
    double mLon1 = 116.403857;
    double mLat2 = 40.056858;
    double mLon2 = 116.308194;

    /**
     * Extra keys that getLauncher writes and init reads back, so both sides must use these
     * constants.
     */
    public static final String LAC_LATITUDE = "lac_latitude";
    public static final String LAC_LONGITUDE = "lac_longitude";

    /**
     * Builds the Intent that opens this screen with the destination coordinates, for example
     * getLauncher(ctx, lat, lon) stores lat under LAC_LATITUDE.
     */
    public static Intent getLauncher(Context context, double lacLatitude, double lacLongitude) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(LAC_LATITUDE, lacLatitude);
        intent.putExtra(LAC_LONGITUDE, lacLongitude);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen uses no presenter and talks to the map SDK directly.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //获取自己的经纬度
        GetBaiduLocation.getInstance(context).startLocation();
        nav.setTitle(getString(R.string.map_go_here));
        // Takes whatever latitude and longitude the location helper holds right after
        // startLocation; onDestroy stops the same helper.
        myLatitude = GetBaiduLocation.getInstance(context).getLactionlatitude();
        myLogitude = GetBaiduLocation.getInstance(context).getLactionLongitude();
        // A missing extra falls back to 0, so the destination becomes latitude 0, longitude 0.
        lacLatitude = getIntent().getDoubleExtra(LAC_LATITUDE, 0);
        lacLongitude = getIntent().getDoubleExtra(LAC_LONGITUDE, 0);
        mBaidumap = map.getMap();
        // Registering the map click listener lets onMapClick hide an open info window when the
        // user taps the map.
        mBaidumap.setOnMapClickListener(this);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // The listener is registered before any search so that the route callbacks below receive
        // the results.
        mSearch.setOnGetRoutePlanResultListener(this);
        route = null;
        //设置起终点，开始搜索
        PlanNode stNode = PlanNode.withLocation(new LatLng(myLatitude, myLogitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lacLatitude, lacLongitude));
        // Starts a driving search at once, so the map shows a driving route on opening, just as
        // tapping the car button would.
        mSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(stNode)
                .to(enNode));
        // The guide action in the navigation bar hands off to the external map app rather than
        // drawing on this map.
        nav.showGuaidAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调起百度地图客户端进行驾车路径规划
                startRoutePlanDriving();
            }
        });
    }

    /**
     * Builds start and end points from the stored coordinates and asks Baidu Maps to open its own
     * driving route plan. Any exception from that launch is caught and leads to showDialog, which
     * offers to get the latest map app.
     */
    public void startRoutePlanDriving() {

        LatLng ptStart = new LatLng(myLatitude,myLogitude);
        LatLng ptEnd = new LatLng(lacLatitude,lacLongitude);

        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
        NaviParaOption para1 = new NaviParaOption().startPoint(ptStart).endPoint(ptEnd);
        //调起客户端路径规划
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
        } catch (Exception e) {
            showDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Hides any info window on a plain map tap; the LatLng passed in is not used.
        mBaidumap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error other than NO_ERROR shows a "no result" toast and stops here.
        // Otherwise the first walking route is drawn.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastMgr.show("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first of the returned route lines is kept and drawn.
            route = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaidumap);
            // The overlay becomes the map's marker click listener, so taps on its markers go to
            // it.
            mBaidumap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            // The overlay is added before zoomToSpan so the camera fits the route that is now on
            // the map.
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Walking overlay that replaces the SDK's default start and end markers with the app's icon_st
     * and icon_en images.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Handles transit results the same way as walking: toast and stop on null or error,
        // otherwise draw the first route line.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastMgr.show("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            route = result.getRouteLines().get(0);
            TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaidumap);
            mBaidumap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Transit overlay with the same start and end icons as the walking overlay.
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);

        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Handles driving results for both the search from init and the car button.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastMgr.show("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            route = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
            routeOverlay = overlay;
            mBaidumap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Driving overlay with the same start and end icons as the other two.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);

        }


    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    protected void onPause() {
        // The MapView is told about pause and resume along with the activity, as the Baidu map SDK
        // expects.
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        map.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the route search, destroys the map view and stops the location updates that
        // init started, before the base class finishes destruction.
        mSearch.destroy();
        map.onDestroy();
        GetBaiduLocation.getInstance(context).stopLocation();
        super.onDestroy();
    }

    // 定义菜单响应函数
    @OnClick(R.id.tv_car)
    public void userCarRoute() {
        // Resets the route and clears all overlays so the old route is gone before the new driving
        // result arrives.
        route = null;
        mBaidumap.clear();
        PlanNode stNode = PlanNode.withLocation(new LatLng(myLatitude, myLogitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lacLatitude, lacLongitude));
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    @OnClick(R.id.tv_bus)
    public void userBusRoute() {
        route = null;
        mBaidumap.clear();
        PlanNode stNode = PlanNode.withLocation(new LatLng(myLatitude, myLogitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lacLatitude, lacLongitude));
        // The transit search also needs a city, which comes from the map city stored by
        // PersonHelper.
        mSearch.transitSearch((new TransitRoutePlanOption())
                .from(stNode)
                .city(PersonHelper.getInstance(context).getMapCity())
                .to(enNode));
    }

    @OnClick(R.id.tv_foot)
    public void userFootRoute() {
        // Same reset and clear as the other modes, then a walking search between the two points.
        route = null;
        mBaidumap.clear();
        PlanNode stNode = PlanNode.withLocation(new LatLng(myLatitude, myLogitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lacLatitude, lacLongitude));
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    /**
     * Shows a hint dialog offering to install or update the Baidu Maps app; its confirm button
     * dismisses the dialog and then calls OpenClientUtil to get the latest app.
     */
    public void showDialog() {
        final CommonDialog commonDialog = new CommonDialog(context, getString(R.string.hint),
                "您尚未安装百度地图app或app版本过低，点击确认安装？", 2);
        commonDialog.show();
        commonDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(context);
            }
        });

    }
}
