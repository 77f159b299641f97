/*
 * Connects the views of a comment-creation screen to fields of ProjectCommentCreateActivity,
 * routes their clicks to the activity's handler methods, and loads colors, drawables and a title
 * string into the activity. The constructor does all the lookups from one root view. Each view
 * that gets a click listener is also kept in a view field of this object so that unbind can detach
 * that listener later. The expected order is one construction followed by at most one unbind. The
 * target field is the shared state: it is nulled on the first unbind, and a second call throws.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements the butterknife Unbinder interface, whose single unbind method undoes the view
 * references and click listeners that the constructor set up.
 */
public class ProjectCommentCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set in the constructor and cleared in unbind,
   * and its null value is the only record that unbind has already run.
   */
  private ProjectCommentCreateActivity target;

  /**
   * Each of these View fields keeps one view that received a click listener, only so unbind can
   * remove that listener. Views bound without a click handler, such as the icon and status views,
   * get no field here.
   */
  private View view2131297024;

  private View view2131297025;

  private View view2131297026;

  private View view2131297027;

  private View view2131296965;

  private View view2131296966;

  private View view2131296967;

  private View view2131296968;

  private View view2131296969;

  private View view2131297205;

  private View view2131297206;

  private View view2131297207;

  private View view2131297208;

  private View view2131297209;

  private View view2131296931;

  private View view2131296932;

  private View view2131296933;

  private View view2131296934;

  private View view2131296935;

  private View view2131297149;

  private View view2131297150;

  private View view2131297151;

  private View view2131297152;

  private View view2131297153;

  private View view2131296979;

  private View view2131296980;

  private View view2131296981;

  private View view2131296982;

  private View view2131296983;

  private View view2131296460;

  private View view2131297173;

  private View view2131297198;

  @UiThread
  public ProjectCommentCreateActivity_ViewBinding(ProjectCommentCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectCommentCreateActivity_ViewBinding(ProjectCommentCreateActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws partway through, the fields
    // already assigned stay set on the activity and no binding object is returned.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the root or
    // the view has another type. The quoted description is used only to build that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    // Clickable views follow a four-step pattern: find the view once, cast it into the activity
    // field, store it in a view field, and attach the listener. The description names both the
    // field and the method because the same view serves both purposes.
    view = Utils.findRequiredView(source, R.id.tv_comment_type0, "field 'tvCommentType0' and method 'onViewClicked'");
    target.tvCommentType0 = Utils.castView(view, R.id.tv_comment_type0, "field 'tvCommentType0'", MyTextView.class);
    view2131297024 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // re-enable through a post to the main thread. That guard is shared by all such listeners, so
    // rapid taps on two different views here deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on. Since all four comment-type labels call the same
        // onViewClicked, the argument is how the activity can tell them apart.
        target.onViewClicked(p0);
      }
    });
    // The matching icon is bound without a listener, so tapping it does nothing through this
    // binding, and it needs no view field.
    target.ivCommentType0 = Utils.findRequiredViewAsType(source, R.id.iv_comment_type0, "field 'ivCommentType0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_type1, "field 'tvCommentType1' and method 'onViewClicked'");
    target.tvCommentType1 = Utils.castView(view, R.id.tv_comment_type1, "field 'tvCommentType1'", MyTextView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCommentType1 = Utils.findRequiredViewAsType(source, R.id.iv_comment_type1, "field 'ivCommentType1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_type2, "field 'tvCommentType2' and method 'onViewClicked'");
    target.tvCommentType2 = Utils.castView(view, R.id.tv_comment_type2, "field 'tvCommentType2'", MyTextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCommentType2 = Utils.findRequiredViewAsType(source, R.id.iv_comment_type2, "field 'ivCommentType2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_type3, "field 'tvCommentType3' and method 'onViewClicked'");
    target.tvCommentType3 = Utils.castView(view, R.id.tv_comment_type3, "field 'tvCommentType3'", MyTextView.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCommentType3 = Utils.findRequiredViewAsType(source, R.id.iv_comment_type3, "field 'ivCommentType3'", ImageView.class);
    // The five business labels all route to one handler, onTvBusinessClicked, and each passes
    // itself as the argument.
    view = Utils.findRequiredView(source, R.id.tv_business1, "field 'tvBusiness1' and method 'onTvBusinessClicked'");
    target.tvBusiness1 = Utils.castView(view, R.id.tv_business1, "field 'tvBusiness1'", MyTextView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked label, which is its only way to know which of
        // tvBusiness1 to tvBusiness5 was tapped.
        target.onTvBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business2, "field 'tvBusiness2' and method 'onTvBusinessClicked'");
    target.tvBusiness2 = Utils.castView(view, R.id.tv_business2, "field 'tvBusiness2'", MyTextView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business3, "field 'tvBusiness3' and method 'onTvBusinessClicked'");
    target.tvBusiness3 = Utils.castView(view, R.id.tv_business3, "field 'tvBusiness3'", MyTextView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business4, "field 'tvBusiness4' and method 'onTvBusinessClicked'");
    target.tvBusiness4 = Utils.castView(view, R.id.tv_business4, "field 'tvBusiness4'", MyTextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business5, "field 'tvBusiness5' and method 'onTvBusinessClicked'");
    target.tvBusiness5 = Utils.castView(view, R.id.tv_business5, "field 'tvBusiness5'", MyTextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBusinessClicked(p0);
      }
    });
    // All five team labels, tvTeam1 through tvTeam5, call onTvTeam1Clicked. There is no separate
    // handler per label, so the passed view is what distinguishes them.
    view = Utils.findRequiredView(source, R.id.tv_team1, "field 'tvTeam1' and method 'onTvTeam1Clicked'");
    target.tvTeam1 = Utils.castView(view, R.id.tv_team1, "field 'tvTeam1'", MyTextView.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeam1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team2, "field 'tvTeam2' and method 'onTvTeam1Clicked'");
    target.tvTeam2 = Utils.castView(view, R.id.tv_team2, "field 'tvTeam2'", MyTextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeam1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team3, "field 'tvTeam3' and method 'onTvTeam1Clicked'");
    target.tvTeam3 = Utils.castView(view, R.id.tv_team3, "field 'tvTeam3'", MyTextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeam1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team4, "field 'tvTeam4' and method 'onTvTeam1Clicked'");
    target.tvTeam4 = Utils.castView(view, R.id.tv_team4, "field 'tvTeam4'", MyTextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeam1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team5, "field 'tvTeam5' and method 'onTvTeam1Clicked'");
    target.tvTeam5 = Utils.castView(view, R.id.tv_team5, "field 'tvTeam5'", MyTextView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeam1Clicked(p0);
      }
    });
    // The same sharing applies here: tvAdviser1 through tvAdviser5 all call onTvAdviser1Clicked
    // with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_adviser1, "field 'tvAdviser1' and method 'onTvAdviser1Clicked'");
    target.tvAdviser1 = Utils.castView(view, R.id.tv_adviser1, "field 'tvAdviser1'", MyTextView.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAdviser1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adviser2, "field 'tvAdviser2' and method 'onTvAdviser1Clicked'");
    target.tvAdviser2 = Utils.castView(view, R.id.tv_adviser2, "field 'tvAdviser2'", MyTextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAdviser1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adviser3, "field 'tvAdviser3' and method 'onTvAdviser1Clicked'");
    target.tvAdviser3 = Utils.castView(view, R.id.tv_adviser3, "field 'tvAdviser3'", MyTextView.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAdviser1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adviser4, "field 'tvAdviser4' and method 'onTvAdviser1Clicked'");
    target.tvAdviser4 = Utils.castView(view, R.id.tv_adviser4, "field 'tvAdviser4'", MyTextView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAdviser1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adviser5, "field 'tvAdviser5' and method 'onTvAdviser1Clicked'");
    target.tvAdviser5 = Utils.castView(view, R.id.tv_adviser5, "field 'tvAdviser5'", MyTextView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAdviser1Clicked(p0);
      }
    });
    // tvProduct1 through tvProduct5 all call onTvProduct1Clicked, again passing the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_product1, "field 'tvProduct1' and method 'onTvProduct1Clicked'");
    target.tvProduct1 = Utils.castView(view, R.id.tv_product1, "field 'tvProduct1'", MyTextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProduct1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product2, "field 'tvProduct2' and method 'onTvProduct1Clicked'");
    target.tvProduct2 = Utils.castView(view, R.id.tv_product2, "field 'tvProduct2'", MyTextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProduct1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product3, "field 'tvProduct3' and method 'onTvProduct1Clicked'");
    target.tvProduct3 = Utils.castView(view, R.id.tv_product3, "field 'tvProduct3'", MyTextView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProduct1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product4, "field 'tvProduct4' and method 'onTvProduct1Clicked'");
    target.tvProduct4 = Utils.castView(view, R.id.tv_product4, "field 'tvProduct4'", MyTextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProduct1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product5, "field 'tvProduct5' and method 'onTvProduct1Clicked'");
    target.tvProduct5 = Utils.castView(view, R.id.tv_product5, "field 'tvProduct5'", MyTextView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProduct1Clicked(p0);
      }
    });
    // tvChannel1 through tvChannel5 all call onTvChannel1Clicked, the last of the five label
    // groups that share one handler.
    view = Utils.findRequiredView(source, R.id.tv_channel1, "field 'tvChannel1' and method 'onTvChannel1Clicked'");
    target.tvChannel1 = Utils.castView(view, R.id.tv_channel1, "field 'tvChannel1'", MyTextView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel2, "field 'tvChannel2' and method 'onTvChannel1Clicked'");
    target.tvChannel2 = Utils.castView(view, R.id.tv_channel2, "field 'tvChannel2'", MyTextView.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel3, "field 'tvChannel3' and method 'onTvChannel1Clicked'");
    target.tvChannel3 = Utils.castView(view, R.id.tv_channel3, "field 'tvChannel3'", MyTextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel4, "field 'tvChannel4' and method 'onTvChannel1Clicked'");
    target.tvChannel4 = Utils.castView(view, R.id.tv_channel4, "field 'tvChannel4'", MyTextView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel5, "field 'tvChannel5' and method 'onTvChannel1Clicked'");
    target.tvChannel5 = Utils.castView(view, R.id.tv_channel5, "field 'tvChannel5'", MyTextView.class);
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel1Clicked(p0);
      }
    });
    // The two tag layouts and the text input are bound as fields only. Any interaction with them
    // is set up elsewhere, not through this binding.
    target.tagLayoutImpression = Utils.findRequiredViewAsType(source, R.id.tag_layout_impression, "field 'tagLayoutImpression'", MyTagFlowLayout.class);
    target.tagLayoutHot = Utils.findRequiredViewAsType(source, R.id.tag_layout_hot, "field 'tagLayoutHot'", MyTagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MyEditText.class);
    // Unlike the label groups, the ivAttention handler takes no argument, so the listener calls it
    // without passing the view.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onIvClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClicked();
      }
    });
    // The five status labels, one per group, are bound for display only and get no click listener.
    target.tvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvBusinessStatus'", MyTextView.class);
    target.tvTeamStatus = Utils.findRequiredViewAsType(source, R.id.tv_team_status, "field 'tvTeamStatus'", MyTextView.class);
    target.tvAdviserStatus = Utils.findRequiredViewAsType(source, R.id.tv_adviser_status, "field 'tvAdviserStatus'", MyTextView.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'tvProductStatus'", MyTextView.class);
    target.tvChannelStatus = Utils.findRequiredViewAsType(source, R.id.tv_channel_status, "field 'tvChannelStatus'", MyTextView.class);
    // tv_reset is bound for its click alone. The activity has no field for it, so no cast is made
    // and its view type is never checked, and the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onTvResetClicked'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTvResetClicked takes no argument, so the tapped view is discarded here.
        target.onTvResetClicked();
      }
    });
    // tv_submit follows the same click-only pattern as tv_reset: no activity field, only a stored
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onTvSubmitClicked'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });

    // Resources are taken from the root view's context, so colors, drawables and the string
    // resolve against that context's current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are read once at bind time into plain int fields. Field names and resource names
    // differ, for example cYellow2 takes yellow7 and cYellow takes yellow6. Change the resource
    // id, not the field name, to change a color.
    target.cYellow2 = ContextCompat.getColor(context, R.color.yellow7);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.cYellow = ContextCompat.getColor(context, R.color.yellow6);
    target.cGreen = ContextCompat.getColor(context, R.color.green5);
    target.cBlue = ContextCompat.getColor(context, R.color.blue14);
    target.cRed = ContextCompat.getColor(context, R.color.red6);
    // cGray and cGray2 come from two different text color resources, textColorGray and
    // textColorNormal2, and are not shades of one color.
    target.cGray2 = ContextCompat.getColor(context, R.color.textColorNormal2);
    // The first three drawables come from mipmap resources. The rest, starting with dBusiness,
    // come from drawable resources.
    target.dSelectedBlue = ContextCompat.getDrawable(context, R.mipmap.selected_blue);
    target.dSelectedGray = ContextCompat.getDrawable(context, R.mipmap.selected_gray);
    target.dWrong = ContextCompat.getDrawable(context, R.mipmap.wrong);
    target.dBusiness = ContextCompat.getDrawable(context, R.drawable.button_empty_gray2);
    // dCommentType uses the gray button background. dCommentType0 through dCommentType3 use the
    // yellow, green2, blue and red2 backgrounds respectively.
    target.dCommentType = ContextCompat.getDrawable(context, R.drawable.button_empty_gray);
    target.dCommentType0 = ContextCompat.getDrawable(context, R.drawable.button_empty_yellow);
    target.dCommentType1 = ContextCompat.getDrawable(context, R.drawable.button_empty_green2);
    target.dCommentType2 = ContextCompat.getDrawable(context, R.drawable.button_empty_blue);
    target.dCommentType3 = ContextCompat.getDrawable(context, R.drawable.button_empty_red2);
    // The Resources object fetched above is used only for this string lookup. All colors and
    // drawables go through ContextCompat instead.
    target.sTitle = res.getString(R.string.s_pd_comment_top_comment_create);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so it can be nulled at once while the rest of the
    // method still writes to the activity.
    ProjectCommentCreateActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled, which stops the activity from keeping the view tree
    // reachable after unbinding. The colors, drawables and sTitle set in the constructor are left
    // unchanged.
    target.tvTitle = null;
    target.toolbar = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCommentType0 = null;
    target.ivCommentType0 = null;
    target.tvCommentType1 = null;
    target.ivCommentType1 = null;
    target.tvCommentType2 = null;
    target.ivCommentType2 = null;
    target.tvCommentType3 = null;
    target.ivCommentType3 = null;
    target.tvBusiness1 = null;
    target.tvBusiness2 = null;
    target.tvBusiness3 = null;
    target.tvBusiness4 = null;
    target.tvBusiness5 = null;
    target.tvTeam1 = null;
    target.tvTeam2 = null;
    target.tvTeam3 = null;
    target.tvTeam4 = null;
    target.tvTeam5 = null;
    target.tvAdviser1 = null;
    target.tvAdviser2 = null;
    target.tvAdviser3 = null;
    target.tvAdviser4 = null;
    target.tvAdviser5 = null;
    target.tvProduct1 = null;
    target.tvProduct2 = null;
    target.tvProduct3 = null;
    target.tvProduct4 = null;
    target.tvProduct5 = null;
    target.tvChannel1 = null;
    target.tvChannel2 = null;
    target.tvChannel3 = null;
    target.tvChannel4 = null;
    target.tvChannel5 = null;
    target.tagLayoutImpression = null;
    target.tagLayoutHot = null;
    target.etContent = null;
    target.ivAttention = null;
    target.tvBusinessStatus = null;
    target.tvTeamStatus = null;
    target.tvAdviserStatus = null;
    target.tvProductStatus = null;
    target.tvChannelStatus = null;

    // Each anonymous listener captures the target, so removing it from the view cuts the link from
    // view to activity. The field is then nulled. These fields are always non-null here, because a
    // binding exists only if the constructor finished.
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    // The last three listeners belong to ivAttention, tv_reset and tv_submit. They are cleared the
    // same way as the label groups, even though their handlers take no argument.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
  }
}
