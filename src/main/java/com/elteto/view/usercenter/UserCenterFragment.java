package com.elteto.view.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageNetModel;
import com.elteto.model.UserModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.main.UPushUtil;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.elteto.view.usercenter.aboutus.AboutUsActivity;
import com.elteto.view.usercenter.message.MessageMainActivity;
import com.elteto.view.usercenter.opinion.OpinionCreateActivity;
import com.elteto.view.usercenter.user.LoginActivity;
import com.elteto.view.usercenter.user.UserInfoActivity;
import com.squareup.picasso.Picasso;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * User center tab. It shows the profile header, the unread-message badge, the cache size, the
 * share board and links to the account and settings screens.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    public final String TAG = UserCenterFragment.class.getSimpleName();
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    MyTextView tvName;
    @BindView(R.id.tv_info)
    MyTextView tvInfo;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.rl_make_article)
    RelativeLayout rlMakeArticle;
    @BindView(R.id.tv_message)
    MyTextView tvMessage;
    @BindView(R.id.tv_comment_count)
    MyTextView tv_comment_count;
    @BindView(R.id.tv_fav)
    MyTextView tvFav;
    @BindView(R.id.tv_attention)
    MyTextView tvAttention;
    @BindView(R.id.tv_article)
    MyTextView tvArticle;
    @BindView(R.id.tv_make_article)
    MyTextView tvMakeArticle;
    @BindView(R.id.tv_push)
    MyTextView tvPush;
    @BindView(R.id.rl_cache_clear)
    RelativeLayout rlCacheClear;
    @BindView(R.id.tv_cache_clear)
    MyTextView tvCacheClear;
    @BindView(R.id.tv_cache_size)
    MyTextView tvCacheSize;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_share)
    MyTextView tvShare;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_about)
    MyTextView tvAbout;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.tv_score)
    MyTextView tvScore;
    @BindView(R.id.rl_suggest)
    RelativeLayout rlSuggest;
    @BindView(R.id.tv_suggest)
    MyTextView tvSuggest;
    @BindView(R.id.rl_push)
    RelativeLayout rlPush;
    @BindString(R.string.s_login_click)
    String sLoginClick;
    @BindString(R.string.s_login_more)
    String sLoginMore;
    @BindString(R.string.s_login_no_sign)
    String s_login_no_sign;
    @BindDrawable(R.mipmap.default_user_photo)
    Drawable defaultUserPhoto;
    Unbinder unbinder;
    private View view;
    private Context mContext;
    private Intent it;
    private Dialog cacheClearDialog;
    UMWeb web;
    String shareUrl = "https://www.newsapp.example/app/index.html";
    String shareTitle = "示例资讯是专业的区块链信息服务平台，推荐给你";
    String shareContent = "区块链项目报道、投资顾问、项目分析、市场行情、项目路演、社区服务等";

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                // A null platform means the custom board button was tapped. "key1" must match the
                // keyword given to addButton in share().
                if (snsPlatform.mKeyword.equals("key1")) {
                    ChainforUtils.copy(shareUrl, mContext);
                    ChainforUtils.toast(mContext, "复制成功");
                }
            } else {
                // web is built in share() before the board opens, so it is set by the time a
                // platform is picked. The cast holds because mContext is the host activity.
                new ShareAction((Activity) mContext).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
            }
        }
    };
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public UserCenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // A restored instance shows no view
        if (savedInstanceState != null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_user_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must run first, because every later step reads mContext.
        initConstants();
        // This is passed the activity context. It is paired with the release() call in
        // onDestroyView.
        UMShareAPI.get(mContext);
        requestData();
        getSign();
        setType(TAG);

        return view;
    }

    void initConstants() {
        mContext = getActivity();
        ifFirstLoad = false;
    }

    void getSign() {
        if (!ChainforUtils.ifLogined()) {
            tv_comment_count.setVisibility(View.GONE);
            // On logout the shared totals are cleared before the broadcast, so receivers see null
            // rather than stale counts.
            MainActivity.totalBean = null;
            Intent it = new Intent();
            it.setAction(MainActivity.ReceiverTag);
            mContext.sendBroadcast(it);
            return;
        }
        Observable<MessageNetModel> ob = DataLayer.get().getApi().getMessage().compose(DataLayer.applySchedulers());
        ob.doOnSubscribe(d -> mCompositeDisposable.add(d)).
                subscribe(messageNetModel -> {
                    MainActivity.totalBean = messageNetModel.getAppContentResponse();
                    int myInfo = MainActivity.totalBean.getMyInfo();
                    int sysInfo = MainActivity.totalBean.getSysInfo();
                    int projectInfo = MainActivity.totalBean.getProjectInfo();
                    // The badge shows the sum of the three counts, and only when it is positive.
                    // For example, 2 + 0 + 1 shows "3", and 0 + 0 + 0 hides the badge.
                    if ((myInfo + sysInfo + projectInfo) > 0) {
                        tv_comment_count.setVisibility(View.VISIBLE);
                        tv_comment_count.setText((myInfo + sysInfo + projectInfo) + "");
                    } else {
                        tv_comment_count.setVisibility(View.GONE);
                    }
                    // The broadcast is sent after totalBean is replaced, so receivers read the
                    // fresh counts.
                    Intent it = new Intent();
                    it.setAction(MainActivity.ReceiverTag);
                    mContext.sendBroadcast(it);
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public void requestData() {
        setCacheSize();
        // An empty authorization token means a guest. The cached profile and the network refresh
        // are then skipped, and the login prompts are shown.
        if (!TextUtils.isEmpty(App.getInstance().userModel.getAuthorization())) {
            setUserInfo();
            getUserInfo();
        } else {
            ivPhoto.setImageDrawable(defaultUserPhoto);
            tvName.setText(sLoginClick);
            tvInfo.setText(sLoginMore);
        }
    }

    @SuppressLint("CheckResult")
    void setCacheSize() {
        // The directory size is computed on the io thread and the label is set on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                File file = new File(Contants.baseFileName);
                double size = 0;
                try {
                    size = ChainforUtils.getFileSizes(file);
                    // Bytes become megabytes here. For example, 3,145,728 bytes is 3.0. If an
                    // exception is thrown, the size keeps its last value.
                    size = ChainforUtils.getFileSizes(file) / 1024.00 / 1024.00;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Two decimals are kept. For example, 3.456 gives "3.46MB" and a size of 0 gives
                // "0.00MB".
                String content = String.format("%.2f", size) + "MB";
                emitter.onNext(content);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        tvCacheSize.setText(s);
                    }
                });
    }

    void setUserInfo() {
        UserModel.AppContentResponseBean user = App.getInstance().userModel.getAppContentResponse();
        if (user != null) {
            // The URL is the base URL, then "/", the icon path, "?" and the resolution template.
            // The template's ${width} and ${height} are then filled below.
            String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + user.getIcon() + "?"
                    + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
            // Both placeholders get 70dp converted to pixels. For example, at density 3.0 that is
            // 210. The circle transform and placeholder apply to every load.
            Picasso.with(mContext).load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 70)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 70))).transform(new CircleTransform(mContext)).placeholder(R.mipmap.default_photo).into(ivPhoto);
            tvName.setText(user.getNickName());
            String sign = user.getIntroduction();
            if (TextUtils.isEmpty(sign)) sign = s_login_no_sign;
            tvInfo.setText(sign);
        }
    }

    void getUserInfo() {
        // The profile is fetched only when a token exists, as requestData checks first.
        Observable<UserModel> ob = DataLayer.get().getApi().getUserInfo().compose(DataLayer.applySchedulers());
        ob.doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(model -> {
                    // The response replaces the whole userModel, so the current token is copied in
                    // first. Without this the app would read as logged out.
                    model.setAuthorization(App.getInstance().userModel.getAuthorization());
                    App.getInstance().userModel = model;
                    // This runs after userModel is replaced, so the alias uses the fresh profile.
                    UPushUtil.addAlias();
                    setUserInfo();
                    saveUserInfo();
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * This assumes getAppContentResponse() is non-null. All four values go to the "chainfor"
     * preferences file.
     */
    void saveUserInfo() {
        SharePreferencesUtils.saveIntValue2SP(mContext, "chainfor", "user_id", App.getInstance().userModel.getAppContentResponse().getId());
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "user_photo", App.getInstance().userModel.getAppContentResponse().getIcon());
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "user_introduction", App.getInstance().userModel.getAppContentResponse().getIntroduction());
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "user_nickname", App.getInstance().userModel.getAppContentResponse().getNickName());
    }

    @OnClick(R.id.rl_make_article)
    public void onMakeArticleClicked() {
        startActivity(new Intent(mContext, ActivityCenterActivity.class));
    }

    @OnClick(R.id.tv_message)
    public void onTvMessageClicked() {
        if (ifLogined()) {
            it = new Intent(mContext, MessageMainActivity.class);
            startActivityForResult(it, 0);
        }
    }

    @OnClick(R.id.tv_fav)
    public void onTvFavClicked() {
        if (ifLogined()) {
            it = new Intent(mContext, FavListActivity.class);
            startActivity(it);
        }
    }

    @OnClick(R.id.rl_push)
    public void onPushClicked() {
        it = new Intent(mContext, PushSetActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.tv_attention)
    public void onTvAttentionClicked() {
        if (ifLogined()) {
            it = new Intent(mContext, MyAttentionListActivity.class);
            startActivity(it);
        }
    }

    @OnClick(R.id.tv_article)
    public void onTvArticleClicked() {
        if (ifLogined()) {
            it = new Intent(mContext, MyArticleListActivity.class);
            startActivity(it);
        }
    }

    /**
     * This has a side effect: when logged out it launches login with request code 0 and returns
     * false. onActivityResult then refreshes the screen.
     */
    boolean ifLogined() {
        if (TextUtils.isEmpty(App.getInstance().userModel.getAuthorization())) {
            it = new Intent(mContext, LoginActivity.class);
            startActivityForResult(it, 0);
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.rl_cache_clear)
    public void onCacheClearClicked() {
        // The dialog is built once and reused. Its cancel and confirm buttons route to this
        // fragment's onClick.
        if (cacheClearDialog == null) {
            cacheClearDialog = new Dialog(mContext, R.style.MyDialog);
            cacheClearDialog.setContentView(R.layout.layout_dialog_clear_cache);
            TextView tv_cancel = (TextView) cacheClearDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) cacheClearDialog.findViewById(R.id.tv_sure);
            tv_cancel.setOnClickListener(this);
            tv_sure.setOnClickListener(this);
            ChainforUtils.setDialogWidth(mContext, cacheClearDialog, 0.70f);
        }
        cacheClearDialog.show();
    }

    @OnClick(R.id.rl_share)
    public void onShareClicked() {
        share();
    }

    @OnClick(R.id.rl_about)
    public void onAboutClicked() {
        it = new Intent(mContext, AboutUsActivity.class);

        startActivity(it);
    }

    @OnClick(R.id.rl_score)
    public void onScoreClicked() {
    }

    @OnClick(R.id.rl_suggest)
    public void onSuggestClicked() {
        it = new Intent(mContext, OpinionCreateActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.rl_user_center)
    public void onLoginClicked() {
        // A guest is sent to login and a logged-in user to the profile screen. Both use request
        // code 0, so the return refreshes the header.
        if (TextUtils.isEmpty(App.getInstance().userModel.getAuthorization())) {
            it = new Intent(mContext, LoginActivity.class);
            startActivityForResult(it, 0);
        } else {
            it = new Intent(mContext, UserInfoActivity.class);
            startActivityForResult(it, 0);
        }
    }

    /**
     * Every request code and result code is handled the same way. The profile, cache size and
     * badge are reloaded whenever any launched screen returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestData();
        getSign();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This releases the share API obtained in onCreateView.
        UMShareAPI.get(mContext).release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cacheClearDialog.cancel();
                break;
            case R.id.tv_sure:
                // The cache directory is deleted before the size is recomputed. The label updates
                // asynchronously, after the dialog closes.
                ChainforUtils.deleteFile(new File(Contants.baseFileName));
                setCacheSize();
                cacheClearDialog.cancel();
                break;
        }
    }

    void share() {
        // The web media is rebuilt on every share. The board listener reads this field when a
        // platform is tapped.
        web = new UMWeb(shareUrl);
        UMImage thumb = new UMImage(mContext, R.mipmap.share_logo);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareContent);//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setShareboardBackgroundColor(getResources().getColor(R.color.white2));
        config.setTitleVisibility(false);
        // Only these seven platforms are listed, plus the copy-link button. Its "key1" keyword is
        // checked in shareBoardlistener.
        new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TWITTER, SHARE_MEDIA.FACEBOOK)
                .addButton("复制链接", "key1", "link", null)
                .setShareboardclickCallback(shareBoardlistener)
                .open(config);
    }

}
