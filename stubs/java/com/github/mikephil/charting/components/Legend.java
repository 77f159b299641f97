// Stand-in for MPAndroidChart 3.x's Legend (com.github.mikephil.charting.components), which no
// registry serves: a colour box and the label of each data set, left of or below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        /**
         * A column at the left, vertically centred.
         */
        LEFT_OF_CHART,
        /**
         * A row along the bottom, from the left.
         */
        BELOW_CHART_LEFT
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private boolean mDrawInside;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    /**
     * true: drawn over the content; false: the content makes room for it.
     */
    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }
}
