/*
 * Indicator that holds no values: it computes nothing, leaves the shared min/max range unchanged,
 * draws nothing and reports zero text height. A group holding it therefore shows no indicator
 * content.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.indicator.params.NoneParam;

class NoneIndicator extends Indicator<NoneParam> {
    NoneIndicator(@NonNull IndicatorGroup group, NoneParam param) {
        super(group, param);
    }

    @Override
    public void onDataChange() {

    }

    @Override
    public void onDataHeaderChange(int count) {

    }

    @Override
    public void onDataFooterChange(int count) {

    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {

    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {

    }

    @Override
    public float onDrawText(Canvas canvas, float startX, float startY) {
        // A height of zero means no legend row is reserved for this indicator.
        return 0;
    }

    @NonNull
    @Override
    protected NoneParam createNewParam() {
        return new NoneParam();
    }
}
