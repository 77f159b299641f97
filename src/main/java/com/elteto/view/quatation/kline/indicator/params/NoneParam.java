/*
 * A placeholder parameter whose type string is "none". It holds no values and keeps version 0.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

public class NoneParam extends IndicatorParam {
    @NonNull
    @Override
    public String getType() {
        return "none";
    }
}
