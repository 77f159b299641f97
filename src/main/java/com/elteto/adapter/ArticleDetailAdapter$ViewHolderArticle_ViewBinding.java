/*
 * Looks up the four views of a recommended-article row by id, stores them on a ViewHolderArticle,
 * and clears them again on unbind. ButterKnife.bind in the ViewHolderArticle constructor finds
 * this class through the holder's binary class name, so the two names must stay in step.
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

public class ArticleDetailAdapter$ViewHolderArticle_ViewBinding implements Unbinder {
  private ArticleDetailAdapter.ViewHolderArticle target;

  @UiThread
  public ArticleDetailAdapter$ViewHolderArticle_ViewBinding(ArticleDetailAdapter.ViewHolderArticle target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class. The
    // quoted field name is used only in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", MyTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailAdapter.ViewHolderArticle target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvFlow = null;
    target.ivPic = null;
  }
}
