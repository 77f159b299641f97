/*
 * Fills a MyArticleListAdapter.ViewHolder from an inflated article row. It looks up the four row
 * views by id, then resolves four status colors, four outlined status backgrounds, the time format
 * string and four status labels from the row's context. These cached resources let getView restyle
 * the status label without reading resources again, and unbind releases only the view references.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class MyArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyArticleListAdapter.ViewHolder target;

  @UiThread
  public MyArticleListAdapter$ViewHolder_ViewBinding(MyArticleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // Colors and drawables are resolved through ContextCompat, which applies the context's theme
    // on every API level, while strings come straight from Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cGreen = ContextCompat.getColor(context, R.color.lvse);
    target.cRed = ContextCompat.getColor(context, R.color.red);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.cHeise = ContextCompat.getColor(context, R.color.heise);
    target.dGreen = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_empty_green);
    target.dRed = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_empty_red);
    target.dGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_empty_gray);
    target.dHeise = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_empty_heise);
    target.sTime = res.getString(R.string.s_my_article_time);
    // The labels map in reverse order of their resource numbers: status3 is the green label,
    // status2 red, status1 gray and status0 the heise one. This matches the examine values that
    // getView tests.
    target.sGreen = res.getString(R.string.s_my_article_status3);
    target.sRed = res.getString(R.string.s_my_article_status2);
    target.sGray = res.getString(R.string.s_my_article_status1);
    target.sHeise = res.getString(R.string.s_my_article_status0);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here. The color, drawable and string fields are left as they
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
