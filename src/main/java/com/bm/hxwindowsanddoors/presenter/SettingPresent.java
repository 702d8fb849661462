/*
 * Backs the settings screen. It fetches a web page address by type, checks the server for a newer
 * app version and, when the user confirms, downloads the new package through the system
 * DownloadManager. updateVersion sends the installed versionName from getVersionNameNum. A success
 * with status 0 and a payload opens a confirm dialog whose positive button calls startAppUpdate
 * with the returned url. An operation error shows a one-button dialog saying the version is
 * current. startAppUpdate queues the download into the public Downloads folder and registers an
 * UpdateVersionBroadCast for download-complete broadcasts.
 */
package com.bm.hxwindowsanddoors.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.UrlBean;
import com.bm.hxwindowsanddoors.model.bean.VersionBean;
import com.bm.hxwindowsanddoors.model.manager.GetHtmlManager;
import com.bm.hxwindowsanddoors.model.manager.UpdateVersionManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.UpdateVersionBroadCast;
import com.bm.hxwindowsanddoors.views.interfaces.SettingView;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class SettingPresent extends BasePresenter<SettingView> {
    private GetHtmlManager getHtmlManager;
    private UpdateVersionManager updateVersionManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        getHtmlManager = ManagerFactory.getFactory().getManager(GetHtmlManager.class);
        updateVersionManager = ManagerFactory.getFactory().getManager(UpdateVersionManager.class);

    }

    public void getHtml(String type) {
        view.showLoading();
        getHtmlManager.getHtml(type).compose(new ResponseTransformer<BaseData<UrlBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UrlBean>>(view) {
                    @Override
                    public void success(BaseData<UrlBean> urlBeanBaseData) {
                        // Only a non-null object is passed to the view; otherwise the reply
                        // produces no visible result.
                        if (urlBeanBaseData.data.object != null) {
                            getView().getHtml(urlBeanBaseData.data.object);
                        }
                    }
                });
    }

    /**
     * Kept in a field so the click listener created in updateVersion dismisses the same dialog it
     * was attached to. Each successful check replaces it.
     */
    private CommonDialog commonDialog;

    public void updateVersion() {
        view.showLoading();
        updateVersionManager.updateVersion(getVersionNameNum())
                .compose(new ResponseTransformer<BaseData<VersionBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<VersionBean>>(view) {
                    @Override
                    public void success(final BaseData<VersionBean> versionBeanBaseData) {
                        // Status 0 alone is not enough: data and its object must both be present.
                        // Any other successful reply shows nothing.
                        if (versionBeanBaseData.status == 0 && (versionBeanBaseData.data != null && versionBeanBaseData.data.object != null)) {
                            commonDialog = new CommonDialog(getView().getViewContext(), "提示", "发现最新版本", 2);
                            commonDialog.show();
                            commonDialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    getView().showToastMessage("已添加到下载任务......");
                                    // versionBeanBaseData is final so this listener can still read
                                    // the download url when clicked, long after success has
                                    // returned.
                                    startAppUpdate(versionBeanBaseData.data.object.url);
                                }
                            });
                        }
                    }

                    @Override
                    public boolean operationError(BaseData<VersionBean> versionBeanBaseData, int status, String message) {
                        // Every operation error, whatever its status or message, is shown as the
                        // up-to-date dialog. This local variable hides the field, so the field is
                        // not touched.
                        CommonDialog commonDialog = new CommonDialog(getView().getViewContext(), getString(R.string.hint), "当前版本已为最新", 1);
                        commonDialog.show();
                        return true;
                    }
                });
    }

    public String getVersionNameNum() {
        PackageManager packageManager;
        PackageInfo packInfo;
        String versionName = "";
        try {
            packageManager = getView().getViewContext().getPackageManager();
            packInfo = packageManager.getPackageInfo(getView().getViewContext().getPackageName(), 0);
            // The versionName is returned as-is. If the package lookup throws, the empty string is
            // returned and sent to the server instead.
            return packInfo.versionName;
        } catch (Exception e) {
            return versionName;
        }
    }

    public void startAppUpdate(String url) {
        try {
            //1，获取下载管理器对象
            DownloadManager dm = (DownloadManager) getView().getViewContext().getSystemService(Context.DOWNLOAD_SERVICE);
            //2，指定下载的路径
            String url1 = url;
            // An unusable url makes building the request or enqueueing it throw. The catch at the
            // end turns any such exception into a toast.
            Uri uri = Uri.parse(url1);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //通知栏显示的标题
            request.setTitle("问道门窗");
            //指定下载对象
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "HxWindowsAndDoors/HxWindowsAndDoors.apk");
            //通知栏显示的描述
            request.setDescription("全新版本,重磅归来");
            //设置准许的网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.allowScanningByMediaScanner();

            // The receiver is registered only after enqueue succeeds, so a failed enqueue leaves
            // no receiver behind.
            dm.enqueue(request);
            //注册广播接收者,监听下载状态
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Android 14+ refuses a receiver without an export flag (there from 13); the download
            // provider is another app, so the receiver is exported.
            Context context = getView().getViewContext();
            // A new receiver is created and registered on each call, bound to the view's context.
            UpdateVersionBroadCast receiver = new UpdateVersionBroadCast(context);
            if (Build.VERSION.SDK_INT >= 33)
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            else
                context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            getView().showToastMessage("下载任务添加失败");
        }
    }
}
