/*
 * Reads the Bollinger settings from the stored model under "BOLL": a period n, a multiplier k, and
 * visibility flags for three lines. When any read fails, it falls back to 20, 2 and all lines
 * shown.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class BOLLParam extends IndicatorParam {

    final public int n, k;
    final public boolean[] visibleArray;
    public BOLLParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n=20,k=2;
        // Item layout is two numeric items followed by three items whose checked state turns a
        // line on or off.
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            n = (int) (items.get(0).value());
            k = (int) (items.get(1).value());

            for(int i=0;i<3;i++)
                lineVisible[i] = items.get(2 + i).isChecked();
        }catch (Exception e){
            // Earlier gets may already have overwritten n or k before a later get throws, so both
            // are reset here.
            n = 20;
            k = 2;
            lineVisible = new boolean[]{true,true,true};
        }
        this.n = n;
        this.k = k;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "BOLL";
    }
}
