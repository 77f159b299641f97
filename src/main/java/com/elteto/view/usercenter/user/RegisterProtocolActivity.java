/*
 * Shows the registration-agreement screen with a title and a back arrow that finishes it; when
 * recreated from saved state, it calls startMain instead of binding views.
 */
package com.elteto.view.usercenter.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;

public class RegisterProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindString(R.string.s_register_protocol_title)
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_protocol);
        // Views are bound and initConstants runs only on a fresh start; the restore path never
        // touches tvTitle or the toolbar.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }

    }

    void initConstants() {

        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);

        // The back arrow only finishes this activity and sets no result.
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
