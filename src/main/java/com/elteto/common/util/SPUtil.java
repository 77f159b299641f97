package com.elteto.common.util;

import android.content.Context;

import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;

/**
 * Plain key/value access to the app's preferences file (SharePreferencesUtils.FILE_NAME).
 */
public class SPUtil {

    /**
     * @return the stored text, or null when nothing is stored under key
     */
    public static String getString(String key) {
        return SharePreferencesUtils.getStringValueFromSP(App.getInstance(), SharePreferencesUtils.FILE_NAME, key);
    }

    public static String getString(String key, String defValue) {
        return App.getInstance().getSharedPreferences(SharePreferencesUtils.FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        SharePreferencesUtils.saveStringValue2SP(App.getInstance(), SharePreferencesUtils.FILE_NAME, key, value);
    }

    /**
     * @return the stored flag, false when nothing is stored under key
     */
    public static boolean getBoolean(String key) {
        return SharePreferencesUtils.getBooleanValueFromSP(App.getInstance(), SharePreferencesUtils.FILE_NAME, key);
    }

    public static void saveBoolean(String key, boolean value) {
        SharePreferencesUtils.saveBooleanValue2SP(App.getInstance(), SharePreferencesUtils.FILE_NAME, key, value);
    }
}
