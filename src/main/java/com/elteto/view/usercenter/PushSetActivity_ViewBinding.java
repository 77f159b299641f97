/*
 * Connects PushSetActivity to its views. It looks up the title, the toolbar, the three switches
 * and the rl_article layout by id, assigns them to the activity's fields and reads the title
 * string. unbind clears those fields again.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class PushSetActivity_ViewBinding implements Unbinder {
  private PushSetActivity target;

  @UiThread
  public PushSetActivity_ViewBinding(PushSetActivity target) {
    // Given only the activity, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSetActivity_ViewBinding(PushSetActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switch_all = Utils.findRequiredViewAsType(source, R.id.switch_all, "field 'switch_all'", Switch.class);
    target.switch_article = Utils.findRequiredViewAsType(source, R.id.switch_article, "field 'switch_article'", Switch.class);
    target.switch_flash = Utils.findRequiredViewAsType(source, R.id.switch_flash, "field 'switch_flash'", Switch.class);
    target.rl_article = Utils.findRequiredViewAsType(source, R.id.rl_article, "field 'rl_article'", RelativeLayout.class);
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.s_push_set);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSetActivity target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.switch_all = null;
    target.switch_article = null;
    target.switch_flash = null;
    target.rl_article = null;
  }
}
