/*
 * Shows the detail page for one indicator. The toolbar title comes from the pageType extra, and
 * the rows are read from a JSON asset named after the indicator extra and shown through a binding
 * adapter. A layout listener on the collapsing toolbar reapplies the centred collapsed-title
 * bounds after every layout pass. The adapter is attached before getData runs, so the single
 * notifyDataSetChanged after loading reaches the recycler.
 */
package com.elteto.view.quatation.kline;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.elteto.R;
import com.elteto.common.util.AssetsUtils;
import com.elteto.common.util.ChainforUtils;
import com.elteto.databinding.ActivityIndicatorDetailBinding;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.recycler.BindingAdapter;
import com.elteto.ws.L;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IndicatorDetailActivity extends BaseActivity {

    private ActivityIndicatorDetailBinding mBinding;
    private BindingAdapter<IndicatorDetailItem> mAdapter;
    private final List<IndicatorDetailItem> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_indicator_detail);
        mBinding.toolbar.setTitle(getIntent().getStringExtra("pageType"));
        mBinding.ivBack.setOnClickListener(v -> finish());
        mAdapter = new BindingAdapter<>(this, mList, R.layout.item_indicator_detail);
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.toolbarLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> fixCollapsingToolbarLayout());
        getData();
    }

    private void getData() {
        // A missing indicator extra is formatted as null, which gives the path
        // indicator/null.json.
        String s = String.format("indicator/%s.json", getIntent().getStringExtra("indicator"));
        String result = AssetsUtils.readText(this, s);
        // Gson yields null for null or empty text; the check below then leaves the page empty
        // instead of failing.
        List<IndicatorDetailItem> list = new Gson().fromJson(result, new TypeToken<List<IndicatorDetailItem>>() {
        }.getType());
        if (list != null) {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 通过反射获取CollapsingToolbarLayout的私有字段collapsingTextHelper，
     * 再修改其collapsedBounds，使折叠状态下的标题居中。
     * 每次布局变化后都会重新调用此方法。
     */
    private void fixCollapsingToolbarLayout() {
        try {
            Field mCollapsingTextHelperField = mBinding.toolbarLayout.getClass().getDeclaredField("collapsingTextHelper");
            mCollapsingTextHelperField.setAccessible(true);
            Object mCollapsingTextHelper = mCollapsingTextHelperField.get(mBinding.toolbarLayout);

            Field mCollapsedBoundsField = mCollapsingTextHelper.getClass().getDeclaredField("collapsedBounds");
            mCollapsedBoundsField.setAccessible(true);
            Rect mCollapsedBounds = (Rect) mCollapsedBoundsField.get(mCollapsingTextHelper);

            // The left inset is 56dp and the right edge mirrors it, so the collapsed title bounds
            // are symmetric about the screen centre.
            mCollapsedBounds.left = ChainforUtils.dip2px(this, 56f);
            mCollapsedBounds.right = ChainforUtils.getScreenWidth(this) - mCollapsedBounds.left;
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e);
        }
    }

}
