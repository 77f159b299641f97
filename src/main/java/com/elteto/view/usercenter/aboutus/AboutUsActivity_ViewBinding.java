/*
 * Stores AboutUsActivity's toolbar, title and version views in its fields and attaches a
 * debouncing listener to each of the five rows. The rows are never assigned to activity fields;
 * only this binding keeps references to them. The title and version strings are read last, after
 * every view lookup has succeeded. The one-argument constructor needs setContentView to have run
 * before it.
 */
package com.elteto.view.usercenter.aboutus;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the views of AboutUsActivity. The five rows share onViewClicked, which tells them apart
 * by the view passed in. unbind() clears the views and removes the listeners again.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    /**
     * The rows are held only here because the activity has no fields for them. unbind() needs
     * these references to remove the listeners.
     */
    private View viewRlIntroduce;
    private View viewRlCallUs;
    private View viewRlRelation;
    private View viewRlProtocol;
    private View viewRlWebsite;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", MyTextView.class);
        // The description names only the method, so a missing rl_introduce reports that
        // onViewClicked had no view to bind.
        view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'onViewClicked'");
        viewRlIntroduce = view;
        // A further tap on any debounced view before the posted re-enable has run is ignored. A
        // fast double tap on a row therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_call_us, "method 'onViewClicked'");
        viewRlCallUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
        viewRlRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_protocol, "method 'onViewClicked'");
        viewRlProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_website, "method 'onViewClicked'");
        viewRlWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Resources are read only after all the view lookups. A missing row therefore throws
        // before title or version is set.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.title = res.getString(R.string.s_about_us_title);
        target.version = res.getString(R.string.s_about_us_version);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind() throw here, before it could call
        // setOnClickListener on row references that are already null.
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.tvVersion = null;

        // Removing each listener drops the anonymous class that captured the activity, so a row
        // that outlives the activity no longer keeps it reachable.
        viewRlIntroduce.setOnClickListener(null);
        viewRlIntroduce = null;
        viewRlCallUs.setOnClickListener(null);
        viewRlCallUs = null;
        viewRlRelation.setOnClickListener(null);
        viewRlRelation = null;
        viewRlProtocol.setOnClickListener(null);
        viewRlProtocol = null;
        viewRlWebsite.setOnClickListener(null);
        viewRlWebsite = null;
    }
}
