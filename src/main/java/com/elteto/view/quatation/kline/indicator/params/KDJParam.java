/*
 * Holds the KDJ periods n, kn and dn and the visibility of three lines. These are given directly
 * or read from the stored model under "KDJ", with 9, 3, 3 and all lines shown as the fallback.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.List;

public class KDJParam extends IndicatorParam {
    final public int n, kn, dn;
    final public boolean[] visibleArray;

    public KDJParam(int n, int kn, int dn){
        this.n = n;
        this.kn = kn;
        this.dn = dn;
        // Direct construction shows all three lines and leaves version at 0.
        visibleArray = new boolean[]{true,true,true};
    }
    public KDJParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        int n=9,kn=3,dn=3;
        boolean[] lineVisible = new boolean[3];
        try {
            List<KIndicatorModel.Item> items = indicator.param;
            // Items 0 to 2 hold the three periods, and items 3 to 5 hold the line flags, as their
            // checked state.
            n = (int) (items.get(0).value());
            kn = (int) (items.get(1).value());
            dn = (int) (items.get(2).value());
            for(int i=0;i<3;i++)
                lineVisible[i] = items.get(3 + i).isChecked();
        }catch (Exception e){
            // All values are reset, because the try may have changed some of them before it
            // failed.
            kn = dn = 3;
            n = 9;
            lineVisible = new boolean[]{true,true,true};
        }
        this.n = n;
        this.kn = kn;
        this.dn = dn;
        visibleArray = lineVisible;
        version = indicator == null ? 0 : indicator.version();
    }

    @NonNull
    @Override
    public String getType() {
        return "KDJ";
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof KDJParam))
            return super.equals(obj);
        KDJParam other = (KDJParam) obj;
        return other.n == n && other.kn == kn && other.dn == dn;
    }
}
