/*
 * Connects a UserInfoActivity to its layout. The constructor looks up each required view by id and
 * stores it in an activity field, and it wires click listeners on seven views to the activity's
 * handler methods. It also preloads drawables and strings from resources into further activity
 * fields. unbind() reverses the view part by nulling those fields and detaching the listeners; it
 * works once per binding and must come after the constructor.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Keeps the activity and the seven clickable views so unbind() can reach them later. Views bound
 * only as fields need no extra reference, because unbind() clears them through the activity.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these fields exists only so unbind() can remove the listener it set. Five of the seven
   * views have no activity field at all, so these references are the only way back to them.
   */
  private View viewTvPhoto;

  private View viewTvSetPassword2;

  private View viewTvNickName2;

  private View viewTvSign2;

  private View viewTvSetMail2;

  private View viewTvSetPhone2;

  private View viewBtExit;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    // Otherwise the required lookups below cannot find their ids and the constructor fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // Lookups run in order and stop at the first missing or wrongly typed view. The failure throws
    // and leaves the fields assigned so far in place.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first because it also receives a click listener, and castView
    // then narrows it for the field. The description string names both the field and the handler,
    // so a failed lookup reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onTvPhotoClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", MyTextView.class);
    viewTvPhoto = view;
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, so a quick double tap runs onTvPhotoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvPhotoClicked();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", MyTextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", MyTextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", MyTextView.class);
    target.tvSetPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tvSetPassword'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_password2, "field 'tvSetPassword2' and method 'onTvSetPassword2Clicked'");
    target.tvSetPassword2 = Utils.castView(view, R.id.tv_set_password2, "field 'tvSetPassword2'", MyTextView.class);
    viewTvSetPassword2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvSetPassword2Clicked();
      }
    });
    target.tvSetMail = Utils.findRequiredViewAsType(source, R.id.tv_set_mail, "field 'tvSetMail'", MyTextView.class);
    target.tvSetPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'tvSetPhone'", MyTextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", MyTextView.class);
    target.switchWx = Utils.findRequiredViewAsType(source, R.id.switch_wx, "field 'switchWx'", Switch.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", MyTextView.class);
    target.switchQq = Utils.findRequiredViewAsType(source, R.id.switch_qq, "field 'switchQq'", Switch.class);
    target.tvWb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tvWb'", MyTextView.class);
    target.switchWb = Utils.findRequiredViewAsType(source, R.id.switch_wb, "field 'switchWb'", Switch.class);
    // From here on the views get only a click handler and no activity field. The description
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.tv_nick_name2, "method 'onTvNickName2Clicked'");
    viewTvNickName2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvNickName2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign2, "method 'onTvSign2Clicked'");
    viewTvSign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvSign2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_mail2, "method 'onTvSetMail2Clicked'");
    viewTvSetMail2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvSetMail2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_phone2, "method 'onTvSetPhone2Clicked'");
    viewTvSetPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvSetPhone2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "method 'onBtExitClicked'");
    viewBtExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtExitClicked();
      }
    });

    // Drawables and strings are read once here from the source view's context. They are not
    // refreshed later unless the activity is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.drawableSmall = ContextCompat.getDrawable(context, R.mipmap.small);
    target.wXlight = ContextCompat.getDrawable(context, R.mipmap.wechat_light);
    target.wXgray = ContextCompat.getDrawable(context, R.mipmap.wechat_gray);
    target.wBlight = ContextCompat.getDrawable(context, R.mipmap.weibo_light);
    target.wBgray = ContextCompat.getDrawable(context, R.mipmap.weibo_gray);
    target.qQlight = ContextCompat.getDrawable(context, R.mipmap.qq_light);
    target.qQgray = ContextCompat.getDrawable(context, R.mipmap.qq_gray);
    target.sBindingPhone = res.getString(R.string.s_update_password_title1);
    target.sBindingNow = res.getString(R.string.s_binding_phone_now);
    target.title = res.getString(R.string.s_user_info_title);
    target.sNoSet = res.getString(R.string.s_no_set);
    target.sNoBind = res.getString(R.string.s_no_bind);
    target.setPassword = res.getString(R.string.s_user_info_password);
    target.updatePassword = res.getString(R.string.s_user_info_password_update);
    target.s_login_no_sign = res.getString(R.string.s_login_no_sign);
    target.title1 = res.getString(R.string.s_binding_mail_title1);
    target.title2 = res.getString(R.string.s_binding_email_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything. A second call then
    // finds null and throws instead of touching the views again.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The drawables and strings assigned in the constructor stay on
    // the activity.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPhoto = null;
    target.ivPhoto = null;
    target.tvAccount = null;
    target.tvNickName = null;
    target.tvSign = null;
    target.tvSetPassword = null;
    target.tvSetPassword2 = null;
    target.tvSetMail = null;
    target.tvSetPhone = null;
    target.tvWx = null;
    target.switchWx = null;
    target.tvQq = null;
    target.switchQq = null;
    target.tvWb = null;
    target.switchWb = null;

    // Removing each listener releases the anonymous class that captures the activity, so a view
    // that outlives the binding no longer holds it.
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewTvSetPassword2.setOnClickListener(null);
    viewTvSetPassword2 = null;
    viewTvNickName2.setOnClickListener(null);
    viewTvNickName2 = null;
    viewTvSign2.setOnClickListener(null);
    viewTvSign2 = null;
    viewTvSetMail2.setOnClickListener(null);
    viewTvSetMail2 = null;
    viewTvSetPhone2.setOnClickListener(null);
    viewTvSetPhone2 = null;
    viewBtExit.setOnClickListener(null);
    viewBtExit = null;
  }
}
