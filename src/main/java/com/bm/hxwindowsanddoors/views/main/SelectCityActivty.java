/*
 * City picker: CityCreator loads the city data and calls onCityLoaded, which fetches the
 * selectable cities and sorts them by first letter. A Handler post then hands the sorted list to
 * the ListView. The adapter supplies a map from letter to list position, and touches on the side
 * letter bar use it to jump the list. Tapping a city saves it through PersonHelper, posts an
 * EventBusBean carrying the name on the default EventBus and closes the screen.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.CityListAdapter;
import com.bm.hxwindowsanddoors.model.bean.City;
import com.bm.hxwindowsanddoors.model.bean.EventBusBean;
import com.bm.hxwindowsanddoors.model.bean.TCityOther;
import com.bm.hxwindowsanddoors.tools.CityCreator;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.widget.MyLetterView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivty extends BaseActivity implements CityCreator.OnCityLoadedListener, MyLetterView.OnTouchingLetterChangedListener {


    private Context context = this;
    @Bind(R.id.nav)
    NavigationBar nav;

    private CityListAdapter adapter;// 城市列表的适配器
    @Bind(R.id.lv_cities)
    ListView lv_cities;// 城市列表
    /**
     * Created in init without an explicit Looper, so it belongs to the thread that runs init, and
     * onCityLoaded posts the list setup back to that thread.
     */
    private Handler handler;// 处理器
    @Bind(R.id.letter_view)
    MyLetterView letterView;// 按首字母分类显示城市列表

    private List<City> allCity;
    private List<City> result = new ArrayList<>();

    private HashMap<String, Integer> alphaIndex;// 存放存在的汉语拼音首字母和与之对应的列表位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getString(R.string.select_city));
        handler = new Handler();
        // This activity is the listener, so the list stays empty until onCityLoaded fires.
        CityCreator.geTCityOtherMaps(this, this);
        // 设置为监听自定义控件的OnTouchingLetterChangedListener的按下和放起事件
        letterView.setOnTouchingLetterChangedListener(this);
        lv_cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allCity, which matches the rows because setCityListAdapter
                // builds the adapter from that same sorted list.
                PersonHelper.getInstance(context).setCity(allCity.get(position).name);
                EventBusBean bean = new EventBusBean();
                bean.selectCity = allCity.get(position).name;
                // The city is saved and broadcast before finish closes the picker.
                EventBus.getDefault().post(bean);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 所有城市加载完成后再执行
     */
    @Override
    public void onCityLoaded(List<TCityOther> cities) {
        // The TCityOther list passed in is not used; the shown cities come from getSelectCities.
        allCity = CityCreator.getSelectCities(context);
        // 对List按首字母排序
        Collections.sort(allCity, new CityComparator());
        result.addAll(allCity);
        // 通过handler投递到主线程，把数据设置到ListView里
        Runnable dataLoadRunnable = new Runnable() {


            @Override
            public void run() {

                setCityListAdapter(lv_cities);
            }
        };
        handler.post(dataLoadRunnable);
    }

    /**
     * 设置城市列表适配器
     */
    private void setCityListAdapter(ListView lv_cities) {
        adapter = new CityListAdapter(context, allCity);
        lv_cities.setAdapter(adapter);
        // 获取所有存在的A~Z
        alphaIndex = adapter.getAlphaIndex();
    }


    // 字母列表View的监听接口，每当手指触屏到不同的字母时回调一次函数
    @Override
    public void onTouchingLetterChanged(String s) {
        // alphaIndex is null until the adapter exists, and letters with no city have no entry, so
        // touches before loading or on such letters do nothing.
        if(alphaIndex != null && alphaIndex.get(s) != null){
            int position = alphaIndex.get(s);
            lv_cities.setSelection(position);
        }
    }


    private class OverlayThread implements Runnable {
        public void run() {

        }

    }

    /**
     * 城市名称排序
     */
    class CityComparator implements Comparator<City> {
        @Override
        public int compare(City o1, City o2) {
            // Only the first character of first is compared, so first values "bj" and "bd" are
            // equal while "bj" sorts before "cs". Equal entries keep their order from
            // getSelectCities because Collections.sort is stable.
            String str1 = o1.first.substring(0, 1);
            String str2 = o2.first.substring(0, 1);
            return str1.compareTo(str2);
        }
    }
}
