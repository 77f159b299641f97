/*
 * Shows a static screen with an image and a titled toolbar whose back icon closes it. onCreate
 * sets the layout and binds the views. initConstants then loads the image with Picasso, fills in
 * and shows the title, and wires the navigation icon to finish the activity.
 */
package com.elteto.view.information;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

public class BeAuthorActivity extends BaseActivity {

  @BindView(R.id.iv_be)
  ImageView ivBe;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_title)
  MyTextView tvTitle;

  Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.mContext = this;
    setContentView(R.layout.activity_be_author);
    // Binding must follow setContentView so that the view ids resolve.
    ButterKnife.bind(this);
    initConstants();
  }

  void initConstants() {
    this.mContext = this;
    Picasso.with(mContext)
            .load(R.mipmap.beauthor)
            .into(ivBe);
    tvTitle.setText(ChainforUtils.getResourcesString(mContext, R.string.s_be_author));
    // The title view is made visible here, once its text has been set.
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
