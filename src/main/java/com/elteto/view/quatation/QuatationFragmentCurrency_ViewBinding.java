/*
 * Connects a QuatationFragmentCurrency to its layout: it finds the list view, refresh layout and
 * three header TextViews, forwards list item clicks, and resolves colours and drawables into the
 * fragment's fields. unbind reverses this and may run only once.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuatationFragmentCurrency_ViewBinding implements Unbinder {
  private QuatationFragmentCurrency target;

  private View lvListView;

  @UiThread
  public QuatationFragmentCurrency_ViewBinding(final QuatationFragmentCurrency target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if lv_list is missing from the layout; the
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lvList' and method 'onItemClick'");
    target.lvList = Utils.castView(view, R.id.lv_list, "field 'lvList'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the parent, view and id are dropped.
        target.onItemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The three header TextViews are collected into one list in name, price, percentage order.
    target.tvSelectViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_name, "field 'tvSelectViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_price, "field 'tvSelectViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvSelectViews'", TextView.class));
    // Colours and drawables are resolved once, from the context of the source view.
    Context context = source.getContext();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.triangle_default = ContextCompat.getDrawable(context, R.mipmap.triangle_default);
    target.triangle_blue1 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue1_1);
    target.triangle_blue2 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue2_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationFragmentCurrency target = this.target;
    // A second unbind throws, which works because target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled and the item listener removed, so neither the fragment nor the
    // ListView keeps references to the other after unbinding.
    target.lvList = null;
    target.refreshLayout = null;
    target.tvSelectViews = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
