/*
 * Connects the summary header holder to its layout: the constructor finds fifteen views by id
 * (text views typed as MyTextView, a RatingBar, and plain Views for the score bars) and reads one
 * pixel dimension and one format string into the holder. unbind clears the view fields once and
 * rejects a repeated call.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.hedgehog.ratingbar.RatingBar;

public class ProjectDetailCommentAdapter$Top1ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind has run.
   */
  private ProjectDetailCommentAdapter.Top1ViewHolder target;

  @UiThread
  public ProjectDetailCommentAdapter$Top1ViewHolder_ViewBinding(
      ProjectDetailCommentAdapter.Top1ViewHolder target, View source) {
    this.target = target;

    // Typed lookups also check the view's class; a missing id or mismatched type throws with the
    // quoted description.
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", MyTextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", MyTextView.class);
    target.tvCommentCreate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create, "field 'tvCommentCreate'", MyTextView.class);
    target.tvBusinessSum = Utils.findRequiredViewAsType(source, R.id.tv_businessSum, "field 'tvBusinessSum'", MyTextView.class);
    // Untyped lookups for the bar views only require the id to exist; vBusinessSum1 is the
    // full-width track whose measured width the adapter later scales every score bar against.
    target.vBusinessSum1 = Utils.findRequiredView(source, R.id.v_businessSum1, "field 'vBusinessSum1'");
    target.vBusinessSum = Utils.findRequiredView(source, R.id.v_businessSum, "field 'vBusinessSum'");
    target.tvTeamSum = Utils.findRequiredViewAsType(source, R.id.tv_teamSum, "field 'tvTeamSum'", MyTextView.class);
    target.vTeamSum = Utils.findRequiredView(source, R.id.v_teamSum, "field 'vTeamSum'");
    target.tvAdviserSum = Utils.findRequiredViewAsType(source, R.id.tv_adviserSum, "field 'tvAdviserSum'", MyTextView.class);
    target.vAdviserSum = Utils.findRequiredView(source, R.id.v_adviserSum, "field 'vAdviserSum'");
    target.tvProductSum = Utils.findRequiredViewAsType(source, R.id.tv_productSum, "field 'tvProductSum'", MyTextView.class);
    target.vProductSum = Utils.findRequiredView(source, R.id.v_productSum, "field 'vProductSum'");
    target.tvChannelSum = Utils.findRequiredViewAsType(source, R.id.tv_channelSum, "field 'tvChannelSum'", MyTextView.class);
    target.vChannelSum = Utils.findRequiredView(source, R.id.v_channelSum, "field 'vChannelSum'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize gives whole pixels, which is the unit AbsoluteSizeSpan takes when the
    // adapter sizes the score suffix.
    target.textNormalSize = res.getDimensionPixelSize(R.dimen.textNormalSize);
    target.sCommentCount = res.getString(R.string.s_pd_comment_top_comment_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailCommentAdapter.Top1ViewHolder target = this.target;
    // Repeated unbind throws rather than nulling an already-detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dimension and string read in the constructor stay on the holder; only views are
    // released.
    target.tvAverage = null;
    target.ratingbar = null;
    target.tvCommentCount = null;
    target.tvCommentCreate = null;
    target.tvBusinessSum = null;
    target.vBusinessSum1 = null;
    target.vBusinessSum = null;
    target.tvTeamSum = null;
    target.vTeamSum = null;
    target.tvAdviserSum = null;
    target.vAdviserSum = null;
    target.tvProductSum = null;
    target.vProductSum = null;
    target.tvChannelSum = null;
    target.vChannelSum = null;
  }
}
