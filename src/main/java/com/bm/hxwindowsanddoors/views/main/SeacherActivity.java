/*
 * Search entry screen: it receives a search kind and a location through its launch Intent and
 * shows the stored search history in an autocomplete box. It then starts SeacherResultActivity
 * with the chosen keyword. The presenter fetches the history and answers through getHistroyData,
 * which rebuilds the adapter and the selection listener. Picking a history entry and pressing the
 * search button both forward cityName, latitude, longitude and the keyword. type decides which
 * result kind is launched, and a value other than the two constants launches nothing.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.SeacherHistoryAdapter;
import com.bm.hxwindowsanddoors.presenter.SeacherPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.SeacherView;
import com.bm.hxwindowsanddoors.widget.CustomAutoCompleteView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.Tools;

import java.util.ArrayList;

public class SeacherActivity extends BaseActivity<SeacherView, SeacherPresenter> implements SeacherView {
    private Context context = this;
    @Bind(R.id.nav)
    NavigationBar nav;
    private String seacherHistroy = "";
    /**
     * Possible values of type; every launch decision compares type against these two strings.
     */
    public static String FACTORY_SEACHER = "factory_seacher";
    public static String PRODUCT_SEACHER = "product_seacher";

    public static String CITY_NAME = "city_name";
    public static String LATITUDE = "latitude";
    public static String LONGITUDE = "longitude";

    /**
     * Empty until init reads the "seacher" extra, and it stays the search kind for the life of the
     * screen.
     */
    public String type = "";

    public String cityName;
    public String latitude;
    public String longitude;

    private SeacherHistoryAdapter adapter;

    @Bind(R.id.auto_complete_view)
    CustomAutoCompleteView auto_complete_view;

    @Bind(R.id.tv_clear_histroy)
    TextView tv_clear_histroy;
    /**
     * Builds the Intent that init expects: the kind goes under the literal key "seacher" and the
     * location under the three public keys, all as strings.
     */
    public static Intent getLauncher(Context context, String seacher,String cityName,String latitude, String longitude) {
        Intent intent = new Intent(context, SeacherActivity.class);
        intent.putExtra("seacher", seacher);
        intent.putExtra(CITY_NAME, cityName);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONGITUDE, longitude);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seacher;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getString(R.string.seacher));
        getPresenter().getHistroyData();
        type=getIntent().getStringExtra("seacher");
        cityName=getIntent().getStringExtra(CITY_NAME);
        longitude=getIntent().getStringExtra(LONGITUDE);
        latitude=getIntent().getStringExtra(LATITUDE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is requested again on each resume, so entries saved while a result screen was on
        // top show up on return.
        getPresenter().getHistroyData();
    }

    @Override
    protected SeacherPresenter createPresenter() {
        return new SeacherPresenter();
    }

    @Override
    public void getHistroyData(ArrayList<String> histroyList) {
        adapter = new SeacherHistoryAdapter(context, histroyList);
        auto_complete_view.setAdapter(adapter);
        auto_complete_view.setOnValueSelectedListener(new CustomAutoCompleteView.OnValueSelectedListener() {
            @Override
            public void onValueSelected(String selectedValue) {
               // Blank selections are ignored. A real one is first saved to history through the
               // presenter and then opened in the result screen of the current kind.
               if(!Tools.isNull(selectedValue)) {
                   getPresenter().setHistroyData(selectedValue);
                   if(type.equals(FACTORY_SEACHER)) {
                       startActivity(SeacherResultActivity.getLauncher(context, SeacherResultActivity.FACTORY_SEACHER, cityName, latitude, longitude, selectedValue));
                   }else if(type.equals(PRODUCT_SEACHER)){
                       startActivity(SeacherResultActivity.getLauncher(context, SeacherResultActivity.PRODUCT_SEACHER, cityName, latitude, longitude, selectedValue));

                   }
               }
            }
        });
    }

    @OnClick(R.id.tv_clear_histroy)
    public void clearHistory() {
        // The stored history is cleared through the presenter, and an empty adapter is shown at
        // once instead of waiting for a reload.
        getPresenter().clearHistroyData();
        adapter = new SeacherHistoryAdapter(context, new ArrayList<String>());
        auto_complete_view.setAdapter(adapter);
    }

    @OnClick(R.id.tv_seacher)
    public void goSeacherResult() {
        // An empty box only shows a toast asking for a keyword. Typed text is searched but, unlike
        // a selected history entry, it is not saved to history here.
        if (Tools.isNull(auto_complete_view.getEditContent())) {
            ToastMgr.show("请输入搜索关键字");
        } else if(type.equals(FACTORY_SEACHER)) {
            startActivity(SeacherResultActivity.getLauncher(context, SeacherResultActivity.FACTORY_SEACHER, cityName, latitude, longitude, auto_complete_view.getEditContent()));
        }else if(type.equals(PRODUCT_SEACHER)){
            startActivity(SeacherResultActivity.getLauncher(context, SeacherResultActivity.PRODUCT_SEACHER, cityName, latitude, longitude, auto_complete_view.getEditContent()));

        }
    }
}
