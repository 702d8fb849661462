// Stand-in for the corelibs base library: short toasts from anywhere, on the app context.
package com.corelibs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMgr {

    private static Context context;

    /** called once by the Application */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
