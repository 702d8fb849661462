/*
 * List adapter that shows one product per row with its name, price and image, taken from the list
 * of ProductBean given at construction. getView reuses the row view when the list passes one in,
 * then fills it from the bean at that position. It splits the price text at its first dot so the
 * whole part and the decimal part get different text styles. Images are fetched through Picasso
 * and scaled to 480 by 480. The adapter reads the list it was handed, so changes to that list
 * appear once the owner notifies the adapter.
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
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.utils.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllPreciousAdapter extends BaseAdapter {
    private Context context;
    private List<ProductBean> al;

    public AllPreciousAdapter(Context context, List<ProductBean> al) {
        this.context = context;
        this.al = al;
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
        // The position doubles as the id, so ids simply follow row order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_precious, null);
        }
        ProductBean bean = al.get(position);
        TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
        TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
        ImageView iv_product = ViewHolder.get(convertView, R.id.iv_product);
        tv_product_name.setText(bean.productName);
        String price = "￥"+bean.price;
        // For "￥12.50", indexOf(".") is 3, so "￥12" (indices 0 to 3) gets style0 and ".50" (index
        // 3 to the end) gets style1. A price with no dot, such as "￥12", is set as plain text.
        if (price.indexOf(".") != -1) {
            SpannableString styledText = new SpannableString(price);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_price.setText(styledText, TextView.BufferType.SPANNABLE);
        } else {
            tv_product_price.setText(price);
        }
        // The image is loaded on every bind, so a recycled row gets the image of its new product.
        Picasso.with(context).load(bean.image).resize(480, 480).into(iv_product);
        return convertView;
    }
}
