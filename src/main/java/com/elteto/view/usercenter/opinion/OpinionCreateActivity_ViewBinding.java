/*
 * Binds an OpinionCreateActivity to its layout: it assigns the activity's view fields, wires click
 * handlers and fills two string fields from resources. The constructor finds each view by id in
 * the source view. Each clickable view also gets a DebouncingOnClickListener that forwards to a
 * no-argument method on the activity. Those clickable views are also kept in this object's fields,
 * because unbind needs them to detach the listeners. unbind clears everything and may run only
 * once per binding.
 */
package com.elteto.view.usercenter.opinion;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

public class OpinionCreateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private OpinionCreateActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View tvTitleRightView;

  private View ivPic11View;

  private View ivPic21View;

  private View ivPic31View;

  private View ivPic41View;

  private View btFinishView;

  /**
   * The rl_picture view has no field on the activity, so this is the only reference unbind has to
   * it.
   */
  private View rlPictureView;

  @UiThread
  public OpinionCreateActivity_ViewBinding(OpinionCreateActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionCreateActivity_ViewBinding(final OpinionCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    // The view is looked up once and kept in a local, so the same instance gets the cast field,
    // the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onTitleRightClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", MyTextView.class);
    tvTitleRightView = view;
    // A debounced listener drops further taps until the current click has been handled, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleRightClicked();
      }
    });
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic1_1, "field 'ivPic11' and method 'onIvPic11Clicked'");
    target.ivPic11 = Utils.castView(view, R.id.iv_pic1_1, "field 'ivPic11'", ImageView.class);
    ivPic11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPic11Clicked();
      }
    });
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic2_1, "field 'ivPic21' and method 'onIvPic21Clicked'");
    target.ivPic21 = Utils.castView(view, R.id.iv_pic2_1, "field 'ivPic21'", ImageView.class);
    ivPic21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPic21Clicked();
      }
    });
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic3_1, "field 'ivPic31' and method 'onIvPic31Clicked'");
    target.ivPic31 = Utils.castView(view, R.id.iv_pic3_1, "field 'ivPic31'", ImageView.class);
    ivPic31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPic31Clicked();
      }
    });
    target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic4_1, "field 'ivPic41' and method 'onIvPic41Clicked'");
    target.ivPic41 = Utils.castView(view, R.id.iv_pic4_1, "field 'ivPic41'", ImageView.class);
    ivPic41View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPic41Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onBtFinishClicked'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", MyButton.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtFinishClicked();
      }
    });
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", MyEditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MyEditText.class);
    // Only a click method is bound here, so unlike the views above no cast is made and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.rl_picture, "method 'onPictureClicked'");
    rlPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureClicked();
      }
    });

    // The strings come from the source view's context, so they follow that context's resources,
    // such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The resource strings are filled in once, and unbind leaves these two fields as they are.
    target.sTitle = res.getString(R.string.s_opinion_title);
    target.sTitleHistory = res.getString(R.string.s_opinion_history_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionCreateActivity target = this.target;
    // A second unbind call fails at this point, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivPic1 = null;
    target.ivPic11 = null;
    target.ivPic2 = null;
    target.ivPic21 = null;
    target.ivPic3 = null;
    target.ivPic31 = null;
    target.ivPic4 = null;
    target.ivPic41 = null;
    target.btFinish = null;
    target.tv_mail = null;
    target.tv_content = null;

    // Removing each listener stops these views from holding a listener that still captures the
    // activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivPic11View.setOnClickListener(null);
    ivPic11View = null;
    ivPic21View.setOnClickListener(null);
    ivPic21View = null;
    ivPic31View.setOnClickListener(null);
    ivPic31View = null;
    ivPic41View.setOnClickListener(null);
    ivPic41View = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    rlPictureView.setOnClickListener(null);
    rlPictureView = null;
  }
}
