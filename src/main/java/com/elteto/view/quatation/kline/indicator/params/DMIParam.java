/*
 * Holds the DMI's DI period and ADX period, given directly or read from items 0 and 1 of the
 * stored model under "DMI". The defaults are 14 and 6.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class DMIParam extends IndicatorParam {
    final public int diPeriod,adxPeriod;
    /**
     * Direct construction leaves version at 0.
     */
    public DMIParam(int diPeriod, int adxPeriod){
        this.diPeriod = diPeriod;
        this.adxPeriod = adxPeriod;
    }
    public DMIParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int d=14,x=6;
        // Item 0 feeds d (the DI period) and item 1 feeds x (the ADX period), each narrowed to
        // int.
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            d = (int) (items.get(0).value());
            x = (int) (items.get(1).value());
        }catch (Exception e){
            d = 14;
        }
        this.diPeriod = d;
        this.adxPeriod = x;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "DMI";
    }
}
