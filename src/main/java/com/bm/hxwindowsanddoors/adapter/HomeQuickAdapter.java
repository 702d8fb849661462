/*
 * QuickAdapter subclass that binds each ProductBean to a row through the helper's chained setters.
 * It sets the name, the distance, the price formatted with the app's price string, and a Picasso
 * image request scaled to 480 by 480.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.QuickAdapter;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class HomeQuickAdapter extends QuickAdapter<ProductBean> {

    public HomeQuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ProductBean item) {
        // The distance is divided by 1000 and shown with two decimals plus "km", so 2500 becomes
        // "2.50km". The price goes into String.format with R.string.price as the pattern.
        helper.setText(R.id.tv_product_name, item.productName)
                .setText(R.id.tv_product_distance, new DecimalFormat("0.00").format(item.distance / 1000.0) + "km")
                .setText(R.id.tv_product_price, String.format(context.getResources().getString(R.string.price),item.price))
        .setImageBuilder(R.id.iv_product,Picasso.with(context).load(item.image).resize(480,480));
    }
}
