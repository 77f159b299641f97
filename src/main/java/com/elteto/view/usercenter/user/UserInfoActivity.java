/*
 * Shows the signed-in user's profile from the app-wide user model and lets the user change the
 * icon, open editors for nickname, introduction, password, mail and phone, link or unlink WeChat,
 * QQ and Weibo, and log out. setInfo2UI draws the profile views from App's user model, and the
 * editor screens started here use request code 0, so their return triggers a redraw from that
 * model. A switch change goes first through UMShareAPI and then to a bind or unbind request on the
 * server; success writes the flag back into the model, and failure puts the switch back. The
 * shared time field lets switch changes made by code pass without starting a new auth flow, and
 * mSwitch carries the switch chosen in the bind callback to onOtherBind. A picked or captured
 * picture is checked, saved locally, uploaded, and its name is then posted as the new icon.
 */
package com.elteto.view.usercenter.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.FileUploadUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_user_info_title)
    String title;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_photo)
    MyTextView tvPhoto;
    @BindView(R.id.tv_nick_name)
    MyTextView tvNickName;
    @BindView(R.id.tv_sign)
    MyTextView tvSign;
    @BindView(R.id.tv_set_password)
    MyTextView tvSetPassword;
    @BindView(R.id.tv_set_password2)
    MyTextView tvSetPassword2;
    @BindView(R.id.tv_set_mail)
    MyTextView tvSetMail;
    @BindView(R.id.tv_set_phone)
    MyTextView tvSetPhone;
    @BindView(R.id.tv_wx)
    MyTextView tvWx;
    @BindView(R.id.tv_qq)
    MyTextView tvQq;
    @BindView(R.id.tv_wb)
    MyTextView tvWb;
    @BindView(R.id.tv_account)
    MyTextView tvAccount;
    @BindView(R.id.switch_wx)
    Switch switchWx;
    @BindView(R.id.switch_qq)
    Switch switchQq;
    @BindView(R.id.switch_wb)
    Switch switchWb;
    @BindDrawable(R.mipmap.small)
    Drawable drawableSmall;
    @BindDrawable(R.mipmap.wechat_light)
    Drawable wXlight;
    @BindDrawable(R.mipmap.qq_light)
    Drawable qQlight;
    @BindDrawable(R.mipmap.weibo_light)
    Drawable wBlight;
    @BindDrawable(R.mipmap.wechat_gray)
    Drawable wXgray;
    @BindDrawable(R.mipmap.qq_gray)
    Drawable qQgray;
    @BindDrawable(R.mipmap.weibo_gray)
    Drawable wBgray;
    @BindString(R.string.s_login_no_sign)
    String s_login_no_sign;
    @BindString(R.string.s_no_set)
    String sNoSet;
    @BindString(R.string.s_no_bind)
    String sNoBind;
    @BindString(R.string.s_user_info_password_update)
    String updatePassword;
    @BindString(R.string.s_user_info_password)
    String setPassword;
    @BindString(R.string.s_binding_phone_now)
    String sBindingNow;
    @BindString(R.string.s_update_password_title1)
    String sBindingPhone;
    @BindString(R.string.s_binding_email_title)
    String title2;
    @BindString(R.string.s_binding_mail_title1)
    String title1;

    /**
     * The switch of the platform in the latest bind callback; onOtherBind turns it off if the
     * server refuses the link.
     */
    Switch mSwitch;
    Context mContext;
    /**
     * Reused for each screen this activity starts, and each click replaces it.
     */
    Intent it;
    private Dialog mDialog;
    private Dialog mExitDialog;
    /**
     * The value of a has-flag in the user model that means set or bound.
     */
    public static final int YES = 1;
    /**
     * Saved picture paths waiting for upload; uploadPic copies and empties the list, so between a
     * pick and its upload it holds that one path.
     */
    private List<String> bigPicPaths = new ArrayList<>();
    /**
     * Path of the latest picked or captured picture: first the source file, then its saved copy.
     */
    private String bigPicPath;
    /**
     * Comma-joined names from the last upload, read by commitPhoto both for the request and for
     * the model.
     */
    private String imgs = "";
    /**
     * This holds the time in ms of the last switch change made by the code (a failed or cancelled
     * bind or unbind, or a redraw), which the switch listeners compare against.
     */
    long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // With a saved state the activity calls startMain and never binds views or reads the
        // model, so none of the bound fields are set on that path.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must come first because initConstants reads the bound views and strings.
            ButterKnife.bind(this);
            initConstants();
        }
    }

    /**
     * Draws the model before attaching the switch listeners, so the setChecked calls of the first
     * draw reach no listener and start no bind or unbind. initAuthListener may run after
     * initSwitch because the switch listeners read the auth listener fields only when a switch
     * changes.
     */
    void initConstants() {
        mContext = UserInfoActivity.this;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setInfo2UI();
        initSwitch();
        initAuthListener();
    }

    void initSwitch() {
        switchWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change within 1000 ms of the last stamp came from code and is ignored; for
                // example, with a stamp at 5000 a change at 5600 gives 600 and returns. Because
                // time starts at 0, the first change made by the user passes.
                if (System.currentTimeMillis() - time < 1000) {
                    return;
                }
                // Checked means link, and getPlatformInfo runs the platform's auth and reports to
                // bindAuthListener; unchecked means unlink through deleteOauth and
                // unBindAuthListener.
                if (buttonView.isChecked()) {
                    UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, bindAuthListener);
                } else {
                    UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.WEIXIN, unBindAuthListener);
                }
            }
        });
        switchQq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (System.currentTimeMillis() - time < 1000) {
                    return;
                }

                // Same steps as WeChat, with SHARE_MEDIA.QQ.
                if (buttonView.isChecked()) {
                    UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.QQ, bindAuthListener);
                } else {
                    UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.QQ, unBindAuthListener);
                }
            }
        });
        switchWb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (System.currentTimeMillis() - time < 1000) {
                    return;
                }

                // Same steps as WeChat, with SHARE_MEDIA.SINA for Weibo.
                if (buttonView.isChecked()) {
                    UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.SINA, bindAuthListener);
                } else {
                    UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.SINA, unBindAuthListener);
                }
            }
        });
    }

    /**
     * Both are null until initAuthListener builds them, and every switch listener passes them to
     * UMShareAPI.
     */
    UMAuthListener bindAuthListener;
    UMAuthListener unBindAuthListener;

    void initAuthListener() {
        bindAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.d("login", "第三方登录成功了");
                // The platform's map is kept in mData and gets the server's type code: 1 for
                // WeChat, 2 for QQ, 3 for Weibo. mSwitch is set here so that onOtherBind's failure
                // branch knows which switch to turn off.
                mData = data;

                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    mData.put("thirdPartyType", "1");
                    mSwitch = switchWx;
                } else if (platform.equals(SHARE_MEDIA.QQ)) {
                    mData.put("thirdPartyType", "2");
                    mSwitch = switchQq;
                } else if (platform.equals(SHARE_MEDIA.SINA)) {
                    mData.put("thirdPartyType", "3");
                    // For Weibo the uid value is also copied under the openid key.
                    mData.put("openid", data.get("uid"));
                    mSwitch = switchWb;
                }
                onOtherBind();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ChainforUtils.toast(mContext, "失败：" + t.getMessage());
                // A failed link resets the switch to off through setSwitch, which stamps time so
                // the reset is not taken as an unlink.
                setSwitch(platform, false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A cancelled link is reset to off the same way.
                setSwitch(platform, false);
            }
        };

        unBindAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.d("login", "第三方解绑成功了");
                // Unlinking succeeded on the platform side; the server call uses the same type
                // codes as binding.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    onOtherUnBind("1");
                } else if (platform.equals(SHARE_MEDIA.QQ)) {
                    onOtherUnBind("2");
                } else if (platform.equals(SHARE_MEDIA.SINA)) {
                    onOtherUnBind("3");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ChainforUtils.toast(mContext, "失败：" + t.getMessage());
                // On a failed or cancelled unlink the switch goes back on, again through
                // setSwitch, so no new link starts.
                setSwitch(platform, true);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                setSwitch(share_media, true);
            }
        };
    }

    /**
     * Holds the map from the latest successful bind callback with thirdPartyType added;
     * onOtherBind reads it, so it must be set before that call.
     */
    public Map<String, String> mData;

    /**
     * Posts the link to the server with userID taken from the uid entry, plus the type code. Only
     * on success is the matching has-flag set to 1 in the shared model, and the row icons change
     * only when setInfo2UI redraws. Any type other than 1 or 2 counts as Weibo.
     */
    public void onOtherBind() {
        final String thirdPartyType = mData.get("thirdPartyType");
        // 定义一个HashMap，用于存放请求参数
        HashMap<String, Object> hm = new HashMap<>();
        // 向集合中添加键值对。
        hm.put("userID", mData.get("uid"));
        hm.put("thirdPartyType", thirdPartyType);
        DataLayer.get().getApi().postOtherBind(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(model -> {
                    if (thirdPartyType.equals("1")) {
                        App.getInstance().userModel.getAppContentResponse().setHasWeiXin(1);
                    } else if (thirdPartyType.equals("2")) {
                        App.getInstance().userModel.getAppContentResponse().setHasQQ(1);
                    } else {
                        App.getInstance().userModel.getAppContentResponse().setHasWeiBo(1);
                    }
                }, throwable -> {
                    // Stamp time as onError does, so turning the switch back off unbinds nothing.
                    time = System.currentTimeMillis();
                    mSwitch.setChecked(false);
                });
    }

    /**
     * Tells the server to drop the link for type 1, 2 or 3. Success sets the model's flag to 0,
     * and failure maps the code back to its platform and turns that switch on again. As in
     * binding, anything other than 1 or 2 is treated as Weibo.
     */
    public void onOtherUnBind(final String thirdPartyType) {
        // 定义一个HashMap，用于存放请求参数
        HashMap<String, Object> hm = new HashMap<>();
        // 向集合中添加键值对。
        hm.put("thirdPartyType", thirdPartyType);
        DataLayer.get().getApi().postOtherUnBind(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(model -> {
                    if (thirdPartyType.equals("1")) {
                        App.getInstance().userModel.getAppContentResponse().setHasWeiXin(0);
                    } else if (thirdPartyType.equals("2")) {
                        App.getInstance().userModel.getAppContentResponse().setHasQQ(0);
                    } else {
                        App.getInstance().userModel.getAppContentResponse().setHasWeiBo(0);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    setSwitch(thirdPartyType.equals("1") ? SHARE_MEDIA.WEIXIN
                            : thirdPartyType.equals("2") ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA, true);
                });
    }

    /**
     * Sets the platform's switch from code. Time is stamped first, so the switch listener sees
     * less than 1000 ms and starts no bind or unbind (deleteOauth).
     */
    private void setSwitch(SHARE_MEDIA platform, boolean checked) {
        time = System.currentTimeMillis();
        // A platform other than these three leaves every switch as it is, though time is still
        // stamped.
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            switchWx.setChecked(checked);
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            switchQq.setChecked(checked);
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            switchWb.setChecked(checked);
        }
    }

    /**
     * Draws the profile rows from App's user model; if the model has no content, the activity
     * finishes and draws nothing. It also sets the three switches, so once the listeners are
     * attached, a switch that changes here starts a bind or unbind unless time was stamped within
     * the last 1000 ms.
     */
    void setInfo2UI() {
        UserModel.AppContentResponseBean user = App.getInstance().userModel.getAppContentResponse();
        if (user == null) {
            finish();
        } else {
            // The icon URL is the base URL, a slash, the icon name, a question mark, then the
            // resolution template. The template's ${width} and ${height} are filled with 50 dp in
            // pixels, so if dip2px returns 150, both become 150.
            String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl()
                    + "/" + user.getIcon()
                    + "?"
                    + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
            url = url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 50));
            url = url.replace("${height}", "" + ChainforUtils.dip2px(mContext, 50));
            // Picasso shows the default photo while loading and crops the result to a circle.
            Picasso.with(mContext)
                    .load(url)
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.mipmap.default_photo)
                    .into(ivPhoto);

            tvAccount.setText(user.getAccount());
            tvNickName.setText(user.getNickName());
            String sign = user.getIntroduction();
            // An empty or null introduction shows the no-sign text instead.
            if (TextUtils.isEmpty(sign)) {
                sign = s_login_no_sign;
            }
            tvSign.setText(sign);
            // Flags are compared with YES, so any value other than 1 counts as not set.
            if (user.getHasSetPassword() == YES) {
                tvSetPassword.setText("******");
                tvSetPassword2.setText(updatePassword);
            } else {
                tvSetPassword.setText(sNoSet);
                tvSetPassword2.setText(setPassword);
            }
            if (user.getHasMail() == YES) {
                tvSetMail.setText(ChainforUtils.getMailFormat(user.getMail()));
            } else {
                tvSetMail.setText(sNoBind);
            }
            if (user.getHasPhone() == YES) {
                // The phone must have at least 7 characters or substring throws; for example,
                // 13812345678 shows as 138****5678.
                String phone = user.getPhone();
                // 隐藏第4到第7位
                tvSetPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            } else {
                tvSetPhone.setText(sNoBind);
            }
            // A linked platform gets a checked switch and the light icon; otherwise the switch is
            // unchecked and the icon gray.
            if (user.getHasWeiXin() == YES) {
                switchWx.setChecked(true);
                tvWx.setCompoundDrawablesWithIntrinsicBounds(wXlight, null, null, null);
            } else {
                switchWx.setChecked(false);
                tvWx.setCompoundDrawablesWithIntrinsicBounds(wXgray, null, null, null);
            }
            if (user.getHasQQ() == YES) {
                switchQq.setChecked(true);
                tvQq.setCompoundDrawablesWithIntrinsicBounds(qQlight, null, null, null);
            } else {
                switchQq.setChecked(false);
                tvQq.setCompoundDrawablesWithIntrinsicBounds(qQgray, null, null, null);
            }
            if (user.getHasWeiBo() == YES) {
                switchWb.setChecked(true);
                tvWb.setCompoundDrawablesWithIntrinsicBounds(wBlight, null, null, null);
            } else {
                switchWb.setChecked(false);
                tvWb.setCompoundDrawablesWithIntrinsicBounds(wBgray, null, null, null);
            }
        }
    }

    @OnClick(R.id.tv_photo)
    public void onTvPhotoClicked() {
        //头像
        ChainforUtils.choosePic(mContext);
    }

    /**
     * Each editor screen opens with request code 0, which makes onActivityResult redraw from the
     * model on return, whatever the result code.
     */
    @OnClick(R.id.tv_nick_name)
    public void onTvNickName2Clicked() {
        it = new Intent(mContext, NickNameUpdateActivity.class);
        startActivityForResult(it, 0);
    }

    @OnClick(R.id.tv_sign)
    public void onTvSign2Clicked() {
        it = new Intent(mContext, IntroductionUpdateActivity.class);
        startActivityForResult(it, 0);
    }

    /**
     * The password row needs a bound mail or phone. With a password set it opens
     * UpdatePasswordActivity, passing the bound mail and phone as extras and from as 1; without
     * one it opens SetPasswordActivity. With neither mail nor phone bound, it shows the bind-phone
     * dialog instead.
     */
    @OnClick(R.id.tv_set_password2)
    public void onTvSetPassword2Clicked() {
        UserModel.AppContentResponseBean user = App.getInstance().userModel.getAppContentResponse();
        //更改密码
        if (user.getHasSetPassword() == YES) {
            if ((user.getHasMail() == YES) || user.getHasPhone() == YES) {
                it = new Intent(mContext, UpdatePasswordActivity.class);
                if (user.getHasMail() == YES) {
                    it.putExtra("mail", user.getMail());
                }
                if (user.getHasPhone() == YES) {
                    it.putExtra("phone", user.getPhone());
                }
                //从个人信息界面过来的
                it.putExtra("from", 1);
                startActivityForResult(it, 0);
            } else {
                showDialog();
            }
        } else {
            //设置密码
            if ((user.getHasMail() == YES) || user.getHasPhone() == YES) {
                it = new Intent(mContext, SetPasswordActivity.class);
                startActivityForResult(it, 0);
            } else {
                showDialog();
            }
        }
    }

    /**
     * The dialog is built on first use and then reused; its two buttons report to this activity's
     * onClick.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_clear_cache);
            TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
            TextView tv_content = (TextView) mDialog.findViewById(R.id.tv_content);
            TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
            tv_content.setText(sBindingPhone);
            tv_sure.setText(sBindingNow);
            tv_cancel.setOnClickListener(this);
            tv_sure.setOnClickListener(this);
            ChainforUtils.setDialogWidth(mContext, mDialog, 0.7f);
        }
        mDialog.show();
    }

    /**
     * Handles only mDialog's buttons: cancel closes it, and sure closes it and opens phone binding
     * with request code 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                //取消
                mDialog.cancel();
                break;
            case R.id.tv_sure:
                //现在绑定
                mDialog.cancel();
                it = new Intent(mContext, BindingPhoneActivity.class);
                startActivityForResult(it, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The mail screen gets the change title when a mail is bound and the bind title otherwise.
     */
    @OnClick(R.id.tv_set_mail)
    public void onTvSetMail2Clicked() {
        //邮箱绑定
        it = new Intent(mContext, BindingEmailActivity.class);
        if (App.getInstance().userModel.getAppContentResponse().getHasMail() == YES) {
            it.putExtra("title", title2);
        } else {
            it.putExtra("title", title1);
        }
        startActivityForResult(it, 0);
    }

    /**
     * A bound phone opens ChangePhoneActivity; otherwise BindingPhoneActivity opens.
     */
    @OnClick(R.id.tv_set_phone)
    public void onTvSetPhone2Clicked() {
        //手机绑定
        if (App.getInstance().userModel.getAppContentResponse().getHasPhone() == YES) {
            it = new Intent(mContext, ChangePhoneActivity.class);
        } else {
            it = new Intent(mContext, BindingPhoneActivity.class);
        }
        startActivityForResult(it, 0);
    }

    @OnClick(R.id.bt_exit)
    public void onBtExitClicked() {
        //退出
        showExitDialog();
    }

    public void showExitDialog() {
        // Built once, like mDialog, from the same layout; because onClick would send that layout's
        // tv_sure to phone binding, these buttons get their own listeners.
        if (mExitDialog == null) {
            mExitDialog = new Dialog(mContext, R.style.MyDialog);
            mExitDialog.setContentView(R.layout.layout_dialog_clear_cache);
            TextView tv_content = (TextView) mExitDialog.findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) mExitDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) mExitDialog.findViewById(R.id.tv_sure);
            tv_content.setText("确定退出登录吗？");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    mExitDialog.cancel();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定退出
                    mExitDialog.cancel();

                    // Local data are cleared and the screen closed only after the server confirms
                    // the logout; on failure the stack trace is printed, the local data stay and
                    // the screen stays open.
                    DataLayer.get().getApi().getLogout()
                            .compose(DataLayer.applySchedulers())
                            .doOnSubscribe(d -> mCompositeDisposable.add(d))
                            .subscribe(response -> {
                                // 清楚本地保存数据
                                SharePreferencesUtils.logout(mContext);
                                finish();
                            }, Throwable::printStackTrace);
                }
            });
            ChainforUtils.setDialogWidth(mContext, mExitDialog, 0.7f);
        }
        mExitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to UMShareAPI before the request code is checked, whatever that
        // code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == Contants.PHOTOSREQUESTCODE) {
            // 从相册返回的数据
            if (data != null) {

                Uri uri = data.getData();
                try {
                    // The encoded path is URL-decoded. If it holds a colon, the part after the
                    // first colon is taken as the image's _ID and looked up in external images;
                    // for example, /document/image:42 gives 42. Other paths are queried for their
                    // DATA column directly.
                    String encodePath = uri.getEncodedPath();
                    String decodePath = URLDecoder.decode(encodePath, "utf-8");
                    if (decodePath.contains(":")) {
                        String imageId = decodePath.split(":")[1];
                        bigPicPath = ChainforUtils.getDataColumn(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{imageId});
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // managedQuery ties the cursor to the activity, and only the first row's
                        // DATA value is read.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        if (actualimagecursor != null) {
                            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            actualimagecursor.moveToFirst();
                            bigPicPath = actualimagecursor.getString(actual_image_column_index);
                        } else {
                            // With no cursor, the URI path itself is taken as the file path.
                            bigPicPath = uri.getPath();
                        }
                    }
                    // Each path gets the same checks. The extension test is case-sensitive and only
                    // accepts names ending in "jpg" or "png".
                    if (!bigPicPath.endsWith("jpg") && !bigPicPath.endsWith("png")) {
                        ChainforUtils.toast(mContext, "图片有误");
                        return;
                    }
                    // The size test divides in whole megabytes, so only files of 11 MB or more are
                    // refused: 11,010,048 bytes is 10,752 KB, which truncates to 10 MB and is
                    // accepted, while 11,534,336 bytes gives 11 and is refused.
                    if (new File(bigPicPath).length() / 1024 / 1024 > 10) {
                        ChainforUtils.toast(mContext, "图片大小不能超过10M");
                        return;
                    }

                    // The picture is saved again under the Upload and temp0 arguments, and that
                    // saved copy is both shown and uploaded.
                    bigPicPath = FileUploadUtils.savPic2Local(bigPicPath, null, 100, "Upload",
                            "temp0");
                    // The memory cache is skipped so that Picasso reads the new file from disk
                    // instead of any bitmap it already holds for that URI.
                    Picasso.with(mContext).load("file://" + bigPicPath)
                            .transform(new CircleTransform(mContext))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(ivPhoto);
                    bigPicPaths.add(bigPicPath);
                    uploadPic();
                } catch (Exception e) {
                    // An exception on this path ends it with only a printed stack trace: no toast
                    // is shown, and an exception before uploadPic means nothing is uploaded.
                    e.printStackTrace();
                }

            }
        } else if (requestCode == Contants.CAMERAREQUESTCODE) {
            // 从相机返回的数据
            if (bigPicPaths == null) {
                bigPicPaths = new ArrayList<>();
            }
            try {
                // The camera's capture file is saved the same way but without the extension and
                // size checks; if saving throws, nothing is shown or uploaded.
                bigPicPath = FileUploadUtils.savPic2Local(ChainforUtils.myCaptureFile.getPath(), null, 200,
                        "Upload", "temp0");
            } catch (Exception e) {
                return;
            } finally {
                // The capture file is cleared whether saving worked or not, so each capture is
                // used once.
                ChainforUtils.myCaptureFile = null;
            }
            Picasso.with(mContext).load("file://" + bigPicPath)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform(mContext))
                    .into(ivPhoto);
            bigPicPaths.add(bigPicPath);
            uploadPic();
        } else if (requestCode == 0) {
            setInfo2UI();
        }
    }

    void uploadPic() {
        // Only the picture just chosen is uploaded, off the main thread as it goes over the
        // network: the names start afresh and the list is emptied.
        List<String> paths = new ArrayList<>(bigPicPaths);
        bigPicPaths.clear();
        Observable.fromCallable(() -> ChainforUtils.uploadPic(paths, "android/"))
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(ret -> {
                    // The returned names are joined with commas, so a.jpg and b.jpg give
                    // "a.jpg,b.jpg," and the last comma is cut. An empty list would leave imgs
                    // empty, and substring(0, -1) would then throw.
                    imgs = "";
                    for (String s : ret) {
                        imgs = imgs + s + ",";
                    }
                    imgs = imgs.substring(0, imgs.length() - 1);
                    // The icon is posted only after a successful upload.
                    commitPhoto();
                }, Throwable::printStackTrace);
    }

    /**
     * Posts imgs as the new icon; the model takes the new value only after the server accepts it.
     */
    void commitPhoto() {
        // 定义一个HashMap，用于存放请求参数
        HashMap<String, Object> hm = new HashMap<>();
        // 向集合中添加键值对。
        hm.put("icon", imgs);
        DataLayer.get().getApi().postBasicInfo(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(model -> {
                    // On success the model now holds the icon already shown from the local file.
                    App.getInstance().userModel.getAppContentResponse().setIcon(imgs);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Redraw from the model so the old icon is shown again; stamp time first so
                    // the redraw starts no bind or unbind.
                    time = System.currentTimeMillis();
                    setInfo2UI();
                });
    }
}
