/*
 * Shows a paged, pull-to-refresh list of articles fetched through getFavList, with an edit mode
 * for selecting and deleting rows. onRefresh and onLoadMore set isRefresh before calling
 * getDataFromServer. The response goes to loadData2Ui, which either rebuilds the adapter and
 * resets selection or appends the next page. Selection state is split between each row's
 * deleteStatus flag and the deleteCount field. Select-all, per-row toggles and a successful delete
 * all keep deleteCount equal to the number of flagged rows, because the footer label, the colours
 * and whether delete is clickable are all derived from it.
 */
package com.elteto.view.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.elteto.adapter.FavListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FavListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Chooses between reloading page 1 (true) and appending the next page (false); the response
     * callbacks read it again, so it must be set before each request.
     */
    boolean isRefresh = true;
    /**
     * Last page number requested; raised before a load-more request and rolled back if that
     * request fails.
     */
    int pageNo = 1;

    Intent it;
    Context mContext;
    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_select_all)
    MyTextView tvSelectAll;
    @BindView(R.id.tv_delete)
    MyTextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;

    /**
     * Rows shown by the list; item-click positions and the delete icon's tag index into it.
     */
    List<ArticleListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();

    @BindColor(R.color.red)
    int cRed;
    @BindColor(R.color.textColorGray)
    int cGary;
    @BindDrawable(R.mipmap.check2)
    Drawable dCheck2;
    @BindDrawable(R.mipmap.check3)
    Drawable dCheck3;

    FavListAdapter mAdapter;
    /**
     * Number of rows whose deleteStatus is true; select-all shows checked only when it equals
     * myList.size().
     */
    int deleteCount = 0;
    @BindString(R.string.s_delete) String sDelete;
    @BindString(R.string.s_delete_sure) String sDeleteSure;
    @BindString(R.string.s_cancel) String sCancel;
    @BindString(R.string.s_delete2) String sDelete2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);
        // When recreated from saved state the activity calls startMain and skips view binding and
        // loading entirely.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must come before initConstants, which reads the bound views and the sDelete
            // format string.
            ButterKnife.bind(this);
            initConstants();
            requestData();
        }
    }

    void initConstants() {
        mContext = this;

        // sDelete is a format string that takes the selected count, which starts at zero here.
        tvDelete.setText(String.format(sDelete, deleteCount));

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first refresh response arrives; loadData2Ui turns it on.
        refreshLayout.setEnableLoadMore(false);
        rlBottom.setVisibility(View.GONE);
        tvDelete.setClickable(false);

        tvTitle.setText(ChainforUtils.getResourcesString(mContext, R.string.s_fav));
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reuses the menu's action_close item as the edit toggle by clearing its icon and giving
        // it a text title.
        toolbar.inflateMenu(R.menu.menu_webview);
        final MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_close);
        menuItem.setIcon(null);
        menuItem.setTitle("编辑");

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_close:
                        // mAdapter is null until the first response, so the edit toggle does
                        // nothing before data arrives.
                        if (mAdapter != null) {
                            // Flips the adapter's edit flag and shows or hides the bottom bar with
                            // select-all and delete to match; the row selections and deleteCount
                            // are left as they are.
                            if (mAdapter.deleteStatus) {
                                mAdapter.deleteStatus = false;
                                rlBottom.setVisibility(View.GONE);
                            } else {
                                mAdapter.deleteStatus = true;
                                rlBottom.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public void requestData() {
        getDataFromServer();
    }

    /* ------------------------------------------- 参数 -------------------------------------------*/
    void getDataFromServer() {
        HashMap<String, Object> hm = new HashMap<>();
        // A refresh always asks for page 1, while load-more pre-increments: with pageNo 1 it
        // requests page 2 and pageNo is already 2 before any reply.
        hm.put("pageNo", isRefresh ? 1 : ++pageNo);
        DataLayer.get().getApi().getFavList(hm).compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Added to mCompositeDisposable so this request can be disposed together with
                    // the activity's other subscriptions.
                    mCompositeDisposable.add(disposable);
                })
                .subscribe(articleListNetModel -> {
                    // Both spinners are stopped whichever gesture started the request.
                    refreshLayout.finishRefresh(); // 结束刷新
                    refreshLayout.finishLoadMore(); // 结束加载
                    loadData2Ui(articleListNetModel);
                    if (isRefresh) {
                        // After a refresh, pageNo goes back to 1 so the next load-more requests
                        // page 2.
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed load-more undoes the pre-increment, e.g. a failed page 2 sets
                    // pageNo back to 1 so a retry asks for page 2 again.
                    if (!isRefresh) {
                        pageNo--;
                    }
                });

    }

    /* ------------------------------------------- 数据处理 ---------------------------------------*/
    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        // On refresh a new adapter is attached to the emptied list, and the count, footer text and
        // colours, select-all icon and bottom bar are reset to the unselected state.
        if (isRefresh) {
            myList.clear();
            mAdapter = new FavListAdapter(mContext, this);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
            rlBottom.setVisibility(View.GONE);
            deleteCount = 0;
            tvDelete.setText(String.format(sDelete, deleteCount));
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck2, null, null, null);
            tvSelectAll.setTextColor(cGary);
            tvDelete.setTextColor(cGary);
            tvDelete.setClickable(false);
            refreshLayout.setEnableLoadMore(true);
        }

        List<ArticleListNetModel.AppContentResponseBean.ListBean> lb = articleListNetModel.getAppContentResponse().getList();
        // Both paths append; on refresh the list was just cleared, so it then holds only the first
        // page.
        myList.addAll(lb);
        // Appended rows arrive unselected, so select-all can no longer be checked.
        if (!isRefresh && !lb.isEmpty()) {
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck2, null, null, null);
            tvSelectAll.setTextColor(cGary);
        }
        mAdapter.notifyDataSetChanged();
    }


    /* ------------------------------------------- 基本 -------------------------------------------*/

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /* ------------------------------------------- 事件 -------------------------------------------*/

    @OnItemClick(R.id.lv_list)
    void itemClick(int position) {
        // The clicked position indexes myList directly; the row's newsId is passed under the "id"
        // extra.
        it = new Intent(mContext, ArticleDetailActivity.class);
        it.putExtra("id", myList.get(position).getNewsId());
        startActivity(it);
    }

    /* ------------------------------------------- 刷新 -------------------------------------------*/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the request because the response handler reads it.
        isRefresh = true;
        getDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks the request as an append so the existing rows and selection are kept.
        isRefresh = false;
        getDataFromServer();
    }

    /* ------------------------------------------- 删除 -------------------------------------------*/
    @OnClick(R.id.tv_select_all)
    void onTvSelectAll() {
        boolean b;
        int color;
        Drawable d;
        // Acts as a toggle: with 5 rows and 5 selected it clears all and sets the count to 0; with
        // 2 of 5 it selects all and sets the count to 5.
        if (deleteCount == myList.size()) {
            b = false;
            color = cGary;
            d = dCheck2;
            deleteCount = 0;
            tvDelete.setClickable(false);
        } else {
            b = true;
            color = cRed;
            d = dCheck3;
            deleteCount = myList.size();
            tvDelete.setClickable(true);
        }

        // Every row gets the same flag so the flags match the new deleteCount.
        for (ArticleListNetModel.AppContentResponseBean.ListBean lb : myList) {
            lb.deleteStatus = b;
        }
        tvDelete.setText(String.format(sDelete, deleteCount));
        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        tvSelectAll.setTextColor(color);
        tvDelete.setTextColor(color);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    void onTvDelete() {
        deleteDialog();
    }

    private Dialog deleteDialog;
    private TextView tv_content;

    public void deleteDialog() {
        // The dialog is built once and reused; later calls only refresh the message text.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(mContext, R.style.MyDialog);
            deleteDialog.setContentView(R.layout.layout_dialog_clear_cache);
            tv_content = deleteDialog.findViewById(R.id.tv_content);
            TextView tv_cancel = deleteDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = deleteDialog.findViewById(R.id.tv_sure);
            tv_sure.setText(sDelete2);
            // Both buttons go to this activity's onClick, which dispatches on the view id.
            tv_cancel.setOnClickListener(this);
            tv_sure.setOnClickListener(this);
            ChainforUtils.setDialogWidth(mContext, deleteDialog, 0.7f);
        }

        // The message is reformatted with the current count each time the dialog is shown.
        tv_content.setText(String.format(sDeleteSure, deleteCount));
        deleteDialog.show();
    }

    void delete() {
        // Collects flagged rows' ids as a comma list, e.g. ids 7 and 9 give "7,9," and the trim
        // below leaves "7,9".
        String newsIds = "";
        for (ArticleListNetModel.AppContentResponseBean.ListBean lb : myList) {
            if (lb.deleteStatus) {
                newsIds += lb.getNewsId() + ",";
            }
        }
        newsIds = newsIds.substring(0, newsIds.length() - 1); // 去掉最后一个逗号

        DataLayer.get().getApi().deleteFavList(newsIds).compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> {
                    mCompositeDisposable.add(disposable);
                })
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel model) throws Exception {
                        // On success the footer and select-all go back to the unselected state;
                        // the response body itself is not examined.
                        deleteCount = 0;
                        tvDelete.setTextColor(cGary);
                        tvDelete.setClickable(false);
                        tvDelete.setText(String.format(sDelete, deleteCount));
                        tvSelectAll.setTextColor(cGary);
                        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck2, null, null, null);

                        // Removal goes through the iterator so the list can shrink while being
                        // walked without a ConcurrentModificationException.
                        Iterator<ArticleListNetModel.AppContentResponseBean.ListBean> item = myList.iterator();
                        while (item.hasNext()) {
                            ArticleListNetModel.AppContentResponseBean.ListBean lb = item.next();
                            if (lb.deleteStatus) {
                                item.remove();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                deleteDialog.cancel();
                break;
            case R.id.tv_sure:
                // The dialog is dismissed before the delete request starts.
                deleteDialog.cancel();
                delete();
                break;
            case R.id.iv_delete:
                // The delete icon's tag must hold an Integer row position; it is unboxed into the
                // row index.
                selectIvDelete((int) v.getTag());
                break;
            default:
                break;
        }
    }

    void selectIvDelete(int position) {
        // Deselect branch: the count drops and delete stays clickable only while at least one row
        // remains selected.
        if (myList.get(position).deleteStatus) {
            myList.get(position).deleteStatus = false;
            deleteCount--;
            tvDelete.setText(String.format(sDelete, deleteCount));
            if (deleteCount > 0) {
                tvDelete.setTextColor(cRed);
                tvDelete.setClickable(true);
            } else {
                tvDelete.setTextColor(cGary);
                tvDelete.setClickable(false);
            }

            if (deleteCount == myList.size()) {
                tvSelectAll.setTextColor(cRed);
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck3, null, null, null);
            } else {
                tvSelectAll.setTextColor(cGary);
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck2, null, null, null);
            }
        } else {
            myList.get(position).deleteStatus = true;
            deleteCount++;
            tvDelete.setText(String.format(sDelete, deleteCount));
            tvDelete.setTextColor(cRed);
            tvDelete.setClickable(true);
            // Select-all shows checked only once every row is selected, e.g. selecting the third
            // of 3 rows with 2 already selected makes the count 3, which equals the size.
            if (deleteCount == myList.size()) {
                tvSelectAll.setTextColor(cRed);
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck3, null, null, null);
            } else {
                tvSelectAll.setTextColor(cGary);
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(dCheck2, null, null, null);
            }
        }
        // Redraws the rows so the toggled checkbox is shown.
        mAdapter.notifyDataSetChanged();
    }

}
