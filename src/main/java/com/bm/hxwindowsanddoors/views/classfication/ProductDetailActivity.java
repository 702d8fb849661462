/*
 * Shows one product's details, reading the product id, the distance text and a from-factory flag
 * from the launching Intent. init fills the title and distance, then asks the presenter for the
 * product using the stored user id. renderProduct, the ProductView callback, fills the views and
 * keeps the bean so goFactory can open that product's factory. goFactory either closes this screen
 * or opens the factory screen, depending on how the screen was reached.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.presenter.ProductPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.ProductView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.squareup.picasso.Picasso;

public class ProductDetailActivity extends BaseActivity<ProductView, ProductPresenter> implements ProductView {

    /**
     * Extra keys shared by getLaunchIntent and init; ID and EXTRA_IS_FROM_FACTORY are private, so
     * other code must build the Intent through getLaunchIntent.
     */
    private static final String ID = "id";
    private static final String EXTRA_IS_FROM_FACTORY = "EXTRA_IS_FROM_FACTORY";
    public static final String DISTANCE = "distance";

    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.tv_go_factory)
    TextView tv_go_factory;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_distance)
    TextView tv_distance;
    @Bind(R.id.tv_product_price)
    TextView tv_product_price;
    @Bind(R.id.tv_factory_name)
    TextView tv_factory_name;
    @Bind(R.id.tv_factory_address)
    TextView tv_factory_address;
    @Bind(R.id.tv_product_size)
    TextView tv_product_size;
    @Bind(R.id.tv_product_params)
    TextView tv_product_params;
    @Bind(R.id.ll_stock)
    LinearLayout ll_stock;
    @Bind(R.id.tv_stock)
    TextView tv_stock;
    @Bind(R.id.tv_product_introduce)
    TextView tv_product_introduce;
    @Bind(R.id.ll_location)
    LinearLayout ll_location;

    private Context context = this;
    private String id;
    private boolean isFromFactory;
    /**
     * productBean stays null until renderProduct runs.
     */
    private ProductBean productBean;
    public String distance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.product_nav));
        nav.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing boolean extra defaults to false, so goFactory then opens the factory screen
        // instead of closing.
        id = getIntent().getStringExtra(ID);
        isFromFactory = getIntent().getBooleanExtra(EXTRA_IS_FROM_FACTORY, false);
        distance = getIntent().getStringExtra(DISTANCE);
        // The distance is shown exactly as passed in; it is not computed here.
        tv_distance.setText(distance);
        // The location row is hidden on every launch, whatever the intent says.
        ll_location.setVisibility(View.GONE);
        getPresenter().getProduct(PersonHelper.getInstance(context).getUserId(), id);

    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @OnClick({R.id.ll_location, R.id.tv_go_factory})
    protected void goFactory(){
        // When the screen was opened from a factory, closing it goes back to that factory instead
        // of stacking another factory screen on top.
        if (isFromFactory == true) {
            finish();
        } else if (productBean != null) {
            // productBean is null until the product has loaded, so a tap before that does nothing.
            startActivity(FactoryActivity.getLaunchIntent(context, productBean.plantId));
        }
    }

    /**
     * Packs the flag, distance and product id under the keys that init reads.
     */
    public static Intent getLaunchIntent(Context context, boolean isFromFactory, String productId, String pDistance) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_IS_FROM_FACTORY, isFromFactory);
        intent.putExtra(DISTANCE, pDistance);
        intent.putExtra(ID, productId);
        return intent;
    }

    @Override
    public void renderProduct(ProductBean bean) {
        // The bean is added to the local history list only when the stored login status equals
        // "0".
        if (PersonHelper.getInstance(context).getLoginStatue().equals("0")) {
            PersonHelper.getInstance(context).addHistoryList(bean);
        }
        productBean = bean;
        Picasso.with(context).load(bean.image).into(iv_product);
        tv_product_name.setText(bean.productName);
        // The price is shown with a "￥" prefix in front of the raw price value.
        tv_product_price.setText("￥" + bean.price);
        tv_factory_name.setText(bean.manufactorName);
        tv_factory_address.setText(bean.address);
        tv_product_params.setText(bean.parameter);
        tv_product_size.setText(bean.specifications);
        // The stock row is made visible only when the login status equals "1"; otherwise it keeps
        // the visibility set in the layout.
        if (PersonHelper.getInstance(context).getLoginStatue().equals("1")) {
            ll_stock.setVisibility(View.VISIBLE);
            tv_stock.setText(bean.stock);
        }
        tv_product_introduce.setText(bean.productIntro);
    }

    @Override
    public void onLoadingCompleted() {

    }

    @Override
    public void onAllPageLoaded() {

    }
}
