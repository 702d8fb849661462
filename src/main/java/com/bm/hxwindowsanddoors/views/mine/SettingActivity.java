/*
 * Settings screen with several actions: it shows the size of the Picasso image cache and offers to
 * clear it, places a support call, opens help or service-rule pages in a WebActivity, checks for
 * an app update, and logs out. The cache state is worked out once in init and kept in cacheData
 * and isHaveCache, which clearCache later reads and resets. The help and rule rows share one
 * presenter call, getHtml, and store in type which page was requested. The getHtml callback uses
 * that value to pick the WebActivity title.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.UrlBean;
import com.bm.hxwindowsanddoors.presenter.SettingPresent;
import com.bm.hxwindowsanddoors.tools.DataCleanManager;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.SettingView;
import com.bm.hxwindowsanddoors.views.login.LoginActivity;
import com.bm.hxwindowsanddoors.views.main.WebActivity;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.squareup.picasso.LruCache;

import java.io.File;

public class SettingActivity extends BaseActivity<SettingView, SettingPresent> implements SettingView {

    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @Bind(R.id.rl_server_phone)
    RelativeLayout rl_server_phone;
    @Bind(R.id.rl_help)
    RelativeLayout rl_help;
    @Bind(R.id.rl_update_app)
    RelativeLayout rl_update_app;
    @Bind(R.id.rl_server_rule)
    RelativeLayout getRl_server_phone;
    @Bind(R.id.tv_logout_1)
    TextView tv_logout;
    @Bind(R.id.tv_cache)
    TextView tv_cache ;

    /**
     * "0" means help and "1" means service rules. It is set just before each presenter.getHtml
     * call and read when the URL arrives.
     */
    private String type;

    private Context context = this;
    /**
     * The size text shown in tv_cache, used again in the toast after clearing.
     */
    private String cacheData;
    /**
     * Set in init and cleared after a wipe. It decides whether clearCache offers to delete or only
     * says there is no cache.
     */
    private boolean isHaveCache = false;

    public static Intent getLauncher(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getString(R.string.setting));
        try {
            // Logs the measured cache size under the devtag tag.
            Log.e("devtag","------------"+DataCleanManager.getCacheSize(new File(context.getApplicationContext().getCacheDir() + "/picasso-cache/")));
            // The size is compared with the exact text "0.0Byte", and any other text counts as
            // cache being present. The directory is measured separately for the log, the check and
            // the display.
            if(!DataCleanManager.getCacheSize(new File(context.getApplicationContext().getCacheDir() + "/picasso-cache/")).equals("0.0Byte")){
                cacheData = DataCleanManager.getCacheSize(new File(context.getApplicationContext().getCacheDir() + "/picasso-cache/"));
                tv_cache.setText(cacheData);
                isHaveCache = true;
            }else{
                isHaveCache = false;
            }
        }catch (Exception e){

        }
        // Builds a new Picasso LruCache only to log its size; the object is not stored anywhere.
        LruCache lruCache = new LruCache(context);
        Log.e("devtag",lruCache.size()+"---");


    }

    @Override
    protected SettingPresent createPresenter() {
        return new SettingPresent();
    }

    @OnClick(R.id.rl_server_phone)
    public void goServerPhone(){
        final CommonDialog commonDialog = new CommonDialog(context,getString(R.string.hint),"是否拨打电话",2);
        commonDialog.show();
        // The call starts only from the dialog's positive button.
        commonDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials straight away rather than opening the dialer. If startActivity
                // throws, a toast is shown and the dialog stays open, because dismiss comes after
                // the start.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "10000000000" +" "));
                try {
                    startActivity(intent);
                    commonDialog.dismiss();
                }catch (Exception e){
                    ToastMgr.show("电话拨打失效");
                }
            }
        });
    }

    @OnClick(R.id.rl_help)
    public void goHelp(){
        type ="0";
        // Requests page "2"; type records that the reply is the help page.
        presenter.getHtml("2");
    }

    @OnClick(R.id.rl_update_app)
    public void goUpdateApp(){
        // No type or other state is set for this request.
        presenter.updateVersion();
    }

    @OnClick(R.id.rl_server_rule)
    public void goServerRule(){
        type = "1";
        // type is set before the request so that getHtml gives the reply the service-rule title.
        presenter.getHtml("1");
    }



    @OnClick(R.id.tv_logout_1)
    public void logout(){
        // Stored user data is cleared before the login screen opens. This activity does not call
        // finish.
        PersonHelper.getInstance(context).clearAll();
        startActivity(LoginActivity.getLaunchIntent(context));
    }

    @OnClick(R.id.rl_clear_cache)
    public void clearCache(){
        // Depends on the state measured in init, so cache written after the screen opened is not
        // counted.
        if(isHaveCache){
            final CommonDialog commonDialog = new CommonDialog(context,getString(R.string.hint),"是否清除缓存",2);
            commonDialog.show();
            commonDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCleanManager.deleteFilesByDirectory(new File(context.getApplicationContext().getCacheDir() + "/picasso-cache/"));
                    // The label and flag are reset after deleting, so a second tap reports that
                    // there is no cache.
                    tv_cache.setText("");
                    isHaveCache = false;
                    // The toast uses the size measured in init, not a new measurement.
                    ToastMgr.show("清理了"+ cacheData + "缓存");
                    commonDialog.dismiss();
                }
            });
        }else{
            // With no cache, only a notice is shown and nothing is deleted.
            final CommonDialog commonDialog = new CommonDialog(context,getString(R.string.hint),"没有缓存",1);
            commonDialog.show();
        }

    }


    @Override
    public void getHtml(UrlBean urlBean) {
        // Any type other than "0" gets the service-rule title.
        if(type.equals("0")) {
            startActivity(WebActivity.getLauncher(context, getString(R.string.help), urlBean.url));
        }else{
            startActivity(WebActivity.getLauncher(context, getString(R.string.server_rule), urlBean.url));

        }
    }

}
