package com.elteto.view.quatation.kline;

import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elteto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.elteto.view.quatation.kline.Charts.candles;
import static com.elteto.view.quatation.kline.Charts.chart;
import static org.junit.Assert.assertEquals;

/**
 * The chart view: layout attributes reach its model, a drag pans to older candles and a pinch
 * zooms.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineViewTest {

    @Test
    public void layoutAttributesReachTheModel() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textSize, "21px")
                .addAttribute(android.R.attr.textColor, "#ff010203")
                .addAttribute(R.attr.axisTextSize, "17px")
                .addAttribute(R.attr.colorDown, "#ff00aa00")
                .addAttribute(R.attr.colorUp, "#ffaa0000")
                .addAttribute(R.attr.count, "40")
                .addAttribute(R.attr.iSpaceBottom, "11px")
                .addAttribute(R.attr.iSpaceTop, "12px")
                .addAttribute(R.attr.maxCount, "150")
                .addAttribute(R.attr.minCount, "8")
                .addAttribute(R.attr.cellSMin, "4px")
                .addAttribute(R.attr.cellSR, "0.25")
                .addAttribute(R.attr.kStrokeWidth, "3px")
                .addAttribute(R.attr.touchTimeout, "700")
                .addAttribute(R.attr.xAxisDensity, "200px")
                .addAttribute(R.attr.xAxisSize, "44px")
                .addAttribute(R.attr.yAxisDensity, "60px")
                .addAttribute(R.attr.yAxisSize, "90px")
                .build();
        KModel m = new KLine(RuntimeEnvironment.getApplication(), attrs).getModel();
        assertEquals(21, m.textSize);
        assertEquals(0xff010203, m.textColor);
        assertEquals(17, m.axisTextSize);
        assertEquals(0xff00aa00, m.colorDown);
        assertEquals(0xffaa0000, m.colorUp);
        assertEquals(40, m.count, 0);
        assertEquals(11, m.iSpaceBottom);
        assertEquals(12, m.iSpaceTop);
        assertEquals(150, m.maxCount, 0);
        assertEquals(8, m.minCount, 0);
        assertEquals(4, m.cellSMin);
        assertEquals(0.25, m.cellSR, 1e-6);
        assertEquals(3, m.strokeWidth);
        assertEquals(700, m.touchTimeout);
        assertEquals(200, m.xAxisDensity);
        assertEquals(44, m.xAxisSize);
        assertEquals(60, m.yAxisDensity);
        assertEquals(90, m.yAxisSize);
    }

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
