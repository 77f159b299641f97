package com.elteto.view.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elteto.model.UserModel;
import com.elteto.view.main.App;
import com.elteto.view.main.UPushUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * sp存取工具类<br/>
 */
public class SharePreferencesUtils {

    /**
     * Shared preferences file used by logout.
     */
    public static final String FILE_NAME = "chainfor";
    public static final String KEY_HOME_SEARCH_HISTORY = "home_search_history";
    public static final String KEY_PROJECT_SEARCH_HISTORY = "project_search_history";
    public static final String KEY_QUATATION_SEARCH_HISTORY = "quatation_search_history";
    public static final String KEY_QUATATION_CATEGORY_SELECT = "KEY_QUATATION_CATEGORY_SELECT";
    public static final String KEY_QUATATION_CATEGORY_DELETE = "KEY_QUATATION_CATEGORY_DELETE";
    public static final String KEY_AUTHORIZATION = "authorization";
    public static final String KEY_COMMENT_ID = "comment_id";
    public static final String KEY_REPLY_ID = "reply_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NICK_NAME = "user_nickname";
    public static final String KEY_USER_PHOTO = "user_photo";
    public static final String KEY_USER_INTRODUCTION = "user_introduction";
    public static final String KEY_ARTICLE_CATEGORY_DELETE = "KEY_ARTICLE_CATEGORY_DELETE";
    public static final String KEY_INCREASE_FIRST_START = "increase_first_start";
    public static final String KEY_QUATATION_FIRST_START = "quatation_first_start";
    public static final String KEY_AGAIN_TO_MAIN = "KEY_AGAIN_TO_MAIN";

    /**
     * Any mode other than MODE_ADD removes the value.
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_DELETE = 0;

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key      the key of data
     * @param addValue add value to a set
     * @param mode     0: {@link #MODE_DELETE}, 1: {@link #MODE_ADD}
     * @desp 保存收藏列表到SP
     */
    public static void saveCommentIdData2SP(Context context, String fileName, String key, String addValue, int mode) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Set<String> hs;
        // A missing key starts an empty set. Adding a duplicate or removing an absent value leaves
        // the set unchanged.
        hs = new HashSet<>(sp.getStringSet(key, new HashSet<String>()));
        if (mode == MODE_ADD)
            hs.add(addValue);
        else
            hs.remove(addValue);

        // The key is removed first so that the next put always counts as a change.
        sp.edit().putStringSet(key, null).apply();
        sp.edit().putStringSet(key, hs).apply();

    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @return Set<String>
     * @desp 获取收藏数据列表set
     */
    public static Set<String> getCommentIdDataFromSP(Context context, String fileName, String key) {
        Set<String> hs;
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        hs = sp.getStringSet(key, null);
        return hs;
    }

    /**
     * 获取首页数据列表
     **/
    public static List<String> getHomeSearchHistoryDataFromSP(Context context, String fileName, String key) {
        String str;
        List<String> mList = null;
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        str = sp.getString(key, null);
        if (!TextUtils.isEmpty(str)) {
            mList = Arrays.asList(str.split(","));
        }
        return mList;
    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @param value
     * @Desciption 存string型value
     */
    public static void saveStringValue2SP(Context context, String fileName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk asynchronously.
        sp.edit().putString(key, value).apply();
    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @desciption 获取SP中的string型
     */
    public static String getStringValueFromSP(Context context, String fileName, String key) {
        String value;
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Null when the key is absent. After logout the cleared fields read as "" instead.
        value = sp.getString(key, null);
        return value;
    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @param value
     * @Desciption 存boolean型value
     */
    public static void saveBooleanValue2SP(Context context, String fileName, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @desciption 获取SP中的boolean型
     */
    public static boolean getBooleanValueFromSP(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // False when the key is absent.
        return sp.getBoolean(key, false);
    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @param value
     * @Desciption 存int型value
     */
    public static void saveIntValue2SP(Context context, String fileName, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    /**
     * @param context
     * @param fileName sharedPreferences file name
     * @param key
     * @desciption 获取SP中的int型
     */
    public static int getIntValueFromSP(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // 0 when the key is absent, so a logged-out user id and one never saved read the same.
        return sp.getInt(key, 0);
    }

    /**
     * 退出登陆
     **/
    public static void logout(Context mContext) {
        // The push alias and the in-memory user are reset before the stored fields. The string
        // fields are set to "" rather than removed.
        UPushUtil.removeAlias();
        App.getInstance().userModel = new UserModel();
        saveIntValue2SP(mContext, SharePreferencesUtils.FILE_NAME, SharePreferencesUtils.KEY_USER_ID, 0);
        SharePreferencesUtils.saveStringValue2SP(mContext, SharePreferencesUtils.FILE_NAME, SharePreferencesUtils.KEY_AUTHORIZATION, "");
        SharePreferencesUtils.saveStringValue2SP(mContext, SharePreferencesUtils.FILE_NAME, SharePreferencesUtils.KEY_USER_INTRODUCTION, "");
        SharePreferencesUtils.saveStringValue2SP(mContext, SharePreferencesUtils.FILE_NAME, SharePreferencesUtils.KEY_USER_NICK_NAME, "");
        SharePreferencesUtils.saveStringValue2SP(mContext, SharePreferencesUtils.FILE_NAME, SharePreferencesUtils.KEY_USER_PHOTO, "");
    }
}
