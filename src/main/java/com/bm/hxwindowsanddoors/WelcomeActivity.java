/*
 * Splash screen that shows the welcome layout, starts location lookup and two presenter calls,
 * then routes the user onward after a two-second delay. startApp picks the next screen from values
 * stored by PersonHelper. On first use it opens the guide screen; otherwise it opens the main
 * screen or the login screen, depending on the stored login status. The Handler field is shared by
 * init and onDestroy, so the delayed start can be cancelled when the screen is destroyed, and
 * location updates are stopped at the same point.
 */
package com.bm.hxwindowsanddoors;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bm.hxwindowsanddoors.presenter.WelComePresenter;
import com.bm.hxwindowsanddoors.tools.GetBaiduLocation;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.WelComeView;
import com.bm.hxwindowsanddoors.views.login.LoginActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.Tools;

/**
 * 默认页面
 */

public class WelcomeActivity extends BaseActivity<WelComeView, WelComePresenter> implements WelComeView {

    /**
     * The activity itself, kept as a field so the anonymous Runnable and startApp can pass it to
     * the screen launchers.
     */
    private Context context = this;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //延时两秒后进入下一个页面
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startApp();
            }
        }, 2000);
        //获取位置
        GetBaiduLocation.getInstance(this).startLocation();
        presenter.addVisit();
        presenter.getData();
    }

    @Override
    protected WelComePresenter createPresenter() {
        return new WelComePresenter();
    }

    private void startApp() {
        // An empty first-use value means the app has not been opened before; storing "1" before
        // launching the guide makes every later start skip it.
        if (Tools.isNull(PersonHelper.getInstance(context).getFirstUse())) {
            PersonHelper.getInstance(context).setFirstUse("1");
            startActivity(GuaidActivity.getLauncher(context));
        } else {
            // Only the stored value "1" counts as logged in; any other value opens the login
            // screen.
            if (PersonHelper.getInstance(context).getLoginStatue().equals("1")) {
                startActivity(MainActivity.getLauncher(context));
            } else {
                startActivity(LoginActivity.getLaunchIntent(context));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left before the two seconds pass opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        GetBaiduLocation.getInstance(context).stopLocation();
    }
}
