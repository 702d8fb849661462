/*
 * Shows the registration agreement layout under a nav bar titled with the agreement's name, with
 * no presenter behind it.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.os.Bundle;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * 注册协议
 */
public class RegisterAgreementActivity extends BaseActivity {
    @Bind(R.id.nav)
    NavigationBar nav;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("注册协议");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; nothing in this activity calls getPresenter.
        return null;
    }
}
