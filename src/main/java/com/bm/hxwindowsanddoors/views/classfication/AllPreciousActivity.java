/*
 * Shows a grid of products for one id passed in through the launch intent, with a search box and a
 * category button in the navigation bar. getLauncher packs the id under the ID key. init wires the
 * listeners, reads the id back and asks the presenter for the full list with an empty keyword. The
 * presenter answers through renderProduct, which swaps in a new adapter, and grid taps open the
 * detail screen for the tapped product.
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
import android.widget.TextView;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.AllPreciousAdapter;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.presenter.AllPreciousPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.AllPreciousView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.Tools;

import java.text.DecimalFormat;
import java.util.List;

public class AllPreciousActivity extends BaseActivity<AllPreciousView, AllPreciousPresenter> implements AllPreciousView{
    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.gv_product)
    GridView gv_product;
    private AllPreciousAdapter adapter;

    private String id;

    private Context context = this;
    /**
     * Intent extra key shared by getLauncher and init, so both sides write and read the same
     * entry.
     */
    public static String ID = "id";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_precious;
    }

    public static Intent getLauncher(Context context, String plantid){
        Intent i = new Intent(context,AllPreciousActivity.class);
        i.putExtra(ID,plantid);
        return i;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        nav.showSearcher(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and done keyboard actions both run the search. Other actions return
                // false so the editor handles them itself. Text that Tools.isNull flags is not
                // sent, so the grid stays as it was after the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) nav.getEdit().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if(!Tools.isNull(nav.getEdit().getText().toString())) {
                        presenter.getProduct(id, nav.getEdit().getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        nav.showClassfication(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FactoryClassficationActivity.getLauncher(context,id));
            }
        });
        // The listeners above read id only when they fire, so assigning it after wiring them is
        // enough.
        id = getIntent().getStringExtra(ID);
        getPresenter().getProduct(id,"");
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The long id parameter shadows the field, and the product id comes from the bean
                // instead. Distance is divided by 1000 and formatted to two decimals, so 1234
                // becomes "1.23km".
                ProductBean bean = (ProductBean) adapter.getItem(position);
                startActivity(ProductDetailActivity.getLaunchIntent(context,false,bean.id,new DecimalFormat("0.00").format(bean.distance / 1000.0) + "km"));
            }
        });
    }

    @Override
    protected AllPreciousPresenter createPresenter() {
        return new AllPreciousPresenter();
    }

    @Override
    public void renderProduct(List<ProductBean> al) {
        adapter = new AllPreciousAdapter(context,al);
        gv_product.setAdapter(adapter);
    }
}
