/*
 * Base for the indicator parameter holders. Each subclass names its indicator through getType()
 * and sets the version it read from storage.
 */
package com.elteto.view.quatation.kline.indicator.params;

import android.support.annotation.NonNull;

abstract public class IndicatorParam {
    protected long version;
    public long version(){
        return version;
    }
    @NonNull
    abstract public String getType();

}
