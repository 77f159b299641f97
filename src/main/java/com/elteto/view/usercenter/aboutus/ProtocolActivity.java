package com.elteto.view.usercenter.aboutus;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elteto.R;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;

/**
 * Shows the user agreement (the same page as the registration protocol, under its own title).
 * Opened from the about page and from registration.
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        // A restored instance is not rebuilt; startMain() is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            initConstants();
        }
    }

    void initConstants() {
        MyTextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.s_core_protocol_title);
        tvTitle.setVisibility(View.VISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
