/*
 * Fills an OpinionHistoryListAdapter.ViewHolder from an inflated feedback row. It looks up the
 * text views, the four picture slots, their container and the delete label by id, and loads the
 * mail format string from the row's context. unbind gives up the view references by setting them
 * to null.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class OpinionHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpinionHistoryListAdapter.ViewHolder target;

  @UiThread
  public OpinionHistoryListAdapter$ViewHolder_ViewBinding(OpinionHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The four ImageViews and tvDelete found here are the views to which getView attaches the
    // shared click listener.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", MyTextView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    // llPicture is the container that getView hides as a whole when a record has no images.
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", MyTextView.class);
    Context context = source.getContext();
    // Used later as a String.format pattern that receives the record's email.
    target.mail = context.getResources().getString(R.string.s_mail_address);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionHistoryListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of passing. The mail string is not reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvMail = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.llPicture = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
