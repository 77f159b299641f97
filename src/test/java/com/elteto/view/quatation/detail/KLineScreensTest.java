/*
 * Robolectric tests, on a fixed 360×760 dp screen, of the pair screen's k-line chart. They cover
 * choosing the cycle, main and sub indicators and a log axis, and keeping those choices for the
 * next pair screen. They also cover loading older candles when the chart is dragged past its
 * oldest one, and following live trades. Other tests check the landscape screen and the result it
 * returns, and indicator settings reaching the chart once the pair screen resumes. Choices persist
 * through SPUtil, which the tests also write and read directly. The chart's requests are checked
 * through the recorded /market/kline parameters, with queryRange as the cycle code.
 */
package com.elteto.view.quatation.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.SPUtil;
import com.elteto.databinding.ItemIndicatorItemBinding;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.quatation.kline.IndicatorDetailActivity;
import com.elteto.view.quatation.kline.IndicatorListActivity;
import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.IndicatorSettingActivity;
import com.elteto.view.quatation.kline.KLine;
import com.elteto.view.quatation.kline.KLineData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static com.elteto.view.quatation.detail.QuotationPairTest.choose;
import static com.elteto.view.quatation.detail.QuotationPairTest.open;
import static com.elteto.view.quatation.detail.QuotationPairTest.tap;
import static com.elteto.view.quatation.detail.Views.drawn;
import static com.elteto.view.quatation.detail.Views.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pair screen's k-line, its landscape screen and the indicator settings it opens. */
@Config(qualifiers = "w360dp-h760dp")
public class KLineScreensTest extends AppTestBase {

    @Before
    public void guest() {
        grantStoragePermission();
        useServerConfig();
    }

    @Test
    public void cycleIndicatorsAndLogAxisAreChosenAndKept() {
        // A fresh pair screen requests cycle code 5 and gets 120 candles.
        QuotationPairActivity a = open(1, 1, 0, "BTC");
        KLine kline = a.findViewById(R.id.kline);
        assertEquals("5", kline(a));
        assertEquals(120, kline.getData().size());

        // As the waits below show, 1小时 sends cycle code 7 and 分时 sends code 1.
        pick(a, R.id.llTabCycle, "1小时");
        waitFor(() -> "7".equals(kline(a)), 20000);
        assertEquals("1小时", text(a, R.id.tvTabCycle));
        pick(a, R.id.llTabCycle, "分时");
        // the time line reads out change and amplitude in its header
        waitFor(() -> "1".equals(kline(a)) && String.join("", drawn(kline)).contains("振幅"), 20000);

        // BOLL becomes the main indicator and its name appears in the chart's drawn text.
        pick(a, R.id.llTabIndicatorMain, "BOLL");
        assertEquals("BOLL", text(a, R.id.tvTabIndicatorMain));
        assertTrue(drawn(kline).toString(), String.join("", drawn(kline)).contains("BOLL"));
        pick(a, R.id.llTabIndicator, "KDJ");
        assertTrue(String.join("", drawn(kline)).contains("KDJ"));
        // 关闭 removes the sub indicator: the tab label goes back to 指标 and KDJ is no longer drawn.
        pick(a, R.id.llTabIndicator, "关闭");
        assertEquals("指标", text(a, R.id.tvTabIndicator));
        assertFalse(String.join("", drawn(kline)).contains("KDJ"));

        a.findViewById(R.id.llTabSetting).performClick();
        // The settings popup's log entry switches the chart model to a logarithmic axis.
        popup().getContentView().findViewById(R.id.tvLog).performClick();
        assertTrue(kline.getModel().logarithmic);

        // the choices are kept for the next pair screen
        QuotationPairActivity next = open(1, 1, 1, "BTC");
        KLine kline2 = next.findViewById(R.id.kline);
        assertEquals("分时", text(next, R.id.tvTabCycle));
        assertEquals("1", kline(next));
        assertEquals("BOLL", text(next, R.id.tvTabIndicatorMain));
        assertEquals("指标", text(next, R.id.tvTabIndicator));
        assertTrue(kline2.getModel().logarithmic);
    }

