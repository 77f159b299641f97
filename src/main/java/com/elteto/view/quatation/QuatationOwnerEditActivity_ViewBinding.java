/*
 * Looks up six views of QuatationOwnerEditActivity in the window and stores them in its fields:
 * the list, the select-all icon and label, the delete label, the toolbar and its title. unbind()
 * sets the same six fields back to null. The one-argument form needs setContentView to have run.
 * The lookups throw on a missing id or a wrong type, and unbind() throws on a second call.
 */
package com.elteto.view.quatation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

/**
 * Fills QuatationOwnerEditActivity's list, select-all and delete controls and toolbar from
 * activity_quatation_owner_edit. The activity sets its own listeners.
 */
public class QuatationOwnerEditActivity_ViewBinding implements Unbinder {
  private QuatationOwnerEditActivity target;

  @UiThread
  public QuatationOwnerEditActivity_ViewBinding(QuatationOwnerEditActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuatationOwnerEditActivity_ViewBinding(QuatationOwnerEditActivity target, View source) {
    this.target = target;

    // The lookups run in this order, so when several ids are missing the error names the first one
    // reached, starting with ivAll.
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.ivAll, "field 'ivAll'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationOwnerEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw instead of setting the fields to null a
    // second time.
    this.target = null;

    target.ivAll = null;
    target.recycler = null;
    target.tvAll = null;
    target.tvDel = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
