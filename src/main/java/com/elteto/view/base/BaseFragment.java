/*
 * Base for fragments that report page start and end to an analytics agent using the name set
 * through setType. It also holds subscriptions that are disposed when the view is destroyed.
 */
package com.elteto.view.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment base class
 */
public abstract class BaseFragment extends Fragment {

    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public boolean ifFirstLoad = true;
    String type;

    protected void setType(String type) {
        this.type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setType should be called before the fragment resumes, or the page is reported without a
        // name.
        MobclickAgent.onPageStart(type);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(type);
    }


    public abstract void requestData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the tracked subscriptions but leaves the container usable when the view
        // is created again.
        mCompositeDisposable.clear();
    }

}
