package com.bm.hxwindowsanddoors.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;

/**
 * Message dialog with a title. Type 1 has only 确定, type 2 has 确定 and 取消.
 * Both buttons just close the dialog until setPositiveListener gives 确定 its own action.
 */
public class CommonDialog extends Dialog {

    private TextView tv_ok;

    public CommonDialog(Context context, String title, String message, int type) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_ok);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        // Any type other than 1 keeps both buttons, so type 2 is never checked for.
        if (type == 1) {
            tv_cancel.setVisibility(View.GONE);
            findViewById(R.id.view_dialog_line).setVisibility(View.GONE);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tv_ok.setOnClickListener(close);
        // Cancel only ever closes the dialog. setPositiveListener replaces just the OK action.
        tv_cancel.setOnClickListener(close);
    }

    /**
     * Replaces the OK button's action; the listener closes the dialog itself if it wants to.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        tv_ok.setOnClickListener(listener);
    }
}
