package com.elteto.view.quatation;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Base of the quotation screens' tests: finds the screens' parts and drives their gestures. */
abstract class QuotationScreens extends AppTestBase {

    @Before
    public void permissionGranted() {
        grantStoragePermission();
    }

    static QuotationFragment quotationTab(MainActivity main) {
        idleFor(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof QuotationFragment) return (QuotationFragment) f;
        throw new AssertionError("no quotation tab");
    }

    /** The tab's ranking (type 1) or exchange (type 2) pager, null before it is first shown. */
    static QuatationFragment2 pager(QuotationFragment tab, int type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (f instanceof QuatationFragment2 && f.getArguments().getInt("type") == type)
                return (QuatationFragment2) f;
        return null;
    }

    /** A page of a pager built on FragmentStatePagerAdapter. */
    static Fragment page(ViewPager pages, int index) {
        return ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(index);
    }

    static Fragment currentPage(QuatationFragment2 pager) {
        ViewPager pages = pager.getView().findViewById(R.id.view_pager);
        return page(pages, pages.getCurrentItem());
    }

    /** The titles of a tab strip (MagicIndicator). */
    static List<TextView> titleViews(View indicator) {
        List<TextView> list = new ArrayList<>();
        collect(indicator, list);
        return list;
    }

    static List<TextView> titleViews(QuatationFragment2 pager) {
        return titleViews(pager.getView().findViewById(R.id.magic_indicator));
    }

    static List<String> titles(QuatationFragment2 pager) {
        List<String> list = new ArrayList<>();
        if (pager != null && pager.getView() != null)
            for (TextView tv : titleViews(pager)) list.add(tv.getText().toString());
        return list;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The message of the app's latest toast (ChainforUtils.mToast), or null. */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** A query parameter of the last request the server saw for a path. */
    static String param(String path, String name) {
        okhttp3.mockwebserver.RecordedRequest r = server.lastRequest(path);
        return r == null ? null : r.getRequestUrl().queryParameter(name);
    }

    static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }

    /** A finger pulling a list up inside its refresh layout: load more. */
    static void pullUp(View list) {
        View layout = refreshLayoutOf(list);
        swipe(layout, layout.getHeight() * 3 / 4f, layout.getHeight() / 4f);
    }

    /** A finger pulling a list down inside its refresh layout: refresh. */
    static void pullDown(View list) {
        View layout = refreshLayoutOf(list);
        swipe(layout, layout.getHeight() / 4f, layout.getHeight() * 3 / 4f);
    }

    private static View refreshLayoutOf(View v) {
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        return v;
    }

    private static void swipe(View v, float fromY, float toY) {
        float x = v.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        idleFor(100);
    }
}
