/*
 * Two-level list adapter for categories. Group rows come from a list of parent TypeBean, and each
 * group's child rows come from a map keyed by the parent's typeName. Every child lookup first
 * resolves the parent at groupPosition and then uses its typeName to find the child list, so
 * parent names are what join the two collections. Group and child rows each show a name and a 150
 * by 150 image loaded through Picasso. Child rows hide their divider on the last child of a group.
 * getDataParent and getDataChild return the same list and map the adapter reads, so editing them
 * changes what it shows.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.corelibs.utils.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：分类列表adapter
 */

public class ClassficationAdapter extends BaseExpandableListAdapter {

    private boolean isfirst = true;
    private Context context;
    private ArrayList<TypeBean> al_parent;
    private HashMap<String, ArrayList<TypeBean>> map;

    /**
     * The parent list and the child map are held as given; the map's keys must match parent
     * typeName values for children to appear.
     */
    public ClassficationAdapter(Context context, ArrayList<TypeBean> al, HashMap<String, ArrayList<TypeBean>> map) {
        this.context = context;
        this.al_parent = al;
        this.map = map;
    }

    public void setIsNotFirst() {
        this.isfirst = false;
    }

    public ArrayList<TypeBean> getDataParent() {
        return al_parent;
    }

    public HashMap<String, ArrayList<TypeBean>> getDataChild() {
        return map;
    }

    @Override
    public int getGroupCount() {
        return al_parent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = al_parent.get(groupPosition).typeName;
        // A missing key and an empty list both give zero children, so a parent with no entry in
        // the map shows as a group with nothing under it.
        return map.get(key) != null && map.get(key).size() != 0 ? map.get(key).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return al_parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key = al_parent.get(groupPosition).typeName;
        return map.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent, null);
        }

        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        ImageView iv_type = ViewHolder.get(convertView, R.id.iv_type);

        // Group rows read the parent at groupPosition directly; only child rows go through the
        // map.
        tv_name.setText(al_parent.get(groupPosition).typeName);
        Picasso.with(context).load(al_parent.get(groupPosition).img1).resize(150, 150).into(iv_type);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child, null);
        }

        TextView tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
        ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
        View view = convertView.findViewById(R.id.view);
        // Only the last child of the group hides its divider. With three children, only
        // childPosition 2 gets GONE. The else branch sets VISIBLE again because a recycled row may
        // have been a last child before.
        if (childPosition == map.get(al_parent.get(groupPosition).typeName).size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // The child's own typeName is the label shown; the parent's typeName is only the map key.
        tv_child_name.setText(map.get(al_parent.get(groupPosition).typeName).get(childPosition).typeName);
        Picasso.with(context).load(map.get(al_parent.get(groupPosition).typeName).get(childPosition).img1).resize(150, 150).into(iv_type);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
