/*
 * Shows the activity-centre list. On a fresh start it inflates the layout and fetches the app's
 * activity menu from the server while a dialog is shown. It stores the result on the App
 * singleton, announces the change on RxBus and then fills the RecyclerView. The list always starts
 * with one fixed entry, and the server menu is appended after it; a failed request still shows
 * that single entry. When restored from saved state it calls startMain instead, so no binding or
 * request is made.
 */
package com.elteto.view.usercenter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.elteto.R;
import com.elteto.adapter.ActivityCenterAdapter;
import com.elteto.common.util.RxBus;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ActivityActivityCenterBinding;
import com.elteto.model.ActivityModel;
import com.elteto.model.ActivityModelChangeEvent;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity {
    ActivityActivityCenterBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            startMain();
        } else {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_activity_center);
            mBinding.toolbar.setNavigationOnClickListener(v -> finish());
            getAppActivity();
        }
    }

    void initConstants() {
        List<ActivityModel> list = new ArrayList<>();
        ActivityModel makeArticle = new ActivityModel();
        makeArticle.setTitle("投稿激励");
        list.add(makeArticle);
        // The server menu is added only when the response exists, its menu status is not 0 and its
        // list is non-null and non-empty; in every other case the adapter gets just the fixed
        // entry.
        if (App.getInstance().appActivities != null && App.getInstance().appActivities.getMenuStatus() != 0 && App.getInstance().appActivities.getMenuList() != null && !App.getInstance().appActivities.getMenuList().isEmpty()) {
            list.addAll(App.getInstance().appActivities.getMenuList());
        }
        ActivityCenterAdapter adapter = new ActivityCenterAdapter(this, list);
        mBinding.recycler.setAdapter(adapter);
    }

    void getAppActivity() {
        DataLayer.get().getApi().getAppActivity()
                .compose(DataLayer.applySchedulers())
                .compose(DataLayer.withDialog(this))
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(model -> {
                    // The response is stored before the event is posted, so listeners that read
                    // App.getInstance().appActivities see the new value.
                    App.getInstance().appActivities = model.getAppContentResponse();
                    RxBus.get().post(new ActivityModelChangeEvent());
                    // On error nothing here runs; the error handler builds the list instead.
                    initConstants();
                }, throwable -> {
                    throwable.printStackTrace();
                    initConstants();
                });
    }
}
