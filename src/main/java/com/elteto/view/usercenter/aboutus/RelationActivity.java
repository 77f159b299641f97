/*
 * Shows the relation screen: it binds a toolbar and a title from the s_relation string and makes
 * the navigation button finish the activity. A restored instance calls startMain rather than
 * binding the views.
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

public class RelationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_relation)
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        // On recreation, ButterKnife.bind is skipped, so toolbar, tvTitle and title stay null on
        // that path.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    /**
     * Runs only after ButterKnife.bind, because it reads the bound title string and sets up the
     * bound toolbar and title view.
     */
    void initConstants(){
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
