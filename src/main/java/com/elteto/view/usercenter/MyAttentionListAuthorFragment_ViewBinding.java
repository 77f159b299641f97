/*
 * Connects MyAttentionListAuthorFragment to its inflated layout. The constructor looks up the list
 * and refresh views in source, stores them in the fragment's fields, sends list item clicks to
 * itemClick with the clicked position, and reads the two toast strings from resources. unbind
 * clears those view references and the click listener, and may be called only once.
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

public class MyAttentionListAuthorFragment_ViewBinding implements Unbinder {
  private MyAttentionListAuthorFragment target;

  /**
   * Kept so unbind can remove the item click listener set on it.
   */
  private View viewLvList;

  @UiThread
  public MyAttentionListAuthorFragment_ViewBinding(final MyAttentionListAuthorFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup; the description names the field and method in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    viewLvList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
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
    MyAttentionListAuthorFragment target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two strings are not cleared; only the view references and the listener are released.
    target.myListView = null;
    target.refreshLayout = null;

    ((AdapterView<?>) viewLvList).setOnItemClickListener(null);
    viewLvList = null;
  }
}
