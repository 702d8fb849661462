/*
 * Wraps one SharedPreferences file for string reads, writes and removals, printing any exception
 * that is caught.
 */
package com.bm.hxwindowsanddoors.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Created once and reused by every saveString, while removals and clear each use a fresh
     * editor.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    public SharedPreferencesUtil(Context context,String sharedName) {
        sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public boolean saveString(String name, String value) {
        boolean result=false;
        try {
            editor.putString(name, value);
            // commit writes synchronously and returns whether it succeeded. false is also returned
            // if an exception was caught.
            result= editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" for an absent key, and null only when reading throws, such as when the key holds
     * a non-string value.
     */
    public String getStringByKey(String key) {
        try {
            return sp.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clear() {
        sp.edit().clear().commit();
    }

    public void clearInfo(String key) {
        try {
            sp.edit().remove(key).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
