/*
 * Holds the OBV period and line flags, given directly or read from the stored model under "OBV".
 * The fallback is a period of 30 with both lines shown.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class OBVParam extends IndicatorParam {
    final public int period;
    final public boolean[] visibleArray;

    /**
     * Direct construction shows two lines and leaves version at 0.
     */
    public OBVParam(int period) {
        this.period = period;
        visibleArray = new boolean[]{true, true};
    }

    public OBVParam() {
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n = 30;
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // Item 0 holds the period, and the checked states of items 1 and 2 fill the first two
            // flags.
            n = (int) (items.get(0).value());
            for (int i = 0; i < 2; i++)
                lineVisible[i] = items.get(1 + i).isChecked();
        } catch (Exception e) {
            // The period is reset because the read may have replaced it before a later flag lookup
            // threw.
            n = 30;
            lineVisible = new boolean[]{true, true};
        }
        this.period = n;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();
    }

    @NonNull
    @Override
    public String getType() {
        return "OBV";
    }
}
