/*
 * Holds the parabolic SAR settings: an int p, a starting step and a maximum step. These are given
 * directly or read from the stored model under "SAR", where the two steps are kept as whole-number
 * percentages.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class SARParam extends IndicatorParam {

    public final int p;
    public final float step, maxStep;

    public SARParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n = 4;
        float s = 0.02f, m = 0.2f;
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            n = (int) (items.get(0).value());
            // A stored value is divided by 100, so 2 becomes 0.02f and 20 becomes 0.2f, matching
            // the defaults.
            s = (float) (items.get(1).value())/100f;
            m = (float) (items.get(2).value())/100f;
        }catch (Exception e){
            n = 4;
            s = 0.02f;
        }
        this.p = n;
        this.step = s;
        this.maxStep = m;
        version = indicator == null ? 0 : indicator.version();
    }

    /**
     * Here the steps are taken already as fractions with no division, and version stays 0.
     */
    public SARParam(int p, float step, float maxStep){
        this.p = p;
        this.step = step;
        this.maxStep = maxStep;
    }

    @NonNull
    @Override
    public String getType() {
        return "SAR";
    }
}
