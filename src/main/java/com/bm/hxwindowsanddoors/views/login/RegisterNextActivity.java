/*
 * Collects the password, its repeat, the shop name and the licence for the phone passed in by the
 * first step, and hands them to RegisterNextPresenter. The presenter answers through
 * registerSuccess or showDialogMessage. On success the dialog's confirm button sets result 50 and
 * closes the screen, which RegisterActivity takes as the sign to close as well.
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
import com.bm.hxwindowsanddoors.presenter.RegisterNextPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.RegisterNextView;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;

/**
 * 第二步注册
 */
public class RegisterNextActivity extends BaseActivity<RegisterNextView, RegisterNextPresenter> implements RegisterNextView {
    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.et_password)
    EditText et_password;//登录密码
    @Bind(R.id.et_password_again)
    EditText et_password_again;//再次输入登录密码
    @Bind(R.id.et_shop_name)
    EditText et_shop_name;//门店名称
    @Bind(R.id.et_shop_lincence)
    EditText et_shop_lincence;//营业执照
    @Bind(R.id.tv_register)
    TextView tv_register;
    private Context context = this;
    /**
     * Extra key used by both getLauncher and init to carry the phone.
     */
    public static String PHONE = "phone";
    private String phone;

    public static Intent getLauncher(Context context, String phone) {
        Intent intent = new Intent(context,
                RegisterNextActivity.class);
        intent.putExtra(PHONE, phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getString(R.string.register));
        // Without the extra this is null, and register passes it to the presenter as is.
        phone = getIntent().getStringExtra(PHONE);
    }

    @Override
    protected RegisterNextPresenter createPresenter() {
        return new RegisterNextPresenter();
    }

    @Override
    public void registerSuccess() {
        CommonDialog commonDialog = new CommonDialog(context, getString(R.string.hint), "注册成功，等待审核", 1);
        commonDialog.show();
        commonDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 50 matches the check in RegisterActivity.onActivityResult.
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

    @OnClick(R.id.tv_register)
    public void register() {
        // Each field is trimmed before sending; the two passwords are not compared or checked for
        // emptiness here.
        getPresenter().register(phone, et_password.getText().toString().trim(),
                et_password_again.getText().toString().trim(), et_shop_name.getText().toString().trim(),
                et_shop_lincence.getText().toString().trim());
    }
}
