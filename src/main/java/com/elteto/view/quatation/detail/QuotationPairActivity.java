/*
 * Shows the detail screen for one trading pair picked from a list passed in the intent: a
 * statistics header, a candle chart, six tabbed pages, a display-currency switch, a favourite
 * toggle and sharing. getTopData fetches the pair statistics and hands them to loadTopData and
 * refreshPrice, which fill the header; its first response after launch or a pair switch also sets
 * the chart's exchange rate and calls getKLineData. getKLineData loads candles and then
 * resubscribes the socket, whose messages extend the last candle and overwrite the header figures.
 * The shared state is position into mList, the display rate, topModel and the disposable
 * container, and ISSHOWED limits socket subscriptions to the span between onResume and onPause.
 */
package com.elteto.view.quatation.detail;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter2;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ActivityQuotationPairBinding;
import com.elteto.databinding.LayoutDialogQuatationShareBinding;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationPairDetailStatisticsNetModel;
import com.elteto.model.QuatationPairDetailStatisticsWSNetModel;
import com.elteto.model.base.WebSocketResultModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.module.DrawableTextView;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Reads the extras position, type, bannerName and data (the pair list) in initConstants; a
 * restored instance skips all setup and goes to startMain instead.
 */
public class QuotationPairActivity extends BaseFragmentActivity {
    /**
     * RATE_CNY and RATE_USD multiply prices by the statistics' rateCNY or rateUSD; RATE_PTJ keeps
     * the factor at 1, shows the bean's symbolFlag and formats through amountConversion5 or
     * format01.
     */
    public static final int RATE_CNY = 1, RATE_USD = 2, RATE_PTJ = 3;
    private static final Gson sGson = new Gson();
    /**
     * Candle ticks come on this topic, keyed by pid and type; connectWebSocket subscribes it
     * together with topic2 and routes messages by their subtopic.
     */
    private static final String KLINE_TOPIC = "pair_kline";
    private static final String topic2 = "app/markitcap/quotationSymbolDetail";
    /**
     * Tab titles for the navigator; the index of each title is the page index in
     * mFragmentDataList, so both lists must keep the same order and length of six.
     */
    public final String[] values = new String[]{"成交量", "委单量", "深度图", "市场", "简介", "公告"};
    /**
     * Options of the currency dialog; they are looked up once, when onTvMoneyTypeClicked first
     * builds the dialog.
     */
    DrawableTextView tv1;
    DrawableTextView tv2;
    DrawableTextView tv3;
    /**
     * Used as the pair's base name in the title when type is 1 and as the subtitle when type is 2.
     */
    String bannerName;
    /**
     * position indexes mList and is moved by the previous and next arrows; type (1 to 4) picks
     * which list fields make up the title.
     */
    int position, type;
    /**
     * Drawable sizes of 15dp for the header button and 16dp for the dialog options, computed when
     * the dialog is first built.
     */
    int dialogCnyWidth, dialogCnyWidth2;
    ObjectAnimator mAnimator;
    LayoutDialogQuatationShareBinding shareBinding;
    private ActivityQuotationPairBinding mBinding;
    /**
     * True while the chart's first main indicator is the time-share line; getKLineData compares it
     * with a new cycle choice to decide whether that indicator must be swapped.
     */
    private boolean isTime = false;
    private Dialog mDialog;
    /**
     * Latest vertical offset of the app bar, zero when expanded and negative as it collapses; it
     * drives the collapsed title and the popup heights.
     */
    private int appBarLayoutOff;
    private ArticleViewPagerAdapter2 authorFragmentAdapter;
    /**
     * Period id derived from the saved cycle label by Data.getRange; it is sent with candle
     * requests and socket subscriptions.
     */
    private int range;

    /**
     * Reloads the statistics and the latest candles, then refreshes only the page now shown; that
     * page is cast to CurrencyDetailBaseFragment.
     */
    public void onRefresh() {
        getTopData();
        getKLineData(false, null);
        ((CurrencyDetailBaseFragment) mFragmentDataList.get(mBinding.viewPager.getCurrentItem())).onRefresh();
    }

