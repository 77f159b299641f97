/*
 * Binds ArticleDetailActivity's annotated fields to views, colours, drawables and strings found in
 * a given root view, and routes the list's item clicks and four views' clicks to the activity's
 * itemClick and onViewClicked. The constructor performs every lookup at once. The clickable views
 * are also kept in this object's own fields so unbind can detach their listeners later. unbind may
 * run once; it clears the view fields and listeners and leaves the loaded resources in place.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder 
{
   /**
    * Set to null by unbind, which is how a second unbind call is detected.
    */
   private ArticleDetailActivity target;

   /**
    * Held only so unbind can remove the listener from this view; the others below serve the same
    * purpose for their click listeners.
    */
   private View view2131296645;
   private View view2131297022;
   private View view2131296733;
   private View view2131296486;
   private View view2131296515;

   @UiThread
   public ArticleDetailActivity_ViewBinding( ArticleDetailActivity target) 
   {
      // Binds against the activity window's decor view, so every id below must exist somewhere in
      // the activity's content.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ArticleDetailActivity_ViewBinding( final ArticleDetailActivity target,  View source)
   {
      this.target = target;

      View view;
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
      // Required lookups throw if the id is missing from source, so a layout without any of these
      // views fails here rather than later with a null field.
      view = Utils.findRequiredView(source, R.id.lv_list, "field 'lvList' and method 'itemClick'");
      target.lvList = Utils.castView(view, R.id.lv_list, "field 'lvList'", ListView.class);
      view2131296645 = view;
      ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
         @Override
         public void onItemClick( AdapterView<?> p0,  View p1, int p2,  long p3)
         {
            // Only the clicked row and its position reach the activity; the parent and row id are
            // dropped.
            target.itemClick(p1, p2);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_comment_create, "field 'tvCommentCreate' and method 'onViewClicked'");
      target.tvCommentCreate = Utils.castView(view, R.id.tv_comment_create, "field 'tvCommentCreate'", MyTextView.class);
      view2131297022 = view;
      // The debouncing listener drops rapid repeated clicks, so a double tap on this view reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
         @Override
         public void doClick(View p0)
         {
            // Four views share onViewClicked and each passes itself, so the activity has to tell
            // them apart by the view it receives.
            target.onViewClicked(p0);
         }
      });
      target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", MyTextView.class);
      view = Utils.findRequiredView(source, R.id.rl_message_all, "field 'rl_message_all' and method 'onViewClicked'");
      target.rl_message_all = Utils.castView(view, R.id.rl_message_all, "field 'rl_message_all'", RelativeLayout.class);
      view2131296733 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
         @Override
         public void doClick(View p0)
         {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'onViewClicked'");
      target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
      view2131296486 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
         @Override
         public void doClick(View p0)
         {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
      view2131296515 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
         @Override
         public void doClick(View p0)
         {
            target.onViewClicked(p0);
         }
      });
      // Kept as a plain View with no cast, so any view type is accepted under this id.
      target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      // Resources come from the source view's context, which is the activity itself when the
      // one-argument constructor is used.
      Context context = source.getContext();
      Resources res = context.getResources();
      // Colours are resolved once to int values at bind time, so a later theme or configuration
      // change is not reflected until the activity binds again.
      target.blue = ContextCompat.getColor(context, R.color.blue);
      target.textColorNormal = ContextCompat.getColor(context, R.color.textColorNormal);
      target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
      target.textColorWhite = ContextCompat.getColor(context, R.color.white);
      // Fav2 and fav3 images are loaded into drawableFav2 and drawableFav respectively.
      target.drawableFav2 = ContextCompat.getDrawable(context, R.mipmap.fav2);
      target.drawableFav = ContextCompat.getDrawable(context, R.mipmap.fav3);
      target.drawableBottom = ContextCompat.getDrawable(context, R.mipmap.circle_blue);
      target.drawableBottom2 = ContextCompat.getDrawable(context, R.mipmap.circle_blue_2);
      target.circleHalfGray = ContextCompat.getDrawable(context, R.drawable.textview_half_circle_gray);
      target.circleHalfBlue = ContextCompat.getDrawable(context, R.drawable.half_circle_blue);
      // Strings are read once when binding and are not cleared by unbind.
      target.sFavSuccess = res.getString(R.string.s_fav_success);
      target.sUnFavSuccess = res.getString(R.string.s_un_fav_success);
      target.sMutualSuccess = res.getString(R.string.s_mutual_success);
      target.sUnMutualSuccess = res.getString(R.string.s_un_mutual_success);
   }

   @Override
   @CallSuper
   public void unbind() 
   {
      ArticleDetailActivity target = this.target;
      // Guards against a second unbind, which would otherwise null the listeners on
      // already-cleared fields.
      if (target == null) 
      {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Cleared first so the binding stops referencing the activity even though the rest of this
      // method still uses the local copy.
      this.target = null;

      target.tvTitle = null;
      target.lvList = null;
      target.tvCommentCreate = null;
      target.tv_comment_count = null;
      target.rl_message_all = null;
      target.ivFav = null;
      target.ivShare = null;
      target.rlBottom = null;
      target.toolbar = null;
      target.refreshLayout = null;


      ((AdapterView<?>) view2131296645).setOnItemClickListener(null);
      view2131296645 = null;

      view2131297022.setOnClickListener(null);
      view2131297022 = null;
      view2131296733.setOnClickListener(null);
      view2131296733 = null;
      view2131296486.setOnClickListener(null);
      view2131296486 = null;
      view2131296515.setOnClickListener(null);
      view2131296515 = null;
   }
}
