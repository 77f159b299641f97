/*
 * Drives the three indicator settings screens under Robolectric. The list screen must start the
 * settings screen for a tapped row, passing the code in the "indicator" extra. The settings screen
 * saves on back, raising the stored version, and can reset to defaults. The detail screen lists
 * the explanation bundled as an asset. Each screen is built through its lifecycle with setup, then
 * the main looper runs for 100 ms before views are read. Rows are reached through the data binding
 * each RecyclerHolder keeps.
 */
package com.elteto.view.quatation.kline;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.elteto.R;
import com.elteto.common.util.AssetsUtils;
import com.elteto.databinding.FooterIndicatorSettingBinding;
import com.elteto.databinding.ItemIndicatorBinding;
import com.elteto.databinding.ItemIndicatorDetailBinding;
import com.elteto.databinding.ItemIndicatorItemBinding;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The indicator settings screens (list, edit, explanation).
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorScreensTest {

    @Test
    public void listOpensTheSettingsOfATappedIndicator() {
        IndicatorListActivity activity = Robolectric.buildActivity(IndicatorListActivity.class).setup().get();
        idle();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The list must hold one row per model that listIndicatorModel returns, so the expected
        // count follows the helper rather than a fixed number.
        assertEquals(IndicatorParamHelper.listIndicatorModel().size(), recycler.getAdapter().getItemCount());

        // Row 0 must be the first main-chart indicator, MA, with its group tag.
        ItemIndicatorBinding row = binding(recycler, 0);
        assertEquals("主图指标", row.tvTag.getText().toString());
        assertEquals("MA 移动平均线", row.tvTitle.getText().toString());
        // The tap must start IndicatorSettingActivity with "MA" in the "indicator" extra, the same
        // extra settings() builds its intent with.
        row.tvTitle.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndicatorSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MA", next.getStringExtra("indicator"));
    }

    @Test
    public void settingsSaveOnBackAndResetToTheDefaults() {
        IndicatorSettingActivity activity = settings("MA");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        ItemIndicatorItemBinding ma1 = binding(recycler, 0);
        assertEquals("MA1", ma1.tvTitle.getText().toString());
        // MA1 starts at the default 7. One tap on ivAdd makes it 8, and onBackPressed saves it,
        // giving the stored model version 1.
        ma1.ivAdd.performClick();
        activity.onBackPressed();
        KIndicatorModel saved = IndicatorParamHelper.getIndicatorModel("MA");
        assertEquals(8, saved.param.get(0).value());
        assertEquals(1, saved.version());

        activity = settings("MA");
        recycler = activity.findViewById(R.id.recycler);
        // The footer sits at the last adapter position; its button restores the defaults, after
        // which back saves them.
        FooterIndicatorSettingBinding footer = binding(recycler, recycler.getAdapter().getItemCount() - 1);
        footer.button.performClick();
        activity.onBackPressed();
        saved = IndicatorParamHelper.getIndicatorModel("MA");
        assertEquals(7, saved.param.get(0).value());
        // the reset keeps the version, the save raises it past every earlier one
        assertEquals(2, saved.version());
    }

    @Test
    public void detailShowsTheBundledExplanation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorDetailActivity.class)
                .putExtra("indicator", "MACD").putExtra("pageType", "MACD 平滑异同移动平均线");
        IndicatorDetailActivity activity = Robolectric.buildActivity(IndicatorDetailActivity.class, intent).setup().get();
        idle();
        // The expected rows are parsed from the same asset, indicator/MACD.json, as an
        // IndicatorDetailItem array, so the test follows the asset's contents instead of fixed
        // text.
        IndicatorDetailItem[] items = new Gson().fromJson(AssetsUtils.readText(activity, "indicator/MACD.json"), IndicatorDetailItem[].class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(items.length, recycler.getAdapter().getItemCount());
        ItemIndicatorDetailBinding first = binding(recycler, 0);
        assertEquals(items[0].title, first.tvTitle.getText().toString());
        assertEquals(items[0].text, first.tvText.getText().toString());
    }

    private static IndicatorSettingActivity settings(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorSettingActivity.class).putExtra("indicator", code);
        IndicatorSettingActivity activity = Robolectric.buildActivity(IndicatorSettingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The caller's target type decides the binding class through an unchecked cast. A mismatch
     * fails with ClassCastException at the caller's assignment. A row that is not laid out gives a
     * null holder and a NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <B> B binding(RecyclerView recycler, int position) {
        return (B) ((RecyclerHolder) recycler.findViewHolderForAdapterPosition(position)).binding;
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms, running posted work and any delayed tasks due
        // within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
