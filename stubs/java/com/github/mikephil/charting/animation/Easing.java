// Stand-in for MPAndroidChart 3.x's Easing (com.github.mikephil.charting.animation), which no
// registry serves: the easing curves a chart animation can follow.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    private Easing() {
    }

    public enum EasingOption {
        /**
         * Quadratic: speeds up over the first half and slows down over the second.
         */
        EaseInOutQuad
    }

    /**
     * The curve for the option; null means linear.
     */
    public static TimeInterpolator getInterpolator(EasingOption option) {
        if (option == EasingOption.EaseInOutQuad) {
            return t -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
        }
        return t -> t;
    }
}
