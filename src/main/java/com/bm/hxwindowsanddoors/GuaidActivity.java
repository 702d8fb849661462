/*
 * Guide screen with no presenter; its enter button opens the login screen.
 */
package com.bm.hxwindowsanddoors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bm.hxwindowsanddoors.views.login.LoginActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * 引导页：shown on the first launch only; 进入 goes on to login.
 */
public class GuaidActivity extends BaseActivity {

    public static Intent getLauncher(Context context) {
        return new Intent(context, GuaidActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guaid;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only wires one button.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish right after starting login removes the guide from the back stack,
                // so pressing back on login does not return here.
                startActivity(LoginActivity.getLaunchIntent(GuaidActivity.this));
                finish();
            }
        });
    }
}
