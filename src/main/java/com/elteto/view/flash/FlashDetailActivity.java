/*
 * Loads one flash news item by the integer id passed in the launching intent, shows it, and lets a
 * logged-in user vote it good or bad and share it. getFlash fetches the item and hands it to
 * bindViews, which fills the text, wires the vote and share buttons and, when the item has a url,
 * adds a toolbar menu that opens it in WebViewActivity. Votes change the counts on the bean
 * locally, redraw them through bindType and send the choice with postYesNo. Sharing uses one
 * dialog, built on first use and then reused, whose pager pages hold platform icons; each icon's
 * integer tag is the position that share turns into a target.
 */
package com.elteto.view.flash;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ActivityFlashDetailBinding;
import com.elteto.model.FlashNetModel;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

/**
 * Acts as the click listener for the share dialog's icons and close button, dispatched in onClick.
 */
public class FlashDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned only in onCreate on a fresh start; the restored path returns before this is set.
     */
    private ActivityFlashDetailBinding mBinding;

    /**
     * Defaults to 0 when the intent has no "id" extra, and is sent again as the id in every vote
     * post.
     */
    private int id;

    /**
     * Passed to every ShareAction; all four callbacks are empty, so the outcome of a share is not
     * acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance hands off to startMain and returns before any layout or fetch
        // happens.
        if (savedInstanceState != null) {
            startMain();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_flash_detail);
        mBinding.tvTitle.setText("快讯详情");
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        id = getIntent().getIntExtra("id", 0);
        getFlash();
    }

    /**
     * Redraws the vote row from bean.getTypes(): 1 highlights the good icon, 0 highlights the bad
     * icon, and any other value, including the 1001 the click handlers write to clear a vote,
     * shows both plain; the counts are appended to the labels.
     */
    private void bindType(@NonNull NewsListNetModel.AppContentResponseBean.ListBean bean) {
        mBinding.rlOption.setVisibility(View.VISIBLE);
        if (bean.getTypes() == 1) {
            mBinding.tvYes.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.yes2), null, null, null);
            mBinding.tvNo.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.no1), null, null, null);
        } else if (bean.getTypes() == 0) {
            mBinding.tvYes.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.yes1), null, null, null);
            mBinding.tvNo.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.no2), null, null, null);
        } else {
            mBinding.tvYes.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.yes1), null, null, null);
            mBinding.tvNo.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.no1), null, null, null);
        }

        mBinding.tvYes.setText("利好" + bean.getGoodNews());
        mBinding.tvNo.setText("利空" + bean.getBadNews());
    }

    private void bindViews(@NonNull NewsListNetModel.AppContentResponseBean.ListBean bean) {
        // The source menu is added only when the item carries a non-empty url.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            mBinding.toolbar.inflateMenu(R.menu.menu_src);
            mBinding.toolbar.setOnMenuItemClickListener(item -> {
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", bean.getUrl()));
                return true;
            });
        }

        mBinding.tvTime.setText(bean.getRelativeDate());
        mBinding.tvTitle2.setText(bean.getSubIntroduction());
        mBinding.tvContent.setText(bean.getIntroduction());
        bindType(bean);
        // Toggles the good vote on the bean. Example with types 0, good 5, bad 3: a tap moves the
        // vote, giving bad 2, types 1, good 6; a second tap clears it, giving types 1001, good 5.
        // Type 1 is posted in both cases, and the counts are changed before the post and are not
        // restored if it fails.
        mBinding.tvYes.setOnClickListener(v -> {
            if (ChainforUtils.ifLogined()) {
                if (bean.getTypes() == 1) {
                    bean.setTypes(1001);
                    bean.setGoodNews(bean.getGoodNews() - 1);
                } else {
                    if (bean.getTypes() == 0) {
                        bean.setBadNews(bean.getBadNews() - 1);
                    }
                    bean.setTypes(1);
                    bean.setGoodNews(bean.getGoodNews() + 1);
                }
                postYesNo(1);
                bindType(bean);
            } else ChainforUtils.login(this);
        });

        // Mirror of the good handler: tapping bad while types is 0 clears the vote, otherwise it
        // moves or sets the vote to bad, taking one from the good count if that was the prior
        // vote.
        mBinding.tvNo.setOnClickListener(v -> {
            if (ChainforUtils.ifLogined()) {
                if (bean.getTypes() == 0) {
                    bean.setTypes(1001);
                    bean.setBadNews(bean.getBadNews() - 1);
                } else {
                    if (bean.getTypes() == 1) {
                        bean.setGoodNews(bean.getGoodNews() - 1);
                    }
                    bean.setTypes(0);
                    bean.setBadNews(bean.getBadNews() + 1);
                }
                postYesNo(0);
                bindType(bean);
            } else {
                ChainforUtils.login(this);
            }
        });

        mBinding.tvShare.setOnClickListener(v -> showShareDialog(bean));
    }

    /**
     * Runs the request on the DataLayer schedulers with a progress dialog, registers the
     * subscription in mCompositeDisposable, unwraps the response bean and binds it; errors are
     * only printed, so the screen stays empty on failure.
     */
    private void getFlash() {
        DataLayer.get().getApi().getFlashDetail(id)
                .compose(DataLayer.applySchedulers())
                .compose(DataLayer.withDialog(this))
                .doOnSubscribe(mCompositeDisposable::add)
                .map(FlashNetModel::getAppContentResponse)
                .subscribe(this::bindViews, Throwable::printStackTrace);
    }

    /**
     * Posts the item id and the vote type (1 good, 0 bad); the reply is ignored and errors are
     * only printed.
     */
    private void postYesNo(int type) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("id", id);
        hm.put("type", type);
        DataLayer.get().getApi().postYesNo(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {

                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the share dialog before the activity goes away so its window is not left
        // attached.
        if (mDialog != null) mDialog.dismiss();
        super.onDestroy();
    }


    /**
     * The two share pages, filled on the first showShareDialog call and served by MyPagerAdapter.
     */
    View[] sViews = new View[2];
    private Dialog mDialog;

    ScrollView sl_s;
    RoundedImageView banner;
    private View sharePic;
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_content;

    /**
     * Maps the icon tag to a platform: 1 to 7 pick a SHARE_MEDIA constant, and any other value
     * copies shareUrl to the clipboard and shows a toast. Before the capture the card gets a white
     * background and square banner corners, so the bitmap has no rounded white frame;
     * showShareDialog puts them back on the next open. The dialog is cancelled on both paths.
     */
    void share(int position) {
        sharePic.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        banner.setCornerRadius(0, 0, 0, 0);

        // Renders the card view, as currently laid out and scrolled, into the bitmap that is
        // shared as the image.
        Bitmap bitmap = ChainforUtils.getCacheBitmapFromView(sharePic);
        UMImage thumb = new UMImage(this, bitmap);
        SHARE_MEDIA sm;
        if (position == 1) {
            sm = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (position == 2) {
            sm = SHARE_MEDIA.WEIXIN;
            thumb.setThumb(thumb);
        } else if (position == 3) {
            sm = SHARE_MEDIA.QQ;
        } else if (position == 4) {
            sm = SHARE_MEDIA.QZONE;
        } else if (position == 5) {
            sm = SHARE_MEDIA.SINA;
        } else if (position == 6) {
            sm = SHARE_MEDIA.TWITTER;
        } else if (position == 7) {
            sm = SHARE_MEDIA.FACEBOOK;
        } else {
            ChainforUtils.copy(shareUrl, this);
            ChainforUtils.toast(this, "复制成功");
            mDialog.cancel();
            return;
        }
        new ShareAction(this)
                .setPlatform(sm)
                .setCallback(shareListener)
                .withMedia(thumb)
                .share();

        mDialog.cancel();
    }

    /**
     * Set from the item's url on each showShareDialog call; only the copy branch of share reads
     * it.
     */
    private String shareUrl;

    @Override
    public void onClick(View v) {
        // Both pages are inflated from the same layout, so one view id appears on each page; the
        // Integer tag set in showShareDialog tells the positions apart.
        switch (v.getId()) {
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
            case R.id.iv_4:
                share((Integer) v.getTag());
                break;
            case R.id.iv_close:
                if (mDialog != null) mDialog.cancel();
                break;
        }
    }

    /**
     * Serves the two prebuilt views in sViews; each page object is the view itself, so
     * isViewFromObject compares identity and instantiate and destroy add and remove the same view.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(sViews[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(sViews[position]);
            return sViews[position];
        }
    }


    /**
     * The first call builds the dialog, its pager pages and the tagged icons; later calls only
     * scroll the card back to the top and restore the rounded background and banner corners that
     * share flattened. Every call then refills the card text and shareUrl from lb before showing.
     */
    void showShareDialog(NewsListNetModel.AppContentResponseBean.ListBean lb) {

        if (mDialog == null) {
            // Obtains the share API for this activity before any ShareAction can be built.
            UMShareAPI.get(this);
            MyPagerAdapter mPagerAdapter = new MyPagerAdapter();
            mDialog = new Dialog(this, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_flash_share);
            mDialog.findViewById(R.id.iv_close).setOnClickListener(this);
            mDialog.findViewById(R.id.iv_close).setTag(0);
            tv_time = mDialog.findViewById(R.id.tv_time);
            tv_title = mDialog.findViewById(R.id.tv_title);
            sl_s = mDialog.findViewById(R.id.sl_s);
            banner = mDialog.findViewById(R.id.banner);
            tv_content = mDialog.findViewById(R.id.tv_content);

            ViewPager vp = mDialog.findViewById(R.id.viewPager);
            sharePic = mDialog.findViewById(R.id.ll_share_pic);
            vp.setAdapter(mPagerAdapter);

            // Page one keeps the layout's own icons and tags them 1 to 4.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_share_1, null);

            ImageView iv = view.findViewById(R.id.iv_1);
            iv.setTag(1);
            iv.setOnClickListener(this);
            ImageView iv1 = view.findViewById(R.id.iv_2);
            iv1.setTag(2);
            iv1.setOnClickListener(this);
            ImageView iv2 = view.findViewById(R.id.iv_3);
            iv2.setTag(3);
            iv2.setOnClickListener(this);
            ImageView iv3 = view.findViewById(R.id.iv_4);
            iv3.setTag(4);
            iv3.setOnClickListener(this);
            sViews[0] = view;
            // Page two reuses the same layout; its first slot becomes the Sina icon with tag 5,
            // and the other slots get tags 6 to 8.
            view = LayoutInflater.from(this).inflate(R.layout.layout_share_1, null);

            ImageView iv4 = view.findViewById(R.id.iv_1);
            TextView tv = view.findViewById(R.id.tv_1);
            iv4.setTag(5);
            iv4.setOnClickListener(this);
            iv4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.umeng_socialize_sina));
            tv.setText("微博");

            // The remaining slots on the second page are blank and have no click handling
            ImageView iv5 = view.findViewById(R.id.iv_2);
            TextView tv2 = view.findViewById(R.id.tv_2);
            iv5.setTag(6);
            iv5.setImageDrawable(null);
            tv2.setText("");
            ImageView iv6 = view.findViewById(R.id.iv_3);
            TextView tv3 = view.findViewById(R.id.tv_3);
            iv6.setTag(7);
            iv6.setImageDrawable(null);
            tv3.setText("");

            ImageView iv7 = view.findViewById(R.id.iv_4);
            TextView tv4 = view.findViewById(R.id.tv_4);
            iv7.setTag(8);
            iv7.setImageDrawable(null);
            tv4.setText("");
            sViews[1] = view;

            ChainforUtils.setDialogWidth(this, mDialog, 1);
        } else {
            // Reopening: reset the scroll and the rounded look so the card matches a first open.
            sl_s.fullScroll(ScrollView.FOCUS_UP);
            sharePic.setBackground(ContextCompat.getDrawable(this, R.drawable.share_circle_white));
            banner.setCornerRadius(ChainforUtils.dip2px(this, 10), ChainforUtils.dip2px(this, 10), 0, 0);
        }
        tv_time.setText(lb.getRelativeDate());
        tv_title.setText(lb.getSubIntroduction());
        tv_content.setText(lb.getIntroduction());

        shareUrl = lb.getUrl();

        mDialog.show();
    }
}
