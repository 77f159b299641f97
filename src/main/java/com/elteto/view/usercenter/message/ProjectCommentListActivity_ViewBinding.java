/*
 * Connects ProjectCommentListActivity to its layout by looking up each required view under a root
 * view and storing it in the activity's fields. It routes clicks on the time label and the
 * create-comment label to the activity's single onViewClicked handler, and it reads colours and
 * drawables from resources into activity fields. The constructor runs once after the layout is in
 * place; unbind undoes the view fields and click wiring once and fails if called again.
 */
package com.elteto.view.usercenter.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectCommentListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to mean the bindings are already
     * cleared.
     */
    private ProjectCommentListActivity target;

    /**
     * Kept separately from target.tv_time so unbind can still detach the listener after it has
     * nulled the activity's field.
     */
    private View viewTvTime;
    private View viewTvCommentCreate;

    @UiThread
    public ProjectCommentListActivity_ViewBinding(ProjectCommentListActivity target) {
        // Uses the window's decor view as the root, so the whole activity hierarchy is searched;
        // the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectCommentListActivity_ViewBinding(final ProjectCommentListActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent or the view is not an ImageView; the quoted text
        // only names the field in that error message.
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", MyTextView.class);
        // One lookup serves both the field and the click wiring, so both refer to the same view
        // object.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", MyTextView.class);
        viewTvTime = view;
        // The debouncing listener drops rapid repeat clicks; both labels call the same
        // onViewClicked, which has only the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_commentType = Utils.findRequiredViewAsType(source, R.id.tv_commentType, "field 'tv_commentType'", MyTextView.class);
        target.tagLayoutMode = Utils.findRequiredViewAsType(source, R.id.tag_layout_mode, "field 'tagLayoutMode'", MyTagFlowLayout.class);
        target.tagLayoutFeeling = Utils.findRequiredViewAsType(source, R.id.tag_layout_feeling, "field 'tagLayoutFeeling'", MyTagFlowLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MyTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_create, "field 'tvCommentCreate' and method 'onViewClicked'");
        target.tvCommentCreate = Utils.castView(view, R.id.tv_comment_create, "field 'tvCommentCreate'", MyTextView.class);
        viewTvCommentCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Colours and drawables are resolved once here with the root view's context, so later
        // theme or configuration changes are not picked up by these fields.
        Context context = source.getContext();
        target.cYellow = ContextCompat.getColor(context, R.color.yellow6);
        target.cGreen = ContextCompat.getColor(context, R.color.green5);
        target.cBlue = ContextCompat.getColor(context, R.color.blue14);
        target.cRed = ContextCompat.getColor(context, R.color.red6);
        target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
        target.textColorRed = ContextCompat.getColor(context, R.color.red);
        target.textColorWhite = ContextCompat.getColor(context, R.color.white);
        target.circleHalfGray = ContextCompat.getDrawable(context, R.drawable.textview_half_circle_gray);
        target.circleHalfBlue = ContextCompat.getDrawable(context, R.drawable.half_circle_blue);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectCommentListActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_photo = null;
        target.tv_name2 = null;
        target.tv_time = null;
        target.tv_commentType = null;
        target.tagLayoutMode = null;
        target.tagLayoutFeeling = null;
        target.tv_content = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.lvList = null;
        target.refreshLayout = null;
        target.tvCommentCreate = null;

        // The listeners hold the activity through the captured target, so they are detached to
        // stop the views keeping it reachable.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvCommentCreate.setOnClickListener(null);
        viewTvCommentCreate = null;
    }
}
