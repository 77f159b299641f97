/*
 * Backs a ListView for the article detail screen with eight row kinds, chosen by each model's
 * getType(): header, recommended article, advert, two fixed headings, article body, comment, and
 * source line. getView inflates a row, and for most kinds also fills it, only when no recycled
 * view is passed in. Kinds 1 and 6 keep a ButterKnife holder in the view tag and are refilled on
 * every call. Clicks on follow, author name, likes and reply links all go to the listener given to
 * the constructor, with row data put in view tags. The body WebView is kept by
 * ArticleDetailActivity, which must be the Context.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.model.ArticleDetailModel;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.CommentListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleDetailAdapter extends BaseAdapter {

    /**
     * Used for inflating, loading images and starting activities. Type 4 rows also cast it to
     * ArticleDetailActivity, so any other Context fails there with ClassCastException.
     */
    private Context mContext;
    /**
     * Rows in display order. Each entry's getType() must be 0 to 7, and its class must match the
     * cast that getView uses for that type.
     */
    private List<IBaseTypeModel> myList;
    /**
     * One shared listener for the follow icon, author name, like counter and both reply links.
     * Those views carry their row data in tags.
     */
    private View.OnClickListener onClickListener;
    private View view1;
    private View view2;
    private View view3;

    public ArticleDetailAdapter(Context mContext, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list by reference and does not notify. Call notifyDataSetChanged
     * afterwards; later changes to that same list show on the next refresh.
     */
    public void setDatas(List<IBaseTypeModel> myList) {
        this.myList = myList;
    }

    public void clearDatas() {
        // Clears the very list passed to setDatas, so the caller's list is emptied too. Does
        // nothing when no list was ever set.
        if (myList != null) {
            myList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no position before setDatas has
        // run.
        return myList == null ? 0 : myList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The model's own type code drives both view recycling and the switches in getView.
        // ListView requires it to lie in 0 to getViewTypeCount() minus 1.
        return myList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the eight type codes 0 to 7 handled in getView.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holders stay null for every type except 1 and 6. Only those two types are filled
        // again below, so rows of the other types keep what they showed when first inflated.
        int type = getItemViewType(position);
        ViewHolderArticle viewHolderArticle = null;
        ViewHolderComment viewHolderComment = null;
        if (convertView == null) {
            switch (type) {
                case 0://文章头部
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_detail_top, null);
                    MyTextView tv_top_title;
                    MyTextView tv_top_time;
                    MyTextView tv_author_name;
                    MyTextView tv_article_flow;
                    ImageView iv_author_pic;
                    ImageView iv_follow, iv_v;
                    tv_top_title = convertView.findViewById(R.id.tv_top_title);
                    tv_top_time = convertView.findViewById(R.id.tv_top_time);
                    tv_author_name = convertView.findViewById(R.id.tv_author_name);
                    tv_article_flow = convertView.findViewById(R.id.tv_article_flow);
                    iv_author_pic = convertView.findViewById(R.id.iv_author_pic);
                    iv_follow = convertView.findViewById(R.id.iv_follow);
                    iv_v = convertView.findViewById(R.id.iv_v);
                    // The header model supplies follow state, platform, level and text. isMutual
                    // is put in the follow icon's tag for the listener; a value of 1 selects the
                    // gray icon and any other value the blue one.
                    ArticleDetailModel.TopModel tm = (ArticleDetailModel.TopModel) myList.get(position);
                    iv_follow.setOnClickListener(onClickListener);
                    iv_follow.setTag(tm.isMutual);
                    if (tm.isMutual == 1) {
                        iv_follow.setImageResource(R.mipmap.follow_gray);
                    } else {
                        iv_follow.setImageResource(R.mipmap.follow_blue);//默认为关注
                    }
                    // The follow icon shows only when platForm is non-zero, and the verified badge
                    // only when level is exactly 1.
                    if (tm.platForm != 0) {
                        iv_follow.setVisibility(View.VISIBLE);
                    } else {
                        iv_follow.setVisibility(View.GONE);
                    }
                    if(tm.level==1){
                        iv_v.setVisibility(View.VISIBLE);
                    }else{
                        iv_v.setVisibility(View.GONE);
                    }
                    tv_top_title.setText(tm.title);
                    tv_top_time.setText(tm.time);
                    tv_author_name.setText(tm.authorName);
                    tv_author_name.setOnClickListener(onClickListener);//点击昵称
                    tv_article_flow.setText(tm.flow + "");
                    // The avatar URL is the configured base URL, a slash, the relative path, a
                    // question mark, then the resolution template. Its width and height
                    // placeholders are replaced by 35 dp converted to pixels, and CircleTransform
                    // crops the image to a circle.
                    String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + tm.authorPic + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                    Picasso.with(mContext).load(url.replace("${width}", ChainforUtils.dip2px(mContext, 35) + "").replace("${height}", ChainforUtils.dip2px(mContext, 35) + "")).transform(new CircleTransform(mContext)).placeholder(R.mipmap.default_photo).into(iv_author_pic);
                    break;
                case 1://推荐文章列表
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_list, null);
                    viewHolderArticle = new ViewHolderArticle(convertView);
                    convertView.setTag(viewHolderArticle);
                    break;
                case 2://广告
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_advert_article_detail, null);
                    final ImageView iv = convertView.findViewById(R.id.iv_pic);
                    // Only the first advert in the model's list is shown and opened, so an empty
                    // list throws here.
                    String mUrl = ((ArticleDetailModel.AdvertListModel) myList.get(position)).mList.get(0).getImgUrl();
                    mUrl = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + mUrl + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();

                    final int width = ChainforUtils.getScreenWidth(mContext);//屏幕宽度
                    // Fixed aspect ratio: on a 1080 px wide screen the height is 1080 / 5.70 =
                    // 189.47, truncated to 189 px. Both numbers also fill the URL placeholders.
                    final int height = (int) (width / 5.70);//广告高度
                    // The image's existing layout params are edited in place, and the cast relies
                    // on its parent being a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                    lp.width = width;
                    lp.height = height;
                    Picasso.with(mContext).load(mUrl.replace("${width}", width + "").replace("${height}", height + "")).placeholder(R.mipmap.default_photo).into(iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // The target is read at click time from the current list, using the
                            // position captured when the row was created.
                            String advertUrl = ((ArticleDetailModel.AdvertListModel) myList.get(position)).mList.get(0).getToUrl();
                            String articleUrl = "elteto.com/news/show";
                            // URLs on the site's article path open natively. The text between the
                            // last slash and ".html" is parsed as the id, so a URL ending in
                            // /123.html passes id 123; a non-number there throws
                            // NumberFormatException. Every other URL opens in WebViewActivity.
                            if (advertUrl.contains(articleUrl)) {
                                intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("id", Integer.valueOf(advertUrl.substring(advertUrl.lastIndexOf("/") + 1, advertUrl.indexOf(".html"))));
                                mContext.startActivity(intent);
                            } else {
                                intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", advertUrl);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case 3://推荐文章标题
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_more_article_detail, null);
                    TextView tv = convertView.findViewById(R.id.tv_title);
                    tv.setText("推荐文章");
                    break;
                case 4://文章正文
                    LinearLayout ll_root;
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_emply, null);
                    ll_root = convertView.findViewById(R.id.ll_root);
                    // The activity keeps one WebView for the body, so the loaded page survives
                    // when the row is re-created. A View can have only one parent, so the WebView
                    // is detached from its old container before being added again.
                    WebView webView = ((ArticleDetailActivity) mContext).getWebView();
                    if (webView != null) {
                        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
                    } else {
                        // On the first pass the WebView is built from the model's HTML fragment
                        // and handed to the activity for reuse.
                        webView = getWebView(((ArticleDetailModel.WebModel) myList.get(position)).url);
                        ((ArticleDetailActivity) mContext).setWebView(webView);
                    }
                    // After the add, the activity is told which container now holds the WebView.
                    ll_root.addView(webView);
                    ((ArticleDetailActivity) mContext).setWebViewRoot(ll_root);
                    break;
                case 5://评论标题
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_more_article_detail, null);
                    TextView tv2 = convertView.findViewById(R.id.tv_title);
                    View line1 = convertView.findViewById(R.id.line1);
                    line1.setVisibility(View.VISIBLE);
                    tv2.setText("全部评论");
                    break;
                case 6://评论列表
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_detail_comment_list, null);
                    viewHolderComment = new ViewHolderComment(convertView);
                    // Listeners are attached once per inflated row. The tags rewritten on each
                    // bind tell the shared listener which comment or position was clicked.
                    viewHolderComment.tvCommentAll2.setOnClickListener(onClickListener);
                    viewHolderComment.tvCommentAll.setOnClickListener(onClickListener);
                    viewHolderComment.tvAgree.setOnClickListener(onClickListener);
                    convertView.setTag(viewHolderComment);
                    break;
                case 7:
                    //自定义来源
                    convertView = getSourceTextView("文章来源: " + ((ArticleDetailModel.ArticleSourceModel) myList.get(position)).source);
                    break;
            }
        } else {
            // A recycled row of type 1 or 6 brings its holder in the tag. ListView hands back only
            // views of the same type, so the cast matches.
            switch (type) {
                case 1:
                    viewHolderArticle = (ViewHolderArticle) convertView.getTag();
                    break;
                case 6:
                    viewHolderComment = (ViewHolderComment) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case 1:
                ArticleListNetModel.AppContentResponseBean.ListBean lb = (ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position);
                viewHolderArticle.tvContent.setText(lb.getTitle());
                // The time line joins the relative date and the author's nickname with a vertical
                // bar. The read count gets a fixed suffix.
                viewHolderArticle.tvTime.setText(lb.getRelativeDate().toString() + " | " + lb.getNickName());
                viewHolderArticle.tvFlow.setText(lb.getBrowsingCount() + "次阅读");
                viewHolderArticle.tvFlow.setVisibility(View.VISIBLE);
                String url2 = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                // Thumbnail size is fixed at 200 by 140 and written straight into the URL
                // placeholders, with no dp conversion.
                Picasso.with(mContext).load(url2.replace("${width}", 200 + "").replace("${height}", 140 + "")).placeholder(R.mipmap.default_article).into(viewHolderArticle.ivPic);
                break;
            case 6:
                CommentListNetModel.AppContentResponseBean.ListBean cLb = (CommentListNetModel.AppContentResponseBean.ListBean) myList.get(position);
                String url3 = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + cLb.getIcon() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext).load(url3.replace("${width}", ChainforUtils.dip2px(mContext, 35) + "").replace("${height}", ChainforUtils.dip2px(mContext, 35) + "")).transform(new CircleTransform(mContext)).placeholder(R.mipmap.default_photo).into(viewHolderComment.ivCommentName);
                if(cLb.getUserLevel()==1){
                    viewHolderComment.ivLevel.setVisibility(View.VISIBLE);
                }else{
                    viewHolderComment.ivLevel.setVisibility(View.GONE);
                }
                viewHolderComment.tvCommentName.setText(cLb.getNickName());
                viewHolderComment.tvCommentContent.setText(cLb.getContent());
                // A liked comment gets red text and drawableAgree2; any other comment gets gray
                // text and drawableAgree. Both branches set both values because holders are
                // reused.
                if (cLb.getLike()) {
                    viewHolderComment.tvAgree.setTextColor(viewHolderComment.textColorRed);
                    viewHolderComment.tvAgree.setCompoundDrawablesWithIntrinsicBounds(viewHolderComment.drawableAgree2, null, null, null);
                } else {
                    viewHolderComment.tvAgree.setTextColor(viewHolderComment.textColorGray);
                    viewHolderComment.tvAgree.setCompoundDrawablesWithIntrinsicBounds(viewHolderComment.drawableAgree, null, null, null);
                }
                // Position and comment id go into tags so the shared listener can find the row's
                // data. They are rewritten on every bind because the holder may have served
                // another row.
                viewHolderComment.tvAgree.setTag(position);
                viewHolderComment.tvAgree.setText(cLb.getLikeCount() + "");
                viewHolderComment.tvTime.setText(cLb.getRelativeDate());
                viewHolderComment.tvCommentAll.setText(cLb.getReplyCount() + "回复");
                List<CommentListNetModel.AppContentResponseBean.ListBean.ReplysBean> rList = cLb.getReplys();
                // All reply rows and the view-all link are hidden first, so a recycled holder
                // never shows replies left over from a previous comment.
                viewHolderComment.llComment1.setVisibility(View.GONE);
                viewHolderComment.llComment2.setVisibility(View.GONE);
                viewHolderComment.llComment3.setVisibility(View.GONE);
                viewHolderComment.tvCommentAll2.setVisibility(View.GONE);
                viewHolderComment.tvCommentAll2.setTag(cLb.getId());
                viewHolderComment.tvCommentAll.setTag(cLb.getId());
                // At most three replies show inline: a list of five shows the first three, two
                // shows two, one shows one. A null or empty list leaves all of them hidden.
                if (rList != null && rList.size() > 0) {
                    if (rList.size() > 2) {
                        viewHolderComment.llComment1.setVisibility(View.VISIBLE);
                        viewHolderComment.llComment2.setVisibility(View.VISIBLE);
                        viewHolderComment.llComment3.setVisibility(View.VISIBLE);

                        // setV adds the verified badge to the end of each reply name, and each
                        // reply's content is prefixed with a full-width colon.
                        viewHolderComment.tvComment1Name.setText(rList.get(0).getFromMemberName());
                        setV( rList.get(0).getUserLevel(),viewHolderComment.drawableV,viewHolderComment.tvComment1Name);
                        viewHolderComment.tvComment1Content.setText("：" + rList.get(0).getContent());
                        viewHolderComment.tvComment2Name.setText(rList.get(1).getFromMemberName());
                        setV( rList.get(1).getUserLevel(),viewHolderComment.drawableV,viewHolderComment.tvComment2Name);
                        viewHolderComment.tvComment2Content.setText("：" + rList.get(1).getContent());
                        viewHolderComment.tvComment3Name.setText(rList.get(2).getFromMemberName());
                        setV( rList.get(2).getUserLevel(),viewHolderComment.drawableV,viewHolderComment.tvComment3Name);
                        viewHolderComment.tvComment3Content.setText("：" + rList.get(2).getContent());
                    } else if (rList.size() > 1) {
                        viewHolderComment.llComment1.setVisibility(View.VISIBLE);
                        viewHolderComment.llComment2.setVisibility(View.VISIBLE);
                        viewHolderComment.tvComment1Name.setText(rList.get(0).getFromMemberName());
                        setV( rList.get(0).getUserLevel(),viewHolderComment.drawableV,viewHolderComment.tvComment1Name);
                        viewHolderComment.tvComment1Content.setText("：" +rList.get(0).getContent());
                        viewHolderComment.tvComment2Name.setText(rList.get(1).getFromMemberName());
                        setV( rList.get(1).getUserLevel(),viewHolderComment.drawableV,viewHolderComment.tvComment2Name);
                        viewHolderComment.tvComment2Content.setText("：" +rList.get(1).getContent());
                    } else {
                        viewHolderComment.llComment1.setVisibility(View.VISIBLE);
                        viewHolderComment.tvComment1Name.setText(rList.get(0).getFromMemberName());
                        setV( rList.get(0).getUserLevel(),viewHolderComment.drawableV,viewHolderComment.tvComment1Name);
                        viewHolderComment.tvComment1Content.setText("：" +rList.get(0).getContent());
                    }
                }
                // The view-all link uses the comment's total reply count, not the list size, and
                // appears only above three. For 5 replies its text contains 5.
                if (cLb.getReplyCount() > 3) {
                    viewHolderComment.tvCommentAll2.setVisibility(View.VISIBLE);
                    viewHolderComment.tvCommentAll2.setText("查看全部" + cLb.getReplyCount() + "条回复");
                }
                break;
        }
        return convertView;
    }
   /**
    * Puts v at the right end of tv when levels is 1, and clears all compound drawables otherwise.
    * The clearing also removes a badge left by an earlier binding.
    */
   void setV(int levels, Drawable v, TextView tv){
       if(levels==1){
           tv.setCompoundDrawablesWithIntrinsicBounds(null, null, v, null);
       }else{
           tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
       }
   }

    /**
     * Holds the comment row's views plus the colors and drawables used to switch the like state.
     * ButterKnife.bind fills it once, when the row is inflated.
     */
    class ViewHolderComment {
        @BindView(R.id.iv_comment_name)
        ImageView ivCommentName;//评论人头像
        @BindView(R.id.iv_level)
        ImageView ivLevel;//V
        @BindView(R.id.tv_comment_name)
        MyTextView tvCommentName;//评论人名字
        @BindView(R.id.tv_agree)
        MyTextView tvAgree;//点赞
        @BindView(R.id.tv_comment_content)
        MyTextView tvCommentContent;//评论内容
        @BindView(R.id.tv_time)
        MyTextView tvTime;//评论时间
        @BindView(R.id.tv_comment_all)
        MyTextView tvCommentAll;//回复
        @BindView(R.id.tv_comment1_name)
        MyTextView tvComment1Name;//第一条回复评论人名字
        @BindView(R.id.tv_comment1_content)
        MyTextView tvComment1Content;//第一条回复评论内容
        @BindView(R.id.ll_comment1)
        LinearLayout llComment1;//第一条评论容器
        @BindView(R.id.tv_comment2_name)
        MyTextView tvComment2Name;//第二条回复评论人名字
        @BindView(R.id.tv_comment2_content)
        MyTextView tvComment2Content;//第二条回复评论内容
        @BindView(R.id.ll_comment2)
        LinearLayout llComment2;//第二条评论容器
        @BindView(R.id.tv_comment3_name)
        MyTextView tvComment3Name;//第三条回复评论人名字
        @BindView(R.id.tv_comment3_content)
        MyTextView tvComment3Content;//第三条回复评论内容
        @BindView(R.id.ll_comment3)
        LinearLayout llComment3;//第三条评论容器
        @BindView(R.id.tv_comment_all2)
        MyTextView tvCommentAll2;//查看全部回复

        @BindColor(R.color.textColorGray)
        int textColorGray;
        @BindColor(R.color.red)
        int textColorRed;
        @BindDrawable(R.mipmap.v)
        Drawable drawableV;
        @BindDrawable(R.mipmap.agree)
        Drawable drawableAgree;
        @BindDrawable(R.mipmap.agree2)
        Drawable drawableAgree2;

        ViewHolderComment(View view) {

            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the four views of a recommended-article row. It is filled on inflate and reused
     * through the view tag.
     */
    class ViewHolderArticle {
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_flow)
        MyTextView tvFlow;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        ViewHolderArticle(View view) {
            ButterKnife.bind(this, view);
        }


    }


    /**
     * Builds a new WebView for the article body. A wide viewport with overview mode fits the page
     * to the screen; zoom is allowed, JavaScript and DOM storage are on, and the default font size
     * is 16. TargetApi 21 covers setMixedContentMode.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    WebView getWebView(String content) {
        WebView webView;
        webView = new WebView(mContext);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultFontSize(16);//设置WebView字体大小
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.requestFocus();
        // Every link the page tries to follow opens in WebViewActivity instead. Returning true
        // keeps the inline view on the article.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent it = new Intent(mContext, WebViewActivity.class);
                it.putExtra("url", url);
                mContext.startActivity(it);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.e("webview", failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Focus is requested again once the page has loaded, on the WebView built here
                // rather than the callback's view argument.
                webView.requestFocus();
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // The HTML fragment is wrapped in a head holding a viewport meta tag and a stylesheet
        // link, and placed inside a styled div.
        String ss = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0,user-scalable=no,minimal-ui\"> <link rel=\"stylesheet\" type=\"text/css\" href=\"global.css\" /><head/><body><div class='m-i-bd'>" + content + "<div/><body/>";
        // Using the asset folder as the base URL lets the relative global.css link resolve to the
        // app's bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", ss, "text/html", "UTF-8", null);
        return webView;

    }

    //获取来源
    View getSourceTextView(String title) {
        // 10 dp of padding on every side, converted to pixels for the current screen.
        int padding = ChainforUtils.dip2px(mContext, 10);//布局padding
        MyTextView tv = new MyTextView(mContext);
        // AbsListView params are used because this view is itself the list row returned to the
        // ListView.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.textsmallestSize));
        tv.setText(title);
        return tv;
    }
}
