package com.elteto.view.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.elteto.view.main.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity base class
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Every subscription added here is disposed together when the activity is destroyed. Not
     * final: a screen may dispose it early and put a fresh one in its place.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onResume() {
        super.onResume();
        // MainActivity turns the automatic activity tracking off, so pages are counted here by
        // class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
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
