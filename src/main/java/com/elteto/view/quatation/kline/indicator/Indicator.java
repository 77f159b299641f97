/*
 * Defines the common base for chart indicators. Each indicator holds its drawing group, the
 * group's shared KModel and a parameter object. Subclasses implement the data-change callbacks,
 * range calculation and drawing passes. The static factory newIndicator turns a type string into a
 * concrete indicator paired with a fresh parameter object of the matching class. updateParam
 * compares the parameter's version with the version kept by IndicatorParamHelper; when the
 * helper's version is higher, it swaps in new parameters and recomputes through onDataChange.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.IndicatorParamHelper;
import com.elteto.view.quatation.kline.KModel;
import com.elteto.view.quatation.kline.indicator.params.ATRParam;
import com.elteto.view.quatation.kline.indicator.params.BIASParam;
import com.elteto.view.quatation.kline.indicator.params.BOLLParam;
import com.elteto.view.quatation.kline.indicator.params.CCIParam;
import com.elteto.view.quatation.kline.indicator.params.CandleParam;
import com.elteto.view.quatation.kline.indicator.params.DMIParam;
import com.elteto.view.quatation.kline.indicator.params.EMAParam;
import com.elteto.view.quatation.kline.indicator.params.IndicatorParam;
import com.elteto.view.quatation.kline.indicator.params.KDJParam;
import com.elteto.view.quatation.kline.indicator.params.MACDParam;
import com.elteto.view.quatation.kline.indicator.params.MAParam;
import com.elteto.view.quatation.kline.indicator.params.NoneParam;
import com.elteto.view.quatation.kline.indicator.params.OBVParam;
import com.elteto.view.quatation.kline.indicator.params.PSYParam;
import com.elteto.view.quatation.kline.indicator.params.ROCParam;
import com.elteto.view.quatation.kline.indicator.params.RSIParam;
import com.elteto.view.quatation.kline.indicator.params.SARParam;
import com.elteto.view.quatation.kline.indicator.params.TRIXParam;
import com.elteto.view.quatation.kline.indicator.params.TimeParam;
import com.elteto.view.quatation.kline.indicator.params.VOLParam;
import com.elteto.view.quatation.kline.indicator.params.VRParam;
import com.elteto.view.quatation.kline.indicator.params.WRParam;

public abstract class Indicator<P extends IndicatorParam> {

    /**
     * FLAG_NONE is the value flag() returns here; a subclass can override flag() to report
     * FLAG_ORIGINAL or FLAG_LOGARITHMIC instead.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ORIGINAL = 1;
    public static final int FLAG_LOGARITHMIC = 2;

    /**
     * These strings are the keys newIndicator matches; TYPE_NONE and TYPE_FUND_FLOW have no case
     * there.
     */
    public static final String TYPE_NONE = "none";
    public static final String TYPE_MAIN_CANDLE = "CANDLE";
    public static final String TYPE_MAIN_TIME = "TIME";
    public static final String TYPE_MAIN_MA = "MA";
    public static final String TYPE_MAIN_EMA = "EMA";
    public static final String TYPE_MAIN_BOLL = "BOLL";
    public static final String TYPE_MAIN_SAR = "SAR";
    public static final String TYPE_VOL = "VOL";
    public static final String TYPE_DMI = "DMI";
    public static final String TYPE_MACD = "MACD";
    public static final String TYPE_KDJ = "KDJ";
    public static final String TYPE_RSI = "RSI";
    public static final String TYPE_FUND_FLOW = "资金流向";

    public static final String TYPE_OBV = "OBV";
    public static final String TYPE_WR = "WR";
    public static final String TYPE_TRIX = "TRIX";
    public static final String TYPE_CCI = "CCI";
    public static final String TYPE_ROC = "ROC";
    public static final String TYPE_ATR = "ATR";
    public static final String TYPE_VR = "VR";
    public static final String TYPE_PSY = "PSY";
    public static final String TYPE_BIAS = "BIAS";

    final IndicatorGroup mGroup;
    /**
     * Taken from the group at construction, so every indicator in a group reads the same data,
     * window and colors.
     */
    final KModel mModel;

    /**
     * Not final: updateParam may replace it with a new default parameter object.
     */
    P mParam;

    Indicator(@NonNull IndicatorGroup group, @NonNull P param) {
        mGroup = group;
        mModel = group.mModel;
        mParam = param;
    }

    /**
     * Called for a full recompute of all derived series from mModel.data.
     */
    public abstract void onDataChange();

    /**
     * count is the number of changed entries at the head of the data; the EMA and KDJ subclasses
     * rebuild everything here.
     */
    public abstract void onDataHeaderChange(int count);

    /**
     * count is the number of entries at the end of the data that are new or changed, i.e. indexes
     * size - count through size - 1.
     */
    public abstract void onDataFooterChange(int count);

    public int flag() {
        return FLAG_NONE;
    }

    /**
     * Widens minMaxVal in place, with [0] as running minimum and [1] as running maximum.
     */
    public abstract void calcMinMaxValue(double[] minMaxVal);

    public abstract void onDrawOver(Canvas canvas);

    /**
     * Returns the vertical space the legend used, measured from startY.
     */
    public abstract float onDrawText(Canvas canvas, float startX, float startY);

    /**
     * Default no-op hook for drawing over the graduation area within the given bounds.
     */
    public void drawOverGraduation(Canvas canvas, float left, float top, float right, float bottom) {

    }

    public abstract void onDraw(Canvas canvas);

    @NonNull
    public final String getType() {
        // Delegates to the parameter, so after updateParam the type comes from the new parameter
        // object.
        return mParam.getType();
    }

    @NonNull
    protected abstract P createNewParam();

    public static Indicator newIndicator(IndicatorGroup group, String type) {
        Indicator indicator;
        // A null type throws NullPointerException, as a switch on a String does in Java.
        switch (type) {
        case TYPE_MAIN_CANDLE:
            indicator = new CandleIndicator(group, new CandleParam());
            break;
        case TYPE_MAIN_TIME:
            indicator = new TimeIndicator(group, new TimeParam());
            break;
        case TYPE_MAIN_MA:
            indicator = new MAIndicator(group, new MAParam());
            break;
        case TYPE_MAIN_EMA:
            indicator = new EMAIndicator(group, new EMAParam());
            break;
        case TYPE_MAIN_BOLL:
            indicator = new BOLLIndicator(group, new BOLLParam());
            break;
        case TYPE_MAIN_SAR:
            indicator = new SARIndicator(group, new SARParam());
            break;
        case TYPE_VOL:
            indicator = new VOLIndicator(group, new VOLParam());
            break;
        case TYPE_DMI:
            indicator = new DMIIndicator(group, new DMIParam());
            break;
        case TYPE_KDJ:
            indicator = new KDJIndicator(group, new KDJParam());
            break;
        case TYPE_MACD:
            indicator = new MACDIndicator(group, new MACDParam());
            break;
        case TYPE_OBV:
            indicator = new OBVIndicator(group, new OBVParam());
            break;
        case TYPE_RSI:
            indicator = new RSIIndicator(group, new RSIParam());
            break;
        case TYPE_TRIX:
            indicator = new TRIXIndicator(group, new TRIXParam());
            break;
        case TYPE_WR:
            indicator = new WRIndicator(group, new WRParam());
            break;
        case TYPE_CCI:
            indicator = new CCIIndicator(group, new CCIParam());
            break;
        case TYPE_ROC:
            indicator = new ROCIndicator(group, new ROCParam());
            break;
        case TYPE_ATR:
            indicator = new ATRIndicator(group, new ATRParam());
            break;
        case TYPE_VR:
            indicator = new VRIndicator(group, new VRParam());
            break;
        case TYPE_PSY:
            indicator = new PSYIndicator(group, new PSYParam());
            break;
        case TYPE_BIAS:
            indicator = new BIASIndicator(group, new BIASParam());
            break;
        // Any unlisted string, including TYPE_NONE and TYPE_FUND_FLOW, yields a NoneIndicator.
        default:
            indicator = new NoneIndicator(group, new NoneParam());
        }
        return indicator;
    }

    /**
     * Returns the drawn text's width so callers can advance their cursor, e.g. x += drawText(...).
     */
    protected static float drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
        return paint.measureText(text);
    }

    /**
     * 检查参数是否需要更新
     * @return true：参数已更新
     */
    public boolean updateParam(){
    	long modelVersion = IndicatorParamHelper.getIndicatorModelVersion(mParam.getType());
        // Only a strictly higher helper version triggers replacement; an equal version keeps the
        // current parameters.
        boolean isUpdate = modelVersion > mParam.version();
        if(isUpdate){
        	// The new parameters are installed before onDataChange, so the recompute uses them.
        	mParam = createNewParam();
        	onDataChange();
		}
		return isUpdate;
	}
}
