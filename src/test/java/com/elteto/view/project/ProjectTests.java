package com.elteto.view.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;


import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** What the project tests share: reading the shown texts, the app's own toast, a stored login. */
public final class ProjectTests {

    private ProjectTests() {
    }


    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first visible TextView under the view that shows this text, or null. */
    public static TextView withText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The text of the id's views in each child of a list (one entry per shown row that has one). */
    public static List<String> column(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The message of the latest toast: a plain one, or the app's own (ChainforUtils.mToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null && toast.getView().findViewById(R.id.tv_toast_msg) != null)
            return ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new account (its nickname is the account) and logs it in; returns the account. */
    public static String freshUser() {
        String account = "pj" + (System.nanoTime() / 1000 % 100_000_000);
        Map<String, Object> form = new HashMap<>();
        form.put("account", account);
        form.put("pwd", "123456");
        form.put("repwd", "123456");
        keep(DataLayer.get().getApi().postRegister(form).blockingFirst().appContentResponse);
        return account;
    }

    /** Logs the account in the way the app keeps a login (user model and SharedPreferences). */
    public static void login(StubServer server, String account) {
        keep(account == null ? null : server.tokenOf(account));
    }

    private static void keep(String token) {
        App app = App.getInstance();
        app.userModel = new UserModel();
        app.userModel.setAuthorization(token);
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "authorization", token == null ? "" : token);
    }
}
