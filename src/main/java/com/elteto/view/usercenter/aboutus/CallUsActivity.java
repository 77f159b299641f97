/*
 * Shows the Call Us screen: a titled toolbar whose back button finishes the activity. When the
 * activity is recreated from a saved state, startMain runs instead and no views are bound.
 */
package com.elteto.view.usercenter.aboutus;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;

public class CallUsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_call_us)
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_us);
        // Views and strings are bound only on a fresh start, so initConstants must stay inside the
        // else branch, or it would touch unbound null fields.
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
        toolbar.setNavigationIcon(R.mipmap.back);
        // The back button closes just this activity and returns to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
