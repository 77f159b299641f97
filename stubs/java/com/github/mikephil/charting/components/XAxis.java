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

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * Kept for the caller; this stand-in never moves the first and last labels inwards, which is
     * what the app asks for (it switches that off).
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
