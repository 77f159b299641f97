/*
 * Binds ChangeRateListActivity's views and column-title strings, and routes list item clicks to
 * onLvItemClicked. unbind clears the view fields and the click listener, and a second call throws.
 * The one-argument constructor uses the window's decor view as the root, so setContentView must
 * already have run, or the required lookups fail.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChangeRateListActivity_ViewBinding implements Unbinder {
  private ChangeRateListActivity target;

  /**
   * Kept so unbind can detach the item click listener from the list.
   */
  private View lvListView;

  @UiThread
  public ChangeRateListActivity_ViewBinding(ChangeRateListActivity target) {
    // Uses the decor view as the lookup root for the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRateListActivity_ViewBinding(final ChangeRateListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName'", MyTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", MyTextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", MyTextView.class);
    View view;
    // One lookup serves both the field and the click binding, so a missing list reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'onLvItemClicked'");
    target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the parent, row view and id are dropped.
        target.onLvItemClicked(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sTitle1 = res.getString(R.string.s_qt_in_column1_title);
    target.sTitle2 = res.getString(R.string.s_qt_in_column1_title2);
    target.sTitle5 = res.getString(R.string.s_units_traded2);
    target.sTitle6 = res.getString(R.string.s_change_rate);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRateListActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are cleared, but the four title strings stay assigned.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPercentage = null;
    target.lv_list = null;
    target.refreshLayout = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
