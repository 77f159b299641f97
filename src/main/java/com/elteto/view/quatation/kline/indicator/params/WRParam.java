/*
 * Holds two WR periods and two line flags, given directly or read from the stored model under
 * "WR". The fallback is 10, 6 and both lines shown.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class WRParam extends IndicatorParam {
    final public int wr1, wr2;
    final public boolean[] visibleArray;
    /**
     * Direct construction shows both lines and leaves version at 0.
     */
    public WRParam(int wr1, int wr2){
        this.wr1 = wr1;
        this.wr2 = wr2;
        visibleArray = new boolean[]{true,true};
    }
    public WRParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n1=10,n2=6;
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // Items 0 and 1 supply wr1 and wr2, each narrowed to int by the cast.
            n1 = (int) (items.get(0).value());
            n2 = (int) (items.get(1).value());
            for (int i = 0; i < 2; i++)
                lineVisible[i] = items.get(i).isChecked();
        }catch (Exception e){
            // All values are reset because the try may have overwritten some before throwing.
            n1=10;
            n2=6;
            lineVisible = new boolean[]{true,true};
        }
        this.wr1 = n1;
        this.wr2 = n2;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();
    }
    @NonNull
    @Override
    public String getType() {
        return "WR";
    }
}
