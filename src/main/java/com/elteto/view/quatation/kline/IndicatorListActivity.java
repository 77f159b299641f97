/*
 * Shows the indicator settings list: a toolbar whose back button finishes the screen, and a
 * recycler of indicator models from IndicatorParamHelper.
 */
package com.elteto.view.quatation.kline;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.elteto.R;
import com.elteto.databinding.LayoutToolbarRecyclerBinding;
import com.elteto.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IndicatorListActivity extends BaseActivity {

    private LayoutToolbarRecyclerBinding mBinding;
    private IndicatorAdapter mAdapter;
    private final List<KIndicatorModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_toolbar_recycler);
        mBinding.includeToolbar.tvTitle.setText("指标设置");
        mBinding.includeToolbar.toolbar.setNavigationIcon(R.mipmap.back);
        mBinding.includeToolbar.toolbar.setNavigationOnClickListener(v -> finish());
        mAdapter = new IndicatorAdapter(this, mList);
        // The models are added to the list given to the adapter before the adapter is set on the
        // recycler, so the first layout shows them without a notify call.
        mList.addAll(IndicatorParamHelper.listIndicatorModel());
        mBinding.recycler.setAdapter(mAdapter);
    }

}
