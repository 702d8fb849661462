/*
 * Binds a list of search-result products to list rows. Each row shows the product name, the
 * distance divided by 1000 with two decimals and a km suffix, a Picasso image resized to 480x480,
 * and a price. When the price has a dot, the part before it and the part from the dot onward get
 * different text styles. The adapter keeps the caller's list itself, not a copy, so positions map
 * straight onto it.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SeacherProductAdapter extends BaseAdapter {

    public Context context;
    /**
     * Backing list that getCount, getItem and getView index by position, so it must not be null.
     */
    public ArrayList<ProductBean> al;

    public SeacherProductAdapter(Context context, ArrayList<ProductBean> al) {
        this.context = context;
        this.al = al;
    }

    @Override
    public int getCount() {
        return al.size();
    }

    @Override
    public Object getItem(int i) {
        return al.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled row is passed in; otherwise the old row's views are
        // refilled below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_seacher_product, null);
        }
        TextView tv_product_name = ViewHolder.get(view, R.id.tv_product_name);
        TextView tv_product_price = ViewHolder.get(view, R.id.tv_product_price);
        ImageView iv_product = ViewHolder.get(view, R.id.iv_product);
        TextView tv_product_distance = ViewHolder.get(view, R.id.tv_product_distance);
        ProductBean bean = al.get(i);
        tv_product_name.setText(bean.productName);
        DecimalFormat  df=new DecimalFormat("0.00");
        // Divides distance by 1000 and formats it with two decimals, e.g. 1500 becomes "1.50km".
        tv_product_distance.setText(df.format(bean.distance / 1000) + "km");
        Picasso.with(context).load(bean.image).resize(480, 480).into(iv_product);
        // Concatenation turns a null price into "￥null", which has no dot and so takes the plain
        // branch.
        String price = "￥" + bean.price ;
        if (price.indexOf(".") != -1) { //如果价格包含小数点
            SpannableString spannableString = new SpannableString(price);//定义SpannableString
            //设置样式
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //小数点前后分别使用不同样式
            // For "￥128.5", indexOf gives 4, so style0 covers "￥128" and style1 covers ".5".
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_price.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            // Prices without a dot, such as "￥99", keep the view's default style.
            tv_product_price.setText(price);
        }
        return view;
    }
}
