/*
 * Browsing-history list with a delete mode. It keeps the product list and a map from row position
 * to a checked flag. The map is rebuilt with every position set to false whenever the data is
 * replaced, delete mode is entered, or rows are deleted, so its keys line up with the current
 * list. In normal mode, tapping a row opens the product detail screen; in delete mode, tapping
 * toggles that row's flag and its check icon. delete removes every checked product from the held
 * list and then resets the flags.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.views.classfication.ProductDetailActivity;
import com.corelibs.utils.ViewHolder;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：浏览历史记录adapter
 */

public class HistoryAdapter extends BaseAdapter {

    private Context context;
    private List<ProductBean> al;
    /**
     * Keys are row positions 0 to size minus 1, and values say whether that row is checked for
     * deletion. getView reads map.get(position) as a boolean, so every shown position needs an
     * entry.
     */
    private HashMap<Integer, Boolean> map;

    /**
     * True while in delete mode. In that mode rows show their selection area, and taps toggle
     * checks instead of opening details.
     */
    private boolean isDelectSelect = false;

    public HistoryAdapter(Context context, ArrayList<ProductBean> al) {
        this.context = context;
        this.al = al;
        map = new HashMap<>();
        for (int i = 0; i < al.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Replacing the data also rebuilds the flags, so no check carries over to a product now at the
     * same position.
     */
    public void setData(List<ProductBean> al) {
        this.al = al;
        map = new HashMap<>();
        for (int i = 0; i < al.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Entering delete mode clears all earlier checks, so each delete session starts with nothing
     * selected.
     */
    public void haveDeleteAction() {
        this.isDelectSelect = true;
        for (int i = 0; i < al.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving delete mode keeps the flags as they are; they are cleared the next time delete mode
     * is entered.
     */
    public void hideDeleteAction() {
        this.isDelectSelect = false;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so callers see the current checks, for example to count them before
     * calling delete.
     */
    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public void delete() {
        // Checked products are collected first and removed in one removeAll after the loop,
        // because removing by index inside the loop would shift later positions. With [A,B,C] and
        // flags {0:false,1:true,2:true}, the loop collects [B,C], the list becomes [A], and the
        // map is rebuilt as {0:false}.
        ArrayList<ProductBean> deleteAl = new ArrayList<>();
        for (int i:map.keySet()){
            if (map.get(i)){
                deleteAl.add(al.get(i));
            }
        }
        // This changes the list the adapter holds, which is the one passed to the constructor or
        // to setData.
        al.removeAll(deleteAl);
        map = new HashMap<>();
        for (int i = 0; i < al.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return al.size();
    }

    @Override
    public Object getItem(int position) {
        return al.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_history, null);
        }

        TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
        TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
        ImageView iv_product = ViewHolder.get(convertView, R.id.iv_product);
        LinearLayout ll_all = ViewHolder.get(convertView, R.id.ll_all);
        LinearLayout ll_select = ViewHolder.get(convertView, R.id.ll_select);
        final ImageView iv_select = ViewHolder.get(convertView, R.id.iv_select);

        final ProductBean bean = al.get(position);
        tv_product_name.setText(bean.productName);

        if (isDelectSelect){
            ll_select.setVisibility(View.VISIBLE);
        }else {
            ll_select.setVisibility(View.GONE);
        }

        // The icon is set from the flag on every bind, because a recycled row may still show the
        // icon of the row it held before.
        if (map.get(position)){
            iv_select.setBackgroundResource(R.drawable.iv_delete_select);
        }else{
            iv_select.setBackgroundResource(R.drawable.iv_delete_no_select);
        }

        Picasso.with(context).load(bean.image).resize(480, 480).into(iv_product);

        String price = "￥" + bean.price;
        if (price.indexOf(".") != -1) {
            SpannableString styledText = new SpannableString(price);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_price.setText(styledText, TextView.BufferType.SPANNABLE);
        } else {
            tv_product_price.setText(price);
        }

        // A new listener is set on every bind and replaces the one from a recycled row, so
        // position and bean always refer to the row now shown.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelectSelect){
                    // The toggle updates both the map and the icon directly, without
                    // notifyDataSetChanged, because only this row's icon changes.
                    if (map.get(position)){
                        iv_select.setBackgroundResource(R.drawable.iv_delete_no_select);
                        map.put(position,false);
                    }else{
                        iv_select.setBackgroundResource(R.drawable.iv_delete_select);
                        map.put(position,true);
                    }
                }else{
                    // Distance is divided by 1000 and formatted with two decimals plus "km", so
                    // 1234 becomes "1.23km".
                    context.startActivity(ProductDetailActivity.getLaunchIntent(context, false, bean.id, new DecimalFormat("0.00").format(bean.distance / 1000.0) + "km"));
                }
            }
        });
        return convertView;
    }
}
