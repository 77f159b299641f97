/*
 * Connects QuatationFragmentOwner to its layout and undoes that on unbind. The constructor looks
 * up each view by id from the source root, checks its type, and stores it in the fragment's
 * fields. It attaches listeners that forward item clicks and header clicks to the fragment's
 * handler methods, and reads colors and drawables once from the layout's context. unbind sets
 * those fields to null, removes the listeners, and throws if called a second time.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuatationFragmentOwner_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as its already-cleared flag.
   */
  private QuatationFragmentOwner target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's own fields are set to null.
   */
  private View lvListView;
  private View tvNameView;
  private View tvPriceView;
  private View tvPercentageView;
  private View llAddView;

  @UiThread
  public QuatationFragmentOwner_ViewBinding(final QuatationFragmentOwner target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, and
    // castView throws if the view is not a ListView.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lvList' and method 'onItemClick'");
    target.lvList = Utils.castView(view, R.id.lv_list, "field 'lvList'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter position is forwarded; the row view and id are dropped, and footer rows
        // come through the same listener.
        target.onItemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onTvNameClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", MyTextView.class);
    tvNameView = view;
    // The debouncing listener from the binding library filters rapid repeated clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onTvPriceClicked'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", MyTextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the clicked view itself to the handler as a TextView, so tv inside
        // onTvPriceClicked is the tv_price header.
        target.onTvPriceClicked(Utils.castParam(p0, "doClick", 0, "onTvPriceClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'tv_percentage' and method 'onTvPercentageClicked'");
    target.tv_percentage = Utils.castView(view, R.id.tv_percentage, "field 'tv_percentage'", MyTextView.class);
    tvPercentageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPercentageClicked(Utils.castParam(p0, "doClick", 0, "onTvPercentageClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onLlAddClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAddClicked();
      }
    });
    // Colors and drawables are resolved once here from the layout's context, not on each use.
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
    QuatationFragmentOwner target = this.target;
    // A second unbind fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code running between view destruction and re-creation sees null views
    // and must check for them.
    target.lvList = null;
    target.refreshLayout = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_percentage = null;
    target.llAdd = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvPercentageView.setOnClickListener(null);
    tvPercentageView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
