/*
 * Holds the CCI period, given directly or read from item 0 of the stored model under "CCI", with
 * 20 as the fallback.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

public class CCIParam extends IndicatorParam {
    final public int period;
    public CCIParam(int period){
        this.period = period;
    }
    public CCIParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n = 20;
        // A missing model or an empty list throws here, and the empty catch keeps the default of
        // 20.
        try {
            n = (int) (indicator.param.get(0).value());
        }catch (Exception e){
        }
        this.period = n;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "CCI";
    }
}
