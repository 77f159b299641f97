/*
 * Binds the five row views of ArticleListAdapter.ViewHolderArticle (title, time line, read count,
 * top badge and thumbnail) by resource id with a checked cast, and releases them in unbind. Each
 * lookup fails fast when its id is absent from the inflated layout.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class ArticleListAdapter$ViewHolderArticle_ViewBinding implements Unbinder {
  private ArticleListAdapter.ViewHolderArticle target;

  @UiThread
  public ArticleListAdapter$ViewHolderArticle_ViewBinding(ArticleListAdapter.ViewHolderArticle target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", MyTextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", MyTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ViewHolderArticle target = this.target;
    // unbind works once: the first call nulls target, and any later call throws here rather than
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvFlow = null;
    target.tvTop = null;
    target.ivPic = null;
  }
}
