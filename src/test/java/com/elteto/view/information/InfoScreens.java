package com.elteto.view.information;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.elteto.R;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the article, author, search and viewer tests. */
public final class InfoScreens {

    private InfoScreens() {
    }

    /** A tap on the view; the looper then runs what the tap posted (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Keeps a login the way the app stores one (SplashActivity restores it from these prefs). */
    public static void login(String token, int userId) {
        App app = App.getInstance();
        app.userModel = new UserModel();
        app.userModel.setAuthorization(token);
        UserModel.AppContentResponseBean bean = new UserModel.AppContentResponseBean();
        bean.setId(userId);
        app.userModel.setAppContentResponse(bean);
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "authorization", token);
        SharePreferencesUtils.saveIntValue2SP(app, "chainfor", "user_id", userId);
    }

    /** MainActivity as the launcher leaves it, switched to the Information tab. */
    public static MainActivity openInformationTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.llmain_three));
        return main;
    }

    /** The fragment of this class among the fragments the activity or fragment hosts, at any depth. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T t = find(f.getChildFragmentManager().getFragments(), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Scrolls the list to the row of this adapter position and returns that row. */
    public static View scrollTo(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shown(list, position);
    }

    /** Clicks the visible TextView under the view that shows this text. */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        click(v);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row the list shows for this adapter position (null while it is scrolled out of view). */
    public static View shown(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger put down at (x0, y0) of the view, held there for holdMillis, moved to (x1, y1) in steps and lifted. */
    public static void drag(View view, float x0, float y0, float x1, float y1, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Pulls a refresh layout down (refresh) or up (load more), its list scrolled to that end first. */
    public static void pull(View refreshLayout, ListView list, boolean down) {
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        float x = 2, y = refreshLayout.getHeight() / 2f;
        drag(refreshLayout, x, y, x, down ? y + 400 : y - 400, 0);
    }
}
