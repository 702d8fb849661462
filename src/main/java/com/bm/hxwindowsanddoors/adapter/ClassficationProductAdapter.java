/*
 * List adapter for the products of a category. Each row shows the name, a price whose whole and
 * decimal parts get separate text styles, and a Picasso image scaled to 750 by 750. getView reuses
 * the row view when one is passed in and fills it from the ProductBean at that position. The
 * adapter reads the list handed to its constructor, so the owner's changes to that list show after
 * the owner notifies the adapter.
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

public class ClassficationProductAdapter extends BaseAdapter {

    private Context context;
    private List<ProductBean> al;

    public ClassficationProductAdapter(Context context, List<ProductBean> al) {
        this.context = context;
        this.al = al;
    }

    @Override
    public int getCount() {
        return al.size();
    }

    /**
     * Returns ProductBean rather than Object, so callers such as click handlers can read the bean
     * without a cast.
     */
    @Override
    public ProductBean getItem(int position) {
        return al.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classfication_product, null);
        }

        TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
        TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
        ImageView iv_product = ViewHolder.get(convertView, R.id.iv_product);

        ProductBean bean = al.get(position);
        tv_product_name.setText(bean.productName);

        String price = "￥"+bean.price;
        // For "￥8.90", the dot is at index 2, so "￥8" takes style0 and ".90" takes style1. Without
        // a dot, the text is set unstyled.
        if (price.indexOf(".") != -1) {
            SpannableString styledText = new SpannableString(price);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_price.setText(styledText, TextView.BufferType.SPANNABLE);
        } else {
            tv_product_price.setText(price);
        }

        // This list loads images at 750 by 750, larger than the 480 by 480 used by the other
        // product lists.
        Picasso.with(context).load(bean.image).resize(750, 750).into(iv_product);

        return convertView;
    }
}
