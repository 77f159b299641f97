/*
 * Shows the user's past opinion submissions in a paged list, and from that list it opens attached
 * pictures and deletes entries. On a fresh start onCreate binds views, configures the screen and
 * requests the first page; on a restored state it calls startMain instead. getDataFromServer
 * chooses the page from isRefresh, and loadData2Ui either replaces myList or appends to it before
 * notifying the adapter. Row views and dialog buttons all report to onClick, which reads each
 * view's tag. A delete click stores the row index in position, shows the confirm dialog, and the
 * sure button then runs delete.
 */
package com.elteto.view.usercenter.opinion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.OpinionHistoryListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.NewsListNetModel;
import com.elteto.model.OpinionHistoryListNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.PictureBrowsingPagerViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpinionHistoryActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_opinion_history_title)
    String sTitle;
    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    Context mContext;
    Intent it;

    OpinionHistoryListAdapter mAdapter;


    /**
     * When true, the next response replaces the list and the request asks for page 1; when false,
     * the response is appended.
     */
    boolean isRefresh = true;
    /**
     * Holds the last page loaded; it is incremented just before a load-more request and
     * decremented again if that request fails.
     */
    int pageNo = 1;

    /**
     * This list is handed to each new adapter through setData, and the code changes it in place
     * before calling notifyDataSetChanged.
     */
    List<OpinionHistoryListNetModel.AppContentResponseBean> myList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_history);

        // On a restored state no views are bound and no data is requested.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            requestData();
        }
    }

    void initConstants(){
        mContext = this;

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Both gestures are switched off here, so onRefresh and onLoadMore are not triggered by
        // the user while these flags stay false.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);//禁止加载

        // myList is still empty at this point, so the title is formatted with 0.
        tvTitle.setText(String.format(sTitle, myList.size()));
        tvTitle.setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }





    public void requestData() {
        getDataFromServer();
    }

    void getDataFromServer(){
        HashMap<String,Object> hm = new HashMap<>();
        // Example: with isRefresh true, page 1 is sent and pageNo is unchanged; with isRefresh
        // false and pageNo 1, pageNo becomes 2 and 2 is sent.
        hm.put("pageNo",isRefresh?1:++pageNo);
        // The subscription's disposable is added to the activity's mCompositeDisposable as soon as
        // it subscribes.
        DataLayer.get().getApi().getOpinionHistoryList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(netModel -> {
                    // Both finish calls run on every response, so whichever indicator started the
                    // request is stopped.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(netModel);
                    if(isRefresh){
                        // After a refresh, pageNo goes back to 1, so the next load-more asks for
                        // page 2.
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if(!isRefresh){
                        // A failed load-more undoes the increment, so a retry asks for the same
                        // page again; for example, 2 goes back to 1.
                        pageNo--;
                    }
                });
    }

    void loadData2Ui(OpinionHistoryListNetModel netModel){
        // A refresh clears the shared list and installs a fresh adapter before the new rows are
        // added.
        if(isRefresh){
            myList.clear();
            mAdapter = new OpinionHistoryListAdapter(mContext,OpinionHistoryActivity.this);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
        }
        List<OpinionHistoryListNetModel.AppContentResponseBean> lb = netModel.getAppContentResponse();
        myList.addAll(lb);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        getDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getDataFromServer();
    }


    @Override
    public void onClick(View v) {
        // Picture views carry a "row,index" string tag and tv_delete carries an Integer row index;
        // tv_cancel and tv_sure come from the confirm dialog.
        switch (v.getId()){
            case R.id. iv_pic1:
            case R.id. iv_pic2:
            case R.id. iv_pic3:
            case R.id. iv_pic4:
                showPic((String) v.getTag());
                break;
            case R.id.tv_cancel:
                mDialog.cancel();
                break;
            case R.id.tv_delete:
                // The row index is stored here because delete, run later from the dialog's sure
                // button, reads position.
                position = (int) v.getTag();
                showDialog();
                break;
            case R.id.tv_sure:
                delete();
                mDialog.cancel();
                break;
            default:
                break;
        }
    }

    void showPic(String tag){
        // The tag is "row,index": the viewer gets the row's pictures and opens at the index.
        String[] p = tag.split(",");

        ArrayList<NewsListNetModel.AppContentResponseBean.Introduction.Pic> tList = new ArrayList<>();
        // Example: if the row's imgs is "a.jpg,b.jpg", two Pic entries are built, each with the
        // configured base URL plus "/" plus the file name.
        for (String t:myList.get(Integer.valueOf(p[0])).getImgs().split(",")) {
            NewsListNetModel.AppContentResponseBean.Introduction.Pic pic = new NewsListNetModel.AppContentResponseBean.Introduction.Pic();
            pic.thumbnail_pic = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + t;
            tList.add(pic);
        }
        Intent it = new Intent(mContext,PictureBrowsingPagerViewActivity.class);
        it.putExtra("picurls",tList);
        it.putExtra("position",Integer.valueOf(p[1]));
        startActivity(it);
    }
    /**
     * 删除
     */
    private Dialog mDialog;
    private int position;
    /**
     * The dialog is built once, on first use, and later calls only show it again; its buttons
     * report to this activity's onClick.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_clear_cache);
            ((TextView) mDialog.findViewById(R.id.tv_content)).setText("您确定是否删除？");
            TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
            tv_sure.setText("删除");
            tv_cancel.setOnClickListener(this);
            tv_sure.setOnClickListener(this);
            ChainforUtils.setDialogWidth(mContext,mDialog,0.7f);
        }
        mDialog.show();
    }


    /**
     * 删除
     */
    void delete() {
        // The server delete uses the id of the row at position. On success that same row is
        // removed.
        final OpinionHistoryListNetModel.AppContentResponseBean item = myList.get(position);
        // Capturing the item means the success handler removes that same object, even if position
        // has changed in the meantime.
        DataLayer.get().getApi().deleteOpinion(item.getId())
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    myList.remove(item);
                    mAdapter.notifyDataSetChanged();
                    ChainforUtils.toast(mContext,"删除成功");
                }, Throwable::printStackTrace);
    }

}
