/*
 * Connects MyAttentionListProjectFragment to its view tree. The constructor looks up the list and
 * the refresh layout, routes list item clicks to itemClick and reads two strings from resources.
 * unbind clears the fields and the click listener.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyAttentionListProjectFragment_ViewBinding implements Unbinder {
  private MyAttentionListProjectFragment target;

  private View lvListView;

  @UiThread
  public MyAttentionListProjectFragment_ViewBinding(final MyAttentionListProjectFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if lv_list is absent. The view is kept so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the row view and id are dropped.
        target.itemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sMutualSuccess = res.getString(R.string.s_mutual_success);
    target.sUnMutualSuccess = res.getString(R.string.s_un_mutual_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionListProjectFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
