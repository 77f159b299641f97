/*
 * Holds three BIAS periods, given directly or read from the first three items of the stored model
 * under "BIAS". The defaults are 6, 12 and 24. The version of the stored model is copied so that
 * it can be read later through version().
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class BIASParam extends IndicatorParam {
    final public int bias1,bias2,bias3;
    /**
     * Direct construction leaves version at 0.
     */
    public BIASParam(int bias1, int bias2, int bias3){
        this.bias1 = bias1;
        this.bias2 = bias2;
        this.bias3 = bias3;
    }
    public BIASParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n1=6,n2=12,n3=24;
        // Items 0, 1 and 2 map to bias1, bias2 and bias3, and each value is narrowed to int by the
        // cast.
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            n1 = (int) (items.get(0).value());
            n2 = (int) (items.get(1).value());
            n3 = (int) (items.get(2).value());
        }catch (Exception e){
            n1=6;
            n2=12;
        }
        this.bias1 = n1;
        this.bias2 = n2;
        this.bias3 = n3;
        // Holds 0 when no model was stored.
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "BIAS";
    }
}
