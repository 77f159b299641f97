package com.elteto.view.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.elteto.view.main.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base class of the activities that host fragments. The fragments count their own pages, so only
 * the session is tracked here.
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Every subscription added here is disposed together when the activity is destroyed. Not
     * final: a screen may dispose it early and put a fresh one in its place.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called by a screen that is recreated from saved state (for example after the process was
     * killed): the screen is not rebuilt, the app starts again from the splash screen, which
     * restores the saved login and goes on to the main screen.
     */
    protected void startMain() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }
}
