/*
 * A parameter type for the candle view that carries no values, only the type string "CANDLE" and
 * an inherited version left at 0.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

public class CandleParam extends IndicatorParam {

    @NonNull
    @Override
    public String getType() {
        return "CANDLE";
    }
}
