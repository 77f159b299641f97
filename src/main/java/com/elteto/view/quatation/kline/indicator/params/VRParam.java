/*
 * Holds the VR period and its moving-average period. These are given directly or read from items 0
 * and 1 of the stored model under "VR", with defaults of 26 and 6.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class VRParam extends IndicatorParam {
    final public int period, maPeriod;
    /**
     * Direct construction leaves version at 0.
     */
    public VRParam(int period, int maPeriod){
        this.period = period;
        this.maPeriod = maPeriod;
    }
    public VRParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n=26,m = 6;
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // A null model or an empty list throws before any assignment, and each stored value is
            // narrowed to int.
            n = (int) (items.get(0).value());
            m = (int) (items.get(1).value());
        }catch (Exception e){
            n = 26;
        }
        this.period = n;
        this.maPeriod = m;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "VR";
    }
}
