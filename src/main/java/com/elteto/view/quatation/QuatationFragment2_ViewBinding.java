/*
 * Any lookup throws at bind time, naming its field, if its id is missing or holds another view
 * type. The two colours and the title are plain values copied into the fragment; unbind leaves
 * them in place and clears only the three view fields and the select image's listener.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Connects QuatationFragment2's tab strip, pager and tab-editor button to the views of
 * fragment_quatation2, and reads its title string and two colours once at bind time.
 */
public class QuatationFragment2_ViewBinding implements Unbinder {
  private QuatationFragment2 target;

  private View ivSelectView;

  @UiThread
  public QuatationFragment2_ViewBinding(final QuatationFragment2 target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Fetched as a plain View first because it serves two purposes: it is cast into the iv_select
    // field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onIvSelect'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // Rapid repeat taps are dropped, so one double tap cannot open and close the editor at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSelect();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved through ContextCompat from the source view's context, so the fragment
    // holds ready ARGB ints.
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.sTitle = res.getString(R.string.s_quatation_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, and a repeated unbind throws.
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.iv_select = null;

    // The listener captures the fragment, so it is detached here along with the stored view
    // reference.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
