/*
 * Lists product categories in an expandable list and shows the products of the chosen category in
 * a grid, filtered by a search keyword and a selected city. The presenter fills the category list
 * through renderClassficationData and the grid through renderProductData. Every reload passes
 * currentId and seacherKey, which child clicks, search actions and city changes keep updated. The
 * city is saved through PersonHelper and broadcast on EventBus, and the fragment also listens for
 * that broadcast in onEvent. The registration in init is paired with the unregister in onDestroy.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.ClassficationAdapter;
import com.bm.hxwindowsanddoors.adapter.ClassficationProductAdapter;
import com.bm.hxwindowsanddoors.model.bean.EventBusBean;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.bm.hxwindowsanddoors.presenter.MainClassficationPresenter;
import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.MainClassficationView;
import com.bm.hxwindowsanddoors.widget.CityPickerDialog;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.Tools;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassficationFragment extends BaseFragment<MainClassficationView,MainClassficationPresenter> implements MainClassficationView{
    @Bind(R.id.lv_classfication)
    ExpandableListView lv_classfication;
    @Bind(R.id.gv_product)
    GridView gv_product;
    @Bind(R.id.tv_select_city)
    TextView tv_select_city;
    @Bind(R.id.et_seacher)
    EditText et_seacher;

    private ClassficationAdapter adapter;
    private ClassficationProductAdapter productAdapter;
    /**
     * Holds a copy of the last product list so grid taps can look up a bean by position. It starts
     * empty until the first result arrives.
     */
    private ArrayList<ProductBean> al_product = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.classfication_fragment;
    }

    /**
     * currentId is the category whose products are shown. It stays null until a child is clicked
     * or the first child is chosen automatically. seacherKey starts as an empty string and is
     * reused on every reload.
     */
    private String currentId;
    private String seacherKey = "";
    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent receives EventBusBean posts
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        // Removes the default expand arrow from the group rows.
        lv_classfication.setGroupIndicator(null);
        presenter.getClassficationData();
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes al_product, which renderProductData fills in the same order
                // as the grid's adapter. Distance is divided by 1000 and formatted to two
                // decimals, e.g. 2500 gives "2.50km".
                startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), false, al_product.get(position).id,new DecimalFormat("0.00").format(al_product.get(position).distance / 1000.0) + "km"));
            }
        });
        tv_select_city.setText(PersonHelper.getInstance(getContext()).getCity());
        et_seacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE){
                    InputMethodManager imm = (InputMethodManager) et_seacher.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyboard path stores the text exactly as typed, even when empty, before
                    // querying the current category.
                    seacherKey = et_seacher.getText().toString();
                    getPresenter().getClassficaitonProductData(currentId, seacherKey);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected MainClassficationPresenter createPresenter() {
        return new MainClassficationPresenter();
    }

    @Override
    public void renderClassficationData(ArrayList<TypeBean> al, HashMap<String, ArrayList<TypeBean>> map) {
        adapter = new ClassficationAdapter(getActivity(),al,map);
        lv_classfication.setAdapter(adapter);
        // Returning false lets the list expand or collapse the group as usual after the adapter is
        // told a group was clicked.
        lv_classfication.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                adapter.setIsNotFirst();
                return false;
            }
        });
        lv_classfication.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Remembers the child's id so later searches and city changes reload the same
                // category. Returning true marks the click as handled.
                currentId = ((TypeBean)adapter.getChild(groupPosition, childPosition)).id;
                getPresenter().getClassficaitonProductData(((TypeBean)adapter.getChild(groupPosition, childPosition)).id,seacherKey);
                return true;
            }
        });
        // The first child of the first group is selected and loaded on arrival, when there is
        // one.
        if (adapter.getGroupCount() > 0 && adapter.getChildrenCount(0) > 0) {
            currentId = ((TypeBean)adapter.getChild(0, 0)).id;
            getPresenter().getClassficaitonProductData(((TypeBean)adapter.getChild(0, 0)).id,seacherKey);
        }
    }

    @Override
    public void renderProductData(List<ProductBean> al) {
        // A new list is made rather than clearing the old one, then filled with the results. The
        // adapter receives the presenter's list itself.
        al_product = new ArrayList<>();
        al_product.addAll(al);
        productAdapter = new ClassficationProductAdapter(getActivity(),al);
        gv_product.setAdapter(productAdapter);
    }

    /**
     * Opens the city picker over the data held by CityTool. This is the same picker goSelectCity
     * shows directly; goSelectCity instead calls presenter.getCityData when that data is missing.
     */
    @Override
    public void setCityData() {
        final CityPickerDialog dialog = new CityPickerDialog(getActivity());
        dialog.setData(CityTool.getInstance().getCityData());
        dialog.show();
        dialog.setonAddressSelectedListener(new CityPickerDialog.onAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district) {
                // The district is shown by default. When city equals the first marker string the
                // province is used instead; otherwise, when district equals the second marker
                // string, the city is used. For province P, city C and district D with neither
                // marker, the label becomes D.
                String address = district;
                if (city.equals("全部市")) {
                    address = province;
                } else if (district.equals("全部区")) {
                    address = city;
                }
                tv_select_city.setText(address);
                EventBusBean bean = new EventBusBean();
                bean.selectCity = address;
                // Posting lets other EventBus subscribers switch to the new city. The choice is
                // then saved and the current category is reloaded.
                EventBus.getDefault().post(bean);
                tv_select_city.setText(address);
                PersonHelper.getInstance(getActivity()).setCity(address);
                getPresenter().getClassficaitonProductData(currentId,seacherKey);
            }
        });
    }
    @OnClick(R.id.tv_seacher)
    public void seacherProduct(){
        // seacherKey becomes the typed text, or "" when Tools.isNull flags it, so later reloads
        // reuse this search.
        if(!Tools.isNull(et_seacher.getText().toString())){
            seacherKey = et_seacher.getText().toString();
        }else{
            seacherKey = "";
        }
        getPresenter().getClassficaitonProductData(currentId,et_seacher.getText().toString());
    }
    @OnClick(R.id.ll_location)
    public void goSelectCity(){
        // When the cached city list is null or empty, the presenter is asked to load it; otherwise
        // the picker opens at once.
        if (CityTool.getInstance().getCityData() == null || CityTool.getInstance().getCityData().size() == 0){
            presenter.getCityData();
        }else {
            final CityPickerDialog dialog = new CityPickerDialog(getActivity());
            dialog.setData(CityTool.getInstance().getCityData());
            dialog.show();
            dialog.setonAddressSelectedListener(new CityPickerDialog.onAddressSelectedListener() {
                @Override
                public void onAddressSelected(String province, String city, String district) {
                    String address = district;
                    if (city.equals("全部市")) {
                        address = province;
                    } else if (district.equals("全部区")) {
                        address = city;
                    }
                    tv_select_city.setText(address);
                    EventBusBean bean = new EventBusBean();
                    bean.selectCity = address;
                    EventBus.getDefault().post(bean);
                    tv_select_city.setText(address);
                    PersonHelper.getInstance(getActivity()).setCity(address);
                    Log.e("devlog","++++"+address);
                    getPresenter().getClassficaitonProductData(currentId,seacherKey);
                }
            });
        }
    }

    public void onEvent(EventBusBean bean){
        // Events whose selectCity is flagged by Tools.isNull are skipped. Otherwise the label, the
        // stored city and the product grid follow the posted city.
        if(!Tools.isNull(bean.selectCity)) {
            Log.e("devlog", bean.selectCity + "----");
            tv_select_city.setText(bean.selectCity);
            PersonHelper.getInstance(getActivity()).setCity(bean.selectCity);
            getPresenter().getClassficaitonProductData(currentId,seacherKey);
        }
    }
}
