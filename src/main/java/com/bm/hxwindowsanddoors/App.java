/*
 * Sets up shared services when the process starts. ToastMgr gets the application context. One
 * Retrofit, with Gson conversion and RxJava Observable calls, is handed to ManagerFactory for the
 * API managers to build on. Its OkHttp interceptor can point every request at another server
 * through the hx.server system property.
 */
package com.bm.hxwindowsanddoors;

import android.app.Application;

import com.bm.hxwindowsanddoors.model.bean.Urls;
import com.corelibs.api.ManagerFactory;
import com.corelibs.utils.ToastMgr;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用入口：Toast 和网络（Retrofit）初始化
 */
public class App extends Application {

    /** 服务器地址设置：设了它，请求里的 Urls.BASE 换成它的值 */
    private static final String SERVER_PROPERTY = "hx.server";

    @Override
    public void onCreate() {
        super.onCreate();
        ToastMgr.init(this);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read on each request rather than once, so changing the property at run
                        // time redirects the very next call.
                        String server = System.getProperty(SERVER_PROPERTY);
                        String url = request.url().toString();
                        // Only URLs that begin with Urls.BASE are rewritten, and they keep their
                        // path: Urls.BASE plus "user/x" becomes the property value plus "user/x".
                        if (server != null && server.length() > 0 && url.startsWith(Urls.BASE)) {
                            request = request.newBuilder()
                                    .url(server + url.substring(Urls.BASE.length()))
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Urls.BASE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ManagerFactory.init(retrofit);
    }
}
