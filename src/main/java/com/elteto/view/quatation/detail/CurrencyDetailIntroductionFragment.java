/*
 * Shows an introduction panel for one currency: it binds views, works out which currency to query,
 * requests the introduction data and fills the text views from the response. The currency id comes
 * from the arguments set by newInstance, unless the host activity is a QuotationPairActivity,
 * whose base currency id takes precedence. Control runs from onCreateViewLazy to initConstants,
 * then onRefresh and getData, and finally loadData2Ui when the response arrives. Both click
 * handlers read the stored response, so their views are enabled or shown only after data has
 * loaded.
 */
package com.elteto.view.quatation.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyDetailIntroductionNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.module.MyTextView;
import com.elteto.view.project.detail.ProjectDetailActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CurrencyDetailIntroductionFragment extends LazyFragment implements CurrencyDetailBaseFragment {

    /**
     * Argument key under which newInstance stores the currency id and onCreateViewLazy reads it
     * back.
     */
    public static final String INTENT_INT_INDEX = "currencyId";
    Intent intent;
    private int currencyId;

    /**
     * Packs the id and the lazy-load flag into the arguments bundle; this class never reads the
     * flag's key itself.
     */
    public static CurrencyDetailIntroductionFragment newInstance(int index,boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putInt(CurrencyDetailIntroductionFragment.INTENT_INT_INDEX, index);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        CurrencyDetailIntroductionFragment fragment = new CurrencyDetailIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_info)
    MyTextView tvInfo;
    @BindView(R.id.tv_sort)
    MyTextView tvSort;
    @BindView(R.id.tv_mv)
    MyTextView tvMv;
    @BindView(R.id.tv_mv_total)
    MyTextView tvMvTotal;
    @BindView(R.id.tv_circle_count)
    MyTextView tvCircleCount;
    @BindView(R.id.tv_now_count)
    MyTextView tvNowCount;
    @BindView(R.id.tv_circle_rate)
    MyTextView tvCircleRate;
    @BindView(R.id.tv_change_rate)
    MyTextView tvChangeRate;
    @BindView(R.id.tv_home)
    MyTextView tvHome;
    @BindView(R.id.tv_more)
    MyTextView tvMore;

    Unbinder unbinder;
    Context mContext;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_currency_detail_introduction);

        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null and the next line fails.
        Bundle bundle = getArguments();
        currencyId = bundle.getInt(INTENT_INT_INDEX);
        // Binding must come before initConstants, which touches tvMore and tvHome.
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();

        // Starts the first load as soon as the views exist; later reloads come through the
        // CurrencyDetailBaseFragment contract.
        onRefresh();

    }

    /**
     * Sets mContext, which getData relies on. The detail link starts hidden and the homepage link
     * inert until a response arrives.
     */
    void initConstants() {
        mContext = getActivity();
        tvMore.setVisibility(View.GONE);
        tvHome.setClickable(false);
    }

    /**
     * Last response received, replaced on every refresh and read by both click handlers.
     */
    QuatationCurrencyDetailIntroductionNetModel introductionNetModel;

    void getData() {
        Map<String, Object> map = new HashMap<>();

        // A QuotationPairActivity host supplies its base currency id, overriding the argument
        // value.
        map.put("currencyId", mContext instanceof QuotationPairActivity ?((QuotationPairActivity) mContext).getBaseCurrencyId() : currencyId);


        Observable<QuatationCurrencyDetailIntroductionNetModel> call = DataLayer.get()
                .getApi()
                .getQuatationCurrencyDetailIntroduction(map)
                .compose(DataLayer.applySchedulers());
        // On failure the error is only printed, and the views keep whatever they showed before.
        call
                .doOnSubscribe(disposable -> {
                    // Collects the subscription in the inherited mCompositeDisposable so it can be
                    // disposed together with the others.
                    mCompositeDisposable.add(disposable);
                })
                .subscribe(returnEntity -> {
                    this.introductionNetModel = returnEntity;
                    loadData2Ui();

                }, Throwable::printStackTrace);
    }

    @SuppressLint("SetTextI18n")
    void loadData2Ui() {
        // A null response or missing body leaves the views untouched, so after a failed first load
        // tvHome stays unclickable and tvMore stays hidden.
        if (introductionNetModel != null && introductionNetModel.getAppContentResponse() != null) {
            QuatationCurrencyDetailIntroductionNetModel.AppContentResponseBean model = introductionNetModel.getAppContentResponse();

            // A null or empty info falls back to a fixed placeholder text.
            tvInfo.setText(!TextUtils.isEmpty(model.getInfo()) ? model.getInfo() : "暂无简介");
            tvSort.setText(model.getExMarketCapLevel() + "");
            tvMv.setText("¥" + NumberUtils.amountConversion2(model.getExMarketCap()));
            // The three rate fields append a literal percent sign to the formatted number.
            tvMvTotal.setText(ChainforUtils.getDouble2Num(model.getProportion()) + "%");
            tvCircleCount.setText(NumberUtils.amountConversion3(model.getExAvailableCount()));
            tvNowCount.setText(NumberUtils.amountConversion3(model.getPublicTotail()));
            tvCircleRate.setText(ChainforUtils.getDouble2Num(model.getFlowRate()) + "%");
            tvChangeRate.setText(ChainforUtils.getDouble2Num(model.getTurnoverRate()) + "%");
            tvHome.setText(model.getHomeUrl());
            // Enabled only now because onViewHomeClicked reads the homepage URL from
            // introductionNetModel.
            tvHome.setClickable(true);
            // Any non-zero id, such as 42, reveals the link that opens ProjectDetailActivity.
            if(model.getProjectId() != 0) //0代表没有项目Id
                tvMore.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the bound view fields through the ButterKnife Unbinder; onCreateViewLazy binds
        // them again for a new view.
        unbinder.unbind();

    }

    @Override
    public void onRefresh() {
        // Every call starts a fresh request, and its response replaces introductionNetModel.
        getData();
    }

    @OnClick(R.id.tv_more)
    public void onViewMoreClicked() {
        intent = new Intent(mContext, ProjectDetailActivity.class);
        // Passes the project id in the "id" extra; the view is only visible when that id is
        // non-zero.
        intent.putExtra("id", introductionNetModel.getAppContentResponse().getProjectId());
        startActivity(intent);

    }

    @OnClick(R.id.tv_home)
    public void onViewHomeClicked() {
        intent = new Intent(mContext, WebViewActivity.class);
        // Opens the homepage URL in WebViewActivity, passed in the "url" extra.
        intent.putExtra("url", introductionNetModel.getAppContentResponse().getHomeUrl());
        startActivity(intent);
    }
}
