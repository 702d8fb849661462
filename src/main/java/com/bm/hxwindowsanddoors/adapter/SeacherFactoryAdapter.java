/*
 * List adapter for factory search results. Each row shows an image, the name, an address joined
 * from city, area and street text, and the distance. The phone icon starts a call flow: with no
 * phone number it shows a toast, and otherwise it opens a confirmation dialog whose positive
 * button starts a direct call intent. If the call cannot start, the exception is caught, a toast
 * is shown, and the dialog stays open.
 */
package com.bm.hxwindowsanddoors.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.FactoryBean;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.Tools;
import com.corelibs.utils.ViewHolder;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SeacherFactoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FactoryBean> al;

    public SeacherFactoryAdapter(Context context, ArrayList<FactoryBean> al) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seacher_factory, null);
        }

        TextView tv_factory_name = ViewHolder.get(convertView, R.id.tv_factory_name);
        TextView tv_factroy_address = ViewHolder.get(convertView, R.id.tv_factory_address);
        TextView tv_distance = ViewHolder.get(convertView, R.id.tv_distance);
        ImageView iv_phone = ViewHolder.get(convertView, R.id.iv_phone);
        ImageView iv_factory = ViewHolder.get(convertView, R.id.iv_factory);

        // The bean is final so the nested click listeners can read its phone number when they run
        // later.
        final FactoryBean bean = al.get(position);
        Picasso.with(context).load(bean.image).resize(480, 480).into(iv_factory);
        tv_factory_name.setText(bean.manufactorName);
        // The three parts are concatenated without separators, so they appear run together in that
        // order.
        tv_factroy_address.setText(bean.cityName + bean.areaName + bean.address);
        // The distance is divided by 1000 and shown with two decimals plus "km", so 850 becomes
        // "0.85km".
        tv_distance.setText(new DecimalFormat("0.00").format(bean.distance / 1000.0) + "km");
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Tools.isNull reports no number, only a toast is shown and no dialog is
                // created.
                if (Tools.isNull(bean.factoryPhone)) {
                    ToastMgr.show("该企业暂无联系电话");
                } else {
                    final CommonDialog commonDialog = new CommonDialog(context, "提示", "是否拨打电话", 2);
                    commonDialog.show();
                    // The positive listener is attached after show(); it closes the dialog itself
                    // only when the call starts.
                    commonDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which Android allows only with the call-phone permission.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.factoryPhone));  //直接拨打电话
                            try {
                                context.startActivity(intent);
                                // dismiss runs only after startActivity returns, so if an
                                // exception is thrown the dialog stays open next to the failure
                                // toast.
                                commonDialog.dismiss();
                            } catch (Exception e) {
                                ToastMgr.show("电话拨打失效");
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }
}
