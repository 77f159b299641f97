/*
 * Holds three RSI periods and three line flags, given directly or read from the stored model under
 * "RSI". The fallback is 6, 12, 24 with all lines shown. A failed read is logged as a warning, and
 * the final flags are logged at debug level.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;
import android.util.Log;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.Arrays;
import java.util.List;

public class RSIParam extends IndicatorParam {

    final public int rsi1,rsi2,rsi3;
    final public boolean[] visibleArray;

    /**
     * Direct construction shows all three lines, leaves version at 0 and writes no log.
     */
    public RSIParam(int rsi1, int rsi2, int rsi3){
        this.rsi1 = rsi1;
        this.rsi2 = rsi2;
        this.rsi3 = rsi3;
        visibleArray = new boolean[]{true,true,true};
    }
    public RSIParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n1=6,n2=12,n3=24;
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // Items 0 to 2 supply rsi1 to rsi3, each narrowed to int by the cast.
            n1 = (int) (items.get(0).value());
            n2 = (int) (items.get(1).value());
            n3 = (int) (items.get(2).value());
            for (int i = 0; i < 3; i++)
                lineVisible[i] = items.get(i).isChecked();
        }catch (Exception e){
            // Every field is restored because earlier gets may have succeeded before the one that
            // threw.
            n1=6;
            n2=12;
            n3=24;
            lineVisible = new boolean[]{true,true,true};
            Log.w("OKLine","Error happening when read param from storage. ");
        }
        this.rsi1 = n1;
        this.rsi2 = n2;
        this.rsi3 = n3;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();

        // Runs on every construction from storage, whether or not the fallback was used.
        Log.d("OKLine","visible = " + Arrays.toString(visibleArray));
    }
    @NonNull
    @Override
    public String getType() {
        return "RSI";
    }
}
