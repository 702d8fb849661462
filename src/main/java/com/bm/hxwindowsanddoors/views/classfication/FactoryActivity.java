/*
 * Shows one factory's page: its picture and contact details, a grid of its newest products, a
 * search box, and links to classification, feedback, map, all-products and factory-message
 * screens. The factory id arrives as an intent extra. init reads it and asks the presenter for the
 * factory info and the new products, which come back through renderFactoryInfo and
 * renderNewProduct. renderFactoryInfo stores the bean in factoryBean, which the search, feedback,
 * map and all-products actions read. Classification and factory-message use the intent id
 * directly, so they work before anything has loaded.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.ProductAdapter;
import com.bm.hxwindowsanddoors.model.bean.FactoryBean;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.presenter.FactoryPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.FactoryView;
import com.bm.hxwindowsanddoors.views.main.SeacherResultActivity;
import com.bm.hxwindowsanddoors.views.main.TextActivity;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.Tools;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 厂家
 */
public class FactoryActivity extends BaseActivity<FactoryView, FactoryPresenter> implements FactoryView {
    @Bind(R.id.nav)
    NavigationBar nav;
    private Context context=this;
    @Bind(R.id.iv_factroy)
    ImageView iv_factory;
    @Bind(R.id.ll_feedback)
    LinearLayout ll_feedBack;
    @Bind(R.id.ll_go_here)
    LinearLayout ll_goHere;
    @Bind(R.id.tv_all_precious)
    TextView tv_all_precious;
    @Bind(R.id.tv_factory_message)
    TextView tv_factory_message;
    @Bind(R.id.gv)
    GridView gv;
    private ProductAdapter adapter;
    @Bind(R.id.tv_factory_name)
    TextView tv_factory_name;
    @Bind(R.id.tv_factory_phone)
    TextView tv_factory_phone;
    @Bind(R.id.tv_factory_contact)
    TextView tv_factory_contact;
    @Bind(R.id.tv_factory_address)
    TextView tv_factory_address;
    /**
     * Extra key written by getLaunchIntent and read back in init; the two must match or id comes
     * back null.
     */
    private static String ID="id";
    public static Intent getLaunchIntent(Context context,String id)
    {
        Intent intent=new Intent(context,FactoryActivity.class);
        intent.putExtra(ID,id);
        return intent;
    }
    private String id;
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_factory;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        // The search box reacts only to the keyboard's search or done action; any other action
        // returns false and falls through to default handling.
        nav.showSearcher(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager)nav.getEdit().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the keyword is checked, so it also closes when
                    // the box is empty.
                    imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    String str=nav.getEdit().getText().toString();
                    if(Tools.isNull(str))
                    {
                        showToastMessage("请输入关键字");
                    }
                    else if (factoryBean != null)
                    {
                        // factoryBean is set only by renderFactoryInfo, so a search made before
                        // the factory info arrives, or after it failed, opens nothing.
                        startActivity(SeacherResultActivity.getLauncher(context, SeacherResultActivity.PRODUCT_SEACHER,
                                PersonHelper.getInstance(context).getCity(),factoryBean.latitude+"",factoryBean.longitude+"",str));
                    }
                    // Returning true for both accepted actions consumes them even when nothing was
                    // opened, as with an empty keyword.
                    handled = true;
                }
                return handled;
            }
        });
        nav.showClassfication(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is read when the button is tapped, not when this listener is created, so by
                // then it holds the value assigned below.
                startActivity(FactoryClassficationActivity.getLauncher(context,id));
            }
        });
        // The adapter is attached before the presenter requests start, so renderNewProduct finds
        // an adapter to fill even if results come back at once.
        adapter = new ProductAdapter(context,R.layout.item_new_product);
        gv.setAdapter(adapter);
        id = getIntent().getStringExtra(ID);
        presenter.getFactoryInfo(id);
        presenter.getNewProduct(id);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ProductBean bean= (ProductBean) parent.getAdapter().getItem(position);
                // The row-id parameter shadows the field and is not used; the product is opened by
                // bean.id. Its distance is divided by 1000 and shown with two decimals plus "km",
                // e.g. 2500 gives "2.50km" and 0 gives "0.00km".
                startActivity(ProductDetailActivity.getLaunchIntent(context,true,bean.id,new DecimalFormat("0.00").format(bean.distance/1000.00)+"km"));
            }
        });
    }

    @Override
    protected FactoryPresenter createPresenter() {
        return new FactoryPresenter();
    }

    private FactoryBean factoryBean;
    @Override
    public void renderFactoryInfo(FactoryBean bean)
    {
        // The bean is stored before the views are filled, so the actions guarded on factoryBean
        // work as soon as this runs.
        this.factoryBean=bean;
        Picasso.with(context).load(bean.image).into(iv_factory);
        tv_factory_name.setText(bean.manufactorName);
        tv_factory_phone.setText(bean.phone);
        tv_factory_contact.setText(bean.name);
        tv_factory_address.setText(bean.address);
    }

    @Override
    public void renderNewProduct(List<ProductBean> list)
    {
        adapter.replaceAll(list);
    }

    @OnClick(R.id.ll_feedback)
    public void goFeedBack()
    {
        // Passing false opens the factory-feedback mode, whose factory id comes from the loaded
        // bean rather than from the intent, so the tap does nothing until the bean has loaded.
        if (factoryBean == null) return;
        startActivity(FeedbackActivity.getLacuncher(context,false,factoryBean.id));
    }

    @OnClick(R.id.tv_factory_message)
    public void goFactoryMessage()
    {
        // Unlike the guarded actions, this passes the factory_message string and the intent id, so
        // it works before the factory info has loaded.
        startActivity(TextActivity.getLauncher(context,getResources().getString(R.string.factory_message),id));
    }

    /**
     * The map and all-products actions both read factoryBean and need the factory info to have
     * loaded first; until then a tap does nothing.
     */
    @OnClick(R.id.ll_go_here)
    public void goMap()
    {
        if (factoryBean == null) return;
        startActivity(MapActivity.getLauncher(context,factoryBean.latitude,factoryBean.longitude));
    }

    @OnClick(R.id.tv_all_precious)
    public void goAllPrecious()
    {
        if (factoryBean == null) return;
        startActivity(AllPreciousActivity.getLauncher(context,factoryBean.id));
    }
}
