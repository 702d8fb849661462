/*
 * Lists cities in the given order under letter headers and records, for each first letter, the
 * position of its first city. The letter is the uppercased first character of city.first. getView
 * compares it with the previous row's letter to decide whether the header shows. The letter index
 * is built once in the constructor from the list as it is at that time.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.City;
import com.corelibs.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表（已按首字母排好序），首字母变化处显示字母标题
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<City> list;
    private HashMap<String, Integer> alphaIndex = new HashMap<>();// 首字母 -> 第一个位置

    public CityListAdapter(Context context, List<City> list) {
        this.context = context;
        this.list = list;
        // Only the first position per letter is stored: for first values "beijing", "baoding",
        // "changsha" the map is {B=0, C=2}. The list must already be grouped by letter for that
        // position to start the group.
        for (int i = 0; i < list.size(); i++) {
            String letter = getAlpha(list.get(i));
            if (!alphaIndex.containsKey(letter)) {
                alphaIndex.put(letter, i);
            }
        }
    }

    public HashMap<String, Integer> getAlphaIndex() {
        return alphaIndex;
    }

    private String getAlpha(City city) {
        // city.first must be non-null and at least one character long, otherwise this throws.
        return city.first.substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        TextView tv_letter = ViewHolder.get(convertView, R.id.tv_letter);
        TextView tv_city_name = ViewHolder.get(convertView, R.id.tv_city_name);

        City city = list.get(position);
        String letter = getAlpha(city);
        // 首字母和上一个城市不同时，上面显示字母
        if (position == 0 || !letter.equals(getAlpha(list.get(position - 1)))) {
            tv_letter.setVisibility(View.VISIBLE);
            tv_letter.setText(letter);
        } else {
            tv_letter.setVisibility(View.GONE);
        }
        tv_city_name.setText(city.name);
        return convertView;
    }
}
