/*
 * Binds UserCenterFragment to its view tree with Butter Knife: the constructor looks up every
 * required view in the source view, assigns it to the fragment's fields, attaches debounced click
 * listeners that forward to the fragment's handler methods, and loads one drawable and three
 * strings from resources. The views that get listeners are also kept in this object's own fields
 * so that unbind can detach them later. unbind must follow a completed constructor and may run
 * only once, because it clears target first and a second call then throws IllegalStateException.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private UserCenterFragment target;

  /**
   * Each of the twelve View fields holds a view that received a click listener, so unbind can
   * remove that listener without looking the view up again.
   */
  private View tvArticleView;
  private View tvFavView;
  private View tvAttentionView;
  private View rlMakeArticleView;
  private View rlPushView;
  private View rlCacheClearView;
  private View rlShareView;
  private View rlAboutView;
  private View rlScoreView;
  private View rlSuggestView;
  /**
   * rl_message and rl_login have no matching field on the fragment, so these two references exist
   * only here.
   */
  private View rlMessageView;
  private View rlLoginView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is first found as a plain View so the same
    // object can be cast into a fragment field and also get a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted description goes into that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onTvArticleClicked'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", MyTextView.class);
    tvArticleView = view;
    // The listener captures the constructor's target parameter rather than this.target, so it
    // would keep calling the fragment even after unbind nulls the field; that is why unbind
    // detaches every listener explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvArticleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'tvFav' and method 'onTvFavClicked'");
    target.tvFav = Utils.castView(view, R.id.tv_fav, "field 'tvFav'", MyTextView.class);
    tvFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFavClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onTvAttentionClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", MyTextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAttentionClicked();
      }
    });
    // tvMessage is bound only as a field; the message row's clicks come from rl_message further
    // down.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", MyTextView.class);
    target.tvMakeArticle = Utils.findRequiredViewAsType(source, R.id.tv_make_article, "field 'tvMakeArticle'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_make_article, "field 'rlMakeArticle' and method 'onMakeArticleClicked'");
    target.rlMakeArticle = Utils.castView(view, R.id.rl_make_article, "field 'rlMakeArticle'", RelativeLayout.class);
    rlMakeArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMakeArticleClicked();
      }
    });
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_push, "field 'rlPush' and method 'onPushClicked'");
    target.rlPush = Utils.castView(view, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
    rlPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClicked();
      }
    });
    target.tvCacheClear = Utils.findRequiredViewAsType(source, R.id.tv_cache_clear, "field 'tvCacheClear'", MyTextView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache_clear, "field 'rlCacheClear' and method 'onCacheClearClicked'");
    target.rlCacheClear = Utils.castView(view, R.id.rl_cache_clear, "field 'rlCacheClear'", RelativeLayout.class);
    rlCacheClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClearClicked();
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", MyTextView.class);
    // The field name tv_comment_count is used exactly as the fragment declares it.
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onShareClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onAboutClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked();
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onScoreClicked'");
    target.rlScore = Utils.castView(view, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScoreClicked();
      }
    });
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_suggest, "field 'rlSuggest' and method 'onSuggestClicked'");
    target.rlSuggest = Utils.castView(view, R.id.rl_suggest, "field 'rlSuggest'", RelativeLayout.class);
    rlSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestClicked();
      }
    });
    // Only a handler is bound for this id, so the description names just the method, and the view
    // is stored here rather than on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onTvMessageClicked'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onLoginClicked'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });

    // Resources are read from the source view's context, so they follow that view's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable loads the mipmap drawable through one call on every supported API
    // level.
    target.defaultUserPhoto = ContextCompat.getDrawable(context, R.mipmap.default_user_photo);
    target.sLoginClick = res.getString(R.string.s_login_click);
    target.s_login_no_sign = res.getString(R.string.s_login_no_sign);
    target.sLoginMore = res.getString(R.string.s_login_more);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work makes a repeated unbind fail at the check above
    // instead of touching the fragment twice.
    this.target = null;

    // Each bound view field on the fragment is reset so the fragment no longer references these
    // views; the drawable and strings set by the constructor are left in place.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvArticle = null;
    target.tvFav = null;
    target.tvAttention = null;
    target.tvMessage = null;
    target.tvMakeArticle = null;
    target.rlMakeArticle = null;
    target.tvPush = null;
    target.rlPush = null;
    target.tvCacheClear = null;
    target.ivEnter = null;
    target.tvCacheSize = null;
    target.rlCacheClear = null;
    target.tvShare = null;
    target.tv_comment_count = null;
    target.rlShare = null;
    target.tvAbout = null;
    target.rlAbout = null;
    target.tvScore = null;
    target.rlScore = null;
    target.tvSuggest = null;
    target.rlSuggest = null;

    // All twelve stored views are non-null here, since the constructor assigns each one before it
    // returns; each loses its listener first and then its reference.
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvFavView.setOnClickListener(null);
    tvFavView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    rlMakeArticleView.setOnClickListener(null);
    rlMakeArticleView = null;
    rlPushView.setOnClickListener(null);
    rlPushView = null;
    rlCacheClearView.setOnClickListener(null);
    rlCacheClearView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    rlSuggestView.setOnClickListener(null);
    rlSuggestView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
  }
}
