/*
 * Builds the list of volume moving-average periods from the stored model under "VOL", keeping
 * checked items with positive values in order. If reading fails, it falls back to 5 and 10.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KIndicatorModel;

import java.util.ArrayList;
import java.util.List;

public class VOLParam extends IndicatorParam {
    final public List<Integer> n = new ArrayList<>();

    public VOLParam(){
        KIndicatorModel indicator = IndicatorParamHelper.getIndicatorModel(getType());
        try {
            // When no item is checked, the list is left empty, and the defaults are used only on
            // an exception.
            for (KIndicatorModel.Item item : indicator.param) {
                if(item.isChecked() && item.value()>0)
                    n.add((int)item.value());
            }
        } catch (Exception e) {
            // Periods added before the failure are cleared so the list is exactly [5, 10].
            n.clear();
            n.add(5);
            n.add(10);
        }
        version = indicator == null ? 0 : indicator.version();
    }

    @NonNull
    @Override
    public String getType() {
        return "VOL";
    }
}
