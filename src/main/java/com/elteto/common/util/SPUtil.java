package com.elteto.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;

/**
 * Plain key/value access to the app's preferences file (SharePreferencesUtils.FILE_NAME).
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(SharePreferencesUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored text, or null when nothing is stored under key
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * @return the stored flag, false when nothing is stored under key
     */
    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
