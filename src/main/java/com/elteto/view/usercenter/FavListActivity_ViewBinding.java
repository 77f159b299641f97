/*
 * Connects FavListActivity's view fields and handlers to its layout and loads its colour, drawable
 * and string resources into fields. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor looks up each view by id, casts it to its field's type, and
 * attaches listeners that forward to itemClick, onTvSelectAll and onTvDelete. unbind clears the
 * view fields and detaches those listeners; a second call throws.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FavListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private FavListActivity target;

  /**
   * The views that receive listeners are kept so unbind can detach those listeners later.
   */
  private View lvListView;
  private View tvSelectAllView;
  private View tvDeleteView;

  @UiThread
  public FavListActivity_ViewBinding(FavListActivity target) {
    // Binds from the decor view, so setContentView must already have run; onCreate calls it before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavListActivity_ViewBinding(final FavListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description, which names the field and the method, if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the view and row id arguments are dropped.
        target.itemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onTvSelectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", MyTextView.class);
    tvSelectAllView = view;
    // The debouncing listener ignores a repeated click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onTvDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", MyTextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDelete();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);

    // Colours and drawables are resolved through ContextCompat, and strings through the source
    // view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cRed = ContextCompat.getColor(context, R.color.red);
    target.cGary = ContextCompat.getColor(context, R.color.textColorGray);
    target.dCheck2 = ContextCompat.getDrawable(context, R.mipmap.check2);
    target.dCheck3 = ContextCompat.getDrawable(context, R.mipmap.check3);
    target.sDelete = res.getString(R.string.s_delete);
    target.sDeleteSure = res.getString(R.string.s_delete_sure);
    target.sCancel = res.getString(R.string.s_cancel);
    target.sDelete2 = res.getString(R.string.s_delete2);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavListActivity target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.rlBottom = null;
    target.toolbar = null;
    target.tvTitle = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
