/*
 * Connects AuthorDetailActivity's annotated fields and click handlers to the views under a given
 * root, resolves its colors and strings, and can undo the view bindings once. The constructor
 * looks up and casts each required view, keeps the four clickable views, and gives each a
 * DebouncingOnClickListener that forwards to the matching activity handler. Colors and strings are
 * then read through the root view's context. unbind nulls the target's view fields and removes
 * those listeners; a second call throws.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.ExpandTextView;
import com.elteto.view.module.MyTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AuthorDetailActivity_ViewBinding implements Unbinder {
  private AuthorDetailActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners; viewFoucs holds ivFollow
   * and viewFocus holds the ll_focus row.
   */
  private View viewTitleRight;

  private View viewFoucs;

  private View viewFocus;

  private View viewFans;

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorDetailActivity_ViewBinding(final AuthorDetailActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, and the quoted description names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAuthorPic = Utils.findRequiredViewAsType(source, R.id.iv_author_pic, "field 'ivAuthorPic'", ImageView.class);
    View view;
    // tv_title_right is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onTitleRightClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", MyTextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleRightClicked();
      }
    });
    target.ivV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", MyTextView.class);
    target.tvNewsCount = Utils.findRequiredViewAsType(source, R.id.tv_newsCount, "field 'tvNewsCount'", MyTextView.class);
    target.tvBrowsing = Utils.findRequiredViewAsType(source, R.id.tv_browsing, "field 'tvBrowsing'", MyTextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", MyTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    viewFoucs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick's switch on the view id reaches its iv_follow
        // case.
        target.onClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", ExpandTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onLlFocusClicked'");
    viewFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFocusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onLlFansClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFansClicked();
      }
    });

    // Colors and strings are resolved through the root view's context rather than the activity
    // itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.sAuthorAll = res.getString(R.string.s_author_all);
    target.sMutualSuccess = res.getString(R.string.s_mutual_success);
    target.sUnMutualSuccess = res.getString(R.string.s_un_mutual_success);
    target.s_author_no_sign = res.getString(R.string.s_author_no_sign);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails at the check above instead of clearing
    // again.
    this.target = null;

    target.toolbar = null;
    target.ivAuthorPic = null;
    target.tvTitleRight = null;
    target.ivV = null;
    target.tvAuthorName = null;
    target.tvNewsCount = null;
    target.tvBrowsing = null;
    target.tvFocus = null;
    target.tvFans = null;
    target.ivFollow = null;
    target.tvSign = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the activity through the click
    // wrappers.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewFoucs.setOnClickListener(null);
    viewFoucs = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
  }
}
