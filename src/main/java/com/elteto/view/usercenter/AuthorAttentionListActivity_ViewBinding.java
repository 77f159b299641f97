/*
 * Binds the views, the item-click handler and the strings that AuthorAttentionListActivity
 * declares with ButterKnife annotations, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the root for every lookup. Each required-view lookup
 * throws if the id is missing or the view has the wrong type, and the description strings name the
 * field in that message.
 */
package com.elteto.view.usercenter;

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

public class AuthorAttentionListActivity_ViewBinding implements Unbinder {
  private AuthorAttentionListActivity target;

  /**
   * Keeps the list view so that unbind can remove the item click listener set on it.
   */
  private View view2131296645;

  @UiThread
  public AuthorAttentionListActivity_ViewBinding(AuthorAttentionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorAttentionListActivity_ViewBinding(AuthorAttentionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    view2131296645 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded to the activity; the row view and row id are dropped.
        target.itemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once at bind time; sTitle is the format string the activity fills with
    // a count through String.format.
    target.sTitle = res.getString(R.string.s_attention_title);
    target.sMutualSuccess = res.getString(R.string.s_mutual_success);
    target.sUnMutualSuccess = res.getString(R.string.s_un_mutual_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorAttentionListActivity target = this.target;
    // A second unbind call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.tvTitle = null;

    ((AdapterView<?>) view2131296645).setOnItemClickListener(null);
    view2131296645 = null;
  }
}
