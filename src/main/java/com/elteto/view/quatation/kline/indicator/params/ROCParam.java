/*
 * Holds the ROC period, its moving-average period and line flags. These are given directly or read
 * from the stored model under "ROC", with 12, 6 and both lines shown as the fallback.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class ROCParam extends IndicatorParam {
    final public int period, maPeriod;
    final public boolean[] visibleArray;
    /**
     * Direct construction shows both lines and leaves version at 0.
     */
    public ROCParam(int period, int maPeriod){
        this.period = period;
        this.maPeriod = maPeriod;
        visibleArray = new boolean[]{true,true};
    }
    public ROCParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n=12, m = 6;
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // Item 0 holds the period and item 1 the moving-average period, each narrowed to int.
            n = (int) (items.get(0).value());
            m = (int) (items.get(1).value());
            for (int i = 0; i < 2; i++)
                lineVisible[i] = items.get(i).isChecked();
        }catch (Exception e){
            // Both periods and the flags are reset, since partial reads may have already changed
            // them.
            n = 12;
            m = 6;
            lineVisible = new boolean[]{true,true};
        }
        this.period = n;
        this.maPeriod = m;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "ROC";
    }
}
