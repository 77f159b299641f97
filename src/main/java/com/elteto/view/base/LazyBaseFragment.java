package com.elteto.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment base class of the pager pages. A subclass builds its view in
 * {@link #onCreateView(Bundle)} by calling {@link #setContentView(int)} instead of returning it.
 */
public class LazyBaseFragment extends Fragment {

    /**
     * Subscriptions of the current view. They are cleared, not disposed, when the view is
     * destroyed, because a pager may build the view of the same fragment again later.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
        contentView = null;
        container = null;
        inflater = null;
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }
}