    @Test
    public void olderCandlesAtTheLeftEdgeAndLiveTicks() {
        // The screen reads its starting cycle from this stored value.
        SPUtil.saveString("queryRange", "1分");
        QuotationPairActivity a = open(1, 1, 0, "BTC");
        KLine kline = a.findViewById(R.id.kline);
        long oldest = kline.getData().get(0).time();

        // dragging to the oldest candle asks for the page before it
        float y = kline.getHeight() / 2f;
        // One down, then 40 moves of 100 px to the right, 10 ms apart, drag the chart toward its
        // older end.
        kline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 40; i++) kline.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 10 + i * 100, y, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(0, 410, MotionEvent.ACTION_UP, 4010, y, 0));
        // Older candles come as another page of 120, so the count reaches 240.
        waitFor(() -> kline.getData().size() == 240, 20000);
        assertEquals(String.valueOf(oldest), param("/market/kline", "ts"));
        // The older page is put in front: the former oldest candle moves to index 120, and index
        // 119 is earlier.
        assertEquals(oldest, kline.getData().get(120).time());
        assertTrue(kline.getData().get(119).time() < oldest);

        // live trades move the newest candle (or open the next one)
        KLineData last = kline.getData().get(kline.getData().size() - 1);
        // Keeps the newest candle; a trade either updates it in place or appends a new one.
        double close = last.close(), volume = last.volume();
        int size = kline.getData().size();
        // Ticks until the count grows or the kept candle's volume grows, at most 300 times, 30 ms
        // apart.
        for (int i = 0; i < 300 && size == kline.getData().size() && volume == last.volume(); i++) {
            server.tick();
            idleFor(30);
        }
        assertTrue(size < kline.getData().size() || volume < last.volume());
        KLineData newest = kline.getData().get(kline.getData().size() - 1);
        // The header price equals the newest close times the model's exchange rate, within 0.01.
        assertTrue(Math.abs(newest.close() * kline.getModel().exchangeRate - number(text(a, R.id.tvPrice))) < 0.01);
    }

    @Test
    public void landscapeShowsTheChartAndReportsChangedSettings() {
        QuotationPairActivity a = open(1, 1, 0, "BTC");
        // USD is chosen first, so the landscape screen must show a dollar price.
        choose(a, R.id.tv2);
        a.findViewById(R.id.llTabOrientation).performClick();
        // The landscape screen is started for a result, and this intent is reused to build it and
        // to answer it.
        Intent it = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(KLineLandscapeActivity.class.getName(), it.getComponent().getClassName());

        ActivityController<KLineLandscapeActivity> controller = Robolectric.buildActivity(KLineLandscapeActivity.class, it).setup();
        KLineLandscapeActivity land = controller.get();
        KLine kline = land.findViewById(R.id.kline);
        waitFor(() -> kline.getData().size() == 120, 20000);
        assertEquals("BTC/USDT-火星交易所", text(land, R.id.tvName));
        assertTrue(text(land, R.id.tvPrice), text(land, R.id.tvPrice).startsWith("$ "));

        // a tapped candle: change against the close before it, and its amplitude
        tap(kline, kline.getWidth() / 2f);
        int i = kline.getModel().index;
        KLineData t = kline.getData().get(i), before = kline.getData().get(i - 1);
        // Change is measured against the previous close, e.g. 101 after 100 gives "+1.00%";
        // amplitude is (high − low) / low, e.g. 105 and 100 give " 振幅:5.00%".
        assertEquals(String.format(Locale.getDefault(), "%+.2f%%", (t.close() - before.close()) / before.close() * 100), text(land, R.id.tvChangeRate));
        assertEquals(String.format(Locale.getDefault(), " 振幅:%.2f%%", (t.high() - t.low()) / t.low() * 100), text(land, R.id.tvAmplitude));

        // ivNext steps to the pair on the next exchange, whose k-line is requested with
        // exchangePairId 13.
        land.findViewById(R.id.ivNext).performClick();
        assertEquals("BTC/USDT-云链交易所", text(land, R.id.tvName));
        waitFor(() -> "13".equals(param("/market/kline", "exchangePairId")), 20000);

        // no change: the caller is not told to rebuild; a quick cycle tab: it is
        assertEquals(Activity.RESULT_CANCELED, shadowOf(land).getResultCode());
        clickText(land.getWindow().getDecorView(), "1小时");
        // A cycle tap sets RESULT_OK and stores the new cycle.
        assertEquals(Activity.RESULT_OK, shadowOf(land).getResultCode());
        assertEquals("1小时", SPUtil.getString("queryRange"));
        land.findViewById(R.id.ivOrientation).performClick();
        assertTrue(land.isFinishing());

        // Hands the result back to the pair screen, which then shows 1小时 and requests cycle code
        // 7.
        shadowOf(a).receiveResult(it, Activity.RESULT_OK, null);
        assertEquals("1小时", text(a, R.id.tvTabCycle));
        waitFor(() -> "7".equals(kline(a)), 20000);
    }

    @Test
    public void indicatorSettingsReachTheChartOnResume() {
        // With MA as the main indicator the header shows MA7.
        SPUtil.saveString("indicatorMain", "MA");
        // start returns the controller, so the test can pause and resume the screen around the
        // settings.
        ActivityController<QuotationPairActivity> controller = QuotationPairTest.start(1, 1, 0, "BTC");
        QuotationPairActivity a = controller.get();
        KLine kline = a.findViewById(R.id.kline);
        assertTrue(String.join("", drawn(kline)).contains("MA7:"));

        a.findViewById(R.id.llTabSetting).performClick();
        popup().getContentView().findViewById(R.id.tvSetting).performClick();
        nextIntent(a, IndicatorListActivity.class);
        // Pausing stands for leaving the pair screen while settings are edited.
        controller.pause();

        // MA1 typed below its minimum of 1: saved as the minimum
        Intent it = new Intent(a, IndicatorSettingActivity.class).putExtra("indicator", "MA");
        IndicatorSettingActivity settings = Robolectric.buildActivity(IndicatorSettingActivity.class, it).setup().get();
        idleFor(100);
        android.support.v7.widget.RecyclerView list = settings.findViewById(R.id.recycler);
        ItemIndicatorItemBinding ma1 = (ItemIndicatorItemBinding) ((RecyclerHolder) list.findViewHolderForAdapterPosition(0)).binding;
        ItemIndicatorItemBinding ma2 = (ItemIndicatorItemBinding) ((RecyclerHolder) list.findViewHolderForAdapterPosition(1)).binding;
        ma1.editText.setText("0");
        // Unchecks the second MA line.
        ma2.vTarget.performClick();
        // the explanation page of the indicator
        ((android.support.v7.widget.Toolbar) settings.findViewById(R.id.includeToolbar)).getMenu().performIdentifierAction(R.id.action_explain, 0);
        Intent explain = nextIntent(settings, IndicatorDetailActivity.class);
        assertEquals("MA", explain.getStringExtra("indicator"));
        // Leaving with back saves the parameters, and the clamped MA1 value reads back as 1.
        settings.onBackPressed();
        assertEquals(1, IndicatorParamHelper.getIndicatorModel("MA").param.get(0).value());
        assertFalse(IndicatorParamHelper.getIndicatorModel("MA").param.get(1).isChecked());

        // On resume the chart rereads the settings: MA1 appears, and MA30 is no longer shown.
        controller.resume();
        idleFor(100);
        String header = String.join("", drawn(kline));
        assertTrue(header, header.contains("MA1:"));
        assertFalse(header, header.contains("MA30:"));
    }

    /** The cycle (queryRange) of the last k-line request. */
    private static String kline(QuotationPairActivity a) {
        // Reads the last request sent to the server, not the screen's own state.
        return param("/market/kline", "queryRange");
    }

    private static PopupWindow popup() {
        // Idling lets the popup open before the latest one is fetched.
        idleFor(50);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens a tab's popup and picks an entry. */
    private static void pick(QuotationPairActivity a, int tab, String entry) {
        a.findViewById(tab).performClick();
        PopupWindow popup = popup();
        clickText(popup.getContentView(), entry);
        idleFor(50);
        // Each pick must also close its popup.
        assertFalse(popup.isShowing());
    }
}
