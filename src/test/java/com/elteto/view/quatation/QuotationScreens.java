/*
 * Shared helpers for the quotation tests: they find the quotation tab fragment, its two pagers and
 * their pages, read tab strip titles and list or recycler rows, and read the logged-in watchlist
 * from the server. Storage permission is granted before every test. Where a view may not exist
 * yet, the title reader returns an empty list and pager returns null, so test conditions can poll
 * on them without guarding.
 */
package com.elteto.view.quatation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel.AppContentResponseBean.ListBean;
import com.elteto.view.main.MainActivity;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Base of the quotation screens' tests: finds the screens' parts and what they show. */
abstract class QuotationScreens extends AppTestBase {

    @Before
    public void permissionGranted() {
        grantStoragePermission();
    }

    static QuotationFragment quotationTab(MainActivity main) {
        // The idle lets MainActivity attach its fragments before the tab is looked up.
        idleFor(100);
        QuotationFragment tab = fragment(main, QuotationFragment.class);
        assertNotNull("no quotation tab", tab);
        return tab;
    }

    /** The tab's ranking (type 1) or exchange (type 2) pager, null before it is first shown. */
    static QuatationFragment2 pager(QuotationFragment tab, int type) {
        // Pagers are matched by their "type" argument; a pager not added yet gives null, which
        // callers poll past.
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (f instanceof QuatationFragment2 && f.getArguments().getInt("type") == type)
                return (QuatationFragment2) f;
        return null;
    }

    /** A page of a pager built on FragmentStatePagerAdapter. */
    static Fragment page(ViewPager pages, int index) {
        // The cast fails for any pager whose adapter is not a FragmentStatePagerAdapter.
        return ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(index);
    }

    static Fragment currentPage(QuatationFragment2 pager) {
        ViewPager pages = pager.getView().findViewById(R.id.view_pager);
        return page(pages, pages.getCurrentItem());
    }

    /** The titles of a tab strip (MagicIndicator). */
    static List<TextView> titleViews(View indicator) {
        List<TextView> list = new ArrayList<>();
        // The walk is depth-first, so titles come in view order; every TextView inside the strip
        // is collected.
        collect(indicator, list);
        return list;
    }

    static List<TextView> titleViews(QuatationFragment2 pager) {
        return titleViews(pager.getView().findViewById(R.id.magic_indicator));
    }

    static List<String> titles(QuatationFragment2 pager) {
        List<String> list = new ArrayList<>();
        // A null pager or an unattached view gives an empty list, so wait conditions may call this
        // early.
        if (pager != null && pager.getView() != null)
            for (TextView tv : titleViews(pager)) list.add(tv.getText().toString());
        return list;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Asserts that the strip's line is drawn under the title now (the line is its titles' sibling). */
    static void assertLineUnder(TextView title) {
        // Two levels above a title is the strip container; its child 1 is taken to be the line.
        View line = ((ViewGroup) title.getParent().getParent()).getChildAt(1);
        float[] span = new float[2];
        // The line is drawn into a 1x1 canvas whose drawRect only records left and right; if it is
        // called more than once, the last call wins.
        line.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, @NonNull Paint paint) {
                span[0] = left;
                span[1] = right;
            }
        });
        // For example, a rect from 100 to 200 gives a middle of 150, which must lie strictly
        // inside the title's left and right.
        float middle = (span[0] + span[1]) / 2;
        assertTrue("the line is not under " + title.getText(), middle > title.getLeft() && middle < title.getRight());
    }

    static View row(RecyclerView recycler, int position) {
        // The row is scrolled to first so that its holder gets bound; until then the lookup finds
        // nothing.
        recycler.scrollToPosition(position);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView recycler, int position, int id) {
        return text(row(recycler, position), id);
    }

    /** The text of the id's view in every row of the list's adapter (its footers left out). */
    static List<String> cells(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // Footer views are subtracted from the count, so a load-more footer is not read as a row.
        for (int i = 0; i < a.getCount() - list.getFooterViewsCount(); i++) out.add(cell(list, i, id));
        return out;
    }

    /** The logged-in user's watchlist as the server holds it ("<id>_1" pairs, "<id>_2" currencies). */
    static List<String> watchlist() {
        List<String> ids = new ArrayList<>();
        // Pairs (dataType 1) use the pair id and everything else the base currency id, so currency
        // 7 shows as "7_2".
        for (ListBean b : DataLayer.get().getApi().getQuotationOwnerList2(fresh()).blockingFirst().getAppContentResponse())
            ids.add((b.getDataType() == 1 ? b.getExchangePairId() : b.getBaseCurrencyId()) + "_" + b.getDataType());
        return ids;
    }
}
