/*
 * Wires a MarketValueFragment2 to its content view. It finds the list, refresh layout, orientation
 * icon and four header cells, forwards list item clicks to the fragment's onItemClick with the
 * clicked position, and loads two colors and three drawables. On unbind it clears the view fields
 * and removes the click listener.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketValueFragment2_ViewBinding implements Unbinder {
  private MarketValueFragment2 target;

  /**
   * Kept so that unbind can still remove the item click listener after the fragment's own field is
   * nulled.
   */
  private View lvListView;

  @UiThread
  public MarketValueFragment2_ViewBinding(final MarketValueFragment2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lvList' and method 'onItemClick'");
    target.lvList = Utils.castView(view, R.id.lv_list, "field 'lvList'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the fragment looks the row up in its own list.
        target.onItemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivOrientation = Utils.findRequiredViewAsType(source, R.id.ivOrientation, "field 'ivOrientation'", ImageView.class);
    // The order here fixes the indexes onClick uses: 0 name, 1 price, 2 percentage, 3 change.
    target.tvSelectViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvSelectViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvSelectViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvSelectViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvSelectViews'", TextView.class));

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
    // A second call finds target null and throws instead of clearing fields again.
    MarketValueFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views and the listener are cleared; the colors and drawables stay on the fragment.
    target.lvList = null;
    target.refreshLayout = null;
    target.ivOrientation = null;
    target.tvSelectViews = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
