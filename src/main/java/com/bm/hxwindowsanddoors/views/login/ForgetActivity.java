/*
 * Password recovery screen keyed by phone number. It reuses the registration layout with the
 * register row hidden, asks ForgetPresenter for a code, and runs a 60-second countdown on the code
 * button. When the presenter calls goNext, it starts ForgetNextActivity with the typed phone under
 * request code 100. It finishes itself once that screen returns result 50.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.ForgetPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.ForgetView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;

/**
 * 找回密码页面
 */
public class ForgetActivity extends BaseActivity<ForgetView, ForgetPresenter> implements ForgetView {
    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.ll_register)
    LinearLayout ll_register;
    /**
     * Created in init and cancelled in onDestroy, so the countdown does not keep writing to the
     * label of a destroyed screen.
     */
    private DownTimer downTimer;
    private Context context = this;

    public static Intent getLauchIntent(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.find_password));
        // 60000 ms total with 1000 ms ticks, so the label counts down about once per second for a
        // minute.
        downTimer = new DownTimer(60000, 1000);
        // The shared layout contains a register row that this screen does not use, so it is
        // hidden.
        ll_register.setVisibility(View.GONE);
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    protected void onDestroy() {
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void goNext() {
        // Request code 100 is what onActivityResult checks to recognise this launch.
        startActivityForResult(ForgetNextActivity.getLauncher(context,et_phone.getText().toString()),100);
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        tv_get_code.setText("59 秒");
        downTimer.start();
        // The button stays unclickable until onFinish re-enables it, which blocks a second code
        // request during the countdown.
        tv_get_code.setClickable(false);
        getPresenter().getCode(et_phone.getText().toString());
    }

    @OnClick(R.id.tv_next)
    public void goFindPassword() {
        getPresenter().goNext(et_phone.getText().toString(), et_code.getText().toString());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ForgetNextActivity sets result 50 after a successful reset, so this screen closes along
        // with it; any other result leaves it open.
        if(requestCode==100&&resultCode==50){
            finish();
        }
    }

    private final class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, reduced modulo 60. For example, 45300 ms gives 45300/1000=45,
            // 45%3600=45, 45%60=45; a full 60000 gives 60%60=0, shown as 00.
            String ss = String.valueOf((millisUntilFinished / 1000 % 3600) % 60);
            ss = twoLength(ss);
            tv_get_code.setText(ss + " 秒");
        }

        @Override
        public void onFinish() {
            // Once the minute has run out, the button is re-enabled and offers to send a new code.
            tv_get_code.setClickable(true);
            tv_get_code.setText("重新获取验证码");
        }

    }

    /**
     * Left-pads a single character with a zero, so 7 becomes 07; longer strings are returned
     * unchanged.
     */
    private String twoLength(String value) {
        if (value.length() == 1) {
            value = "0" + value;
        }
        return value;
    }
}
