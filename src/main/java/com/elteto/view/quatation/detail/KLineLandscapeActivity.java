/*
 * Shows a full-screen landscape candlestick chart for one trading pair, picked by index from a
 * list passed in the launching intent. The user can step to neighbouring pairs, change the period,
 * swap the main and sub indicators and toggle a logarithmic scale. Every change of pair or period
 * goes through getKLineData, which fetches bars over the network and either replaces or prepends
 * them in the chart's data list; a full reload then calls subscribeWS so live socket ticks update
 * or append the last bar. Period, indicator and scale choices are written to SPUtil preferences,
 * and most of them also call setResult(RESULT_OK). The fields position, range and isTime are
 * shared by the click handlers and the fetch and subscribe path, and every displayed price is
 * multiplied by exchangeRate.
 */
package com.elteto.view.quatation.detail;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ActivityQuotationKlineLandscapeBinding;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.base.WebSocketResultModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.quatation.kline.Data;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.KSelectPopup;
import com.elteto.view.quatation.kline.KSettingPopup;
import com.elteto.view.quatation.kline.TabModel;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.Indicator;
import com.elteto.ws.RxTransformers;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class KLineLandscapeActivity extends BaseFragmentActivity {

    /**
     * Used both as the subscription topic and to filter incoming socket messages by their
     * subtopic.
     */
    private static final String KLINE_TOPIC = "pair_kline";

    /**
     * One shared Gson instance parses every socket message.
     */
    private static final Gson sGson = new Gson();

    private ActivityQuotationKlineLandscapeBinding mBinding;

    /**
     * position indexes mList. type picks one of four title layouts in setMyTitle; any value other
     * than 1 to 4 leaves the title untouched.
     */
    int position, type;
    ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList;
    /**
     * A rate of exactly 1 means prices are shown unconverted and formatted with format01; any
     * other rate uses format02. todayOpen is the reference price for colouring the header price.
     */
    double exchangeRate = 1, todayOpen;
    String bannerName, priceSymbol;

    /**
     * range is the period id from Data.getRange. isTime records whether slot 0 of indicator group
     * 0 is currently the TIME line rather than CANDLE.
     */
    private int range;
    private boolean isTime = false;
    /**
     * Reused across subscriptions; each subscribeWS call overwrites its pid and type entries.
     */
    private Map<String, Object> subParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the activity is being recreated, so it calls startMain and
        // returns before any layout is inflated.
        if (savedInstanceState != null) {
            startMain();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_quotation_kline_landscape);

        // initConstants must run after mBinding is set, because it reads and wires the bound
        // views.
        initConstants();
    }

    void initConstants() {
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        bannerName = getIntent().getStringExtra("bannerName");
        // setLeftRightEnable tolerates a null list, but setMyTitle and the id getters index it
        // directly, so the caller must supply it.
        mList = (ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean>) getIntent().getSerializableExtra("data");

        // 兑换人民币汇率
        exchangeRate = getIntent().getDoubleExtra("exchangeRate", 1);
        // the sign of the caller's display currency: ¥, $ or the quote currency's own
        priceSymbol = getIntent().getStringExtra("priceSymbol");

        // The -1 default marks a missing extra; any negative value finishes the activity before
        // any listener is wired.
        todayOpen = getIntent().getDoubleExtra("todayOpen", -1);

        if (todayOpen < 0) {
            finish();
            return;
        }

        // The saved period label defaults to "15分". isTime is true only for the "分时" label, and
        // Data.getRange maps the label to the period id sent to the server.
        String rangeStr = SPUtil.getString("queryRange", "15分");
        isTime = "分时".equals(rangeStr);
        range = Data.getRange(rangeStr);

        // A quick tab is activated only when its text equals the saved label. If none matches, the
        // overflow tab shows the saved label and is activated instead.
        mBinding.tvTabCycle1.setActivated(rangeStr.equals(mBinding.tvTabCycle1.getText().toString()));
        mBinding.tvTabCycle2.setActivated(rangeStr.equals(mBinding.tvTabCycle2.getText().toString()));
        mBinding.tvTabCycle3.setActivated(rangeStr.equals(mBinding.tvTabCycle3.getText().toString()));
        if (!mBinding.tvTabCycle1.isActivated() && !mBinding.tvTabCycle2.isActivated() && !mBinding.tvTabCycle3.isActivated()) {
            mBinding.tvTabCycle.setText(rangeStr);
            mBinding.tvTabCycle.setActivated(true);
        }

        setLeftRightEnable();

        // 左右切换
        mBinding.ivLast.setOnClickListener(v -> {
            if (position > 0) {
                position--;
                mCompositeDisposable.dispose();
                mCompositeDisposable = new CompositeDisposable();
                setMyTitle();
                getKLineData(false, null);
            }
            // Runs even when position did not change, so the arrow states always match the current
            // index.
            setLeftRightEnable();
        });
        mBinding.ivNext.setOnClickListener(v -> {
            if (position < mList.size() - 1) {
                position++;
                mCompositeDisposable.dispose();
                mCompositeDisposable = new CompositeDisposable();
                setMyTitle();
                getKLineData(false, null);
            }
            setLeftRightEnable();
        });

        mBinding.tvTabCycle1.setOnClickListener(this::onTabCycleQuickClick);
        mBinding.tvTabCycle2.setOnClickListener(this::onTabCycleQuickClick);
        mBinding.tvTabCycle3.setOnClickListener(this::onTabCycleQuickClick);
        mBinding.tvTabCycle.setOnClickListener(this::onTabCycleClick);
        mBinding.tvTabIndicatorMain.setOnClickListener(this::onTabIndicatorMainClick);
        mBinding.tvTabIndicator.setOnClickListener(this::onTabIndicatorClick);
        mBinding.tvTabSetting.setOnClickListener(this::onTabSettingClick);

        mBinding.ivOrientation.setOnClickListener(v -> finish());

        mBinding.kline.post(() -> {
            Paint paint = new Paint();
            paint.setTextSize(mBinding.kline.getModel().textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            ((ConstraintLayout.LayoutParams) mBinding.kline.getLayoutParams()).topMargin = (mBinding.tvValue.getHeight() - (int) Math.ceil(fontMetrics.bottom - fontMetrics.top));
        });

        mBinding.kline.getModel().exchangeRate = exchangeRate;

        Utils.initKLine(mBinding.kline, mBinding.tvTabIndicatorMain, mBinding.tvTabIndicator);

        // When the chart requests more data, getKLineData runs with isMore = true, which fetches
        // bars older than the first one and prepends them.
        mBinding.kline.setLoadCallback(() -> getKLineData(true, null));

        // Created once and captured by the listener; Locale.CHINA fixes the date format regardless
        // of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        mBinding.kline.addOnItemSelectedListener(it -> {
            KLineData t = mBinding.kline.getData().get(it);

            if (exchangeRate == 1) {
                mBinding.tvValue.setText(String.format("%s  开:%s 高:%s 低:%s 收:%s", sdf.format(new Date(t.time())), Utils.format01(t.open() * exchangeRate), Utils.format01(t.high() * exchangeRate), Utils.format01(t.low() * exchangeRate), Utils.format01(t.close() * exchangeRate)));
            } else {
                mBinding.tvValue.setText(String.format("%s  开:%s 高:%s 低:%s 收:%s", sdf.format(new Date(t.time())), Utils.format02(t.open() * exchangeRate), Utils.format02(t.high() * exchangeRate), Utils.format02(t.low() * exchangeRate), Utils.format02(t.close() * exchangeRate)));
            }

            // Change is measured against the previous bar's close, or against the bar's own open
            // for the first bar. Example: previous close 100 and close 103 give +3.00% in the up
            // colour.
            double target = it == 0 ? t.open() : mBinding.kline.getData().get(it - 1).close();
            double percent = (t.close() - target) / target * 100;
            mBinding.tvChangeRate.setTextColor(percent > 0 ? mBinding.kline.getModel().colorUp : (percent < 0 ? mBinding.kline.getModel().colorDown : mBinding.kline.getModel().textColor));
            mBinding.tvChangeRate.setText(String.format(Locale.getDefault(), "%+.2f%%", percent));
            // Amplitude is the range over the low: high 110 and low 100 give 10.00%.
            mBinding.tvAmplitude.setText(String.format(Locale.getDefault(), " 振幅:%.2f%%", (t.high() - t.low()) / t.low() * 100));
        });

        setMyTitle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also runs on the first resume, so the initial data load happens here: a full reload with
        // no indicator-mode switch.
        mBinding.kline.notifyIndicatorParamUpdate();

        getKLineData(false, null);
    }

    private void setLeftRightEnable() {
        mBinding.ivLast.setEnabled(position > 0);
        // Next is disabled when mList is null or the last pair is already shown.
        mBinding.ivNext.setEnabled(mList != null && position < mList.size() - 1);
    }

    @SuppressLint("SetTextI18n")
    void setMyTitle() {
        // Example: type 3 shows base/quote-showName built from the current list entry.
        if (type == 1) {
            mBinding.tvName.setText(String.format("%s/%s-%s", bannerName, mList.get(position).getQuoteCurrency(), mList.get(position).getShowName()));
        } else if (type == 2) {
            mBinding.tvName.setText(String.format("%s/%s-%s", mList.get(position).getShowName(), mList.get(position).getQuoteCurrency(), bannerName));
        } else if (type == 3) {
            mBinding.tvName.setText(String.format("%s/%s-%s", mList.get(position).getBaseCurrency(), mList.get(position).getQuoteCurrency(), mList.get(position).getShowName()));
        } else if (type == 4) {
            mBinding.tvName.setText(String.format("%s/%s-%s", mList.get(position).getBaseCurrency(), mList.get(position).getQuoteCurrency(), mList.get(position).getExchangeName()));
        }
    }

    /**
     * Persists the tapped label, marks the result for the caller, and leaves only the tapped tab
     * activated.
     */
    private void onTabCycleQuickClick(View v) {
        SPUtil.saveString("queryRange", ((TextView) v).getText().toString());
        setResult(RESULT_OK);

        mBinding.tvTabCycle1.setActivated(false);
        mBinding.tvTabCycle2.setActivated(false);
        mBinding.tvTabCycle3.setActivated(false);
        mBinding.tvTabCycle.setActivated(false);

        v.setActivated(true);

        range = Data.getRange(((TextView) v).getText().toString());
        // A quick tab is treated as never being the time-line period. If the chart is in time
        // mode, false switches it back to CANDLE; otherwise null leaves the main indicator as it
        // is.
        getKLineData(false, isTime ? false : null);
    }

    /**
     * Builds the overflow list, marking an entry as selected when it equals the text of whichever
     * tab is active.
     */
    private void onTabCycleClick(View v) {
        v.setSelected(true);
        String[] ss = getResources().getStringArray(R.array.cycle);
        List<TabModel> ss2 = new ArrayList<>();
        for (String s : ss) {
            ss2.add(new TabModel(s, (mBinding.tvTabCycle1.isActivated() && s.equals(mBinding.tvTabCycle1.getText().toString())) ||
                    (mBinding.tvTabCycle2.isActivated() && s.equals(mBinding.tvTabCycle2.getText().toString())) ||
                    (mBinding.tvTabCycle3.isActivated() && s.equals(mBinding.tvTabCycle3.getText().toString())) ||
                    (mBinding.tvTabCycle.isActivated() && s.equals(mBinding.tvTabCycle.getText().toString()))));
        }
        // The popup fills the space from the bottom of the tab row to the bottom of the root view.
        int height = mBinding.root.getHeight() - mBinding.tvTabCycle1.getBottom();
        KSelectPopup popup = new KSelectPopup(this, height, true, ss2, it -> {
            mBinding.tvTabCycle1.setActivated(false);
            mBinding.tvTabCycle2.setActivated(false);
            mBinding.tvTabCycle3.setActivated(false);
            if (it.equals(mBinding.tvTabCycle1.getText().toString())) {
                mBinding.tvTabCycle1.setActivated(true);
            } else if (it.equals(mBinding.tvTabCycle2.getText().toString())) {
                mBinding.tvTabCycle2.setActivated(true);
            } else if (it.equals(mBinding.tvTabCycle3.getText().toString())) {
                mBinding.tvTabCycle3.setActivated(true);
            } else {
                // A label that is not on a quick tab is shown on the overflow tab; the dismiss
                // listener then decides whether that tab is activated.
                mBinding.tvTabCycle.setText(it);
            }
            SPUtil.saveString("queryRange", it);
            setResult(RESULT_OK);
            range = Data.getRange(it);
            boolean nowIsTime = "分时".equals(it);
            // A Boolean is passed only when the mode changes. Example: with isTime true, picking
            // "15分" passes false to switch to candles; picking another non-time label would pass
            // null.
            getKLineData(false, isTime == nowIsTime ? null : nowIsTime);
        });
        popup.setOnDismissListener(() -> {
            v.setSelected(false);
            // The overflow tab stays activated only when no quick tab is activated.
            v.setActivated(!mBinding.tvTabCycle1.isActivated() && !mBinding.tvTabCycle2.isActivated() && !mBinding.tvTabCycle3.isActivated());
        });
        popup.showAsDropDown(v);
    }

    private void onTabIndicatorMainClick(View v) {
        v.setSelected(true);
        String[] ss = getResources().getStringArray(R.array.indicatorMain);
        List<TabModel> ss2 = new ArrayList<>();
        for (String s : ss) {
            ss2.add(new TabModel(s, s.equals(mBinding.tvTabIndicatorMain.getText().toString())));
        }
        int height = mBinding.root.getHeight() - mBinding.tvTabCycle1.getBottom();
        KSelectPopup popup = new KSelectPopup(this, height, true, ss2, it -> {
            // Choosing "关闭" resets the label to the "主指标" placeholder; the raw choice is still
            // passed to Indicator.newIndicator and saved.
            mBinding.tvTabIndicatorMain.setText("关闭".equals(it) ? "主指标" : it);
            // Replaces slot 1 of group 0. Slot 0 holds the CANDLE or TIME indicator that
            // getKLineData sets.
            mBinding.kline.indicators
                    .newBuilder()
                    .group(0, group -> group.indicators.set(1, Indicator.newIndicator(group, it)))
                    .build();
            mBinding.kline.notifyIndicatorsChange();
            SPUtil.saveString("indicatorMain", it);
            setResult(RESULT_OK);
        });
        popup.setOnDismissListener(() -> v.setSelected(false));
        popup.showAsDropDown(v);
    }

    private void onTabIndicatorClick(View v) {
        v.setSelected(true);
        String[] ss = getResources().getStringArray(R.array.indicator);
        List<TabModel> ss2 = new ArrayList<>();
        for (String s : ss) {
            ss2.add(new TabModel(s, s.equals(mBinding.tvTabIndicator.getText().toString())));
        }
        int height = mBinding.root.getHeight() - mBinding.tvTabCycle1.getBottom();
        KSelectPopup popup = new KSelectPopup(this, height, true, ss2, it -> {
            // "关闭" only drops index 2 through the builder. Any other choice drops it and then adds
            // a new group with weight 2 for the chosen indicator.
            if ("关闭".equals(it)) {
                mBinding.tvTabIndicator.setText("指标");
                mBinding.kline.indicators.newBuilder()
                        .remove(2)
                        .build();
            } else {
                mBinding.tvTabIndicator.setText("关闭".equals(it) ? "指标" : it);
                mBinding.kline.indicators
                        .newBuilder()
                        .remove(2)
                        .group(new IndicatorGroup.Builder(mBinding.kline.getModel())
                                .weight(2)
                                .indicator(it)
                                .build())
                        .build();
            }
            mBinding.kline.notifyIndicatorsChange();
            // The raw label is saved, including "关闭".
            SPUtil.saveString("indicator", it);
            setResult(RESULT_OK);
        });
        popup.setOnDismissListener(() -> v.setSelected(false));
        popup.showAsDropDown(v);
    }

    private void onTabSettingClick(View v) {
        // The view stays selected while its popup is open, so a second tap does not open another
        // popup.
        if (!v.isSelected()) {
            v.setSelected(true);
            int height = mBinding.root.getHeight() - mBinding.tvTabCycle1.getBottom();
            KSettingPopup popup = new KSettingPopup(this, height, mBinding.kline.getModel().logarithmic, it -> {
                // Each toggle applies the scale to the chart model, redraws through
                // notifyCameraChange and persists the flag.
                mBinding.kline.getModel().logarithmic = it;
                mBinding.kline.notifyCameraChange();
                SPUtil.saveBoolean("logarithmic", it);
            });
            popup.setOnDismissListener(() -> v.setSelected(false));
            popup.showAsDropDown(v);
        }
    }

    /**
     * These id getters read the current pair, so they throw if mList is null or position is out of
     * range.
     */
    public int getExchangeId() {
        return mList.get(position).getExchangeId();
    }

    public int getBaseCurrencyId() {
        return mList.get(position).getBaseCurrencyId();
    }

    public int getExchangePairId() {
        return mList.get(position).getExchangePairId();
    }

    /**
     * With isMore, the oldest bar's time is sent as a cursor to page backwards; with no bars the
     * cursor is null. toTime is null to keep the current main indicator, or true or false to
     * switch to TIME or CANDLE.
     */
    private void getKLineData(boolean isMore, Boolean toTime) {
        Long l = isMore && !mBinding.kline.getData().isEmpty() ? mBinding.kline.getData().get(0).time() : null;
        // Captured so that a later tab change does not alter which period this response subscribes
        // to.
        final int loadedRange = range;
        DataLayer.get()
                .getApi()
                .getKLineData(getExchangeId(),
                        getExchangePairId(), loadedRange, l == null ? null : l)
                .map(result -> result.data)
                .flatMap(Observable::fromArray)
                .map(Data::new)
                .toList()
                .toObservable()
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Registered so that a pair switch can cancel it. A full load covers the chart
                    // with a progress bar, while paging shows neither.
                    mCompositeDisposable.add(disposable);
                    mBinding.vCover.setVisibility(isMore ? View.GONE : View.VISIBLE);
                    mBinding.progressBar.setVisibility(mBinding.vCover.getVisibility());
                    mBinding.tvEmpty.setVisibility(View.GONE);
                })
                .doFinally(() -> {
                    // Runs after success or error: the cover and empty text stay visible only when
                    // the chart has no data.
                    mBinding.vCover.setVisibility(mBinding.kline.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    mBinding.tvEmpty.setVisibility(mBinding.vCover.getVisibility());
                    mBinding.progressBar.setVisibility(View.GONE);
                })
                .subscribe(list -> {
                    if (isMore) {
                        // Older bars go in front; the header notification receives the number of
                        // bars added.
                        mBinding.kline.getData().addAll(0, list);
                        mBinding.kline.notifyDataHeaderChange(list.size(), !list.isEmpty());
                    } else {
                        mBinding.kline.getData().clear();
                        mBinding.kline.getData().addAll(list);
                        mBinding.kline.notifyDataChange();
                        if (null != toTime) {
                            // isTime is updated only after a successful response, so a failed
                            // fetch leaves the previous mode in place.
                            mBinding.kline.indicators
                                    .newBuilder()
                                    .group(0, group -> group.indicators.set(0, Indicator.newIndicator(group, toTime ? "TIME" : "CANDLE")))
                                    .build();
                            mBinding.kline.notifyIndicatorsChange();
                            isTime = toTime;
                        }

                        // Only a full load subscribes, using the period that was actually
                        // requested.
                        subscribeWS(loadedRange);
                    }

                    // The header shows the last bar's converted close. It is coloured green3 above
                    // todayOpen, red below it and normal when equal; for example, todayOpen 100
                    // and close 101 give green3.
                    List<KLineData> data = mBinding.kline.getData();
                    if (!data.isEmpty()) {
                        KLineData t = data.get(data.size() - 1);
                        double price = t.close() * exchangeRate;
                        mBinding.tvPrice.setText(String.format("%s %s", priceSymbol, exchangeRate == 1 ? Utils.format01(price) : Utils.format02(price)));
                        double yestclose = data.size() == 1 ? t.open() : data.get(data.size() - 2).close();
                        mBinding.tvPrice.setTextColor(ContextCompat.getColor(this, t.close() > todayOpen ?
                                R.color.green3 : (t.close() < todayOpen ? R.color.red : R.color.textColorNormal)));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * For each socket message on the kline topic, it either updates the last bar in place or
     * appends a new bar, then refreshes the header price and colour.
     */
    public void subscribeWS(int periodId) {
        subParams.put("pid", getExchangePairId());
        subParams.put("type", periodId);
        WebSocketParam wsp = new WebSocketParam(KLINE_TOPIC, subParams);
        WebSocketHelper.get().subscribe(result -> {
            List<KLineData> data = mBinding.kline.getData();
            // Messages are ignored while the chart is empty, since there is no last bar to compare
            // against.
            if (!data.isEmpty() && KLINE_TOPIC.equals(result.subtopic)) {
                KLineData last = mBinding.kline.getData().get(mBinding.kline.getData().size() - 1);
                WebSocketResultModel<KlineWSModel> wsr = sGson.fromJson(result.src, new TypeToken<WebSocketResultModel<KlineWSModel>>() {
                }.getType());
                KlineWSModel wsItem = wsr.getResponse();
                // Messages for any other period are ignored.
                if (wsItem.getType() == periodId) {
                    // Same timestamp: the tick extends the open bar. Example: high 105 with a tick
                    // at 107 and amount 2 gives high 107, close 107 and volume increased by 2.
                    if (last.time() == wsItem.getTs()) {
                        last.high(Math.max(last.high(), wsItem.getPrice()));
                        last.low(Math.min(last.low(), wsItem.getPrice()));
                        last.close(wsItem.getPrice());
                        last.volume(last.volume() + wsItem.getAmount());
                    } else {
                        Data wsData = Data.valueOf(wsItem);
                        mBinding.kline.getData().add(wsData);
                    }

                    double price = wsItem.getPrice() * exchangeRate;
                    mBinding.tvPrice.setText(String.format("%s %s", priceSymbol, exchangeRate == 1 ? Utils.format01(price) : Utils.format02(price)));
                    double yestclose = data.size() == 1 ? last.open() : data.get(data.size() - 2).close();
                    mBinding.tvPrice.setTextColor(ContextCompat.getColor(this, wsItem.getPrice() > todayOpen ?
                            R.color.green3 : (wsItem.getPrice() < todayOpen ? R.color.red : R.color.textColorNormal)));

                    // Called after both an in-place update and an append.
                    mBinding.kline.notifyDataFooterChange(1);
                }
            }
        }, wsp);
    }
}
