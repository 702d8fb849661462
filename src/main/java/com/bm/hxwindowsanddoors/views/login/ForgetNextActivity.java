/*
 * Final step of password recovery. It reads the phone number passed by getLauncher, and on confirm
 * sends it with both new password entries to ForgetNextPresenter. Presenter messages are shown in
 * a CommonDialog. On success, the dialog's positive button sets result 50 and finishes, and the
 * launching ForgetActivity uses that result to close as well.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.ForgetNextPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.ForgetNextView;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;

/**
 * 重置密码页面
 */
public class ForgetNextActivity extends BaseActivity<ForgetNextView, ForgetNextPresenter> implements ForgetNextView {
    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.et_new_password)
    EditText et_new_password;
    @Bind(R.id.et_new_password_again)
    EditText et_new_password_again;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Read once in init from the launch intent; it is null if the activity was started without the
     * PHONE extra.
     */
    private String phone;
    private Context context = this;

    /**
     * Extra key shared by getLauncher and init; both must use this same name for the phone number
     * to arrive.
     */
    public static String PHONE = "phone";

    public static Intent getLauncher(Context context, String phone) {
        Intent intent = new Intent(context, ForgetNextActivity.class);
        intent.putExtra(PHONE, phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.find_password));
        phone = getIntent().getStringExtra(PHONE);

    }

    @Override
    protected ForgetNextPresenter createPresenter() {
        return new ForgetNextPresenter();
    }

    @Override
    public void alterPasswordSuccess() {
        CommonDialog commonDialog = new CommonDialog(context, getString(R.string.hint), "密码修改成功", 1);
        commonDialog.show();
        commonDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 50 tells ForgetActivity, which launched this screen with request code
                // 100, to finish too.
                setResult(50);
                finish();
            }
        });
    }

    @Override
    public void showDialogMessage(String message) {
        CommonDialog commonDialog = new CommonDialog(context, getString(R.string.hint), message, 1);
        commonDialog.show();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // Both entries are passed exactly as typed; this screen does not compare them itself.
        getPresenter().alterPassword(phone, et_new_password.getText().toString(), et_new_password_again.getText().toString());
    }
}
