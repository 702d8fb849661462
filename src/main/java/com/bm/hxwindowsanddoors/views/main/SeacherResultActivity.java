/*
 * Search result screen that lists either factories or products matching a keyword near a given
 * city and location. init reads the kind, location and keyword from the Intent and asks the
 * presenter for the first page. The presenter answers through renderFactoryList or
 * renderProductList, which replace the list on a reload and append on a later page.
 * Pull-to-refresh reloads the first page and turns paging back on, reaching the end requests the
 * next page, and onAllPageLoaded turns paging off. One list view serves both kinds, so type
 * decides which adapter and backing list each click and callback uses.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.SeacherFactoryAdapter;
import com.bm.hxwindowsanddoors.adapter.SeacherProductAdapter;
import com.bm.hxwindowsanddoors.model.bean.FactoryBean;
import com.bm.hxwindowsanddoors.model.bean.FactoryListBean;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.ProductListBean;
import com.bm.hxwindowsanddoors.presenter.SeacherResultPresenter;
import com.bm.hxwindowsanddoors.views.classfication.FactoryActivity;
import com.bm.hxwindowsanddoors.views.classfication.ProductDetailActivity;
import com.bm.hxwindowsanddoors.views.interfaces.SeacherResultView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.PtrLoadMoreListView;
import com.corelibs.views.ptr.base.PtrLollipopBaseView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SeacherResultActivity extends BaseActivity<SeacherResultView, SeacherResultPresenter> implements SeacherResultView, PtrLollipopBaseView.RefreshLoadHandler {
    private Context context = this;
    @Bind(R.id.lv_factroy)
    PtrLoadMoreListView lv_factory;
    /**
     * Kind of search from the "from" extra, compared against FACTORY_SEACHER and PRODUCT_SEACHER
     * in every branch.
     */
    private String type = "";

    public static String FACTORY_SEACHER = "factory_seacher";
    public static String PRODUCT_SEACHER = "product_seacher";

    public static String CITY_NAME = "city_name";
    public static String LATITUDE = "latitude";
    public static String LONGITUDE = "longitude";
    public static String KEY = "key";

    public String cityName;
    public String latitude;
    public String longitude;
    public String key;

    /**
     * Backing lists for the adapters. A reload swaps in the response's list object, so an adapter
     * built earlier keeps pointing at the old list.
     */
    private ArrayList<ProductBean> al_product = new ArrayList<>();
    private ArrayList<FactoryBean> al_factory = new ArrayList<>();
    private SeacherProductAdapter productAdapter;
    private SeacherFactoryAdapter factoryAdapter;

    @Bind(R.id.nav)
    NavigationBar nav;

    /**
     * The keyword travels under KEY, while the kind goes under the literal "from" key rather than
     * a constant.
     */
    public static Intent getLauncher(Context context, String type, String cityName, String latitude, String longitude, String key) {
        Intent intent = new Intent(context, SeacherResultActivity.class);
        intent.putExtra("from", type);
        intent.putExtra(CITY_NAME, cityName);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONGITUDE, longitude);
        intent.putExtra(KEY, key);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seacher_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getString(R.string.seacher_list));
        type = getIntent().getStringExtra("from");
        cityName = getIntent().getStringExtra(CITY_NAME);
        longitude = getIntent().getStringExtra(LONGITUDE);
        latitude = getIntent().getStringExtra(LATITUDE);
        key = getIntent().getStringExtra(KEY);

        // Both adapters are created up front with the empty lists so the append branch of the
        // render methods always has an adapter to notify; a reload replaces them and sets the
        // list's adapter.
        productAdapter = new SeacherProductAdapter(context, al_product);
        factoryAdapter = new SeacherFactoryAdapter(context, al_factory);

        if (type.equals(FACTORY_SEACHER)) {
            // true asks for the first page. Longitude is passed before latitude here and in every
            // other presenter call in this class.
            getPresenter().renderFactoryList(true, cityName, longitude, latitude, key);
        } else if (type.equals(PRODUCT_SEACHER)) {
            Log.e("yzh", cityName+"--"+key);
            getPresenter().renderProductList(true, cityName, longitude, latitude, key);

        }

        lv_factory.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the list of the current kind. Factories open by id, and products
                // open by id with a distance label: a distance of 1234 is formatted as "1.23km".
                if (type.equals(FACTORY_SEACHER)) {
                    startActivity(FactoryActivity.getLaunchIntent(context, al_factory.get(position).id));
                } else {
                    // distance is in metres, shown in km
                    startActivity(ProductDetailActivity.getLaunchIntent(context, false, al_product.get(position).id, new DecimalFormat("0.00").format(al_product.get(position).distance / 1000.0) + "km"));

                }
            }
        });

        // Registers this activity for onRefreshing and onLoading; the first request has already
        // been sent above.
        lv_factory.setRefreshLoadHandler(this);

    }

    @Override
    protected SeacherResultPresenter createPresenter() {
        return new SeacherResultPresenter();
    }

    @Override
    public void renderProductList(boolean reload, ProductListBean bean) {
        if (reload) {
            this.al_product = bean.list;
            productAdapter = new SeacherProductAdapter(context, al_product);
            lv_factory.getPtrView().setAdapter(productAdapter);
        } else {
            this.al_product.addAll(bean.list);
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderFactoryList(boolean reload, FactoryListBean bean) {
        if (reload) {
            this.al_factory = bean.list;
            factoryAdapter = new SeacherFactoryAdapter(context, al_factory);
            lv_factory.getPtrView().setAdapter(factoryAdapter);
        } else {
            this.al_factory.addAll(bean.list);
            factoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadingCompleted() {
        // Ends the pull-to-refresh indicator once the presenter reports that a request has
        // finished.
        lv_factory.refreshComplete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further onLoading calls after the last page; onRefreshing switches loading back
        // on.
        lv_factory.disableLoading();
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enabled first so a list that had reached its last page can page again after a
        // refresh.
        lv_factory.enableLoading();
        if (type.equals(FACTORY_SEACHER)) {
            getPresenter().renderFactoryList(true, cityName, longitude, latitude, key);
        } else if (type.equals(PRODUCT_SEACHER)) {
            getPresenter().renderProductList(true, cityName, longitude, latitude, key);

        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false asks the presenter for the next page, which the render methods then append to the
        // current list.
        if (type.equals(FACTORY_SEACHER)) {
            getPresenter().renderFactoryList(false, cityName, longitude, latitude, key);
        } else if (type.equals(PRODUCT_SEACHER)) {
            getPresenter().renderProductList(false, cityName, longitude, latitude, key);

        }
    }
}
