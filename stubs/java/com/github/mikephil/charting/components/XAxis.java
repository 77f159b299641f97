// Stand-in for MPAndroidChart 3.x's XAxis (com.github.mikephil.charting.components), which no
// registry serves: the horizontal axis (for a radar chart: the labels round the web).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Labels below the content.
         */
        BOTTOM,
        /**
         * Labels inside the content, along its bottom.
         */
        BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private boolean mAvoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * true: the first and last labels are moved inwards where they would stick out of the chart.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
