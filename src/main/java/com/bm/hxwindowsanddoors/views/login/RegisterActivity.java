/*
 * Runs the first registration step: the user enters a phone, requests a verification code, accepts
 * the agreement and moves on. getCode checks the phone and asks RegisterPresenter to send a code.
 * It also starts a 60-second DownTimer, which relabels tv_get_code each second and keeps it
 * unclickable until done. goNextStep passes phone and code to the presenter. goNext, called
 * through RegisterView, starts the second step for a result, and this screen closes when that step
 * reports completion.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.RegisterPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.RegisterView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.Tools;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegisterView, RegisterPresenter> implements RegisterView {
    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.et_phone)
    EditText et_phone;//手机号
    @Bind(R.id.et_code)
    EditText et_code;//验证码
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;//获取验证码
    @Bind(R.id.rb_agree)
    CheckBox rb_agree;//同意注册协议
    @Bind(R.id.tv_registration_agreement)
    TextView tv_registration_agreement;//注册协议
    @Bind(R.id.tv_next)
    TextView tv_next;//注册下一步
    private Context context = this;
    /**
     * Created once in init and restarted on each code request; onDestroy cancels it.
     */
    private DownTimer downTimer;

    public static Intent getLauncher(Context context) {
        Intent intent = new Intent(context,
                RegisterActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getString(R.string.register));
        // 60000 ms in total, with a tick every 1000 ms.
        downTimer = new DownTimer(60000, 1000);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching tv_get_code after the activity is gone.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    public void getCode() {
        // An empty or badly formed number both fall through to the toast; only a valid one starts
        // the timer and the request.
        if (!Tools.isNull(et_phone.getText().toString()) && Tools.validatePhone(et_phone.getText().toString())) {
            // The label is set before the timer's first tick so the countdown appears at once.
            tv_get_code.setText(59 + "" + " " + "秒");
            downTimer.start();
            // onFinish makes it clickable again, so no second code can be requested during the 60
            // seconds.
            tv_get_code.setClickable(false);
            getPresenter().getCode(et_phone.getText().toString());
        } else {
            showToast(getString(R.string.register_hint));
        }
    }

    /**
     * 注册协议
     */
    @OnClick(R.id.tv_registration_agreement)
    public void goRegistrationAgreement() {
        Intent intent = new Intent(context, RegisterAgreementActivity.class);
        startActivity(intent);
    }

    /**
     * 注册下一步
     */
    @OnClick(R.id.tv_next)
    public void goNextStep() {
        // Only the agreement box is checked here; phone and code are passed on as typed.
        if (rb_agree.isChecked()) {
            getPresenter().goNext(et_phone.getText().toString(), et_code.getText().toString());
        } else {
            showToastMessage("请勾选注册协议");
        }

    }

    /**
     * Left-pads a single digit with a zero: "7" becomes "07", "12" stays "12", and an empty string
     * is returned unchanged.
     */
    private String twoLength(String s1) {
        if (s1.length() == 1) {
            s1 = "0" + s1;
        }
        return s1;
    }

    private final class DownTimer extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   callbacks.
         */
        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, then % 3600 % 60 keeps the seconds part: 42999 ms gives 42,
            // shown as "42 秒"; 5300 ms gives 5, shown as "05 秒".
            String ss = twoLength(String.valueOf((millisUntilFinished / 1000) % 3600 % 60));
            tv_get_code.setText(ss + " " + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button that getCode disabled.
            tv_get_code.setClickable(true);
            tv_get_code.setText("重新获取验证码");
        }
    }

    @Override
    public void goNext() {
        // Request code 100 lets onActivityResult recognise this launch.
        startActivityForResult(RegisterNextActivity.getLauncher(context, et_phone.getText().toString()), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 is the result RegisterNextActivity sets after registering, so both registration steps
        // close together.
        if (requestCode == 100 && resultCode == 50) {
            finish();
        }
    }
}
