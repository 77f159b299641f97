package com.elteto.view.quatation.kline;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.elteto.view.quatation.kline.Charts.candles;
import static com.elteto.view.quatation.kline.Charts.chart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chart view: a drag pans to older candles, a pinch zooms, and a low chart still draws.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineViewTest {

    @Test
    public void dragShowsOlderCandlesAndPinchZooms() {
        KLine k = chart("MA", "关闭", candles(100));
        KModel m = k.getModel();
        // 50 of 100 candles across 1080 - 50 px: 20.6 px each
        assertEquals(50, m.sIndex);

        k.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 500));
        k.dispatchTouchEvent(event(20, MotionEvent.ACTION_MOVE, 600));
        k.dispatchTouchEvent(event(40, MotionEvent.ACTION_MOVE, 700));
        // dragged 200 px to the right: 50 + 200 / 20.6 = 59.7 cells, so the first shown is 100 - 60
        assertEquals(200, m.offset, 1e-3);
        assertEquals(40, m.sIndex);
        k.dispatchTouchEvent(event(60, MotionEvent.ACTION_CANCEL, 700));

        k = chart("MA", "关闭", candles(100));
        m = k.getModel();
        k.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 340));
        k.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 340, 740));
        k.dispatchTouchEvent(event(20, MotionEvent.ACTION_MOVE, 240, 840));
        k.dispatchTouchEvent(event(30, MotionEvent.ACTION_MOVE, 90, 990));
        // fingers spread from 600 to 900 px apart: 1.5 times closer, 50 / 1.5 candles shown
        assertEquals(50 / 1.5, m.count, 1e-3);
    }

    @Test
    public void anOnBalanceVolumeAboveTwoBillionKeepsItsOwnRange() {
        // a rising coin that trades 3 billion units a minute
        List<Data> data = new ArrayList<>();
        for (int i = 0; i < 100; i++) data.add(Charts.candle(i, 100 + i, 101 + i, 99 + i, 100 + i, 3e9));
        KLine k = chart("MA", "OBV", data);
        Charts.draw(k);
        double[] range = k.indicators.groups.get(2).minMaxVal;
        // the 50 candles shown hold OBV from 153e9 up: the floor is not clipped at 2^31
        assertTrue(range[0] + " .. " + range[1], range[0] > 1e11);
    }

    @Test
    public void panesShorterThanTheGridSpacingStillDraw() throws InterruptedException {
        KLine k = chart("MA", "MACD", candles(100));
        // 300 px high: the volume and MACD panes are 55.6 px, under the 56 px grid spacing
        k.layout(0, 0, Charts.WIDTH, 300);
        k.notifyIndicatorsChange();
        Thread draw = new Thread(() -> Charts.draw(k));
        draw.setDaemon(true);
        draw.start();
        draw.join(20000);
        assertFalse("the y axis never ends", draw.isAlive());
    }

    private static MotionEvent event(long time, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 500;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
