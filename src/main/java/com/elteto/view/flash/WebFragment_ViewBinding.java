/*
 * Binds WebFragment's list, refresh layout and banner views by id, loads its two strings, and
 * routes list item clicks to itemClick with the clicked position. unbind clears those view fields
 * and the click listener, and works only once per binding, after which it throws.
 */
package com.elteto.view.flash;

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
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  private View listView;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    // The list view is kept so unbind can detach its click listener after the fragment's field is
    // cleared.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_update_count = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tv_update_count'", MyTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once here, so the fragment's format and no-update texts stay set after
    // unbind, which clears only views.
    target.sCount = res.getString(R.string.s_article_update_count);
    target.sNoUpdate = res.getString(R.string.s_article_no_update);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;
    target.tv_update_count = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
