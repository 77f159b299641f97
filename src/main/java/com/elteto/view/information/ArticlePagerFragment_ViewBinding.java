/*
 * Connects ArticlePagerFragment's fields to the inflated layout and disconnects them. The
 * constructor looks up the list, refresh layout and count view by id, sends list item clicks to
 * itemClick, and reads the two strings from resources. unbind nulls the view fields and the click
 * listener, and may run only once.
 */
package com.elteto.view.information;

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

public class ArticlePagerFragment_ViewBinding implements Unbinder {
  private ArticlePagerFragment target;

  /**
   * Kept apart from the target's field so unbind can still reach the view to remove its click
   * listener.
   */
  private View lvListView;

  @UiThread
  public ArticlePagerFragment_ViewBinding(final ArticlePagerFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception ButterKnife throws when the id is not found
    // in source.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemClick'");
    target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p1 is the clicked row's view and p2 its position in the list.
        target.itemClick(p1, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_update_count = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tv_update_count'", MyTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sCount = res.getString(R.string.s_article_update_count);
    target.sNoUpdate = res.getString(R.string.s_article_no_update);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePagerFragment target = this.target;
    // A second call throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.refreshLayout = null;
    target.tv_update_count = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
