/*
 * Shows the About Us screen: it sets the toolbar title, a back button that finishes the activity,
 * and a version line formatted with the app version. Taps on four rows open a matching activity in
 * the same package, and a fifth row opens WebViewActivity with a fixed "url" extra.
 */
package com.elteto.view.usercenter.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.module.MyTextView;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_version)
    MyTextView tvVersion;
    @BindString(R.string.s_about_us_title)
    String title;
    @BindString(R.string.s_about_us_version)
    String version;

    private Context mContext;
    private Intent it;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // With a saved state, startMain runs instead, and neither the view binding nor
        // initConstants happens.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        // mContext is set only here, but onViewClicked is wired by the same ButterKnife.bind call,
        // so the context is assigned on every path where a click can arrive.
        mContext = this;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The version string resource acts as a format pattern that receives the app version; it
        // is shown as a hint, not as text.
        tvVersion.setHint(String.format(version, ChainforUtils.getAppVersion(mContext)));
    }

    /**
     * A single handler serves all five rows and picks the target activity from the clicked view's
     * id.
     */
    @OnClick({R.id.rl_introduce, R.id.rl_call_us, R.id.rl_relation, R.id.rl_protocol, R.id.rl_website})
    public void onViewClicked(View view) {
        Class c = null;
        switch (view.getId()) {
        case R.id.rl_introduce:
            c = TeamIntroduceActivity.class;
            break;
        case R.id.rl_call_us:
            c = CallUsActivity.class;
            break;
        case R.id.rl_relation:
            c = RelationActivity.class;
            break;
        case R.id.rl_protocol:
            c = ProtocolActivity.class;
            break;
        // The website row starts its own Intent and returns early, so the shared Intent below is
        // built only for the four activity rows.
        case R.id.rl_website:
            mContext.startActivity(
                    new Intent(mContext, WebViewActivity.class).putExtra("url", "https://www.newsportal.example"));
            return;
        }
        it = new Intent(mContext, c);
        startActivity(it);
    }
}
