/*
 * Shows the login form and reacts to the presenter's answer: login hands phone and password to
 * LoginPresenter, which reports back through loginSuccess or showMessageDialog. The
 * remember-password setting lives in PersonHelper, where the value "1" means off. init reads it to
 * prefill the fields and set the checkbox, the ll_remember row toggles it, and loginSuccess stores
 * or drops the password to match. Other buttons open registration or password recovery, or enter
 * the main screen without logging in. The Back key calls AppManager's appExit.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.MainActivity;
import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.LoginPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.tools.SharedPreferenceConstant;
import com.bm.hxwindowsanddoors.views.interfaces.LoginView;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.Tools;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {
    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.et_phone)
    EditText et_phone;// 电话
    @Bind(R.id.et_password)
    EditText et_password;// 密码
    @Bind(R.id.tv_login)
    TextView tv_login;// 登录
    @Bind(R.id.tv_register)
    TextView tv_register;// 注册
    @Bind(R.id.tv_forget)
    TextView tv_forget;// 忘记密码
    @Bind(R.id.btn_remember_password)
    CheckBox btn_remember_password;// 记住密码
    @Bind(R.id.rb_passenger)
    CheckBox rb_passenger;
    @Bind(R.id.ll_remember)
    LinearLayout ll_remember;
    /**
     * The activity itself, passed to PersonHelper, dialogs and launch intents.
     */
    private Context context = this;
    private boolean isRemember = true;

    /**
     * Returns an intent with no extras, so this screen always starts with an empty state apart
     * from what init reads from PersonHelper.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context,
                LoginActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.login));
        // "1" 表示不记住密码
        if (!PersonHelper.getInstance(context).getRememberPassword().equals("1")) {
            // Fields are prefilled only when a phone was saved; the password read here is the one
            // loginSuccess stored.
            if (!Tools.isNull(PersonHelper.getInstance(context).getUserPhone())) {
                et_phone.setText(PersonHelper.getInstance(context).getUserPhone());
                et_password.setText(PersonHelper.getInstance(context).getUserPassword());
            }
            btn_remember_password.setChecked(true);
        } else {
            btn_remember_password.setChecked(false);
        }
        // No back button is shown; the hardware Back key is handled in onKeyUp instead.
        nav.hideBackButton();
        tv_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

        // The whole row toggles, and the checkbox and stored flag change together so init shows
        // the same state next time: turning off writes "1", turning on removes the key, which init
        // then reads as on.
        ll_remember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_remember_password.isChecked()) {
                    btn_remember_password.setChecked(false);
                    PersonHelper.getInstance(context).setRememberPassword("1");
                } else {
                    btn_remember_password.setChecked(true);
                    PersonHelper.getInstance(context).clearInfo(SharedPreferenceConstant.REMEMBER_PASSWORD);
                }
            }
        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess() {
        showToast(getResources().getString(R.string.login_success));
        // The password is kept only while remembering is on; otherwise a stored one is dropped.
        if (btn_remember_password.isChecked()) {
            PersonHelper.getInstance(context).setUserPassword(getText(et_password));
        } else {
            PersonHelper.getInstance(context).clearInfo(SharedPreferenceConstant.PASSWORD);
        }
        // finish takes login off the back stack, so Back from the main screen does not return
        // here.
        startActivity(MainActivity.getLauncher(context));
        finish();
    }

    @Override
    public void showMessageDialog(String result) {
        CommonDialog messageDialog = new CommonDialog(context, getResources()
                .getString(R.string.hint), result, 1);
        messageDialog.show();
    }

    @OnClick(R.id.tv_login)
    protected void login() {
        // The view does no checking of its own; results arrive only through loginSuccess or
        // showMessageDialog.
        getPresenter().login(getText(et_phone), getText(et_password));
    }

    @OnClick(R.id.tv_forget)
    protected void forgetPassword() {
        startActivity(ForgetActivity.getLauchIntent(context));
    }

    @OnClick(R.id.tv_register)
    protected void registerUser() {
        startActivity(RegisterActivity.getLauncher(context));
    }

    @OnClick(R.id.tv_passenger_login)
    public void goMain() {
        // Unlike loginSuccess, this entry does not finish the activity, so Back from the main
        // screen returns to login.
        startActivity(MainActivity.getLauncher(context));
        // Login status "0" is stored after the main screen is requested.
        PersonHelper.getInstance(context).setLoginStatue("0");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the default finish does not run; appExit is called
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击了回退键
            AppManager.getAppManager().appExit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
