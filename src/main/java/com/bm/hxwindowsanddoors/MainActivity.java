/*
 * Hosts the three tab fragments in fl_content and switches between them with one
 * FragmentTransaction per tap. init finds or creates each fragment and then selects tab 0, and
 * onClick maps each tab's view id to its index. selectTab adds a fragment under its tag the first
 * time, later only shows or hides it, and recolours all three tab labels. The tabs, fragments and
 * TAGS arrays share indexes 0 to 2.
 */
package com.bm.hxwindowsanddoors;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.views.classfication.ClassficationFragment;
import com.bm.hxwindowsanddoors.views.main.HomeFragment;
import com.bm.hxwindowsanddoors.views.mine.UserFragment;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * 主页面：首页、分类、我的 three tabs; a fragment is added the first time its tab is chosen and
 * afterwards only shown or hidden.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fragment tags by tab index; selectTab adds fragments under these tags so init can find the
     * same fragments after a restart.
     */
    private static final String[] TAGS = {"home", "classfication", "mine"};
    private static final int COLOR_NORMAL = 0xFF666666;

    private TextView[] tabs = new TextView[3];
    private Fragment[] fragments = new Fragment[3];
    /**
     * Index of the shown tab; it stays -1 until the first selectTab, so that call is not skipped
     * by the early return.
     */
    private int current = -1;

    public static Intent getLauncher(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tabs[0] = (TextView) findViewById(R.id.tv_tab_home);
        tabs[1] = (TextView) findViewById(R.id.tv_tab_classfication);
        tabs[2] = (TextView) findViewById(R.id.tv_tab_mine);
        // Fragments the system kept over a restart are taken back by tag rather than added twice.
        FragmentManager fm = getFragmentManager();
        for (int i = 0; i < 3; i++) {
            fragments[i] = fm.findFragmentByTag(TAGS[i]);
            tabs[i].setOnClickListener(this);
        }
        if (fragments[0] == null) fragments[0] = new HomeFragment();
        if (fragments[1] == null) fragments[1] = new ClassficationFragment();
        if (fragments[2] == null) fragments[2] = new UserFragment();
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_classfication:
                selectTab(1);
                break;
            case R.id.tv_tab_mine:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) return;
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 3; i++) {
            if (i == index) {
                if (fragments[i].isAdded()) {
                    ft.show(fragments[i]);
                } else {
                    // First selection of this tab: for example, tapping 我的 for the first time adds
                    // fragments[2] under the tag "mine" while home is hidden.
                    ft.add(R.id.fl_content, fragments[i], TAGS[i]);
                }
            } else if (fragments[i].isAdded()) {
                // Fragments that were never selected are not added yet, so they are left out of
                // the transaction.
                ft.hide(fragments[i]);
            }
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.main_color) : COLOR_NORMAL);
        }
        ft.commit();
        // Run it now so isAdded() is right for the next tap.
        fm.executePendingTransactions();
        current = index;
    }
}
