/*
 * Shows a full-screen web game page whose address comes from the intent extra "url", and lets that
 * page call back into the app. The activity is registered with the page as the JavaScript object
 * "chainfor", so the page can call login, share, onImgClick, onJumpClick and back. Answers go back
 * to the page through javascript: URLs that call LXAPP.loginBack with the authorization string, or
 * LXAPP.shareBack with 1 for a finished share and 0 for anything else. The share fields are
 * written by share(String) and read later by the dialog, the share board and the share listener.
 * These page calls arrive off the UI thread, so WebView and view work is handed over with
 * webView.post or runOnUiThread.
 */
package com.elteto.view.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.module.MyTextView;
import com.elteto.view.usercenter.user.LoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WebView4GameActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * Request code for LoginActivity; onActivityResult matches it so the token can be sent back to
     * the page after login.
     */
    public static final int REQUEST_LOGIN = 1001;

    /**
     * Assigned from the share dialog on the first showShareDialog call, so it is null until then
     * (the same holds for sl_s, tv1 and tv2).
     */
    ImageView iv_pic;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * url is the start page and also the host reference for onStartHost; shareUrl is overwritten
     * by each share request from the page.
     */
    String url, shareUrl;
    WebView webView;

    private Dialog mDialog;

    @BindView(R.id.root)
    FrameLayout root;
    @BindDrawable(R.drawable.umeng_socialize_sina)
    Drawable dWeibo;
    ScrollView sl_s;
    MyTextView tv1;
    MyTextView tv2;

    /**
     * Covers the screen until the first page finishes or fails; onPageStarted keeps it on top
     * while it is still visible.
     */
    @BindView(R.id.cover)
    View cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_game);

        // On Lollipop and later the content is laid out under the status and navigation bars, and
        // both bars are made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT); // 设置状态栏背景透明
            getWindow().setNavigationBarColor(Color.TRANSPARENT); // 设置导航栏背景透明
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }


        // Binding must happen before initView, which uses progressBar2 and root.
        ButterKnife.bind(this);
        initConstants();
        initView();
        AndroidBug5497Workaround.assistActivity(this);
    }

    void initConstants() {
        mContext = this;
        url = getIntent().getStringExtra("url");
    }

    void initView() {
        progressBar2.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.huise16), PorterDuff.Mode.SRC_IN);//圆形
        webView = getWebView();
        // The WebView is created in code and added to root, which is why onDestroy removes it from
        // root before destroying it.
        root.addView(webView);
        webView.loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    WebView getWebView() {
        WebView webView = new WebView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true); // 启用JS

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Every public @JavascriptInterface method of this activity becomes callable from page
        // script as chainfor.<method>.
        webView.addJavascriptInterface(this, "chainfor");

        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Returning false lets the WebView load every link itself, so navigation stays
                // inside this screen.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.e("webview", failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hiding the cover and raising the WebView on error as well as on finish means a
                // failed load still shows the WebView instead of leaving the cover in place.
                cover.setVisibility(View.GONE);
                view.bringToFront();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                cover.setVisibility(View.GONE);
                view.bringToFront();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // While the cover is still shown (first load) it stays on top; on later loads the
                // progress bar is raised above the page instead.
                if (cover.getVisibility() == View.VISIBLE) {
                    cover.bringToFront();
                } else progressBar.bringToFront();
            }
        });

        return webView;
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100 and is passed straight to the horizontal bar.
            progressBar.setProgress(newProgress);
        }
    }

    /** True while the page shown is on the host this screen was opened with: only such a page gets the token. */
    private boolean onStartHost() {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(webView.getUrl())).getHost());
    }

    @JavascriptInterface
    public void login(int type) {
        // Type 1 answers at once with the stored authorization, posted to the UI thread because
        // the WebView may only be touched there; type 2 opens login and the answer comes from
        // onActivityResult; other types do nothing.
        if (type == 1) {
            webView.post(() -> {
                if (onStartHost()) webView.loadUrl("javascript:LXAPP.loginBack('" + App.getInstance().userModel.getAuthorization() + "')");
            });
        } else if (type == 2) {
            Intent it = new Intent(mContext, LoginActivity.class);
            startActivityForResult(it, REQUEST_LOGIN);
        }
    }

    /**
     * Share state kept between the page's share call and the later dialog, share board or listener
     * callbacks that read it.
     */
    int shareType;
    String shareImg, shareTitle, shareIntroduction;
    Bitmap shareBitmap;

    @JavascriptInterface
    public void share(String json) {
        LogUtil.d("share", json);
        try {
            // optInt gives 0 and optString gives "" for missing keys, so a request without "type"
            // falls to the last branch and answers shareBack(0).
            if (json != null) {
                JSONObject obj = new JSONObject(json);
                shareType = obj.optInt("type");
                shareImg = obj.optString("img");
                shareTitle = obj.optString("title");
                shareIntroduction = obj.optString("introduction");
                shareUrl = obj.optString("url");
                // Type 1 is an image share: "img" holds Base64 image data that is decoded into
                // shareBitmap and shown in the custom dialog, and an empty image answers 0; type 2
                // is a link share through the share board.
                if (shareType == 1) {
                    if (!TextUtils.isEmpty(shareImg)) {
                        byte[] bitmapArray = Base64.decode(shareImg, Base64.DEFAULT);
                        shareBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        runOnUiThread(() -> showShareDialog());
                    } else {
                        webView.post(() -> webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")"));
                        LogUtil.d("share-bitmap4share", (shareBitmap == null) + "");

                    }
                } else if (shareType == 2) {
                    runOnUiThread(() -> share());
                } else
                    webView.post(() -> webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")"));
            }
        } catch (JSONException e) {
            // Malformed JSON is also reported to the page as a failed share.
            e.printStackTrace();
            webView.post(() -> webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")"));
        }

    }

    /**
     * Built by share() and reused by shareBoardlistener for every platform except Sina and the
     * copy button.
     */
    UMWeb web;

    void share() {
        // All four of title, introduction, url and img must be non-empty; if any is missing the
        // page gets shareBack(0) and no board opens.
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareIntroduction) && !TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareImg)) {
            web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setDescription(shareIntroduction);
            // An image starting with "http" is treated as a remote address; anything else is
            // decoded as Base64 image data.
            if (shareImg.startsWith("http")) {
                UMImage umImage = new UMImage(this, shareImg);//网络图片
                web.setThumb(umImage);
            } else {
                byte[] bitmapArray = Base64.decode(shareImg, Base64.DEFAULT);
                shareBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                UMImage umImage = new UMImage(this, shareBitmap);
                web.setThumb(umImage);
            }

            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setShareboardBackgroundColor(getResources().getColor(R.color.white2));
            config.setTitleVisibility(false);
            // Seven platforms plus one custom copy-link button whose keyword "key1" is what
            // shareBoardlistener checks when it receives a null platform.
            new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.TWITTER, SHARE_MEDIA.FACEBOOK).addButton("复制链接", "key1", "link", null)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open(config);

        } else {
            webView.post(() -> webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")"));
            LogUtil.d("share-bitmap4share", (shareBitmap == null) + "");

        }
    }

    @JavascriptInterface
    public void onImgClick(String img) {
        if (!TextUtils.isEmpty(img)) {
            ArrayList<NewsListNetModel.AppContentResponseBean.Introduction.Pic> tList = new ArrayList<>();
            NewsListNetModel.AppContentResponseBean.Introduction.Pic pic = new NewsListNetModel.AppContentResponseBean.Introduction.Pic();
            pic.thumbnail_pic = img;
            tList.add(pic);
            Intent it = new Intent(mContext, PictureBrowsingPagerViewActivity.class);
            it.putExtra("picurls", tList);
            startActivity(it);
        }
    }

    @JavascriptInterface
    public void onJumpClick(String json) {
        try {
            if (json != null) {
                JSONObject obj = new JSONObject(json);
                int type = obj.optInt("type");

                if (type == 1) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("from", 2);
                    startActivity(intent);
                    finish();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void back(Object object) {
        webView.post(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else finish();
        });

    }

    /**
     * The two pages of the share dialog's pager, filled the first time showShareDialog runs.
     */
    View[] sViews = new View[2];
    /**
     * Turns the share outcome into the page's callback: 1 on a result, 0 on error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            webView.loadUrl("javascript:LXAPP.shareBack(" + 1 + ")");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")");
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform means the custom button was pressed; Sina gets an image plus text
            // (title followed by the link) instead of the web card, and every other platform gets
            // the UMWeb built in share().
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("key1")) {
                    ChainforUtils.copy(shareUrl, mContext);
                    ChainforUtils.toast(mContext, "复制成功");
                }
            } else if (share_media == SHARE_MEDIA.SINA) {
                UMImage image;
                if (shareImg.startsWith("http"))
                     image = new UMImage(mContext, shareImg);//网络图片
                else {
                    byte[] bitmapArray = Base64.decode(shareImg, Base64.DEFAULT);
                    shareBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    image = new UMImage(mContext, shareBitmap);
                }
                new ShareAction(WebView4GameActivity.this).setPlatform(share_media) // 传入平台
                        .setCallback(shareListener)//回调监听器
                        .withMedia(image)
                        .withText(shareTitle + shareUrl + " 来自：@示例账号")
                        .share();
            } else {
                new ShareAction(WebView4GameActivity.this).setPlatform(share_media) // 传入平台
                        .setCallback(shareListener)//回调监听器
                        .withMedia(web)
                        .share();
            }
        }
    };

    /**
     * The dialog is built once and cached in mDialog; later calls only scroll it back to the top
     * and refresh the image, title and introduction.
     */
    void showShareDialog() {
        if (mDialog == null) {
            UMShareAPI.get(mContext);
            MyPagerAdapter mPagerAdapter = new MyPagerAdapter();
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_web_view_game);
            mDialog.findViewById(R.id.iv_close).setOnClickListener(this);
            ViewPager mPager = mDialog.findViewById(R.id.viewPager);

            iv_pic = mDialog.findViewById(R.id.iv_pic);
            sl_s = mDialog.findViewById(R.id.sl_s);
            tv1 = mDialog.findViewById(R.id.tv_1);
            tv2 = mDialog.findViewById(R.id.tv_2);

            mPager.setAdapter(mPagerAdapter);

            // Both pages come from the same layout, so they reuse the ids iv_1 to iv_4 and the tag
            // on each image is what tells onClick which platform was chosen.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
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
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
            iv = view.findViewById(R.id.iv_1);
            TextView tv = view.findViewById(R.id.tv_1);
            // On the second page only the first icon (tag 5, Weibo) gets a click listener; tags 6
            // to 8 are blanked and never reach share(int) from this dialog.
            iv.setTag(5);
            iv.setOnClickListener(this);
            iv.setImageDrawable(dWeibo);
            tv.setText("微博");
            iv1 = view.findViewById(R.id.iv_2);
            // These local tv1 and tv2 shadow the fields; the fields keep the dialog's title and
            // introduction views assigned above.
            TextView tv1 = view.findViewById(R.id.tv_2);
            iv1.setTag(6);
            iv1.setImageDrawable(null);
            tv1.setText("");
            iv2 = view.findViewById(R.id.iv_3);
            TextView tv2 = view.findViewById(R.id.tv_3);
            iv2.setTag(7);
            iv2.setImageDrawable(null);
            tv2.setText("");
            iv3 = view.findViewById(R.id.iv_4);
            tv = view.findViewById(R.id.tv_4);
            iv3.setTag(8);
            iv3.setImageDrawable(null);
            tv.setText("");

            sViews[1] = view;

            // Makes the dialog span the full screen width.
            ChainforUtils.setDialogWidth(mContext, mDialog, 1f);
        } else sl_s.fullScroll(ScrollView.FOCUS_UP);

        iv_pic.setImageBitmap(shareBitmap);
        tv1.setText(shareTitle);
        tv2.setText(shareIntroduction);
        mDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Icon clicks pass the tag to share(int); closing the dialog counts as a cancelled share
        // and answers 0.
        switch (view.getId()) {
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
            case R.id.iv_4:
                share((int) view.getTag());
                break;
            case R.id.iv_close:
                mDialog.cancel();
                webView.post(() -> webView.loadUrl("javascript:LXAPP.shareBack(" + 0 + ")"));
                break;
        }

    }

    /**
     * Serves the fixed views in sViews: instantiateItem adds the view for the position and returns
     * it as its key, destroyItem removes it.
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
     * Maps the dialog tag to a platform: 1 WeChat moments, 2 WeChat (with the image as its own
     * thumbnail), 3 QQ, 4 Qzone, 5 Sina, 6 Twitter, 7 Facebook. For example, the Weibo icon on
     * page two has tag 5 and shares shareBitmap to SINA.
     */
    void share(int type) {
        UMImage image = new UMImage(mContext, shareBitmap);
        SHARE_MEDIA s;
        if (type == 1) s = SHARE_MEDIA.WEIXIN_CIRCLE;
        else if (type == 2) {
            s = SHARE_MEDIA.WEIXIN;
            image.setThumb(image);
        } else if (type == 3) s = SHARE_MEDIA.QQ;
        else if (type == 4) s = SHARE_MEDIA.QZONE;
        else if (type == 5) s = SHARE_MEDIA.SINA;
        else if (type == 6) s = SHARE_MEDIA.TWITTER;
        else if (type == 7) s = SHARE_MEDIA.FACEBOOK;
        else {
            // Any other tag only shows the copied toast and closes the dialog without sharing.
            ChainforUtils.toast(mContext, "复制成功");
            mDialog.cancel();
            return;
        }
        new ShareAction(this).setPlatform(s).setCallback(shareListener).withMedia(image).share();
        // The dialog closes as soon as the share starts; the outcome reaches the page through
        // shareListener.
        mDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code was: the current token is sent if the page is still on the
        // start host, and the page is reloaded once the user is logged in.
        if (requestCode == REQUEST_LOGIN) {
            if (onStartHost()) webView.loadUrl("javascript:LXAPP.loginBack('" + App.getInstance().userModel.getAuthorization() + "')");
            if (ChainforUtils.ifLogined()) webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching from root before destroy() lets the WebView be torn down while no longer in
        // the view tree; the null check and reset keep this from running twice.
        if (webView != null) {
            root.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first and leaves the screen only when there is
        // nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // 后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
