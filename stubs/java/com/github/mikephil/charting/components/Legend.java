// Stand-in for MPAndroidChart 3.x's Legend (com.github.mikephil.charting.components), which no
// registry serves. The app switches it off on every chart, so there is nothing for a chart to
// draw for it, and where it would go is not kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        LEFT_OF_CHART
    }

    public void setPosition(LegendPosition position) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
