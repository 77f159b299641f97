// Stand-in for MPAndroidChart 3.x's Description (com.github.mikephil.charting.components), which no
// registry serves. The app only switches it off and never gives it a text, so there is nothing
// for a chart to draw for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
