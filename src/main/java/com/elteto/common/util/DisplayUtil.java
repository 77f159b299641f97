package com.elteto.common.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp / sp to pixel conversion on the system display metrics, so it works without a Context and
 * in static initialisers.
 */
public class DisplayUtil {

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
