/*
 * Edits the parameters of one indicator, chosen by the "indicator" intent extra. The model is
 * loaded with the saved copy first and the default second. Its items are shown in a list whose
 * footer button restores the defaults. On back, every value is clamped into range and the model is
 * saved, which raises the stored version. The toolbar menu opens a detail screen for the same
 * code.
 */
package com.elteto.view.quatation.kline;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.elteto.R;
import com.elteto.databinding.FooterIndicatorSettingBinding;
import com.elteto.databinding.LayoutToolbarRecyclerBinding;
import com.elteto.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IndicatorSettingActivity extends BaseActivity {

    LayoutToolbarRecyclerBinding mBinding;
    /**
     * The adapter is given this list once, so it is refilled in place rather than replaced,
     * keeping the adapter's reference valid.
     */
    private final List<KIndicatorModel.Item> mList = new ArrayList<>();
    private IndicatorItemAdapter mAdapter;
    private KIndicatorModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_toolbar_recycler);
        mModel = IndicatorParamHelper.getIndicatorModel(getIntent().getStringExtra("indicator"));
        // With no model for the code there is nothing to edit, so the screen closes at once.
        if (mModel == null) {
            finish();
        } else {
            mBinding.includeToolbar.tvTitle.setText(mModel.title);
            mBinding.includeToolbar.toolbar.setNavigationIcon(R.mipmap.back);
            mBinding.includeToolbar.toolbar.setNavigationOnClickListener(v -> onBackPressed());
            mBinding.includeToolbar.toolbar.inflateMenu(R.menu.action_indicator_edit);
            mBinding.includeToolbar.toolbar.setOnMenuItemClickListener(item -> {
                startActivity(new Intent(IndicatorSettingActivity.this, IndicatorDetailActivity.class)
                        .putExtra("pageType", mModel.title).putExtra("indicator", mModel.code));
                return true;
            });
            mList.addAll(mModel.param);
            mAdapter = new IndicatorItemAdapter(this, mList);
            FooterIndicatorSettingBinding footer = FooterIndicatorSettingBinding.inflate(getLayoutInflater());
            mAdapter.addFooter(footer);
            mBinding.recycler.setAdapter(mAdapter);
            footer.button.setOnClickListener(v -> {
                // The current version is copied onto the fresh default model, so the save on back
                // still counts up from the stored version. For example, with stored version 3, a
                // reset followed by back writes version 4 instead of 1.
                long version = mModel.version();
                KIndicatorModel model = IndicatorParamHelper.getIndicatorModelDefault(mModel.code);
                if (model != null) {
                    mModel = model;
                    mModel.setVersion(version);
                    mList.clear();
                    mList.addAll(mModel.param);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Clamps each value into its item's min and max, so typed numbers outside the range are
        // not stored.
        mModel.check();
        IndicatorParamHelper.putIndicatorModelToSP(mModel);
        super.onBackPressed();
    }
}
