/*
 * Shows the introduction tab of a project detail screen. After the lazy base creates the view, it
 * reads the project id from its arguments, binds its views and requests the project introduction
 * from the API. A successful response fills the text fields, renders the HTML content in a WebView
 * created on first use, builds the white paper link and sends the comment, news and attention
 * counts back to the hosting ProjectDetailActivity. Taps on the home and block texts open their
 * text in WebViewActivity, and the PDF text opens the white paper in PdfViewActivity. Tearing down
 * the view removes and destroys the WebView before unbinding.
 */
package com.elteto.view.project.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectDetailIntroductionNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.PdfViewActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.MyTextView;

import java.util.HashMap;
import java.util.Map;

public class ProjectIntroductionFragment extends LazyFragment implements ProjectBaseFragment {

    /**
     * Bundle key under which newInstance stores the id that onCreateViewLazy reads back.
     */
    public static final String INTENT_INT_INDEX = "projectId";

    @BindView(R.id.tv_name)
    MyTextView tvName;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.tv_concept)
    MyTextView tvConcept;
    @BindView(R.id.tv_homeurl)
    MyTextView tvHomeurl;
    @BindView(R.id.tv_block)
    MyTextView tvBlock;
    @BindView(R.id.tv_team)
    MyTextView tvTeam;
    @BindView(R.id.tv_time)
    MyTextView tvTime;
    @BindView(R.id.tv_address)
    MyTextView tvAddress;
    @BindView(R.id.tv_pdf)
    DrawableTextView tvPdf;


    @BindView(R.id.ll_webview)
    LinearLayout llWebview;

    private int projectId;
    Unbinder unbinder;
    Context mContext;
    WebView webView;

    /**
     * Shared by the click handlers; each click replaces it with a new Intent.
     */
    Intent it;

    /**
     * Starts empty so the PDF click shows a toast until a response supplies a path. It is only
     * assigned when a path is present, so a later response without one keeps the earlier link.
     */
    private String urlPdf = "";

    /**
     * The values travel in the arguments Bundle because Android restores a fragment's arguments
     * when it re-creates the fragment.
     */
    public static ProjectIntroductionFragment newInstance(int projectId, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, projectId);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ProjectIntroductionFragment fragment = new ProjectIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before binding, because ButterKnife searches getContentView() for
        // the annotated ids.
        setContentView(R.layout.fragment_project_detail_introduction);
        projectId = getArguments().getInt(INTENT_INT_INDEX);
        unbinder = ButterKnife.bind(this, getContentView());
        // mContext is set before onRefresh because the response handler, the click handlers and
        // getWebView all use it.
        initConstants();
        onRefresh();
    }

    void initConstants() {
        mContext = getActivity();
    }

    ProjectDetailIntroductionNetModel projectDetailIntroductionNetModel;

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // The call runs on the schedulers from applySchedulers, and its disposable is added to
        // mCompositeDisposable when it subscribes. Errors are only printed, so a failed request
        // leaves the screen as it was.
        DataLayer.get().getApi().getProjectDetailIntroduction(map)
                .compose(DataLayer.<ProjectDetailIntroductionNetModel>applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(it -> {
          // Stored in a field for loadData2Ui to read; each refresh overwrites it.
          projectDetailIntroductionNetModel = it;
          loadData2Ui();
        }, Throwable::printStackTrace);
    }

    void loadData2Ui() {

        ProjectDetailIntroductionNetModel.AppContentResponseBean bean = projectDetailIntroductionNetModel.getAppContentResponse();


        // When the response has no content bean, nothing on screen changes.
        if (bean != null) {
            tvName.setText(bean.getName());
            tvConcept.setText(bean.getConcept());
            tvHomeurl.setText(bean.getHomeUrl());
            tvBlock.setText(bean.getBlock());
            tvTeam.setText(bean.getScale());
            tvTime.setText(ChainforUtils.formatDate2YMD(bean.getOnlineDate()));
            tvAddress.setText(bean.getAddress());

            // The WebView is created only once, so repeated refreshes reuse it and only reload its
            // content.
            if (webView == null) {
                webView = getWebView();
                llWebview.addView(webView);
            }
            String content = bean.getContent();
            loadWebViewData(content);

            if (!TextUtils.isEmpty(bean.getWhitePaperUrl())) {
                // The configured base URL and the relative path from the response are joined as
                // they are, with no separator inserted between them.
                urlPdf = App.getInstance()
                        .configureNetModel.getAppContentResponse().getWhitePaperBaseUrl() +
                        bean.getWhitePaperUrl();
            }
            ((ProjectDetailActivity) mContext).setCommentCount(bean.getCommentCount(),bean.getNewsCount(),bean.getAttentionCount());
        }
    }

    @OnClick(value = {R.id.tv_homeurl})
    public void onClickHome() {
        it = new Intent(mContext, WebViewActivity.class);
        // The displayed text itself is used as the URL, so the home URL shown on screen is exactly
        // what gets opened.
        it.putExtra("url", tvHomeurl.getText().toString());
        startActivity(it);
    }

    @OnClick(value = {R.id.tv_block})
    public void onClickBlock() {
        it = new Intent(mContext, WebViewActivity.class);
        it.putExtra("url", tvBlock.getText().toString());
        startActivity(it);
    }

    @OnClick(R.id.tv_pdf)
    public void onClick() {
        // TextUtils.isEmpty treats both null and the initial empty string as "no white paper", so
        // a toast is shown instead of opening the viewer.
        if (TextUtils.isEmpty(urlPdf)) {
            ChainforUtils.mToast(mContext, "暂无相关内容", ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.wrong,
                    null));
        } else {
            it = new Intent(mContext, PdfViewActivity.class);
            it.putExtra("url", urlPdf);
            startActivity(it);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The WebView is detached from llWebview before destroy, and the field is reset so a
        // re-created view builds a new one in loadData2Ui.
        if (webView != null) {
            llWebview.removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Unbinding runs last because it nulls llWebview, which the removal above still needs.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh only requests the introduction again; the screen updates when the response
        // reaches loadData2Ui.
        getData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    WebView getWebView() {
        // Built with mContext, so it needs initConstants to have run first.
        WebView webView = new WebView(mContext);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        // setMixedContentMode exists only from Lollipop on, as the TargetApi annotation declares.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Every navigation inside the content, such as a tapped link, opens WebViewActivity with
        // that URL. Returning true keeps this WebView on the introduction.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                Intent it = new Intent(mContext, WebViewActivity.class);
                it.putExtra("url", webUrl);
                mContext.startActivity(it);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Logs the failing URL, then falls through to the default handling.
                LogUtil.e("webview", failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        return webView;
    }

    //webview加载数据
    void loadWebViewData(String content) {
        // The response content is placed inside a page with a device-width viewport and the
        // project.css stylesheet, in a div with the pro-survey-text class.
        String data =
                "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                        "maximum-scale=1.0, user-scalable=0," +
                        "user-scalable=no,minimal-ui\"> <link rel=\"stylesheet\" type=\"text/css\" " +
                        "href=\"project.css\" " +
                        "/><head/><body><div class='pro-survey-text'>" + content + "<div/><body/>";

        // With the asset folder as base URL, the relative href project.css resolves to the
        // stylesheet bundled in the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
    }

}
