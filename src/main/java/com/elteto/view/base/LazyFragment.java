package com.elteto.view.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pager page that builds its view only when the user first sees it.
 * <p>
 * The argument {@link #INTENT_BOOLEAN_LAZYLOAD} (default true) turns this on. A lazy page that
 * is not visible when its view is created shows an empty frame; {@link #onCreateViewLazy(Bundle)}
 * runs when {@link #setUserVisibleHint(boolean)} first reports it visible. A page that is not lazy,
 * or is already visible, is built at once. {@link #onResumeLazy()}, {@link #onPauseLazy()} and
 * {@link #onDestroyViewLazy()} follow the fragment's own calls once the page is built.
 */
public class LazyFragment extends LazyBaseFragment {

    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    /**
     * True once onCreateViewLazy has run for the current view.
     */
    protected boolean isInit = false;
    private boolean isLazyLoad = true;
    private Bundle savedInstanceState;
    private FrameLayout layout;

    @Override
    protected final void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLazyLoad = bundle.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        if (isLazyLoad && !getUserVisibleHint()) {
            // Not shown yet: an empty frame stands in until the page becomes visible.
            this.savedInstanceState = savedInstanceState;
            layout = new FrameLayout(getActivity());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(layout);
        } else {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // First time shown after the placeholder view was created: build the real page now.
        if (isVisibleToUser && !isInit && getContentView() != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layout != null && getContentView() == layout) {
            // Built later than onCreateView: the page goes into the placeholder frame.
            layout.removeAllViews();
            layout.addView(inflater.inflate(layoutResID, layout, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (layout != null && getContentView() == layout) {
            layout.removeAllViews();
            layout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * Builds the page. Call setContentView here; getContentView then returns the view to bind.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        layout = null;
        super.onDestroyView();
    }

    protected void onResumeLazy() {

    }

    protected void onPauseLazy() {

    }

    protected void onDestroyViewLazy() {

    }
}
