/*
 * List adapter for feedback entries that shows each entry's content, phone and creation date as
 * plain text. replaceAll swaps in a new list and add appends to the current one; both call
 * notifyDataSetChanged so the list redraws. add appends into whichever list was last passed to the
 * constructor or to replaceAll, so that list is changed in place.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.FeedBackBean;
import com.corelibs.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 描述：意见反馈adpter
 */

public class FeedBackAdpter extends BaseAdapter {

    private Context context;
    private ArrayList<FeedBackBean> al_feed;

    public FeedBackAdpter(Context context, ArrayList<FeedBackBean> al_feed) {
        this.context = context;
        this.al_feed = al_feed;
    }

    /**
     * After this call the adapter holds the given list itself, so a later add writes into the
     * caller's list.
     */
    public void replaceAll(ArrayList<FeedBackBean> al) {
        al_feed = al;
        Log.e("debug",al_feed.size()+"----");
        notifyDataSetChanged();
    }

    /**
     * Appending keeps the earlier rows in place, which suits loading further pages below the
     * current ones.
     */
    public void add(ArrayList<FeedBackBean> al) {
        al_feed.addAll(al);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return al_feed.size();
    }

    @Override
    public Object getItem(int position) {
        return al_feed.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
        }
        TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
        TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);

        // Each row is filled from the entry at its position on every bind, so recycled views never
        // keep stale text.
        FeedBackBean bean = al_feed.get(position);
        tv_content.setText(bean.content);
        tv_phone.setText(bean.phone);
        tv_time.setText(bean.createDate);
        return convertView;
    }
}
