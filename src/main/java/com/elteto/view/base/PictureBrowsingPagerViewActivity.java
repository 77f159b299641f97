/*
 * Full-screen pager for browsing a list of pictures passed in the intent, starting at a given
 * index. onCreate reads "picurls" and "position" and builds an adapter that creates one zoomable
 * image view per picture. It keeps an "n/total" counter in the title in step with the selected
 * page. Tapping any picture closes the screen. Immersive full-screen mode is applied again
 * whenever the window regains focus.
 */
package com.elteto.view.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.elteto.R;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PictureBrowsingPagerViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.pager)
    ViewPager mPager;

    Context mContext;
    List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> picurls;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browsing_pagerview);

        // On recreation from saved state, none of the binding or pager setup below runs; startMain
        // is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            mContext = this;

            // The list must be present, since getCount and both title updates call size on it.
            picurls = (List<NewsListNetModel.AppContentResponseBean.Introduction.Pic>) getIntent().getSerializableExtra("picurls");
            position = getIntent().getIntExtra("position", 0);

            // Converts 15 density-independent pixels to pixels; at density 2.0 the gap between
            // pages is 30 pixels.
            mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
            mPager.setAdapter(new PagerAdapter() {

                @Override
                public int getCount() {
                    return picurls.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // instantiateItem returns the view itself as the page key, so an identity
                    // check is enough.
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    PhotoView view = new PhotoView(mContext);
                    // Enables zoom gestures; FIT_CENTER then shows the whole image scaled to fit,
                    // and the placeholder shows until loading finishes.
                    view.enable();
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Picasso.with(mContext)
                            .load(picurls.get(position).thumbnail_pic)
                            .placeholder(R.mipmap.default_article)
                            .into(view);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // The view is added to the container here and removed in destroyItem, so the
                    // pager only holds the pages it keeps alive.
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The index is zero-based, so the third of five pictures shows "3/5".
                    tvTitle.setText(position + 1 + "/" + picurls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mPager.setCurrentItem(position);
            // The title is also set directly, so the counter appears even when selecting the first
            // page triggers no page-change callback.
            tvTitle.setText(position + 1 + "/" + picurls.size());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // API level 19 is the first to support the immersive sticky flag. The flags are set again
        // on each focus gain, so full screen returns after dialogs or system bars take focus.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @OnClick(R.id.toolbar)
    public void onViewClicked() {
    }
}
