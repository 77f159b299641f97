/*
 * Fills a view holder's widget fields from a row's view and its red colour from resources, and
 * clears the widget fields again on unbind. The constructor must run before the holder's fields
 * are read, and unbind may run only once per binding.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class ArticleList4SearchAdapter$ViewHolderArticle_ViewBinding implements Unbinder {
  private ArticleList4SearchAdapter.ViewHolderArticle target;

  @UiThread
  public ArticleList4SearchAdapter$ViewHolderArticle_ViewBinding(
      ArticleList4SearchAdapter.ViewHolderArticle target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", MyTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The colour is resolved once from the row's own context and stored as a plain int.
    target.cRed = ContextCompat.getColor(source.getContext(), R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleList4SearchAdapter.ViewHolderArticle target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails at once instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // cRed is left as it is, since an int holds no reference to the view.
    target.tvContent = null;
    target.tvTime = null;
    target.tvFlow = null;
    target.ivPic = null;
  }
}
