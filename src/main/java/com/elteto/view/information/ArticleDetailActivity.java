/*
 * Shows one article as a single scrolling list, with a header, the HTML content, source, an
 * optional advert, related articles, a comments header and comment pages. It also handles liking
 * comments, following the author, bookmarking, posting comments, a text-size dialog and a share
 * board. Loading is chained: getBanner always calls getArticleDetail, whose success builds mList
 * through loadListData and then calls getComments, which appends pages to the same mList. User
 * actions update the local model and views at once, then send the request through DataLayer, with
 * each subscription added to mCompositeDisposable. The WebView is handed in through setWebView and
 * setWebViewRoot; text-size clicks and onDestroy act on it only when it has been set.
 */
package com.elteto.view.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.elteto.R;
import com.elteto.adapter.ArticleDetailAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleDetailModel;
import com.elteto.model.ArticleDetailNetModel;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.BannerNetModel;
import com.elteto.model.CommentListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArticleDetailActivity extends BaseActivity implements OnLoadMoreListener, View.OnClickListener {
    /**
     * Reused for every navigation from this screen and overwritten by each click that starts an
     * activity.
     */
    Intent it;
    private Context mContext;

    /**
     * Every adapter row in display order, rebuilt by loadListData; clicks and comment likes index
     * into it by position, and it stays null until the article detail arrives.
     */
    List<IBaseTypeModel> mList;
    CommentListNetModel commentListNetModel;
    ArticleDetailNetModel articleDetailNetModel;
    /**
     * Article id from the "id" extra, defaulting to 0; it is sent as newId or newsId in each
     * article and comment request.
     */
    int articleId;
    ArticleDetailAdapter articleDetailAdapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    MyTextView tv_size_small, tv_size_middle, tv_size_big, tv_size_bigger, tv_finish;
    WebView webView;
    @BindColor(R.color.blue)
    int blue;
    int textSize = 16;
    /**
     * Mode from the "examine" extra, defaulting to 3; only 3 shows the bottom bar, and the value
     * is also sent with the detail request.
     */
    private int examine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindDrawable(R.mipmap.fav3)
    Drawable drawableFav;
    @BindDrawable(R.mipmap.fav2)
    Drawable drawableFav2;
    @BindDrawable(R.mipmap.circle_blue)
    Drawable drawableBottom;
    @BindDrawable(R.mipmap.circle_blue_2)
    Drawable drawableBottom2;
    @BindColor(R.color.textColorNormal)
    int textColorNormal;
    @BindString(R.string.s_fav_success)
    String sFavSuccess;
    @BindString(R.string.s_un_fav_success)
    String sUnFavSuccess;
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;
    @BindString(R.string.s_un_mutual_success)
    String sUnMutualSuccess;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_comment_create)
    MyTextView tvCommentCreate;
    private Dialog commentCreateDialog;
    private Dialog textSizeDialog;
    /**
     * Latest text from the comment box, kept current by the TextWatcher and read when the create
     * button is pressed and when the comment is posted.
     */
    String commentContent;
    MyEditText et_content;
    @BindDrawable(R.drawable.half_circle_blue)
    Drawable circleHalfBlue;
    @BindDrawable(R.drawable.textview_half_circle_gray)
    Drawable circleHalfGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindView(R.id.tv_comment_count)
    MyTextView tv_comment_count;
    @BindView(R.id.rl_message_all)
    RelativeLayout rl_message_all;
    /**
     * Parent of webView; onDestroy removes the WebView from it before destroying it.
     */
    LinearLayout webViewRoot;
    /**
     * Share payload built in share() and reused by the board listener for every platform except
     * the SHARE_MEDIA.SINA branch and the copy-link button.
     */
    UMWeb web;
    /**
     * First advert from the banner response, or null; it decides whether an advert row is added
     * and shifts the comment-header index by one.
     */
    BannerNetModel.AdvertModel advertModel;

    /**
     * On a fresh start, binds views, sets up the toolbar and starts the banner → detail → comments
     * chain. When a saved state exists, it calls startMain and skips binding and loading, so no
     * field here is filled in that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_article_detail);
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            // Only the banner is requested here; the article detail and then the comments are
            // chained from its callbacks, so the advert row is known before the list is built.
            getBanner();
            // Obtains the share API instance early; onActivityResult and onDestroy use the same
            // instance through UMShareAPI.get(this).
            UMShareAPI.get(this);
        }
    }

    /**
     * Reads the intent extras and configures the toolbar and refresh layout; it must run after
     * ButterKnife.bind, because it touches bound views.
     */
    void initConstants() {
        mContext = this;
        examine = getIntent().getIntExtra("examine", 3);
        if (examine != 3) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
        }
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until loadComments has appended a non-empty page, so the footer
        // cannot trigger before the list and adapter exist; pull-to-refresh is never used.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvTitle.setText(ChainforUtils.getResourcesString(mContext, R.string.s_article_detail));
        tvTitle.setVisibility(View.VISIBLE);
        articleId = getIntent().getIntExtra("id", 0);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The menu's close item is reused as a text button labelled "Aa" that opens the text-size
        // dialog instead of closing anything.
        toolbar.inflateMenu(R.menu.menu_webview);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_close);

        item.setIcon(null);
        item.setTitle("Aa");
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_close:
                        textSizeDialog();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Stores the WebView that shows the article content and gives it focus; the text-size options
     * apply zoom only after this has been called.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
        webView.requestFocus();
    }

    public void setWebViewRoot(LinearLayout webViewRoot) {
        this.webViewRoot = webViewRoot;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Builds the text-size dialog once and reuses it, so the highlighted option survives between
     * openings; all five buttons route into onClick below.
     */
    void textSizeDialog() {
        if (textSizeDialog == null) {
            textSizeDialog = new Dialog(mContext, R.style.MyDialog);//创建Dialog并设置样式主题
            textSizeDialog.setContentView(R.layout.layout_dialog_textsize);
            tv_size_small = textSizeDialog.findViewById(R.id.tv_size_small);
            tv_size_middle = textSizeDialog.findViewById(R.id.tv_size_middle);
            tv_size_big = textSizeDialog.findViewById(R.id.tv_size_big);
            tv_size_bigger = textSizeDialog.findViewById(R.id.tv_size_bigger);
            tv_finish = textSizeDialog.findViewById(R.id.tv_finish);
            tv_size_small.setOnClickListener(this);
            tv_size_middle.setOnClickListener(this);
            tv_size_big.setOnClickListener(this);
            tv_size_bigger.setOnClickListener(this);
            tv_finish.setOnClickListener(this);
            ChainforUtils.setDialogWidthAndHeight(mContext, textSizeDialog);
        }
        textSizeDialog.show();
    }

    /**
     * One click handler for views wired with setOnClickListener(this): the follow and agree
     * buttons, the author name, comment links, both dialogs' buttons and the size options. The
     * follow, agree and comment-all cases read an Integer from the view's tag, so those views must
     * carry one.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_follow:
                if (!ChainforUtils.ifLogined()) {
                    ChainforUtils.login(mContext);
                } else {
                    // Tag 1 switches the icon to follow_blue and the tag to 0, and sends type 2;
                    // any other tag switches to follow_gray and tag 1, and sends type 1.
                    int isM = (int) view.getTag();
                    if (isM == 1) {
                        ((ImageView) view).setImageResource(R.mipmap.follow_blue);
                        view.setTag(0);
                        isM = 2;
                    } else {
                        ((ImageView) view).setImageResource(R.mipmap.follow_gray);
                        view.setTag(1);
                        isM = 1;
                    }
                    postMutual(isM, (ImageView) view);
                }
                break;
            case R.id.tv_agree:
                commentAgree((int) view.getTag());
                break;
            case R.id.tv_author_name:
                // Only authors with a non-zero platForm open the author page; for 0 the click does
                // nothing.
                if (articleDetailNetModel.getAppContentResponse().getDetail().getPlatForm() != 0) {
                    it = new Intent(mContext, AuthorDetailActivity.class);
                    it.putExtra("authorId", articleDetailNetModel.getAppContentResponse().getDetail().getMemberId());
                    startActivity(it);
                }
                break;
            case R.id.tv_cancel:
                commentCreateDialog.cancel();
                break;
            case R.id.tv_comment_all2:
            case R.id.tv_comment_all:
                it = new Intent(mContext, CommentListActivity.class);
                it.putExtra("newsId", articleId);
                // The tag on these links holds a comment id, forwarded with the article id so the
                // list screen can locate it.
                it.putExtra("commentId", (int) view.getTag());
                startActivity(it);
                break;
            case R.id.tv_create:
                // Texts shorter than 8 characters are silently ignored; the same threshold greys
                // out the button in the TextWatcher, so the two checks must change together.
                if (TextUtils.isEmpty(commentContent) || commentContent.length() < 8) {
                } else {
                    commentContent();
                    commentCreateDialog.cancel();
                }
                break;
            case R.id.tv_finish:
                textSizeDialog.cancel();
                break;
            // Each size option colours itself blue with the filled underline and resets the other
            // three; zoom is 75, 100, 125 or 170 percent for small, middle, big and bigger.
            case R.id.tv_size_big:
                tv_size_small.setTextColor(textColorNormal);
                tv_size_middle.setTextColor(textColorNormal);
                tv_size_big.setTextColor(blue);
                tv_size_bigger.setTextColor(textColorNormal);

                tv_size_small.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_middle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_big.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom);
                tv_size_bigger.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                if (webView != null) {
                    webView.requestFocus();
                    webView.getSettings().setTextZoom(125);
                }
                break;
            case R.id.tv_size_bigger:
                tv_size_small.setTextColor(textColorNormal);
                tv_size_middle.setTextColor(textColorNormal);
                tv_size_big.setTextColor(textColorNormal);
                tv_size_bigger.setTextColor(blue);

                tv_size_small.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_middle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_big.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_bigger.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom);
                if (webView != null) {
                    webView.requestFocus();
                    webView.getSettings().setTextZoom(170);
                }
                break;
            case R.id.tv_size_middle:
                tv_size_small.setTextColor(textColorNormal);
                tv_size_middle.setTextColor(blue);
                tv_size_big.setTextColor(textColorNormal);
                tv_size_bigger.setTextColor(textColorNormal);

                tv_size_small.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_middle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom);
                tv_size_big.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_bigger.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                if (webView != null) {
                    webView.requestFocus();
                    webView.getSettings().setTextZoom(100);
                }
                break;
            case R.id.tv_size_small:
                tv_size_small.setTextColor(blue);
                tv_size_middle.setTextColor(textColorNormal);
                tv_size_big.setTextColor(textColorNormal);
                tv_size_bigger.setTextColor(textColorNormal);

                tv_size_small.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom);
                tv_size_middle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_big.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                tv_size_bigger.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom2);
                if (webView != null) {
                    webView.requestFocus();
                    webView.getSettings().setTextZoom(75);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The icon and tag were already switched; the toast shows once the request succeeds, and an
     * error restores the icon and tag.
     */
    void postMutual(int isMutual, ImageView ivFollow) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("foucsId", articleDetailNetModel.getAppContentResponse().getDetail().getMemberId());
        hm.put("type", isMutual);
        Observable<?> observable = DataLayer.get().getApi().postMutual(hm).compose(DataLayer.applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            ChainforUtils.mToast(mContext, isMutual == 1 ? sMutualSuccess : sUnMutualSuccess);
        }, throwable -> {
            throwable.printStackTrace();
            ivFollow.setTag(isMutual == 1 ? 0 : 1);
            ivFollow.setImageResource(isMutual == 1 ? R.mipmap.follow_blue : R.mipmap.follow_gray);
        });
    }

    /**
     * The agree tag is the row's position in mList, and that row must be a comment ListBean or the
     * cast fails. It flips the like flag and adjusts the count by one. For example, 4 likes that
     * are not yet liked become 5 and liked, with mode 1. The id and mode are saved locally so
     * loadComments can restore the liked state on later pages, then the request is sent and the
     * list is redrawn.
     */
    void commentAgree(int position) {
        CommentListNetModel.AppContentResponseBean.ListBean lb = (CommentListNetModel.AppContentResponseBean.ListBean) mList.get(position);
        int commentId = lb.getId();
        int mode;
        if (lb.getLike()) {
            lb.setLike(false);
            lb.setLikeCount(lb.getLikeCount() - 1);
            mode = 0;
        } else {
            lb.setLike(true);
            lb.setLikeCount(lb.getLikeCount() + 1);
            mode = 1;
        }
        SharePreferencesUtils.saveCommentIdData2SP(mContext, "chainfor", "comment_id", "" + commentId, mode);
        postLikeComment(mode, commentId);
        articleDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the like or unlike for one comment; the success result is ignored and errors are only
     * printed, so the optimistic change in commentAgree stays either way.
     */
    void postLikeComment(int isLike, int commentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newId", articleId);
        map.put("commentId", commentId);
        map.put("isLike", isLike);
        Observable<?> observable = DataLayer.get().getApi().postLikeComment(map).compose(DataLayer.applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Requests the article, composing DataLayer.withDialog around it. Comments are requested only
     * after loadListData has created mList and the adapter, because loadComments appends to both.
     */
    void getArticleDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("newId", articleId);
        map.put("examine", examine);
        Observable<?> observable = DataLayer.get().getApi().getArticleDetail(map).compose(DataLayer.applySchedulers()).compose(DataLayer.withDialog(mContext));

        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(netModel -> {
            articleDetailNetModel = (ArticleDetailNetModel) netModel;
            loadListData();
            getComments();
        }, Throwable::printStackTrace);
    }

    /**
     * Last comment page requested; 0 means none yet, so the first getComments asks for page 1.
     */
    int pageNo = 0;
    /**
     * Only the comment rows, so commentContent can remove exactly these from mList before
     * reloading from page 1.
     */
    List<CommentListNetModel.AppContentResponseBean.ListBean> commentList = new ArrayList<>();

    /**
     * Pre-increments pageNo before sending, for example 0 becomes page 1, and undoes the increment
     * on error so the next load-more retries the same page; both paths end the load-more spinner.
     */
    void getComments() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("newsId", articleId);
        hm.put("pageNo", ++pageNo);
        Observable<?> observable = DataLayer.get().getApi().getComments(hm).compose(DataLayer.applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(netModel -> {
            commentListNetModel = (CommentListNetModel) netModel;
            loadComments();
            refreshLayout.finishLoadMore();
        }, throwable -> {
            refreshLayout.finishLoadMore();
            pageNo--;
        });
    }

    void loadComments() {
        // An empty or missing page returns before anything is appended, and load-more is not
        // enabled by it.
        if (commentListNetModel == null || commentListNetModel.getAppContentResponse().getList() == null || commentListNetModel.getAppContentResponse().getList().size() <= 0) {
            return;
        }
        List<CommentListNetModel.AppContentResponseBean.ListBean> cList = commentListNetModel.getAppContentResponse().getList();
        // Comments whose ids were saved by commentAgree are marked liked before display; ids are
        // compared as strings.
        Set<String> idSet = SharePreferencesUtils.getCommentIdDataFromSP(mContext, "chainfor", "comment_id");
        if (idSet != null) {
            for (CommentListNetModel.AppContentResponseBean.ListBean lb : cList) {
                if (idSet.contains(lb.getId() + "")) {
                    lb.setLike(true);
                }
            }
        }
        commentList.addAll(cList);
        mList.addAll(cList);
        articleDetailAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Before the detail has built mList there is nothing to append to, so the spinner is just
     * stopped.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mList == null) {
            refreshLayout.finishLoadMore();
        } else {
            getComments();
        }
    }

    /**
     * The banner result only sets advertModel; success or failure, the detail request follows, so
     * a banner error never blocks the article.
     */
    void getBanner() {
        Observable<?> observable = DataLayer.get().getApi().getBanner(2).compose(DataLayer.applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            BannerNetModel bannerNetModel = (BannerNetModel) model;
            if (bannerNetModel != null && bannerNetModel.getAppContentResponse() != null && bannerNetModel.getAppContentResponse().size() > 0)
                advertModel = (BannerNetModel.AdvertModel) bannerNetModel.getAppContentResponse().get(0);
            getArticleDetail();
        }, throwable -> {
            throwable.printStackTrace();
            getArticleDetail();
        });
    }

    /**
     * Rebuilds mList and a new adapter from scratch. Row order is header (type 0), content (4),
     * source (7), the optional advert (2), a more header (3), the related rows from getList, then
     * a comments header (5). When detailBean is null the first three rows are skipped, and the
     * badge and bookmark icon are left unchanged.
     */
    private void loadListData() {
        mList = new ArrayList<>();
        ArticleDetailNetModel.AppContentResponseBean.DetailBean detailBean = articleDetailNetModel.getAppContentResponse().getDetail();
        if (detailBean != null) {
            ArticleDetailModel.TopModel topModel = new ArticleDetailModel.TopModel();
            topModel.type = 0;
            topModel.authorName = detailBean.getNickName();
            topModel.authorPic = detailBean.getIcon();
            topModel.hot = detailBean.getIcon();
            topModel.time = detailBean.getRelativeDate();
            topModel.title = detailBean.getTitle();
            topModel.flow = detailBean.getBrowsingCount();
            topModel.isMutual = detailBean.getIsMutual();
            topModel.level = detailBean.getLevel();
            topModel.platForm = detailBean.getPlatForm();
            mList.add(topModel);
            ArticleDetailModel.WebModel webModel = new ArticleDetailModel.WebModel();
            webModel.type = 4;
            webModel.url = detailBean.getContent();
            mList.add(webModel);
            // The comment badge shows the raw count and is hidden when the count is 0 or below.
            int count = detailBean.getCommentCount();
            if (count > 0) {
                tv_comment_count.setVisibility(View.VISIBLE);
                tv_comment_count.setText(count + "");
            } else {
                tv_comment_count.setVisibility(View.GONE);
            }
            if (detailBean.getIsCoolection() == 1) {
                ivFav.setImageDrawable(drawableFav);
            } else {
                ivFav.setImageDrawable(drawableFav2);
            }
            ArticleDetailModel.ArticleSourceModel articleSourceModel = new ArticleDetailModel.ArticleSourceModel();
            articleSourceModel.type = 7;
            articleSourceModel.source = detailBean.getSource();
            mList.add(articleSourceModel);
        }
        if (advertModel != null) {
            ArticleDetailModel.AdvertListModel advertListModel = new ArticleDetailModel.AdvertListModel();
            advertListModel.type = 2;
            ArrayList<BannerNetModel.AdvertModel> advertModels = new ArrayList<>();
            advertModels.add(advertModel);
            advertListModel.mList = advertModels;
            mList.add(advertListModel);
        }
        {
            ArticleDetailModel.ArticleMoreModel articleMoreModel = new ArticleDetailModel.ArticleMoreModel();
            articleMoreModel.type = 3;
            mList.add(articleMoreModel);
        }

        mList.addAll(articleDetailNetModel.getAppContentResponse().getList());
        {
            ArticleDetailModel.ArticleMoreModel articleCommentModel = new ArticleDetailModel.ArticleMoreModel();
            articleCommentModel.type = 5;
            mList.add(articleCommentModel);
        }

        articleDetailAdapter = new ArticleDetailAdapter(mContext, this);
        lvList.setAdapter(articleDetailAdapter);
        articleDetailAdapter.setDatas(mList);
        articleDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Passes activity results on to the share API, which needs them to complete shares that return
     * through another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only rows of type 1 respond; they open another instance of this screen for that row's id,
     * and all other row types ignore taps.
     */
    @OnItemClick(R.id.lv_list)
    void itemClick(View view, int position) {
        int type = mList.get(position).getType();
        switch (type) {
            case 1: {
                it = new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("id", ((ArticleListNetModel.AppContentResponseBean.ListBean) mList.get(position)).getId());
                startActivity(it);
            }
            break;
        }
    }

    @OnClick({R.id.iv_share, R.id.tv_comment_create, R.id.iv_fav, R.id.rl_message_all})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_message_all:
                // Scrolls to the comments header. With n related rows and an advert the index is n
                // + 5, for example 3 related rows give 8: header 0, content 1, source 2, advert 3,
                // more 4, related 5–7, comments 8. Without an advert it is n + 4, and it falls
                // back to 4 while the detail is missing.
                lvList.setSelection(articleDetailNetModel != null && articleDetailNetModel.getAppContentResponse() != null && articleDetailNetModel.getAppContentResponse().getList() != null ? articleDetailNetModel.getAppContentResponse().getList().size() + (advertModel != null ? 5 : 4) : 4);
                break;
            case R.id.iv_fav:
                if (ChainforUtils.ifLogined()) {
                    postFav();
                } else {
                    ChainforUtils.login(mContext);
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_comment_create:
                commentCreateDialog();
                break;
        }
    }

    /**
     * Creates the comment dialog once and reuses it, so typed text stays between openings. The
     * keyboard is toggled 100 ms after show so the dialog is on screen first.
     */
    void commentCreateDialog() {
        if (commentCreateDialog == null) {
            commentCreateDialog = new Dialog(mContext, R.style.MyDialog);//创建Dialog并设置样式主题
            commentCreateDialog.setContentView(R.layout.layout_dialog_comment_create);
            TextView tv_cancel = commentCreateDialog.findViewById(R.id.tv_cancel);
            TextView tv_create = commentCreateDialog.findViewById(R.id.tv_create);
            et_content = commentCreateDialog.findViewById(R.id.et_content);
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    commentContent = s.toString();
                    if (TextUtils.isEmpty(commentContent) || commentContent.length() < 8) {
                        tv_create.setBackground(circleHalfGray);
                        tv_create.setTextColor(textColorGray);
                    } else {
                        tv_create.setBackground(circleHalfBlue);
                        tv_create.setTextColor(textColorWhite);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv_cancel.setOnClickListener(this);
            tv_create.setOnClickListener(this);
            ChainforUtils.setDialogWidthAndHeight(mContext, commentCreateDialog);
        }
        commentCreateDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod();
            }
        }, 100);
    }

    /**
     * Uses toggleSoftInput rather than an explicit show, so the keyboard's current state decides
     * whether it opens.
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * After a successful post, clears the loaded comments from mList, resets paging to 0 and loads
     * page 1 again so the new comment appears in server order; failures are only printed.
     */
    void commentContent() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("newId", articleId);
        hm.put("content", commentContent);
        Observable<?> observable = DataLayer.get().getApi().postComment(hm).compose(DataLayer.applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            ChainforUtils.toast(mContext, "评论成功");
            // removeAll relies on the ListBean instances in commentList being the same objects
            // added to mList in loadComments.
            mList.removeAll(commentList);
            commentList.clear();
            pageNo = 0;
            getComments();
        }, Throwable::printStackTrace);
    }

    /**
     * Does nothing until the detail has loaded. Otherwise it flips the icon, the toast and the
     * isCoolection flag at once, then calls deleteFavList with the id as a string or postFav with
     * it in a map; server results are ignored.
     */
    void postFav() {
        if (articleDetailNetModel == null || articleDetailNetModel.getAppContentResponse() == null || articleDetailNetModel.getAppContentResponse().getDetail() == null) {
            return;
        }
        ArticleDetailNetModel.AppContentResponseBean.DetailBean detailBean = articleDetailNetModel.getAppContentResponse().getDetail();
        if (detailBean.getIsCoolection() == 1) {
            ivFav.setImageDrawable(drawableFav2);
            ChainforUtils.mToast(mContext, sUnFavSuccess);
            detailBean.setIsCoolection(0);
            Observable<?> observable = DataLayer.get().getApi().deleteFavList(articleId + "").compose(DataLayer.applySchedulers());
            observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            }, Throwable::printStackTrace);
        } else {
            ivFav.setImageDrawable(drawableFav);
            ChainforUtils.mToast(mContext, sFavSuccess);
            detailBean.setIsCoolection(1);
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("id", articleId);
            Observable<?> observable = DataLayer.get().getApi().postFav(hm).compose(DataLayer.applySchedulers());
            observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Releases the share API and detaches the WebView from its parent before destroying it;
     * setting it to null makes later checks in onClick skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (webView != null) {
            webViewRoot.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * A null share_media means a custom board button; "key1" is the copy-link button added in
     * share() and copies the share URL. The SHARE_MEDIA.SINA branch sends an image plus the title
     * and URL as text, with the thumbnail size fixed at 200 by 200. Every other platform shares
     * the web payload prepared in share().
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("key1")) {
                    ChainforUtils.copy(articleDetailNetModel.getAppContentResponse().getDetail().getShareUrl(), mContext);
                    ChainforUtils.toast(mContext, "复制成功");
                }
            } else if (share_media == SHARE_MEDIA.SINA) {
                ArticleDetailNetModel.AppContentResponseBean.DetailBean db = articleDetailNetModel.getAppContentResponse().getDetail();
                String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + db.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                // The resolution template's placeholders become literal sizes; a template of
                // "w=${width}&h=${height}" would become "w=200&h=200".
                url = url.replace("${width}", "200").replace("${height}", "200");
                new ShareAction(ArticleDetailActivity.this).setPlatform(share_media).setCallback(shareListener).withMedia(new UMImage(mContext, url)).withText(db.getTitle() + db.getShareUrl() + " 来自：@示例资讯").share();
            } else {
                new ShareAction(ArticleDetailActivity.this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };
    /**
     * Every callback is empty, so share outcomes are neither reported to the user nor acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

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

    /**
     * Opens the share board only after the detail has loaded. It builds the thumbnail URL from the
     * configured base URL, "/", the image path, "?" and the resolution template. Both placeholders
     * are set to dip2px of 35, so the size follows screen density. The UMWeb is stored in web for
     * the board listener, and a copy-link button keyed "key1" is added to the listed platforms.
     */
    void share() {
        if (articleDetailNetModel != null && articleDetailNetModel.getAppContentResponse() != null && articleDetailNetModel.getAppContentResponse().getDetail() != null) {
            ArticleDetailNetModel.AppContentResponseBean.DetailBean db = articleDetailNetModel.getAppContentResponse().getDetail();
            String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + db.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
            url = url.replace("${width}", ChainforUtils.dip2px(mContext, 35) + "").replace("${height}", ChainforUtils.dip2px(mContext, 35) + "");
            web = new UMWeb(db.getShareUrl());
            UMImage thumb = new UMImage(this, url);
            web.setTitle(db.getTitle());//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(db.getIntroduction());

            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setShareboardBackgroundColor(getResources().getColor(R.color.white2));
            config.setTitleVisibility(false);

            new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TWITTER, SHARE_MEDIA.FACEBOOK)
                    .addButton("复制链接", "key1", "link", null)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open(config);
        }
    }
}
