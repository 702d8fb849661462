/*
 * QuickAdapter subclass that binds each ProductBean to a row. It sets the product name text and
 * hands the helper a Picasso request that loads the product image scaled to 480 by 480.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.QuickAdapter;
import com.squareup.picasso.Picasso;

public class ProductAdapter extends QuickAdapter<ProductBean> {

    public ProductAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ProductBean item) {
        // The helper receives the Picasso request builder rather than a loaded image and applies
        // it to the given view id.
        helper.setText(R.id.tv_product_name, item.productName)
                .setImageBuilder(R.id.iv_product, Picasso.with(context).load(item.image).resize(480, 480));
    }
}
