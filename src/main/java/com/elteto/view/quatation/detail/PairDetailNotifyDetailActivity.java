/*
 * Shows one announcement, passed in the "data" intent extra, with its source and publish date
 * formatted into the name line above its content. When recreated from saved state, it calls
 * startMain instead of binding views, so the page is never rebuilt from a saved bundle.
 */
package com.elteto.view.quatation.detail;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.model.QuatationPairDetailNotifyNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;

public class PairDetailNotifyDetailActivity extends BaseActivity {


    @BindString(R.string.s_pair_detail_notify_name)
    String sName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_name2)
    MyTextView tv_name;
    @BindView(R.id.tv_content)
    MyTextView tv_content;


    QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean lb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quatation_notify_detail);
        if (savedInstanceState != null) {
            startMain();
        }
        else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants(){
        // The extra must be present and be a ListBean. Every text on the page comes from this
        // item.
        lb = (QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean) getIntent().getSerializableExtra("data");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("公告详情");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // sName takes the source first and the publish date second.
        tv_name.setText(String.format(sName, lb.getSource(), lb.getPublicDate()));
        tv_content.setText(lb.getContent());
    }

}
