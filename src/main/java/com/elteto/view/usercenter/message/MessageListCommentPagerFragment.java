/*
 * Shows one category of comment messages in a ListView inside a pull-to-refresh layout, one page
 * at a time, and opens a detail screen when a row is tapped. The activity creates it through
 * newInstance with a type. onCreateViewLazy reads that type, binds the views, sets up refresh and
 * load-more, and requests page 1. loadListDataFromServer picks the page number from isRefresh and
 * pageNo and passes each reply to loadData2Ui, which either replaces myList or adds to it.
 * onRefresh and onLoadMore only set isRefresh before calling the loader, so that flag controls
 * both the request and how the reply is merged.
 */
package com.elteto.view.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.MessageListCommentAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageListCommentNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.information.CommentListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageListCommentPagerFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    public static final String INTENT_INT_INDEX = "type";

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lv_list;
    /**
     * The adapter receives this list itself, so adding rows and calling notifyDataSetChanged is
     * enough to redraw. Positions here match the ListView positions that itemClick and onClick
     * use.
     */
    ArrayList<MessageListCommentNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();


    Context mContext;
    private MessageListCommentAdapter messageListCommentAdapter;


    /**
     * Holds the highest page requested for load-more; a successful refresh resets it to 1.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;
    private int type;
    Unbinder unbinder;

    public MessageListCommentPagerFragment() {
    }

    public static MessageListCommentPagerFragment newInstance(int index, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, index);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        MessageListCommentPagerFragment fragment = new MessageListCommentPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_information_article_pager);

        // With saved state nothing is bound or loaded, so the views and unbinder stay unset.
        if (savedInstanceState == null) {
            type = getArguments().getInt(INTENT_INT_INDEX);
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            loadListDataFromServer();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more starts off and is turned on only after the first reply reaches loadData2Ui, so
        // page 2 cannot be requested before page 1.
        refreshLayout.setEnableLoadMore(false);
    }

    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        int pageCal;
        // Example: with pageNo at 1, a load-more requests page 2 and sets pageNo to 2 before the
        // reply arrives. If that call fails, the error path drops it back to 1, so the next
        // load-more asks for page 2 again.
        if (isRefresh) {
            pageCal = 1;
        } else {
            pageCal = this.pageNo + 1;
            this.pageNo++;
        }
        map.put("pageNo", pageCal);
        map.put("type", type);

        DataLayer.get().getApi().getMessageListComment(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(netData -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(netData);
                    if (isRefresh) {

                        // Only the type 0 tab can show the activity's empty view, and only when
                        // the reply's list exists and is empty. The cast requires the host to be
                        // MessageListCommentActivity.
                        if (type == 0) {
                            // An empty "all" tab shows the activity's empty view
                            if (netData != null && netData.getAppContentResponse() != null && netData.getAppContentResponse().getList() != null && netData.getAppContentResponse().getList().size() < 1) {
                                ((MessageListCommentActivity) getActivity()).setNoData();
                            }
                        }

                        // After a successful refresh the counter starts over, so the next
                        // load-more asks for page 2.
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh) {
                        this.pageNo--;
                    }
                });
    }


    /**
     * On refresh, a new adapter is created and attached before the rows are added, so the old rows
     * are dropped and the list view gets a fresh adapter.
     */
    void loadData2Ui(MessageListCommentNetModel netModel) {
        if (isRefresh) {
            myList.clear();
            messageListCommentAdapter = new MessageListCommentAdapter(mContext, this);
            lv_list.setAdapter(messageListCommentAdapter);

            messageListCommentAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }

        // Adds the reply's list as it arrives, so the load-more pages are simply joined in order.
        myList.addAll(netModel.getAppContentResponse().getList());
        messageListCommentAdapter.notifyDataSetChanged();

    }

    Intent intent;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        loadListDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        loadListDataFromServer();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(int i) {
        MessageListCommentNetModel.AppContentResponseBean.ListBean model = myList.get(i);

        // Types 1 and 3 open the article by its news id. Any other type opens the comment list
        // with the news id and the getStairCommentId value.
        int k = model.getType();
        if (k == 1 || k == 3) {
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("id", model.getNewsId());
            startActivity(intent);
        } else {
            intent = new Intent(mContext, CommentListActivity.class);
            intent.putExtra("newsId", model.getNewsId());
            intent.putExtra("commentId", model.getStairCommentId());
            startActivity(intent);
        }
    }

    /**
     * The adapter receives this as its click listener. The clicked view's tag must hold an Integer
     * row position, which selects the article to open.
     */
    @Override
    public void onClick(View v) {
        intent = new Intent(mContext, ArticleDetailActivity.class);
        intent.putExtra("id", myList.get((int) v.getTag()).getNewsId());
        startActivity(intent);
    }
}
