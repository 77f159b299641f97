/*
 * Holds the MACD fast, slow and signal periods and three line flags. These are given directly or
 * read from the stored model under "MACD", with 12, 26, 9 and all lines visible as the fallback.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class MACDParam extends IndicatorParam {
    final public int quickN, slowN, deaN;
    final public boolean[] visibleArray;

    public MACDParam(int quickN, int slowN, int deaN){
        this.quickN = quickN;
        this.slowN = slowN;
        this.deaN = deaN;
        // Direct construction shows every line and leaves version at 0.
        visibleArray = new boolean[]{true,true,true};
    }
    public MACDParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n1=12,n2=26,n3=9;
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // Items 0 to 2 give quickN, slowN and deaN, and items 3 to 5 give the three line
            // flags.
            n1 = (int) (items.get(0).value());
            n2 = (int) (items.get(1).value());
            n3 = (int) (items.get(2).value());
            for(int i=0;i<3;i++)
                lineVisible[i] = items.get(3 + i).isChecked();
        }catch (Exception e){
            // Every value is restored, since any get can fail after earlier ones have already
            // overwritten the defaults.
            n1=12;
            n2=26;
            n3=9;
            lineVisible = new boolean[]{true,true,true};
        }
        this.quickN = n1;
        this.slowN = n2;
        this.deaN = n3;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "MACD";
    }
}
