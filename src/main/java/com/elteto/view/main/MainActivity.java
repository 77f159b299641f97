package com.elteto.view.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageNetModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.home.HomeFragment;
import com.elteto.view.information.InformationFragment;
import com.elteto.view.module.MyTextView;
import com.elteto.view.project.ProjectFragment;
import com.elteto.view.quatation.QuotationFragment;
import com.elteto.view.usercenter.UserCenterFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * 底部导航
 */
public class MainActivity extends BaseFragmentActivity {
    public static final String TAG = "MainActivity";

    public class MyMarksReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ReceiverTag.equals(intent.getAction())) {
                if (null != totalBean) {
                    int myInfo = totalBean.getMyInfo();
                    int sysInfo = totalBean.getSysInfo();
                    int projectInfo = totalBean.getProjectInfo();
                    if ((myInfo + sysInfo + projectInfo) > 0) {
                        iv_redmark_geren.setVisibility(View.VISIBLE);
                    } else {
                        iv_redmark_geren.setVisibility(View.GONE);
                    }
                } else {
                    iv_redmark_geren.setVisibility(View.GONE);
                }
            }
        }
    }

    private long mExitTime;
    private Context mContext;
    public static MessageNetModel.TotalBean totalBean;

    @BindView(R.id.main_first)
    ImageView mainFirst;
    @BindView(R.id.tv_main_first)
    MyTextView tvMainFirst;
    @BindView(R.id.main_second)
    ImageView mainSecond;
    @BindView(R.id.tv_main_second)
    MyTextView tvMainSecond;
    @BindView(R.id.main_three)
    ImageView mainThree;
    @BindView(R.id.tv_main_three)
    MyTextView tvMainThree;
    @BindView(R.id.main_four)
    ImageView mainFour;
    @BindView(R.id.tv_main_four)
    MyTextView tvMainFour;
    @BindView(R.id.main_five)
    ImageView mainFive;
    @BindView(R.id.iv_redmark_geren)
    ImageView iv_redmark_geren;
    @BindView(R.id.tv_main_five)
    MyTextView tvMainFive;
    public static final String ReceiverTag = MainActivity.class.getSimpleName();

    @BindColor(R.color.blue)
    int colorBlue;
    @BindColor(R.color.textColorGray)
    int colorNormal;

    private HomeFragment homeFragment;
    private ProjectFragment projectFragment;
    private QuotationFragment quotationFragment;
    private UserCenterFragment userCenterFragment;
    private InformationFragment informationFragment;
    private MyMarksReceiver marksReceiver;
    private int fragmentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            LogUtil.w("FragmentBaseActivity", "内存被回收，重新加载主界面");
            MobclickAgent.reportError(this, "内存被回收，重新加载主界面");
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent restartIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, intent.getFlags());
            AlarmManager mgr = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 0.5秒钟后重启应用
            finish();
            System.exit(2);
        } else {
            ButterKnife.bind(this);
            initConstants();
            boolean isAgain2Main = SharePreferencesUtils.getBooleanValueFromSP(this, "chainfor", "KEY_AGAIN_TO_MAIN");
            if (isAgain2Main) {
                HomeFragmentInit();
            } else {
                quatationFragmentInit();
            }
            registerReceiver();
            if (ChainforUtils.ifLogined()) {
                getSign();
            }
            MobclickAgent.openActivityDurationTrack(false);
        }
    }

    void initConstants() {
        mContext = this;
        App.getInstance().addActivity(this);
    }

    private void registerReceiver() {
        marksReceiver = new MyMarksReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverTag);
        registerReceiver(marksReceiver, intentFilter);
    }

    void getSign() {
        DataLayer.get().getApi()
                .getMessage()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(messageNetModel -> {
                    totalBean = messageNetModel.getAppContentResponse();
                    Intent intent = new Intent();
                    intent.setAction(ReceiverTag);
                    sendBroadcast(intent);
                }, Throwable::printStackTrace);
    }

    /**
     * 加载首页
     */
    void HomeFragmentInit() {
        mainFirst.setImageResource(R.mipmap.home2);
        mainSecond.setImageResource(R.mipmap.flash1);
        mainThree.setImageResource(R.mipmap.information1);
        mainFive.setImageResource(R.mipmap.user1);
        mainFour.setImageResource(R.mipmap.icon_project1);
        tvMainFirst.setTextColor(colorBlue);
        tvMainSecond.setTextColor(colorNormal);
        tvMainThree.setTextColor(colorNormal);
        tvMainFour.setTextColor(colorNormal);
        tvMainFive.setTextColor(colorNormal);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        FragmentChange(homeFragment);
        fragmentIndex = 0;
    }

    /**
     * 加载资讯界面
     */
    public void informationFragmentInit(int type, String id) {
        mainFirst.setImageResource(R.mipmap.home1);
        mainSecond.setImageResource(R.mipmap.flash1);
        mainThree.setImageResource(R.mipmap.information2);
        mainFive.setImageResource(R.mipmap.user1);
        mainFour.setImageResource(R.mipmap.icon_project1);
        tvMainFirst.setTextColor(colorNormal);
        tvMainSecond.setTextColor(colorNormal);
        tvMainThree.setTextColor(colorBlue);
        tvMainFour.setTextColor(colorNormal);
        tvMainFive.setTextColor(colorNormal);
        if (informationFragment == null) {
            informationFragment = new InformationFragment();
            informationFragment.setParams(type,id);
        } else {
            informationFragment.setParams(type,id);
            informationFragment.requestData();
        }
        FragmentChange(informationFragment);
        fragmentIndex = 2;
    }

    /**
     * 加载报价
     */
    public void quatationFragmentInit() {
        mainFirst.setImageResource(R.mipmap.home1);
        mainSecond.setImageResource(R.mipmap.flash2);
        mainThree.setImageResource(R.mipmap.information1);
        mainFive.setImageResource(R.mipmap.user1);
        mainFour.setImageResource(R.mipmap.icon_project1);
        tvMainFirst.setTextColor(colorNormal);
        tvMainSecond.setTextColor(colorBlue);
        tvMainThree.setTextColor(colorNormal);
        tvMainFour.setTextColor(colorNormal);
        tvMainFive.setTextColor(colorNormal);
        if (quotationFragment == null) {
            quotationFragment = new QuotationFragment();
        }
        FragmentChange(quotationFragment);
        fragmentIndex = 1;
    }

    /**
     * 加载项目
     */
    void projectFragmentInit() {
        mainFirst.setImageResource(R.mipmap.home1);
        mainSecond.setImageResource(R.mipmap.flash1);
        mainThree.setImageResource(R.mipmap.information1);
        mainFive.setImageResource(R.mipmap.user1);
        mainFour.setImageResource(R.mipmap.icon_project2);
        tvMainFirst.setTextColor(colorNormal);
        tvMainSecond.setTextColor(colorNormal);
        tvMainThree.setTextColor(colorNormal);
        tvMainFour.setTextColor(colorBlue);
        tvMainFive.setTextColor(colorNormal);
        if (projectFragment == null) {
            projectFragment = new ProjectFragment();
        } else {
            projectFragment.requestData();
        }
        FragmentChange(projectFragment);
        fragmentIndex = 3;
    }

    /**
     * 加载用户中心
     */
    void userCenterFragmentInit() {
        mainFirst.setImageResource(R.mipmap.home1);
        mainSecond.setImageResource(R.mipmap.flash1);
        mainThree.setImageResource(R.mipmap.information1);
        mainFive.setImageResource(R.mipmap.user2);
        mainFour.setImageResource(R.mipmap.icon_project1);
        tvMainFirst.setTextColor(colorNormal);
        tvMainSecond.setTextColor(colorNormal);
        tvMainThree.setTextColor(colorNormal);
        tvMainFour.setTextColor(colorNormal);
        tvMainFive.setTextColor(colorBlue);
        if (userCenterFragment == null) {
            userCenterFragment = new UserCenterFragment();
        } else {
            userCenterFragment.requestData();
        }
        FragmentChange(userCenterFragment);
        fragmentIndex = 4;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int from = intent.getIntExtra("from", 0);
            if (from == 1) {//资讯
                informationFragmentInit(1,null);
            } else if (from == 2) {//项目
                projectFragmentInit();
            }
        }
    }

    // 改变fragment
    private void FragmentChange(BaseFragment fragment) {
        // 创建一个FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 创建一个事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment preFragment = null;
        switch (fragmentIndex) {
            case 0:
                preFragment = homeFragment;
                break;
            case 1:
                preFragment = quotationFragment;
                break;
            case 2:
                preFragment = informationFragment;
                break;
            case 3:
                preFragment = projectFragment;
                break;
            case 4:
                preFragment = userCenterFragment;
                break;
        }

        if (!fragment.isAdded()) {
            if (fragmentIndex == -1) {
                fragmentTransaction.add(R.id.layout_fragment, fragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(preFragment).add(R.id.layout_fragment, fragment).commitAllowingStateLoss();
            }
        } else {
            fragmentTransaction.hide(preFragment).show(fragment).commitAllowingStateLoss();
            if (fragment.ifFirstLoad) {
                fragment.requestData();
            }
        }
    }

    @OnClick({R.id.llmain_first, R.id.llmain_second, R.id.llmain_three, R.id.llmain_four, R.id.llmain_five})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llmain_first:
                if (fragmentIndex != 0) {
                    HomeFragmentInit();
                }
                break;
            case R.id.llmain_five:
                if (fragmentIndex != 4) {
                    userCenterFragmentInit();
                }
                break;
            case R.id.llmain_four:
                if (fragmentIndex != 3) {
                    projectFragmentInit();
                }
                break;
            case R.id.llmain_second:
                if (fragmentIndex != 1) {
                    quatationFragmentInit();
                }
                break;
            case R.id.llmain_three:
                if (fragmentIndex != 2) {
                    informationFragmentInit(-1,"MainActivity");
                }
                break;
        }
    }

    /**
     * 重写返回键（双击退出）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ChainforUtils.toast(this, ChainforUtils.getResourcesString(mContext, R.string.s_app_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != marksReceiver) {
            unregisterReceiver(marksReceiver);
        }
        totalBean = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