    /**
     * Pairs the user can step through with the arrows; every id, name and request for the screen
     * is read from the entry at position.
     */
    ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList;
    /**
     * Last statistics response; it stays null from a pair switch until the next response, and
     * getTopData uses that null to set the chart rate and load candles once.
     */
    QuatationPairDetailStatisticsNetModel topModel;
    PairDetailTradeAmountFragment mTradeAmountFragment;
    PairDetailTradeOrderAmountFragment mTradeOrderFragment;
    PairDetailDeepFragment mDepthFragment;
    CurrencyDetailMarketFragment mMarketFragment;
    CurrencyDetailIntroductionFragment mIntroFragment;
    PairDetailNotifyFragment mNotifyFragment;
    /**
     * Filled on the first loadPagerView call and reused for later pairs, which only refresh the
     * existing fragments.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * Display currency chosen in the dialog; priceRate and priceSymbol are derived from it only
     * inside refreshPrice.
     */
    int rate = RATE_CNY;
    double priceRate;
    String priceSymbol;
    /**
     * Parameter maps reused by every subscription; put replaces the previous pid, type and
     * exchangePairId values.
     */
    private Map<String, Object> subParams = new HashMap<>();
    private Map<String, Object> subParams2 = new HashMap<>();
    /**
     * True between onResume and onPause; connectWebSocket returns without subscribing while it is
     * false.
     */
    private boolean ISSHOWED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // a restored instance goes back to the main screen
            startMain();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_quotation_pair);
        // initConstants needs the binding just created; getTopData runs last so its first response
        // can start the candle load.
        initConstants();
        loadPagerView();
        getTopData();
    }

    void initConstants() {
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        bannerName = getIntent().getStringExtra("bannerName");
        mList = (ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean>) getIntent().getSerializableExtra("data");
        mBinding.ivBack.setOnClickListener(v -> finish());
        // The saved cycle label defaults to "15分", and the label "分时" puts the chart into
        // time-share mode.
        String rangeStr = SPUtil.getString("queryRange", "15分");
        isTime = "分时".equals(rangeStr);
        range = Data.getRange(rangeStr);
        mBinding.tvTabCycle.setText(rangeStr);
        setLeftRightEnable();
        // Going back a pair disposes every pending request and installs a new container, because a
        // disposed CompositeDisposable disposes anything later added to it. Clearing topModel
        // makes the next statistics response reload candles for the new pair.
        mBinding.ivLast.setOnClickListener(v -> {
            if (position > 0) {
                position--;
                mCompositeDisposable.dispose();
                mCompositeDisposable = new CompositeDisposable();
                topModel = null;
                setMyTitle();
                getTopData();
                loadPagerView();
            }
            setLeftRightEnable();
        });
        mBinding.ivNext.setOnClickListener(v -> {
            // Stepping forward is allowed only below the last index, so with three pairs position
            // stops at 2.
            if (position < mList.size() - 1) {
                position++;
                mCompositeDisposable.dispose();
                mCompositeDisposable = new CompositeDisposable();
                topModel = null;
                setMyTitle();
                getTopData();
                loadPagerView();
            }
            setLeftRightEnable();
        });
        // Each scroll of the app bar stores the offset and rebuilds the title, which switches to
        // the price line once collapsed past 100px.
        mBinding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (v, i) -> {
            appBarLayoutOff = i;
            setMyTitle();
        });
        mBinding.llTabCycle.setOnClickListener(this::onTabCycleClick);
        mBinding.llTabIndicatorMain.setOnClickListener(this::onTabIndicatorMainClick);
        mBinding.llTabIndicator.setOnClickListener(this::onTabIndicatorClick);
        mBinding.llTabSetting.setOnClickListener(this::onTabSettingClick);
        mBinding.llTabOrientation.setOnClickListener(v -> {
            if (topModel == null || topModel.getAppContentResponse() == null)
                return;
            // The landscape chart gets the current pair, rate and symbol so it can draw the same
            // prices; it opens only once statistics exist, and its result (request code 592) is
            // handled in onActivityResult.
            startActivityForResult(new Intent(this, KLineLandscapeActivity.class)
                    .putExtra("position", position).putExtra("data", mList).putExtra("type", type)
                    .putExtra("bannerName", bannerName)
                    .putExtra("exchangeRate", mBinding.kline.getModel().exchangeRate)
                    .putExtra("priceSymbol", priceSymbol)
                    .putExtra("todayOpen", topModel.getAppContentResponse().getTodayOpen()), 592);
        });
        // Posted so it runs after layout, when the heights are known: a 1000px header, a chart top
        // at 300px and a 60px tab bar leave 640px minus 26dp for the chart.
        mBinding.flKline.post(() -> mBinding.flKline.getLayoutParams().height = mBinding.clHeader.getHeight() - mBinding.flKline.getTop() - mBinding.magicIndicator.getHeight() - ChainforUtils.dip2px(this, 26));
        Utils.initKLine(mBinding.kline, mBinding.tvTabIndicatorMain, mBinding.tvTabIndicator);
        // Scrolling to the chart's left edge asks for older candles through the paging branch of
        // getKLineData.
        mBinding.kline.setLoadCallback(() -> getKLineData(true, null));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        // A selected candle is shown with its open, high, low and close multiplied by the chart's
        // exchange rate, so the text matches the drawn prices.
        mBinding.kline.addOnItemSelectedListener(it -> {
            KLineData t = (KLineData) mBinding.kline.getData().get(it);
            // This local rate shadows the field. It is the chart's multiplier; the display
            // currency is the field, this.rate.
            double rate = mBinding.kline.getModel().exchangeRate;
            // Platform price uses format01, while the converted currencies use format02.
            if (this.rate == RATE_PTJ)
                mBinding.tvValue.setText(String.format("%s  开:%s 高:%s 低:%s 收:%s",
                        sdf.format(new Date(t.time())), Utils.format01(t.open() * rate),
                        Utils.format01(t.high() * rate), Utils.format01(t.low() * rate), Utils.format01(t.close() * rate)));
            else
                mBinding.tvValue.setText(String.format("%s  开:%s 高:%s 低:%s 收:%s",
                        sdf.format(new Date(t.time())), Utils.format02(t.open() * rate),
                        Utils.format02(t.high() * rate), Utils.format02(t.low() * rate), Utils.format02(t.close() * rate)));
        });
        setMyTitle();
        mBinding.tvFav.setOnClickListener(this::onTvFavClicked);
        mBinding.tvMoneyType.setOnClickListener(this::onTvMoneyTypeClicked);
        mBinding.llRefresh.setOnClickListener(this::onTvRefreshClicked);
        mBinding.tvShare.setOnClickListener(this::onTvShareClicked);
    }

    @SuppressLint("SetTextI18n")
    void setMyTitle() {
        String temp = getTopOffName();
        if (type == 1) {
            mBinding.tvName.setText(bannerName + "/" + mList.get(position).getQuoteCurrency());
            mBinding.tvSub.setText(temp == null ? mList.get(position).getShowName() : temp);
        } else if (type == 2) {
            mBinding.tvName.setText(mList.get(position).getShowName() + "/" + mList.get(position).getQuoteCurrency());
            mBinding.tvSub.setText(temp == null ? bannerName : temp);
        } else if (type == 3) {
            mBinding.tvName.setText(mList.get(position).getBaseCurrency() + "/" + mList.get(position).getQuoteCurrency());
            mBinding.tvSub.setText(temp == null ? mList.get(position).getShowName() : temp);
        } else if (type == 4) {
            mBinding.tvName.setText(mList.get(position).getBaseCurrency() + "/" + mList.get(position).getQuoteCurrency());
            mBinding.tvSub.setText(temp == null ? mList.get(position).getExchangeName() : temp);
        }
    }

    /**
     * Returns null unless the app bar is collapsed by at least 100px and todayOpen is known. The
     * percent uses unconverted prices, so a price of 105 against an open of 100 reads "+5.00%" in
     * every currency; only the price part is multiplied by the rate.
     */
    private String getTopOffName() {
        String s = null;
        if (appBarLayoutOff <= -100 && topModel != null && topModel.getAppContentResponse() != null
                && topModel.getAppContentResponse().getTodayOpen() != null) {
            QuatationPairDetailStatisticsNetModel.AppContentResponseBean bean = topModel.getAppContentResponse();
            double tRate;
            String f;
            if (rate == RATE_CNY) {
                tRate = bean.getRateCNY();
                f = "¥";
            } else if (rate == RATE_USD) {
                tRate = bean.getRateUSD();
                f = "$";
            } else {
                tRate = 1;
                f = bean.getSymbolFlag();
            }
            double diff = (bean.getPrice() - bean.getTodayOpen());
            double price = bean.getPrice() * tRate;
            s = String.format(Locale.getDefault(), "%s%s  %+.2f%%",
                    f, rate == RATE_PTJ ? NumberUtils.amountConversion5(price) : ChainforUtils.getDouble2NumEx(price),
                    diff / bean.getTodayOpen() * 100);
        }
        return s;
    }

    private void setLeftRightEnable() {
        // The back arrow is disabled at index 0, and the forward arrow at the last index or when
        // no list was passed.
        mBinding.ivLast.setEnabled(position > 0);
        mBinding.ivNext.setEnabled(mList != null && position < mList.size() - 1);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    void loadTopData(QuatationPairDetailStatisticsNetModel netModel, boolean refreshPrice) {
        topModel = netModel;
        QuatationPairDetailStatisticsNetModel.AppContentResponseBean bean = topModel.getAppContentResponse();

        if (refreshPrice) {
            refreshPrice();
        }

        // A value of 1 means the pair is already a favourite, so the button offers removal.
        if (bean.getIsCollection() == 1) {
            mBinding.tvFav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.delete3),
                    ChainforUtils.dip2px(this, 15), ChainforUtils.dip2px(this, 15));
            mBinding.tvFav.setText("删自选");
        } else {
            mBinding.tvFav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.add3),
                    ChainforUtils.dip2px(this, 15), ChainforUtils.dip2px(this, 15));
            mBinding.tvFav.setText("加自选");
        }

        // The volume figures go through amountConversion3 without priceRate, so they stay in the
        // pair's own units in every currency.
        if (bean.getAmount24H() == null)
            mBinding.tvVol.setText("- -");
        else
            mBinding.tvVol.setText(NumberUtils.amountConversion3(bean.getAmount24H().doubleValue()));

        // Bid, ask, open, close, high and low are multiplied by priceRate: a bid of 2 with a
        // rateCNY of 7 shows 14.
        if (bean.getBidPriceOne() == null || bean.getBidPriceOne().doubleValue() == 0)
            mBinding.tvBuy1.setText("- -");
        else
            mBinding.tvBuy1.setText(ChainforUtils.getDouble2NumEx(bean.getBidPriceOne().doubleValue() * priceRate));

        if (bean.getAskPriceOne() == null || bean.getAskPriceOne().doubleValue() == 0)
            mBinding.tvSell1.setText("- -");
        else
            mBinding.tvSell1.setText(ChainforUtils.getDouble2NumEx(bean.getAskPriceOne().doubleValue() * priceRate));

        if (bean.getTodayOpen() == null)
            mBinding.tvOpen.setText("- -");
        else
            mBinding.tvOpen.setText(ChainforUtils.getDouble2NumEx(bean.getTodayOpen().doubleValue() * priceRate));

        if (bean.getYesterdayClose() == null)
            mBinding.tvClose.setText("- -");
        else
            mBinding.tvClose.setText(ChainforUtils.getDouble2NumEx(bean.getYesterdayClose().doubleValue() * priceRate));

        if (bean.getHighestPrice24H() == null)
            mBinding.tvHigh.setText("- -");
        else
            mBinding.tvHigh.setText(ChainforUtils.getDouble2NumEx(bean.getHighestPrice24H().doubleValue() * priceRate));

        if (bean.getLowestPrice24H() == null)
            mBinding.tvLow.setText("- -");
        else
            mBinding.tvLow.setText(ChainforUtils.getDouble2NumEx(bean.getLowestPrice24H().doubleValue() * priceRate));

        // The exchange percentage is shown as sent, without any rate conversion.
        if (bean.getExchangePer() == null || bean.getExchangePer().doubleValue() == 0)
            mBinding.tvChangeRate.setText("- -");
        else
            mBinding.tvChangeRate.setText(ChainforUtils.getDouble2Num(bean.getExchangePer()) + "%");

        if (bean.getVol24H() == null)
            mBinding.tvAmount.setText("- -");
        else
            mBinding.tvAmount.setText(NumberUtils.amountConversion3(bean.getVol24H().doubleValue()));
    }

    /**
     * Does nothing before the first statistics response. priceRate is rateCNY, rateUSD or 1 for
     * platform price; the displayed price is the raw price times that factor.
     */
    private void refreshPrice() {
        if (topModel == null || topModel.getAppContentResponse() == null)
            return;
        QuatationPairDetailStatisticsNetModel.AppContentResponseBean bean = topModel.getAppContentResponse();
        priceRate = rate == RATE_CNY ? bean.getRateCNY() : rate == RATE_USD ? bean.getRateUSD() : 1;
        priceSymbol = rate == RATE_CNY ? "¥" : rate == RATE_USD ? "$" : topModel.getAppContentResponse().getSymbolFlag();
        // diff stays unconverted. Only its sign picks the color (green3 above the open, red below,
        // textColorNormal when equal), and it gives the percent: 105 against 100 shows "+5.00%".
        // Without todayOpen there is no change to show.
        double open = bean.getTodayOpen() == null ? bean.getPrice() : bean.getTodayOpen();
        double diff = (bean.getPrice() - open);
        mBinding.tvPriceSymbol.setText(priceSymbol);
        // Platform price shows its own difference from today's open, prefixed with "+" when the
        // price is at or above the open.
        if (rate == RATE_PTJ) {
            mBinding.tvPrice.setText(NumberUtils.amountConversion5(bean.getPrice() * priceRate));
            String sExRange = NumberUtils.amountConversion5(priceRate * diff);
            if (bean.getPrice() >= open)
                sExRange = "+" + sExRange;
            mBinding.tvPriceDiff.setText(sExRange);
        } else {
            // The converted currencies show the 24h change value from the server rather than the
            // difference from today's open.
            ChainforUtils.getDouble2NumEx2(mBinding.tvPrice, mBinding.tvPriceDiff,
                    bean.getPrice() * priceRate, bean.getChangeVal24H() * priceRate);
        }
        int textColor = ContextCompat.getColor(this, diff > 0 ? R.color.green3 : diff < 0 ? R.color.red : R.color.textColorNormal);
        mBinding.tvChangePer24H.setTextColor(textColor);
        mBinding.tvPriceDiff.setTextColor(textColor);
        mBinding.tvPrice.setTextColor(textColor);
        mBinding.tvPriceSymbol.setTextColor(textColor);
        mBinding.tvChangePer24H.setText(String.format(Locale.getDefault(), "%+.2f%%", diff / open * 100));
        // The depth page gets the raw price, low and high, unconverted.
        if (mDepthFragment != null)
            mDepthFragment.refreshPrice(bean.getPrice(), bean.getLowestPrice24H(), bean.getHighestPrice24H());
    }

    /**
     * Each page created so far refreshes itself; this runs after a currency change and when
     * loadPagerView is called for another pair.
     */
    private void notifyFragmentRefresh() {
        if (mTradeAmountFragment != null) {
            mTradeAmountFragment.onRefresh();
        }
        if (mTradeOrderFragment != null) {
            mTradeOrderFragment.onRefresh();
        }
        if (mDepthFragment != null) {
            mDepthFragment.onRefresh();
        }
        if (mMarketFragment != null) {
            mMarketFragment.onRefresh();
        }
        if (mIntroFragment != null) {
            mIntroFragment.onRefresh();
        }
        if (mNotifyFragment != null) {
            mNotifyFragment.onRefresh();
        }
    }

    /**
     * The selected state stops a second popup from stacking, and dismissing the popup clears it.
     * The popup fills the header below the menu; the offset is negative, so collapsing adds space:
     * 1000 minus 400 minus (-100) gives 700px.
     */
    private void onTabCycleClick(View v) {
        if (!v.isSelected()) {
            v.setSelected(true);
            String[] ss = getResources().getStringArray(R.array.cycle);
            List<TabModel> ss2 = new ArrayList<>();
            for (String s : ss) {
                // The option whose text equals the current label is marked as chosen.
                ss2.add(new TabModel(s, s.equals(mBinding.tvTabCycle.getText().toString())));
            }
            int height = mBinding.clHeader.getHeight() - mBinding.llMenu.getBottom() - appBarLayoutOff;
            KSelectPopup popup = new KSelectPopup(this, height, false, ss2, it -> {
                mBinding.tvTabCycle.setText(it);
                SPUtil.saveString("queryRange", it);
                range = Data.getRange(it);
                boolean nowIsTime = "分时".equals(it);
                // Passes null when the mode is unchanged, or the new mode when it flips. Going
                // from "15分" to "分时" gives isTime false and nowIsTime true, so true is passed and
                // the main indicator becomes TIME after the load.
                getKLineData(false, isTime != nowIsTime ? nowIsTime : null);
            });
            popup.setOnDismissListener(() -> v.setSelected(false));
            popup.showAsDropDown(v);
        }
    }

    /**
     * Replaces slot 1 of indicator group 0 with the chosen main indicator. "关闭" is shown as the
     * default label "主指标" and is marked as chosen while that label is showing; the raw choice is
     * saved under "indicatorMain".
     */
    private void onTabIndicatorMainClick(View v) {
        if (!v.isSelected()) {
            v.setSelected(true);
            String[] ss = getResources().getStringArray(R.array.indicatorMain);
            List<TabModel> ss2 = new ArrayList<>();
            for (String s : ss) {
                ss2.add(new TabModel(s, s.equals(mBinding.tvTabIndicatorMain.getText().toString()) || ("关闭".equals(s) && "主指标".equals(mBinding.tvTabIndicatorMain.getText().toString()))));
            }
            int height = mBinding.clHeader.getHeight() - mBinding.llMenu.getBottom() - appBarLayoutOff;
            KSelectPopup popup = new KSelectPopup(this, height, false, ss2, it -> {
                mBinding.tvTabIndicatorMain.setText("关闭".equals(it) ? "主指标" : it);
                mBinding.kline.indicators.newBuilder()
                        .group(0, group -> group.indicators.set(1, Indicator.newIndicator(group, it)))
                        .build();
                mBinding.kline.notifyIndicatorsChange();
                SPUtil.saveString("indicatorMain", it);
            });
            popup.setOnDismissListener(() -> v.setSelected(false));
            popup.showAsDropDown(v);
        }
    }

    /**
     * Removes indicator group 2 and, unless "关闭" was chosen, rebuilds it with weight 2 around the
     * chosen indicator; the raw choice is saved under "indicator".
     */
    private void onTabIndicatorClick(View v) {
        if (!v.isSelected()) {
            v.setSelected(true);
            String[] ss = getResources().getStringArray(R.array.indicator);
            List<TabModel> ss2 = new ArrayList<>();
            for (String s : ss) {
                ss2.add(new TabModel(s, s.equals(mBinding.tvTabIndicator.getText().toString()) || ("关闭".equals(s) && "指标".equals(mBinding.tvTabIndicator.getText().toString()))));
            }
            int height = mBinding.clHeader.getHeight() - mBinding.llMenu.getBottom() - appBarLayoutOff;
            KSelectPopup popup = new KSelectPopup(this, height, false, ss2, it -> {
                if ("关闭".equals(it)) {
                    mBinding.tvTabIndicator.setText("指标");
                    mBinding.kline.indicators.newBuilder()
                            .remove(2)
                            .build();
                } else {
                    mBinding.tvTabIndicator.setText("关闭".equals(it) ? "指标" : it);
                    mBinding.kline.indicators.newBuilder()
                            .remove(2)
                            .group(new IndicatorGroup.Builder(mBinding.kline.getModel()).weight(2).indicator(it).build())
                            .build();
                }
                mBinding.kline.notifyIndicatorsChange();
                SPUtil.saveString("indicator", it);
            });
            popup.setOnDismissListener(() -> v.setSelected(false));
            popup.showAsDropDown(v);
        }
    }

    /**
     * Toggles the chart's logarithmic scale, redraws the camera and saves the choice under
     * "logarithmic".
     */
    private void onTabSettingClick(View v) {
        if (!v.isSelected()) {
            v.setSelected(true);
            int height = mBinding.clHeader.getHeight() - mBinding.llMenu.getBottom() - appBarLayoutOff;
            KSettingPopup popup = new KSettingPopup(this, height, mBinding.kline.getModel().logarithmic, it -> {
                mBinding.kline.getModel().logarithmic = it;
                mBinding.kline.notifyCameraChange();
                SPUtil.saveBoolean("logarithmic", it);
            });
            popup.setOnDismissListener(() -> v.setSelected(false));
            popup.showAsDropDown(v);
        }
    }

    /**
     * Sends a user who is not logged in to login. Otherwise the button and isCollection are
     * flipped before the request is made, so the change shows at once.
     */
    public void onTvFavClicked(View v) {
        if (!ChainforUtils.ifLogined()) {
            ChainforUtils.login(this);
        } else {
            if (topModel == null || topModel.getAppContentResponse() == null)
                return;

            boolean isDel;
            if (topModel.getAppContentResponse().getIsCollection() == 1) {
                isDel = true;
                mBinding.tvFav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.add3),
                        ChainforUtils.dip2px(this, 15), ChainforUtils.dip2px(this, 15));
                mBinding.tvFav.setText("加自选");
                topModel.getAppContentResponse().setIsCollection(0);
            } else {
                isDel = false;
                mBinding.tvFav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.delete3),
                        ChainforUtils.dip2px(this, 15), ChainforUtils.dip2px(this, 15));
                mBinding.tvFav.setText("删自选");
                topModel.getAppContentResponse().setIsCollection(1);
            }

            // The server id is the exchange pair id followed by "_1": pair 42 becomes "42_1".
            DataLayer.get().getApi()
                    .toggleQuotationOwnerList(isDel ? "del" : "add", getExchangePairId() + "_1")
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        ChainforUtils.mToast(this, isDel ? "删除自选成功" : "添加自选成功", ResourcesCompat.getDrawable(getResources(), R.mipmap.righy_nicheng, null));
                    }, throwable -> {
                        throwable.printStackTrace();
                        // On failure the flag is restored and the header redrawn without
                        // recomputing prices, which puts the button back in its earlier state.
                        topModel.getAppContentResponse().setIsCollection(isDel ? 1 : 0);
                        loadTopData(topModel, false);
                    });
        }
    }

    /**
     * Builds the dialog once and reuses it. Each option closes the dialog, does nothing before
     * statistics exist, stores the rate, redraws the header with a fresh priceRate, sets the
     * chart's exchange rate, redraws the chart and refreshes every page; the public getters at the
     * end then return the new values.
     */
    public void onTvMoneyTypeClicked(View view) {
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_quatation_detail_money_type);
            tv1 = mDialog.findViewById(R.id.tv1);
            tv2 = mDialog.findViewById(R.id.tv2);
            tv3 = mDialog.findViewById(R.id.tv3);
            dialogCnyWidth = ChainforUtils.dip2px(this, 15);
            dialogCnyWidth2 = ChainforUtils.dip2px(this, 16);

            tv1.setOnClickListener(v -> {
                mDialog.cancel();
                if (topModel == null)
                    return;

                rate = RATE_CNY;
                mBinding.tvMoneyType.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.cny_1), dialogCnyWidth, dialogCnyWidth);
                mBinding.tvMoneyType.setText("CNY");
                loadTopData(topModel, true);
                mBinding.kline.getModel().exchangeRate = topModel.getAppContentResponse().getRateCNY();
                mBinding.kline.notifyCameraChange();
                notifyFragmentRefresh();
            });

            tv2.setOnClickListener(v -> {
                mDialog.cancel();
                if (topModel == null)
                    return;

                rate = RATE_USD;
                mBinding.tvMoneyType.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.usd_1), dialogCnyWidth, dialogCnyWidth);
                mBinding.tvMoneyType.setText("USD");
                loadTopData(topModel, true);
                mBinding.kline.getModel().exchangeRate = topModel.getAppContentResponse().getRateUSD();
                mBinding.kline.notifyCameraChange();
                notifyFragmentRefresh();
            });

            tv3.setOnClickListener(v -> {
                mDialog.cancel();
                if (topModel == null)
                    return;

                rate = RATE_PTJ;
                mBinding.tvMoneyType.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.ptj_1), dialogCnyWidth, dialogCnyWidth);
                mBinding.tvMoneyType.setText("平台价");
                loadTopData(topModel, true);
                mBinding.kline.getModel().exchangeRate = 1;
                mBinding.kline.notifyCameraChange();
                notifyFragmentRefresh();
            });
            // The dialog is a quarter of the screen wide and is sized through
            // setDialogHeight4QuatationCny with a 50dp step.
            mDialog.getWindow().findViewById(R.id.ll_dialog_layout).getLayoutParams().width = ChainforUtils.getScreenWidth(this) / 4;
            ChainforUtils.setDialogHeight4QuatationCny(mDialog, ChainforUtils.dip2px(this, 50), ChainforUtils.getScreenWidth(this) / 4);
        }

        // Runs on every show so that the current rate's icon and text are highlighted in blue and
        // the others are not.
        switch (rate) {
            case RATE_CNY: {
                tv1.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.cny_2), dialogCnyWidth2, dialogCnyWidth2);
                tv2.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.usd_1), dialogCnyWidth2, dialogCnyWidth2);
                tv3.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.ptj_1), dialogCnyWidth2, dialogCnyWidth2);

                tv1.setTextColor(ContextCompat.getColor(this, R.color.blue));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.textColorNormal2));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.textColorNormal2));
                break;
            }
            case RATE_USD: {
                tv1.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.cny_1), dialogCnyWidth2, dialogCnyWidth2);
                tv2.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.usd_2), dialogCnyWidth2, dialogCnyWidth2);
                tv3.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.ptj_1), dialogCnyWidth2, dialogCnyWidth2);

                tv1.setTextColor(ContextCompat.getColor(this, R.color.textColorNormal2));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.blue));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.textColorNormal2));
                break;
            }
            case RATE_PTJ: {
                tv1.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.cny_1), dialogCnyWidth2, dialogCnyWidth2);
                tv2.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.usd_1), dialogCnyWidth2, dialogCnyWidth2);
                tv3.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.ptj_2), dialogCnyWidth2, dialogCnyWidth2);

                tv1.setTextColor(ContextCompat.getColor(this, R.color.textColorNormal2));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.textColorNormal2));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
            }
        }
        mDialog.show();
    }

    /**
     * Cancelling the running animation makes a quick second tap restart the 500ms full turn from 0
     * degrees.
     */
    public void onTvRefreshClicked(View view) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofFloat(mBinding.ivRefresh, View.ROTATION, 0f, 360f).setDuration(500);
        mAnimator.start();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Cancels the refresh spin so no animation is left running on the views after the screen
        // is destroyed.
        super.onDestroy();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public void onTvShareClicked(View view) {
        showShareDialog();
    }

    /**
     * Like the getters below, it reads the entry at the current position, so the result changes
     * when the user switches pairs.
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

    public int getRate() {
        return rate;
    }

    /**
     * Mirrors the title rules: bannerName for type 1, showName for type 2 and baseCurrency for
     * every other type.
     */
    public String getBaseCurrency() {
        return type == 1 ? bannerName : type == 2 ? mList.get(position).getShowName() : mList.get(position).getBaseCurrency();
    }

    /**
     * Returns an empty string until statistics have arrived.
     */
    public String getSymbolFlag() {
        return topModel != null && topModel.getAppContentResponse() != null ? topModel.getAppContentResponse().getSymbolFlag() : "";
    }

    /**
     * On later calls only the existing fragments are refreshed. The first call builds six
     * fragments in the same order as values, binds them to the pager and builds the tab bar.
     */
    void loadPagerView() {
        if (!mFragmentDataList.isEmpty()) {
            notifyFragmentRefresh();
            return;
        }
        mTradeAmountFragment = PairDetailTradeAmountFragment.newInstance(false);
        mTradeOrderFragment = PairDetailTradeOrderAmountFragment.newInstance(false);
        mDepthFragment = PairDetailDeepFragment.newInstance(false);
        mMarketFragment = CurrencyDetailMarketFragment.newInstance(0, false);
        mIntroFragment = CurrencyDetailIntroductionFragment.newInstance(0, false);
        mNotifyFragment = PairDetailNotifyFragment.newInstance(false);
        mFragmentDataList.add(mTradeAmountFragment);
        mFragmentDataList.add(mTradeOrderFragment);
        mFragmentDataList.add(mDepthFragment);
        mFragmentDataList.add(mMarketFragment);
        mFragmentDataList.add(mIntroFragment);
        mFragmentDataList.add(mNotifyFragment);
        // A limit of 10 is above the six pages, so all of them stay alive and can be refreshed
        // from here.
        mBinding.viewPager.setOffscreenPageLimit(10);
        authorFragmentAdapter = new ArticleViewPagerAdapter2(getSupportFragmentManager(), mFragmentDataList);
        mBinding.viewPager.setAdapter(authorFragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return values.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView tab = new ColorTransitionPagerTitleView(context);
                tab.setNormalColor(ContextCompat.getColor(QuotationPairActivity.this, R.color.textColorNormal2));
                tab.setSelectedColor(ContextCompat.getColor(QuotationPairActivity.this, R.color.blue));
                tab.setText(values[index]);
                tab.setPadding(ChainforUtils.dip2px(QuotationPairActivity.this, 12), tab.getPaddingTop(),
                        ChainforUtils.dip2px(QuotationPairActivity.this, 12), tab.getPaddingBottom());
                // A tab tap jumps the pager to the page with the same index as the tab.
                tab.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(index));
                return tab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(ChainforUtils.dip2px(QuotationPairActivity.this, 2));
                indicator.setColors(ContextCompat.getColor(QuotationPairActivity.this, R.color.blue));
                return indicator;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    /**
     * Requests statistics for the current exchange and pair, and the loading dialog is cancelled
     * when the request ends either way. loadTopData sets topModel, so only the first response
     * after launch or a pair switch sets the chart rate and loads candles; each response
     * subscribes the socket for the current range. Errors are only printed.
     */
    private void getTopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangeId", mList.get(position).getExchangeId());
        map.put("exchangePairId", mList.get(position).getExchangePairId());
        DataLayer.get().getApi()
                .getQuatationPairDetailStatistics(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .doFinally(ChainforUtils::cancelDialog)
                .subscribe(model -> {
                    if (topModel == null) {
                        mBinding.kline.getModel().exchangeRate = rate == RATE_CNY ? model.getAppContentResponse().getRateCNY() :
                                rate == RATE_USD ? model.getAppContentResponse().getRateUSD() : 1;
                        getKLineData(false, null);
                    }
                    loadTopData(model, true);
                    connectWebSocket(range);
                }, Throwable::printStackTrace);
    }

    private void getKLineData(boolean isMore, Boolean toTime) {
        // In paging mode the time of the oldest loaded candle is sent so older data comes back; a
        // full load sends null and gets the latest candles.
        final Long time = isMore && !mBinding.kline.getData().isEmpty() ? Long.valueOf(((KLineData) mBinding.kline.getData().get(0)).time()) : null;
        // The range is captured so the socket subscription matches this request even if the cycle
        // changes before the answer arrives.
        final int loadedRange = range;
        DataLayer.get().getApi()
                .getKLineData(getExchangeId(), getExchangePairId(), loadedRange, time)
                .map(result -> result.data)
                .flatMap(Observable::fromArray)
                .map(Data::new)
                .toList().toObservable()
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // A full load covers the chart with a progress bar, while paging keeps the
                    // chart visible; the empty text is hidden either way.
                    mCompositeDisposable.add(disposable);
                    mBinding.flCover.setVisibility(isMore ? View.GONE : View.VISIBLE);
                    mBinding.progressBar.setVisibility(mBinding.flCover.getVisibility());
                    mBinding.tvEmpty.setVisibility(View.GONE);
                })
                .doFinally(() -> {
                    // After success or failure the cover and empty text stay visible only when the
                    // chart holds no candles.
                    mBinding.flCover.setVisibility(mBinding.kline.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    mBinding.tvEmpty.setVisibility(mBinding.flCover.getVisibility());
                    mBinding.progressBar.setVisibility(View.GONE);
                })
                .subscribe(list -> {
                    if (isMore) {
                        // Older candles are prepended, and the chart is told how many arrived and
                        // whether any did.
                        mBinding.kline.getData().addAll(0, list);
                        mBinding.kline.notifyDataHeaderChange(list.size(), !list.isEmpty());
                    } else {
                        mBinding.kline.getData().clear();
                        mBinding.kline.getData().addAll(list);
                        mBinding.kline.notifyDataChange();
                        // Swaps slot 0 of group 0 to TIME or CANDLE only when the cycle choice
                        // changed the mode, then records the new mode.
                        if (toTime != null) {
                            mBinding.kline.indicators.newBuilder()
                                    .group(0, group -> group.indicators.set(0, Indicator.newIndicator(group, toTime ? "TIME" : "CANDLE")))
                                    .build();
                            mBinding.kline.notifyIndicatorsChange();
                            isTime = toTime;
                        }
                        // Resubscribing after a fresh load makes the socket follow the range
                        // that was just loaded.
                        connectWebSocket(loadedRange);
                    }
                }, Throwable::printStackTrace);
    }

    public void disconnectWebSocket() {
        WebSocketHelper.get().clear();
    }

    /**
     * Subscribes both topics through a single subscribe call with one callback.
     */
    public void connectWebSocket(int periodId) {
        // Subscribes only while the screen is resumed: onPause clears the feed, onResume
        // subscribes again.
        if (!ISSHOWED)
            return;
        subParams.put("pid", getExchangePairId());
        subParams.put("type", periodId);
        final WebSocketParam wsp = new WebSocketParam(KLINE_TOPIC, subParams);

        subParams2.put("exchangePairId", mList.get(position).getExchangePairId());
        final WebSocketParam param2 = new WebSocketParam(topic2, subParams2);

        WebSocketHelper.get().subscribe(result -> {
            // Ticks are ignored until candles are loaded, and they are applied only when their
            // type equals the period this subscription was made for.
            if (KLINE_TOPIC.equals(result.subtopic)) {
                if (mBinding.kline.getData().isEmpty())
                    return;
                KLineData last = (KLineData) mBinding.kline.getData().get(mBinding.kline.getData().size() - 1);

                WebSocketResultModel<KlineWSModel> wsr = sGson.fromJson(
                        result.src, (new TypeToken<WebSocketResultModel<KlineWSModel>>() {
                        }).getType());

                KlineWSModel wsItem = wsr.getResponse();

                if (wsItem.getType() == periodId) {
                    // A tick with the last candle's timestamp is merged into it: with high 10, low
                    // 8 and a tick at 11 for amount 2, the high becomes 11, the low stays 8, the
                    // close becomes 11 and the volume grows by 2. Any other timestamp appends a
                    // new candle.
                    if (last.time() == wsItem.getTs()) {
                        last.high(Math.max(last.high(), wsItem.getPrice()));
                        last.low(Math.min(last.low(), wsItem.getPrice()));
                        last.close(wsItem.getPrice());
                        last.volume(last.volume() + wsItem.getAmount());
                    } else {
                        Data wsData = Data.valueOf(wsItem);
                        mBinding.kline.getData().add(wsData);
                    }
                    mBinding.kline.notifyDataFooterChange(1);

                    // The tick price also becomes the header price, and refreshPrice redraws the
                    // price, difference and colors.
                    if (topModel != null && topModel.getAppContentResponse() != null) {
                        topModel.getAppContentResponse().setPrice(wsItem.getPrice());
                        refreshPrice();
                    }
                }
            } else if (topic2.equals(result.subtopic)) {
                // Statistics updates are dropped until the first REST response has created
                // topModel, because they are merged into it.
                if (topModel == null || topModel.getAppContentResponse() == null)
                    return;
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationPairDetailStatisticsWSNetModel.class));
            }
        }, wsp, param2);
    }

    /**
     * Copies the listed 24h, rate and open/close fields onto the stored bean; price, isCollection
     * and symbolFlag keep their old values. The header is redrawn with the existing priceRate, so
     * new CNY or USD rates take effect in prices at the next refreshPrice.
     */
    private void handleWebSocketMessage(QuatationPairDetailStatisticsWSNetModel netModel) {
        if (netModel == null || netModel.getAppContentResponse() == null)
            return;

        QuatationPairDetailStatisticsNetModel.AppContentResponseBean mBean = netModel.getAppContentResponse();
        QuatationPairDetailStatisticsNetModel.AppContentResponseBean oldBean = topModel.getAppContentResponse();
        oldBean.setAmount24H(mBean.getAmount24H());
        oldBean.setAskPriceOne(mBean.getAskPriceOne());
        oldBean.setBidPriceOne(mBean.getBidPriceOne());
        oldBean.setChangePer24H(mBean.getChangePer24H());
        oldBean.setChangeVal24H(mBean.getChangeVal24H());
        oldBean.setHighestPrice24H(mBean.getHighestPrice24H());
        oldBean.setLowestPrice24H(mBean.getLowestPrice24H());
        oldBean.setRateBTC(mBean.getRateBTC());
        oldBean.setRateCNY(mBean.getRateCNY());
        oldBean.setRateUSD(mBean.getRateUSD());
        oldBean.setTodayOpen(mBean.getTodayOpen());
        oldBean.setYesterdayClose(mBean.getYesterdayClose());
        oldBean.setExchangePer(mBean.getExchangePer());
        oldBean.setVol24H(mBean.getVol24H());
        loadTopData(topModel, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the feed is cleared, so responses that arrive later cannot
        // subscribe again while paused.
        ISSHOWED = false;
        disconnectWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        ISSHOWED = true;
        // Resubscribes with the current range each time the screen comes back.
        connectWebSocket(range);
        mBinding.kline.notifyIndicatorParamUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landscape screen may have changed the chart settings, so the chart is emptied and
        // rebuilt from saved settings and the range is read again from the saved cycle. Candles
        // are reloaded for any result.
        if (resultCode == RESULT_OK) {
            mBinding.kline.getData().clear();
            Utils.initKLine(mBinding.kline, mBinding.tvTabIndicatorMain, mBinding.tvTabIndicator);
            mBinding.kline.notifyIndicatorsChange();
            mBinding.kline.notifyDataChange();
            String rangeStr = SPUtil.getString("queryRange", "15分");
            range = Data.getRange(rangeStr);
            mBinding.tvTabCycle.setText(rangeStr);
        }
        getKLineData(false, null);
    }

    private Dialog shareDialog;
    View vShare;
    /**
     * The two pages of share targets shown by MyPagerAdapter; they are rebuilt each time the
     * dialog opens.
     */
    View[] sViews = new View[2];

    /**
     * Needs the current page's view, because the preview is a bitmap built from the title bar, app
     * bar, that page and the bottom bar. The first page wires tags 1 to 4; on the second page only
     * tag 5 gets a listener, and slots 6 to 8 are blanked.
     */
    void showShareDialog() {
        if (mFragmentDataList.isEmpty() || mFragmentDataList.get(mBinding.viewPager.getCurrentItem()).getView() == null)
            return;
        UMShareAPI.get(this);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter();

        shareDialog = new Dialog(this, R.style.MyDialog);
        shareBinding = LayoutDialogQuatationShareBinding.inflate(getLayoutInflater());
        shareDialog.setContentView(shareBinding.getRoot());

        shareBinding.image.setImageBitmap(ChainforUtils.getCacheBitmapFromView(mBinding.clBar,
                mBinding.appBar, mFragmentDataList.get(mBinding.viewPager.getCurrentItem()).getView(), mBinding.llBottom));
        vShare = shareBinding.llContent;
        shareBinding.ivClose.setOnClickListener(view1 -> shareDialog.cancel());
        shareBinding.ivClose.setTag(0);
        shareBinding.viewPager.setAdapter(mPagerAdapter);
        View view = getLayoutInflater().inflate(R.layout.layout_share_1, null);
        ImageView iv = view.findViewById(R.id.iv_1);
        iv.setTag(1);
        iv.setOnClickListener(dialogOnClickListener);
        ImageView iv1 = view.findViewById(R.id.iv_2);
        iv1.setTag(2);
        iv1.setOnClickListener(dialogOnClickListener);
        ImageView iv2 = view.findViewById(R.id.iv_3);
        iv2.setTag(3);
        iv2.setOnClickListener(dialogOnClickListener);
        ImageView iv3 = view.findViewById(R.id.iv_4);
        iv3.setTag(4);
        iv3.setOnClickListener(dialogOnClickListener);
        sViews[0] = view;

        view = getLayoutInflater().inflate(R.layout.layout_share_1, null);
        ImageView iv4 = view.findViewById(R.id.iv_1);
        TextView tv = view.findViewById(R.id.tv_1);
        iv4.setTag(5);
        iv4.setOnClickListener(dialogOnClickListener);
        iv4.setImageResource(R.drawable.umeng_socialize_sina);
        tv.setText("微博");
        ImageView iv5 = view.findViewById(R.id.iv_2);
        TextView tv1 = view.findViewById(R.id.tv_2);
        iv5.setTag(6);
        iv5.setImageDrawable(null);
        tv1.setText("");
        ImageView iv6 = view.findViewById(R.id.iv_3);
        TextView tv2 = view.findViewById(R.id.tv_3);
        iv6.setTag(7);
        iv6.setImageDrawable(null);
        tv2.setText("");
        ImageView iv7 = view.findViewById(R.id.iv_4);
        TextView tv3 = view.findViewById(R.id.tv_4);
        iv7.setTag(8);
        iv7.setImageDrawable(null);
        tv3.setText("");
        sViews[1] = view;

        ChainforUtils.setDialogWidth(this, shareDialog, 1);
        shareDialog.show();
    }

    /**
     * Maps the tapped view's tag to a platform: 1 WEIXIN_CIRCLE, 2 WEIXIN (using the image as its
     * own thumb), 3 QQ, 4 QZONE, 5 SINA, 6 TWITTER, 7 FACEBOOK; other tags return. The shared
     * bitmap is rebuilt at tap time and includes the dialog's footer. The local position is the
     * tag, not the pair index.
     */
    private View.OnClickListener dialogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (shareBinding != null) {
                SHARE_MEDIA sm;
                UMImage image = new UMImage(QuotationPairActivity.this, ChainforUtils.getCacheBitmapFromView(mBinding.clBar, mBinding.appBar, mFragmentDataList.get(mBinding.viewPager.getCurrentItem()).getView(), mBinding.llBottom, shareBinding.includeFooter222.footerRoot));
                if (position == 1) {
                    sm = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (position == 2) {
                    sm = SHARE_MEDIA.WEIXIN;
                    image.setThumb(image);
                } else if (position == 3) {
                    sm = SHARE_MEDIA.QQ;
                } else if (position == 4) {
                    sm = SHARE_MEDIA.QZONE;
                } else if (position == 5) {
                    sm = SHARE_MEDIA.SINA;
                } else if (position == 6) {
                    sm = SHARE_MEDIA.TWITTER;
                } else if (position == 7) {
                    sm = SHARE_MEDIA.FACEBOOK;
                } else {
                    return;
                }
                new ShareAction(QuotationPairActivity.this)
                        .setPlatform(sm)
                        .setCallback(shareListener)
                        .withMedia(image)
                        .share();
                shareDialog.cancel();
            }
        }
    };
    /**
     * All four callbacks are empty, so share results, errors and cancels have no effect on the
     * screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Serves the two prebuilt views from sViews, matched by identity; a page is removed from the
     * container when the pager destroys it.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return sViews.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object arg1) {
            return v == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(sViews[position]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(sViews[position]);
            return sViews[position];
        }
    }

    /**
     * Set only by refreshPrice, so it is null before the first statistics response.
     */
    public String getPriceSymbol() {
        return priceSymbol;
    }

    /**
     * Set only by refreshPrice; it stays 0 before the first statistics response.
     */
    public double getPriceRate() {
        return priceRate;
    }
}
