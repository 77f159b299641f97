package com.elteto.view.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;

public class MessageMainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_comment_count)
    MyTextView tvCommentCount;
    @BindView(R.id.tv_sysout_count)
    MyTextView tvSysoutCount;
    @BindView(R.id.tv_project_count)
    MyTextView tvProjectCount;
    Context mContext;
    @BindString(R.string.s_message_title)
    String title;
    MessageNetModel.TotalBean totalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main);
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            requestData();
        }
    }

    void initConstants(){
        mContext=this;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCommentCount.setVisibility(View.GONE);
        tvSysoutCount.setVisibility(View.GONE);
        tvProjectCount.setVisibility(View.GONE);
    }

    void requestData(){
        DataLayer.get().getApi().getMessage()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(messageNetModel -> {
                    totalBean = messageNetModel.getAppContentResponse();
                    setUi();
                },Throwable::printStackTrace);
    }

    void setUi(){
        int myInfo = totalBean.getMyInfo();
        int sysInfo = totalBean.getSysInfo();
        int projectInfo = totalBean.getProjectInfo();
        if (myInfo==0){
            tvCommentCount.setVisibility(View.GONE);
        }else{
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(myInfo+"");
        }
        if (sysInfo==0){
            tvSysoutCount.setVisibility(View.GONE);
        }else{
            tvSysoutCount.setVisibility(View.VISIBLE);
            tvSysoutCount.setText(sysInfo+"");
        }
        if (projectInfo==0){
            tvProjectCount.setVisibility(View.GONE);
        }else{
            tvProjectCount.setVisibility(View.VISIBLE);
            tvProjectCount.setText(projectInfo+"");
        }

    }

    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        Intent it = new Intent(mContext,MessageListCommentActivity.class);
        startActivityForResult(it,0);
    }

    @OnClick(R.id.tv_system)
    public void onTvSystemClicked() {
        Intent it = new Intent(mContext,MessageListSystemActivity.class);
        startActivityForResult(it,0);
    }

    @OnClick(R.id.tv_project)
    public void onTvProjectClicked() {
        Intent it = new Intent(mContext,MessageListProjectActivity.class);
        startActivityForResult(it,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestData();
    }
}
