// Stand-in for the corelibs base library: small string and screen helpers.
package com.corelibs.utils;

import android.content.Context;

public class Tools {

    /** null, empty or only whitespace */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** mainland mobile number: 11 digits starting with 1 */
    public static boolean validatePhone(String phone) {
        return phone.matches("^1\\d{10}$");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
