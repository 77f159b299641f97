/*
 * Shows one top-level project comment and a paged list of its replies, and lets the user post a
 * reply to that comment or to one of its replies. The comment shows its author, rating label, five
 * score tags, impression tags and text. onCreate binds the views, sets up the adapters and fetches
 * the top-level comment. Only when that fetch succeeds are its fields drawn and the first reply
 * page requested; each load-more then asks for the next page. A reused dialog collects the reply
 * text, and the type and cId fields set before it opens decide which key the post sends. A
 * successful post reloads the replies from page 1.
 */
package com.elteto.view.usercenter.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elteto.model.StairComment4ProjectNetModel;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagAdapter;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the refresh layout's load-more listener and as the click listener for the dialog's
 * buttons; it is also handed to CommentListAdapter as a View.OnClickListener.
 */
public class ProjectCommentListActivity extends BaseActivity implements OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_comment_create)
    MyTextView tvCommentCreate;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_name2)
    MyTextView tv_name2;
    @BindView(R.id.tv_time)
    MyTextView tv_time;
    @BindView(R.id.tv_commentType)
    MyTextView tv_commentType;
    @BindView(R.id.tag_layout_mode)
    MyTagFlowLayout tagLayoutMode;
    @BindView(R.id.tag_layout_feeling)
    MyTagFlowLayout tagLayoutFeeling;
    @BindView(R.id.tv_content)
    MyTextView tv_content;


    @BindColor(R.color.red)
    int textColorRed;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.green5)
    int cGreen;
    @BindColor(R.color.yellow6)
    int cYellow;
    @BindColor(R.color.blue14)
    int cBlue;
    @BindColor(R.color.red6)
    int cRed;

    /**
     * The two half-circle drawables and textColorWhite/textColorGray style the dialog's send
     * button as enabled or disabled.
     */
    @BindDrawable(R.drawable.textview_half_circle_gray)
    Drawable circleHalfGray;
    @BindDrawable(R.drawable.half_circle_blue)
    Drawable circleHalfBlue;

    /**
     * Created when the first non-empty reply page arrives, and created again after each successful
     * post because mList is reset to null.
     */
    CommentListAdapter commentListAdapter;
    /**
     * Tag backgrounds are read each time a tag view is built. Assigning them at the end of
     * initConstants still works, because tags are only built after setData runs in setBeanUi.
     */
    Drawable dTag1;
    Drawable dTag2;
    MyTagAdapter tagAdapter1;
    MyTagAdapter tagAdapter2;
    /**
     * Number of the last reply page requested. getComments pre-increments it, so 0 means nothing
     * has been requested yet and the first request sends 1.
     */
    int pageNo = 0;
    /**
     * Replies gathered across pages. It is null until the first non-empty page and reset to null
     * after a post, which loadData2UI takes as the signal to build a new adapter.
     */
    List<Comment2ListNetModel.AppContentResponseBean.ListBean> mList;
    StairComment4ProjectNetModel.AppContentResponseBean stairCommentModel;

    /**
     * Score labels, in the order setBeanUi pairs them with the business, team, adviser, product
     * and channel scores.
     */
    List<String> modeList;
    private Context mContext;
    /**
     * Both ids come from the launching Intent and default to 0 when the extra is absent. Both are
     * sent with every reply page request.
     */
    int projectId;
    int commentId;
    /**
     * type is the key under which cId is posted: "firstLevel" with commentId when replying to the
     * top comment, "secondLevel" with a reply's id when answering a reply.
     */
    String type;
    int cId; //评论id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_project_comment_detail);
        // Binding must come before initConstants, which uses the bound views and colors.
        ButterKnife.bind(this);
        initConstants();

        getStairCommentById();
    }

    void initConstants() {
        mContext = this;

        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off entirely, and load-more stays off until getComments receives a
        // non-empty page, so no paging can start before the top comment has loaded.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        projectId = getIntent().getIntExtra("projectId", 0);
        commentId = getIntent().getIntExtra("commentId", 0);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tagLayoutMode.setClickable(false);
        tagLayoutFeeling.setClickable(false);

        tagAdapter1 = new MyTagAdapter<String>() {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv,
                        tagLayoutMode, false);

                SpannableStringBuilder spannable = new SpannableStringBuilder(s);
                // Colors the text from the first space to the end, which is the score in strings
                // like "label 4.5" built by setBeanUi. Every tag string must contain a space,
                // since indexOf would return -1 as the span start.
                spannable.setSpan(new ForegroundColorSpan(cBlue), s.indexOf(" "), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannable);

                tv.setBackground(dTag1);
                tv.setPadding(ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4),
                        ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4));
                // The margins are set on the layout params that inflation produced from the parent
                // given without attaching.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                lp.rightMargin = ChainforUtils.dip2px(mContext, 5);
                lp.bottomMargin = ChainforUtils.dip2px(mContext, 5);
                return tv;
            }
        };
        tagLayoutMode.setAdapter(tagAdapter1);

        tagAdapter2 = new MyTagAdapter<String>() {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv,
                        tagLayoutFeeling, false);
                tv.setText(s);
                tv.setBackground(dTag2);
                tv.setPadding(ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4),
                        ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4));
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                lp.rightMargin = ChainforUtils.dip2px(mContext, 5);
                lp.bottomMargin = ChainforUtils.dip2px(mContext, 5);
                return tv;
            }
        };
        tagLayoutFeeling.setAdapter(tagAdapter2);


        modeList = new ArrayList<>();
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_businessSum));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_team));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_adviser));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_product));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_channel2));

        dTag1 = mContext.getResources().getDrawable(R.drawable.textview_half_circle_empty_gray);
        dTag2 = mContext.getResources().getDrawable(R.drawable.textview_half_circle_gray2);
        // Overwrites the cBlue value that ButterKnife bound from blue14. getView and setBeanUi
        // read the field later, so both use this color.
        cBlue = mContext.getResources().getColor(R.color.blue);
    }


    void getStairCommentById() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("id", commentId);

        Observable<StairComment4ProjectNetModel> observable =
                DataLayer.get().getApi().getStairCommentById4Project(hm)
                        .compose(DataLayer.applySchedulers());
        observable
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    // Replies are requested only after the top comment arrives, so a failed or
                    // empty answer leaves the screen with no replies and load-more disabled.
                    if (model != null && model.getAppContentResponse() != null) {
                        stairCommentModel = model.getAppContentResponse();
                        setBeanUi();

                        getComments();
                    }
                }, Throwable::printStackTrace);
    }

    void setBeanUi() {
        // Provisional title from the comment's own reply count; loadData2UI replaces it with the
        // reply list's totalCount.
        tvTitle.setText(stairCommentModel.getReplyCount() + "条回复");
        tvTitle.setVisibility(View.VISIBLE);


        // Avatar URL is the configured base URL, "/", the icon path, "?" and a resolution
        // template. The template's ${width} and ${height} placeholders are both filled with the
        // pixel value dip2px gives for 40.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl()
                + "/" + stairCommentModel.getIcon()
                + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();

        Picasso.with(mContext).load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 40))
                .replace("${height}", "" + ChainforUtils.dip2px(mContext, 40)))
                .transform(new CircleTransform(mContext))
                .placeholder(R.mipmap.default_photo)
                .into(iv_photo);
        tv_name2.setText(stairCommentModel.getNickName());
        tv_time.setText(stairCommentModel.getCreateDate());

        // Types 0, 1 and 3 get their own label and color. Type 2 or any other value keeps the
        // default blue "一般".
        int color = cBlue;
        String commentType = "一般";
        switch (stairCommentModel.getCommentType()) {
            case 0:
                color = cYellow;
                commentType = "优质";
                break;
            case 1:
                color = cGreen;
                commentType = "不错";
                break;
            case 3:
                color = cRed;
                commentType = "差";
                break;
        }
        tv_commentType.setText(commentType);
        tv_commentType.setTextColor(color);

        List<String> tList = new ArrayList<>();
        // Each score is formatted to one decimal in the default locale, e.g. 3.66 becomes "3.7",
        // which gives "label 3.7", whose part after the space tagAdapter1 colors.
        tList.add(modeList.get(0) + " " + String.format("%.1f", stairCommentModel.getBusiness()));
        tList.add(modeList.get(1) + " " + String.format("%.1f", stairCommentModel.getTeam()));
        tList.add(modeList.get(2) + " " + String.format("%.1f", stairCommentModel.getAdviser()));
        tList.add(modeList.get(3) + " " + String.format("%.1f", stairCommentModel.getProduct()));
        tList.add(modeList.get(4) + " " + String.format("%.1f", stairCommentModel.getChannel()));
        tagAdapter1.setData(tList);
        tagAdapter1.notifyDataChanged();

        // Impression strings are shown as received, with no coloring.
        tagAdapter2.setData(stairCommentModel.getImpressionArray());
        tagAdapter2.notifyDataChanged();

        tv_content.setText(stairCommentModel.getContent());
    }

    void getComments() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("projectId", projectId);
        hm.put("commentId", commentId);
        // Pre-increment: the first call sends 1, and after pages 1 and 2 have loaded, load-more
        // sends 3. A failed request decrements pageNo again, so the same page is asked for next
        // time.
        hm.put("pageNo", ++pageNo);

        Observable<Comment2ListNetModel> observable =
                DataLayer.get().getApi().getComments4Project(hm)
                        .compose(DataLayer.applySchedulers());
        observable
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(commentListNetModel_t -> {
                    if (commentListNetModel_t.getAppContentResponse() != null
                            && commentListNetModel_t.getAppContentResponse().getList() != null
                            && commentListNetModel_t.getAppContentResponse().getList().size() > 0) {
                        loadData2UI(commentListNetModel_t);

                        // Load-more is enabled only after real data has arrived.
                        refreshLayout.setEnableLoadMore(true);
                    }

                    // finishLoadMore runs on success, including an empty page, and on error, so
                    // the load-more indicator stops in every case.
                    refreshLayout.finishLoadMore();
                }, throwable -> {
                    refreshLayout.finishLoadMore();
                    pageNo--;
                });
    }

    void loadData2UI(Comment2ListNetModel commentListNetModel_t) {
        // The title now uses the list's totalCount instead of the top comment's replyCount.
        tvTitle.setText(commentListNetModel_t.getAppContentResponse().getTotalCount() + "条回复");
        if (mList != null) {
            mList.addAll(commentListNetModel_t.getAppContentResponse().getList());
        } else {
            // First page after start or after a post: its list becomes mList and a new adapter
            // replaces any earlier one on the ListView. Later pages are appended to mList.
            mList = commentListNetModel_t.getAppContentResponse().getList();
            commentListAdapter = new CommentListAdapter(mContext, this, -1);
            lvList.setAdapter(commentListAdapter);

            commentListAdapter.setData(mList);
        }

        commentListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getComments();
    }

    @Override
    public void onClick(View v) {
        // Handles the dialog's cancel and send buttons, and tv_time views whose tag is an int
        // position in mList.
        switch (v.getId()) {
            case R.id.tv_cancel:
                commentCreateDialog.cancel();
                break;
            case R.id.tv_create:
                // Uses the same 8-character minimum as the text watcher that colors the send
                // button. Shorter text leaves the dialog open and sends nothing.
                if (!TextUtils.isEmpty(commentContent) && commentContent.length() >= 8) {
                    commentContent();
                    // The dialog closes as soon as the post is started, before its result arrives.
                    commentCreateDialog.cancel();
                }

                break;
            case R.id.tv_time:
                // With no replies loaded there is no row to index into.
                if (mList == null) {
                    break;
                }
                type = "secondLevel";
                // Replying to a reply: the tag indexes mList, that reply's id is sent under
                // "secondLevel", and the hint names its author.
                cId = mList.get((int) v.getTag()).getId();

                commentCreateDialog("回复：@" + mList.get((int) v.getTag()).getFromMemberName());
                break;
        }
    }

    /**
     * ButterKnife routes the header's create button and the top comment's tv_time here; both reply
     * to the top-level comment with an empty hint.
     */
    @OnClick({R.id.tv_comment_create, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_create:
            case R.id.tv_time:
                type = "firstLevel";
                cId = commentId;
                commentCreateDialog("");

                break;
        }
    }


    /**
     * Null until the first call to commentCreateDialog. et_content and commentContent belong to it
     * and are also unset until then.
     */
    private Dialog commentCreateDialog;

    MyEditText et_content;
    String commentContent;

    void commentCreateDialog(String hint) {
        // The dialog is built once and reused. Only the hint changes between openings; the text
        // is cleared after a successful send.
        if (commentCreateDialog == null) {
            commentCreateDialog = new Dialog(mContext, R.style.MyDialog);
            commentCreateDialog.setContentView(R.layout.layout_dialog_comment_create);

            final TextView tv_cancel = (TextView) commentCreateDialog.findViewById(R.id.tv_cancel);
            final TextView tv_create = (TextView) commentCreateDialog.findViewById(R.id.tv_create);

            et_content = (MyEditText) commentCreateDialog.findViewById(R.id.et_content);
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Keeps the latest text in commentContent, which onClick checks and
                    // commentContent() posts.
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
                public void afterTextChanged(Editable s) {
                }

            });

            // Both buttons go to this activity's onClick, which tells them apart by view id.
            tv_cancel.setOnClickListener(this);
            tv_create.setOnClickListener(this);

            ChainforUtils.setDialogWidthAndHeight(mContext, commentCreateDialog);
        }

        // The hint is set on every opening, since the same dialog serves both kinds of reply.
        et_content.setHint(hint);

        commentCreateDialog.show();

        // The keyboard is requested 100 ms after show(), on a Handler of the calling thread, so
        // the dialog appears first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showInputMethod();
            }
        }, 100);
    }

    private void showInputMethod() {
        InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void commentContent() {
        HashMap<String, Object> hm = new HashMap<>();
        // The body key depends on the kind of reply, e.g. {"secondLevel": 57, "content": ...} when
        // answering a reply whose id is 57.
        hm.put(type, cId);
        hm.put("content", commentContent);

        Observable<BaseModel> observable =
                DataLayer.get().getApi().postComment4Project(hm)
                        .compose(DataLayer.applySchedulers());
        observable
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    ChainforUtils.toast(mContext, "评论成功");
                    // The sent text is cleared (the watcher empties commentContent too), so the
                    // next reply starts empty and can't post the same text again.
                    et_content.setText("");

                    // Resetting pageNo and mList makes getComments reload from page 1 into a new
                    // adapter, so the list is rebuilt after the post.
                    pageNo = 0;
                    mList = null;
                    getComments();
                }, Throwable::printStackTrace);
    }
}
