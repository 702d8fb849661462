/*
 * Shows a factory's product categories as an expandable list of groups and subcategories, beside a
 * grid of products for the chosen subcategory. init reads the factory id into plantId and asks the
 * presenter for the categories. renderClassficationData builds the list and requests products for
 * a subcategory, either when a child is tapped or automatically for the first child.
 * renderProductData then fills the grid, and tapping a grid item opens a product detail screen.
 * plantId is shared state that every product request reads.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.ClassficationAdapter;
import com.bm.hxwindowsanddoors.adapter.ClassficationProductAdapter;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.bm.hxwindowsanddoors.presenter.FactoryClassficationPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.FactoryClassficationView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FactoryClassficationActivity extends BaseActivity<FactoryClassficationView, FactoryClassficationPresenter> implements FactoryClassficationView
{
    @Bind(R.id.nav)
    NavigationBar nav;
    private Context context=this;
    @Bind(R.id.lv_classfication)
    ExpandableListView lv_classfication;
    @Bind(R.id.gv_product)
    GridView gv_product;
    private static String ID="id";
    public static Intent getLauncher(Context context,String plantId)
    {
        Intent intent=new Intent(context,FactoryClassficationActivity.class);
        intent.putExtra(ID,plantId);
        return intent;
    }
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_factory_classfication;
    }

    private String plantId;
    @Override
    protected void init(Bundle savedInstanceState)
    {
        nav.setTitle(getString(R.string.shop_classfication));
        // Passing null removes the list's default expand and collapse indicator.
        lv_classfication.setGroupIndicator(null);
        plantId=getIntent().getStringExtra(ID);
        getPresenter().getClassficationData(plantId);
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // productAdapter is null until renderProductData runs, but the grid has no items
                // to tap before then. The distance is shown with two decimals after dividing by
                // 1000, e.g. 1500 gives "1.50km".
                startActivity(ProductDetailActivity.getLaunchIntent(context, false,productAdapter.getItem(position).id,new DecimalFormat("0.00").format(productAdapter.getItem(position).distance/1000.00)+"km"));
            }
        });
    }

    private ClassficationAdapter adapter;
    @Override
    protected FactoryClassficationPresenter createPresenter() {
        return new FactoryClassficationPresenter();
    }
    @Override
    public void renderClassficationData(ArrayList<TypeBean> al, HashMap<String, ArrayList<TypeBean>> map)
    {
        // Each call builds a fresh adapter from the group list and the map, replacing any earlier
        // one.
        adapter = new ClassficationAdapter(context,al,map);
        lv_classfication.setAdapter(adapter);
        lv_classfication.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                getPresenter().getClassficaitonProductData(plantId,((TypeBean) adapter.getChild(groupPosition,childPosition)).id);
                // Returning true marks the click as handled; the grid is refilled when the
                // presenter answers.
                return true;
            }
        });
        // The first subcategory's products load automatically when group 0 has at least one
        // child; otherwise the grid waits for a tap.
        if (adapter.getGroupCount() > 0 && adapter.getChildrenCount(0) > 0)
            getPresenter().getClassficaitonProductData(plantId,((TypeBean) adapter.getChild(0,0)).id);
    }
    private ClassficationProductAdapter productAdapter;
    @Override
    public void renderProductData(List<ProductBean> al)
    {
        // A new adapter replaces the previous one on each response, so the grid shows the products
        // from the latest response.
        productAdapter = new ClassficationProductAdapter(context,al);
        gv_product.setAdapter(productAdapter);
    }
}
