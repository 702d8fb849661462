/*
 * Keeps the full history list and a separate shown list. selectCity refills the shown list with
 * the entries that contain the key and tells the list to redraw. getCount, getItem and getView
 * read only the shown list.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;

import java.util.ArrayList;

/**
 * 搜索历史：按输入的关键字过滤出包含它的历史词
 */
public class SeacherHistoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> al_all;
    private ArrayList<String> al_show = new ArrayList<>();

    public SeacherHistoryAdapter(Context context, ArrayList<String> al) {
        this.context = context;
        this.al_all = al;
        al_show.addAll(al);
    }

    /**
     * 只留下包含 key 的历史词
     */
    public void selectCity(String key) {
        // Matching is case-sensitive and key must not be null. An empty key keeps every non-null
        // entry, and null entries are never kept.
        al_show.clear();
        for (String s : al_all) {
            if (s != null && s.contains(key)) {
                al_show.add(s);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isHaveData() {
        return al_show.size() > 0;
    }

    @Override
    public int getCount() {
        return al_show.size();
    }

    @Override
    public String getItem(int position) {
        return al_show.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seacher_history, parent, false);
        }
        ((TextView) convertView).setText(al_show.get(position));
        return convertView;
    }
}
