/*
 * Edit screen for four profile fields that starts from the values PersonHelper holds. When save is
 * tapped, it sends all four fields, with the user id, to AlterUserInfoPresenter. alterSuccess, the
 * UserInfoView callback, ends the screen with a result code.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.AlterUserInfoPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.UserInfoView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;

/**
 * 修改资料：nickname, shop name, corporate name and shop intro, filled from the stored profile.
 * A saved change returns result 50 to UserFragment.
 */
public class AlterUserInfoActivity extends BaseActivity<UserInfoView, AlterUserInfoPresenter> implements UserInfoView {

    private EditText et_nick_name;
    private EditText et_shop_name;
    private EditText et_corporate_name;
    private EditText et_shop_intro;

    public static Intent getLauncher(Context context) {
        return new Intent(context, AlterUserInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_user_info;
    }

    @Override
    protected AlterUserInfoPresenter createPresenter() {
        return new AlterUserInfoPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((NavigationBar) findViewById(R.id.nav)).setTitle("修改资料");
        et_nick_name = (EditText) findViewById(R.id.et_nick_name);
        et_shop_name = (EditText) findViewById(R.id.et_shop_name);
        et_corporate_name = (EditText) findViewById(R.id.et_corporate_name);
        et_shop_intro = (EditText) findViewById(R.id.et_shop_intro);
        // The stored profile values fill the fields, so fields left unchanged are sent back as
        // they were.
        final PersonHelper helper = PersonHelper.getInstance(this);
        et_nick_name.setText(helper.getNickName());
        et_shop_name.setText(helper.getShopName());
        et_corporate_name.setText(helper.getCorporateName());
        et_shop_intro.setText(helper.getShopInro());
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are sent on each save, edited or not; the user id is read from
                // the helper at the moment of the tap.
                getPresenter().alterUserInfo(getText(et_nick_name), getText(et_shop_name),
                        getText(et_corporate_name), getText(et_shop_intro),
                        helper.getUserId());
            }
        });
    }

    @Override
    public void alterSuccess() {
        // The result code 50 is set before finish so the caller receives it; the result carries no
        // data intent.
        setResult(50);
        finish();
    }
}
