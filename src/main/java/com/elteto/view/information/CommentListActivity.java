/*
 * Shows one first-level comment with its paged replies, and lets the user like the comment or any
 * reply and post a new reply. onCreate reads newsId and commentId from the intent and fetches the
 * first-level comment. Only after setBeanUi fills the header does it request reply pages through
 * getComments, which bumps pageNo before each request and rolls it back on failure. Liked ids are
 * kept locally in shared preferences under "comment_id" for the header comment and "reply_id" for
 * replies, and each toggle updates the model, that store and the server. The reply dialog is built
 * once and reused, and the type and cId set just before it opens decide what the posted reply
 * targets.
 */
package com.elteto.view.information;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.CommentListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.Comment2ListNetModel;
import com.elteto.model.StairCommentNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommentListActivity extends BaseActivity implements OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_comment_name)
    MyTextView tvCommentName;
    @BindView(R.id.tv_time)
    MyTextView tvTime;
    @BindView(R.id.tv_comment_content)
    MyTextView tvCommentContent;
    @BindView(R.id.tv_agree)
    MyTextView tvAgree;
    @BindView(R.id.tv_comment_create)
    MyTextView tvCommentCreate;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    // 一级评论头像
    @BindView(R.id.iv_comment_name)
    ImageView ivCommentName;
    /**
     * Built on the first call to commentCreateDialog and reused afterwards; et_content is assigned
     * at the same time, so it stays null until then.
     */
    private Dialog commentCreateDialog;
    MyEditText et_content;
    @BindDrawable(R.drawable.textview_half_circle_gray)
    Drawable circleHalfGray;
    @BindDrawable(R.drawable.half_circle_blue)
    Drawable circleHalfBlue;
    @BindDrawable(R.mipmap.agree)
    Drawable drawableAgree;
    @BindDrawable(R.mipmap.agree2)
    Drawable drawableAgree2;
    @BindDrawable(R.mipmap.v)
    Drawable drawableV;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.red)
    int textColorRed;
    @BindColor(R.color.white)
    int textColorWhite;
    /**
     * Replies loaded so far across all pages; null means no page has been shown yet, which
     * loadData2UI uses to decide whether to create the adapter.
     */
    List<Comment2ListNetModel.AppContentResponseBean.ListBean> mList;
    CommentListAdapter commentListAdapter;
    private Context mContext;

    /**
     * Set only after getStairCommentById succeeds; liking the header does nothing while it is
     * null.
     */
    StairCommentNetModel.AppContentResponseBean stairCommentModel;// 一级评论bean
    // 评价的参数
    String commentContent;//评价的内容
    int newsId;
    /**
     * Last requested page; getComments pre-increments it, so the first request asks for page 1.
     */
    int pageNo = 0;//页数
    int commentId;
    // 评价的参数 2
    String type;// 回复评论的type  firstLevel一级  secondLevel二级
    /**
     * Sent as the value under the key named by type when the reply is posted.
     */
    int cId;// 回复评论的id
    @BindView(R.id.iv_level)
    ImageView ivLevel; // 等级图,userLevel判断，1显示，其他不显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        initConstants();
        getStairCommentById();
    }

    void initConstants() {
        mContext = this;
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh stays off, and load more stays off until getComments receives a
        // non-empty page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Missing extras default to 0, which is then sent as the id in the requests.
        newsId = getIntent().getIntExtra("newsId", 0);
        commentId = getIntent().getIntExtra("commentId", 0);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getStairCommentById() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("id", commentId);
        DataLayer.get().getApi().getStairCommentById(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // On a null model or response nothing is shown and replies are never
                    // requested; errors are only printed.
                    if (model != null && model.getAppContentResponse() != null) {
                        stairCommentModel = model.getAppContentResponse();
                        setBeanUi();
                        // Replies are requested only once the header comment has arrived.
                        getComments();
                    }
                }, Throwable::printStackTrace);
    }

    void setBeanUi() {
        tvTitle.setText(stairCommentModel.getReplyCount() + "条回复");
        tvTitle.setVisibility(View.VISIBLE);
        // 头像地址：baseUrl/icon?分辨率模板，模板中的${width}、${height}替换为实际尺寸
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + stairCommentModel.getIcon() +
                "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        // Both placeholders get the pixel size of 35dp; if dip2px returns 70, a template
        // "w=${width}&h=${height}" ends the url with "?w=70&h=70".
        Picasso.with(mContext).load(url.replace("${width}", ChainforUtils.dip2px(mContext, 35) + "")
                .replace("${height}", ChainforUtils.dip2px(mContext, 35) + "")).
                transform(new CircleTransform(mContext)).placeholder(R.mipmap.default_photo).into(ivCommentName);
        if (stairCommentModel.getUserLevel() == 1) {
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        tvCommentName.setText(stairCommentModel.getNickName());
        tvCommentContent.setText(stairCommentModel.getContent());
        // The header's liked state comes from the locally stored id set, not from the server; the
        // model's like flag is overwritten either way, and commentAgree() later reads it.
        Set<String> idSet = SharePreferencesUtils.getCommentIdDataFromSP(mContext, "chainfor", "comment_id");
        if (idSet != null && idSet.contains(commentId + "")) {
            stairCommentModel.setLike(true);
            tvAgree.setTextColor(textColorRed);
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(drawableAgree2, null, null, null);
        } else {
            stairCommentModel.setLike(false);
            tvAgree.setTextColor(textColorGray);
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(drawableAgree, null, null, null);
        }
        tvAgree.setText(stairCommentModel.getLikeCount() + "");
        tvTime.setText(stairCommentModel.getRelativeDate()+" · 回复");
    }

    // 加载下一页回复
    void getComments() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("newsId", newsId);
        hm.put("commentId", commentId);
        // Pre-increment: from pageNo 0 this requests page 1, and the value stays advanced unless
        // the request fails.
        hm.put("pageNo", ++pageNo);
        DataLayer.get().getApi().getComments2(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(commentListNetModel_t -> {
                    // A missing or empty page leaves the list and the load-more setting unchanged;
                    // finishLoadMore still runs so the footer stops loading.
                    if (commentListNetModel_t.getAppContentResponse() != null &&
                            commentListNetModel_t.getAppContentResponse().getList() != null && commentListNetModel_t.getAppContentResponse().getList().size() > 0){
                        loadData2UI(commentListNetModel_t);
                        refreshLayout.setEnableLoadMore(true);
                    }
                    refreshLayout.finishLoadMore();
                }, throwable -> {
                    refreshLayout.finishLoadMore();
                    // Rolls back the page so the next load retries it: if page 3 fails, pageNo
                    // returns to 2 and the next call asks for 3 again.
                    --pageNo;
                });
    }

    void loadData2UI(Comment2ListNetModel commentListNetModel_t) {
        // The total from the reply list replaces the replyCount text set in setBeanUi.
        tvTitle.setText(commentListNetModel_t.getAppContentResponse().getTotalCount() + "条回复");
        // Later pages are appended to the list the adapter already holds; the first page's list
        // object itself becomes mList and the adapter's data.
        if (mList != null) {
            mList.addAll(commentListNetModel_t.getAppContentResponse().getList());
        } else {
            mList = commentListNetModel_t.getAppContentResponse().getList();
            commentListAdapter = new CommentListAdapter(mContext, this);
            lvList.setAdapter(commentListAdapter);
            commentListAdapter.setData(mList);
        }
        // Runs over the whole list after each page and only sets flags to true, never clears them.
        Set<String> idSet = SharePreferencesUtils.getCommentIdDataFromSP(mContext, "chainfor", "reply_id");
        if (idSet != null) {
            for (Comment2ListNetModel.AppContentResponseBean.ListBean rb : mList) {
                if (idSet.contains(rb.getId() + "")) {
                    rb.setLike(true);
                }
            }
        }
        commentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                commentCreateDialog.cancel();
                break;
            case R.id.tv_create:
                // The same 8-character rule as the button styling; shorter text leaves the dialog
                // open and sends nothing.
                if (!TextUtils.isEmpty(commentContent) && commentContent.length() >= 8) {
                    commentContent();
                    commentCreateDialog.cancel();
                }
                break;
            case R.id.tv_agree:// 二级评论点赞
                commentAgree((int) v.getTag());
                break;
            case R.id.tv_time:// 回复二级评论
                // Tag-based clicks can arrive before any page is loaded.
                if (mList == null) {
                    break;
                }
                type = "secondLevel";
                // type and cId must be set before the dialog opens, since commentContent reads
                // them when sending.
                cId = mList.get((int) v.getTag()).getId();
                commentCreateDialog("回复：@"+mList.get((int) v.getTag()).getFromMemberName());
                break;
        }
    }

    // 二级评论点赞
    void commentAgree(int position) {
        if (mList == null) {
            return;
        }
        Comment2ListNetModel.AppContentResponseBean.ListBean rb = mList.get(position);
        int replyId = rb.getId();
        // 1 means like and 0 means unlike; the same value goes to shared preferences and to the
        // server as isLike.
        int mode = 0;
        if (rb.getLike()) {
            rb.setLike(false);
            // The count changes locally before the server answers, and it is not corrected from
            // the response.
            rb.setLikeCount(rb.getLikeCount() - 1);
        } else {
            rb.setLike(true);
            rb.setLikeCount(rb.getLikeCount() + 1);
            mode = 1;
        }
        // Stored locally, then posted, then the list is redrawn to show the new count and flag.
        SharePreferencesUtils.saveCommentIdData2SP(mContext, "chainfor", "reply_id", replyId + "", mode);
        postLikeCommentRepl(mode, replyId);
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * The commentId parameter hides the field and carries the reply's id here.
     */
    void postLikeCommentRepl(int isLike, int commentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newId", newsId);
        map.put("commentId", commentId);
        map.put("isLike", isLike);
        // The response is ignored and failures are only printed, so local state is not reverted.
        DataLayer.get().getApi().postLikeCommentRepl(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                }, Throwable::printStackTrace);
    }

    // 一级评论点赞
    @OnClick(R.id.tv_agree)
    public void onViewClicked() {
        commentAgree();
    }

    void commentAgree() {
        if (stairCommentModel == null) {
            return;
        }
        // This local hides the field and takes the id from the loaded model, while setBeanUi
        // looked up the field commentId.
        int commentId = stairCommentModel.getId();
        int mode = 0;
        if (stairCommentModel.getLike()) {
            stairCommentModel.setLike(false);
            stairCommentModel.setLikeCount(stairCommentModel.getLikeCount() - 1);
            tvAgree.setTextColor(textColorGray);
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(drawableAgree, null, null, null);
        } else {
            stairCommentModel.setLike(true);
            stairCommentModel.setLikeCount(stairCommentModel.getLikeCount() + 1);
            mode = 1;
            tvAgree.setTextColor(textColorRed);
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(drawableAgree2, null, null, null);
        }
        tvAgree.setText(stairCommentModel.getLikeCount() + "");
        // Uses the "comment_id" key that setBeanUi reads, so the liked state survives reopening
        // the screen.
        SharePreferencesUtils.saveCommentIdData2SP(mContext, "chainfor", "comment_id", commentId + "", mode);
        postLikeComment(mode, commentId);
    }

    void postLikeComment(int isLike, int commentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newId", newsId);
        map.put("commentId", commentId);
        map.put("isLike", isLike);
        DataLayer.get().getApi().postLikeComment(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                }, Throwable::printStackTrace);
    }

    // 评论
    @OnClick({R.id.tv_comment_create, R.id.tv_time})
    public void onViewClicked(View view) {
        // Both views start a reply to the header comment itself, with an empty hint.
        switch (view.getId()) {
            case R.id.tv_time:
            case R.id.tv_comment_create:// 创建评论对应一级评论
                type = "firstLevel";
                cId = commentId;
                commentCreateDialog("");
                break;
        }
    }

    /**
     * 评论
     */
    void commentCreateDialog(String hint) {
        // Views, the text watcher and the click listeners are attached only on the first build, so
        // they are not stacked on reuse.
        if (commentCreateDialog == null) {
            commentCreateDialog = new Dialog(mContext, R.style.MyDialog);
            commentCreateDialog.setContentView(R.layout.layout_dialog_comment_create);
            TextView tv_cancel = (TextView) commentCreateDialog.findViewById(R.id.tv_cancel);
            TextView tv_create = (TextView) commentCreateDialog.findViewById(R.id.tv_create);
            et_content = (MyEditText) commentCreateDialog.findViewById(R.id.et_content);
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke restyles the send button as enabled (blue and white) at 8 or
                    // more characters and gray otherwise.
                    commentContent = s.toString();
                    if (!TextUtils.isEmpty(commentContent) && commentContent.length() >= 8) {
                        tv_create.setBackground(circleHalfBlue);
                        tv_create.setTextColor(textColorWhite);
                    } else {
                        tv_create.setBackground(circleHalfGray);
                        tv_create.setTextColor(textColorGray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv_cancel.setOnClickListener(this);
            tv_create.setOnClickListener(this);
            ChainforUtils.setDialogWidthAndHeight(mContext, commentCreateDialog);
        }
        // Only the hint changes between openings, for example "回复：@name" for a reply to a reply.
        et_content.setHint(hint);
        commentCreateDialog.show();
        // The 100 ms delay lets the dialog appear before the keyboard is toggled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommentListActivity.this.showInputMethod();
            }
        }, 100);
    }

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void commentContent() {
        HashMap<String, Object> hm = new HashMap<>();
        // The key is the level, so replying to header comment 42 sends {firstLevel=42,
        // content=...}.
        hm.put(type, cId);
        hm.put("content", commentContent);
        DataLayer.get().getApi().postComment2(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    ChainforUtils.toast(mContext, "评论成功");
                    // Resets paging and drops the list, so loadData2UI builds a new adapter from
                    // page 1 that includes the new reply.
                    pageNo = 0;
                    mList = null;
                    getComments();
                }, Throwable::printStackTrace);
    }
}
