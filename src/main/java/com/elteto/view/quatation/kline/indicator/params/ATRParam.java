/*
 * Holds the ATR period, either passed in directly or read from the stored indicator model found
 * under the type string "ATR", with 14 used when nothing can be read.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

public class ATRParam extends IndicatorParam {
    final public int period;
    public ATRParam(int period){
        this.period = period;
    }
    public ATRParam(){
        // getType() only returns a constant, so calling it here works even though this object is
        // still being built.
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n = 14;
        // A null model or an empty param list throws inside the try, and the empty catch keeps n
        // at its default of 14.
        try {
            n = (int) (indicator.param.get(0).value());
        }catch (Exception e){
        }
        this.period = n;
        // With no stored model, version stays 0.
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "ATR";
    }
}
