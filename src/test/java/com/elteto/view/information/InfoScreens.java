package com.elteto.view.information;

import android.view.View;
import android.widget.ListView;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.view.main.MainActivity;

import org.robolectric.Robolectric;

import static com.elteto.AppTestBase.idleFor;
import static com.elteto.AppTestBase.waitFor;

/** Shared steps of the article, author, search and viewer tests. */
public final class InfoScreens {

    private InfoScreens() {
    }

    /** MainActivity as the launcher leaves it, switched to the Information tab. */
    public static MainActivity openInformationTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's cache-only first pass (Contants.LOAD_CACHE) would answer the categories with a miss.
        waitFor(() -> !Contants.LOAD_CACHE, 10_000);
        main.findViewById(R.id.llmain_three).performClick();
        idleFor(50);
        return main;
    }

    /** Scrolls the list to the row of this adapter position and returns that row. */
    public static View scrollTo(ListView list, int position) {
        list.setSelection(position);
        idleFor(50);
        return shown(list, position);
    }

    /** The row the list shows for this adapter position (null while it is scrolled out of view). */
    public static View shown(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
