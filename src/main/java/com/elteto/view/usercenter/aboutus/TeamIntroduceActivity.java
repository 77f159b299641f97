/*
 * Shows a team introduction page: a fixed list of members is split across the pages of a
 * ViewPager, each page a three-column GridView, with a circle indicator tracking the pages. A
 * click on a view with id rl_click, whose tag holds a member index, opens a dialog with its own
 * ViewPager that has one detail page per member and is scrolled to that index. The member list
 * filled by initTeam is shared by the grid adapters and the dialog, so it must be filled before
 * setUI runs and before the dialog is first built. The activity is also the click listener for the
 * dialog's close button.
 */
package com.elteto.view.usercenter.aboutus;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.MakeArticleViewPagerAdapter;
import com.elteto.adapter.TeamIntroduceGridViewAdapter;
import com.elteto.adapter.ViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.TeamModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.indicator.CirclePageIndicator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TeamIntroduceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.s_about_us_title)
    String title;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    private Dialog mDialog;
    ViewPager dViewPager;
    private MakeArticleViewPagerAdapter mAdapter;
    /**
     * Cleared and refilled by initTeam; its indices are the positions that reach showMdialog
     * through a clicked view's tag.
     */
    private final List<TeamModel> mList = new ArrayList<>();
    private List<GridView> gridList = new ArrayList<>();

    /**
     * Members per grid page; with the 8 members below, setUI builds 3 pages.
     */
    public static int item_grid_num = 3;//每个page显示的个数
    public static int number_columns = 3; //列数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_introduce);
        // On a restored instance, startMain() is called and binding and setup are skipped, so none
        // of the bound fields are filled here.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must run first, because initConstants writes to the bound views.
            ButterKnife.bind(this);
            initConstants();
            initTeam();
            setUI();
        }
    }

    void initConstants() {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The pager adapter has to exist before setUI, which adds the grid pages to it.
        mAdapter = new MakeArticleViewPagerAdapter();
        view_pager.setAdapter(mAdapter);
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(view_pager);
    }

    private void initTeam() {
        mList.clear();
        // Each entry has an image resource, a name, two English titles (either may be null), a
        // Chinese title with and without a line break, and a biography; list order is the page
        // order in both the grid and the dialog.
        mList.add(new TeamModel(R.mipmap.about_team_lx, "张伟", "Founder", null, "创始人\n区块链全球战略总裁", "创始人&区块链全球战略总裁", "欧旺基金Tokenown发起人，互联网金融连续创业者，区块链行业资深媒体人，拥有8年的产品设计、市场运营、品牌公关，以及团队管理经验，2013年进入区块链行业创业，成功创办sosobtc、ico365、icolive三家区块链服务平台，对区块链有比较深的理解，目前主要研究区块链投资与数字货币的生态及产品应用。"));
        mList.add(new TeamModel(R.mipmap.about_team_lzg, "王芳", null, "Co-Founder", "联合创始人\n&区块链投资总监", "联合创始人&区块链投资总监", "前中兴通讯基建工程经理，欧旺基金发起人之一兼管理人，2013年开始接触数字货币和区块链，数字货币早期玩家及投资者，熟悉项目投资、市场及客户管理业务，擅长于投资、市场推广和团队管理，2017年全身投入区块链行业创业，与现团队联合创办链向财经，致力于将链向财经打造成国内专业的区块链信息服务平台。"));
        mList.add(new TeamModel(R.mipmap.about_team_zzd, "刘洋", "CEO", null, "首席执行官", "首席执行官", "广州美术学院视觉传达艺术设计专业，曾任sosobtc产品总监，主导ico365、icolive等区块链产品设计，专注于互联网产品的研究与设计，对区块链相关产品的设计拥有丰富的经验和理论沉淀，极其看好数字货币和区块链在未来市场应用的发展前景，致力于将链向财经打造成国内最高设计品味的区块链信息服务平台。"));
        mList.add(new TeamModel(R.mipmap.about_team_ss, "赵静", "COO", null, "首席运营官", "首席运营官", "曾任sosobtc运营经理，负责产品运营及市场推广，擅长于市场营销和团队管理，2015年开始接触数字货币和区块链，2017年投身于区块链行业创业，与团队联合创办链向财经，现主要负责链向财经市场运营及商务合作，致力于将链向财经打造成国内专业的区块链信息服务平台。"));
        mList.add(new TeamModel(R.mipmap.about_team_tn, "孙强", "CMO", null, "市场总监", "市场总监", "前深圳市瑞成兴精密科技有限公司任董事长。 为互联网中小企业做品牌设计，曾与格力，小米，美的有战略合作。2014年开始接触数字货币和区块链,数字货币早期玩家及投资者。比特币,以太坊天使投资人，擅长项目投资分析,策划等。现任链向财经CMO,主要负责链向财经投资、市场及商务，致力于将链向财经打造成国内专业的区块链信息服务平台。"));
        mList.add(new TeamModel(R.mipmap.about_team_jm, "周敏", null, null, "媒体运营总监", "媒体运营总监", "工商管理专业，资深网络新媒体人，擅长互联网各种营销方式，2016年接触区块链并投身区块链行业，2017年一起创办链向财经。曾于sosobtc从事区块链相关运营策划工作，专注于区块链的运营和推广，有大量区块链相关的活动策划、文案撰写、品牌推广、用户维系经验。目前主要负责链向财经的运营和市场对接工作，秉承用户至上的原则，致力于将链向财经打造成专业、负责的区块链信息服务平台。"));
        mList.add(new TeamModel(R.mipmap.about_team_lyc, "吴磊", "CTO", null, "首席技术官", "首席技术官", "互联网行业6年从业经验，资深架构师。具有丰富的技术资源整合规划能力，在高性能、高可用的系统架构设计上有独特的见解与经验，同时，对互联网经济有一定的见解和思维模式创新应用能力。在高并发、分布式、集群、数据建模等专业技术上有深刻的专研与应用。在互联网金融、电商、社区等领域有着丰富项目实战经验和技术沉淀。"));
        mList.add(new TeamModel(R.mipmap.about_team_ccc, "郑丽", null, "Blockchain CTO", "区块链研究\n技术总监", "区块链研究技术总监", "计算机科学与技术专业，曾在多家P2P公司、游戏公司担任技术架构师及技术总监，擅长领域包括大数据架构、高并发、分布式、集群、数据建模等。2016年开始涉足区块链技术，一直关注ETH、NEO、IOTA等项目公链技术社区。目前对分布式系统、密码学、数据结构算法、点对点网络传输协议等区块链底层技术都有深入的理解，努力将链向财经打造成为落地的区块链应用平台。"));
    }

    void setUI() {
        // Ceiling division: 8 members at 3 per page gives 8 % 3 = 2, not zero, so 8 / 3 + 1 = 3
        // pages; 6 members would give exactly 2.
        int pageSize = mList.size() % item_grid_num == 0 ? mList.size() / item_grid_num : (mList.size() / item_grid_num) + 1;

        for (int i = 0; i < pageSize; i++) {
            GridView gridView = new GridView(this);
            // Each adapter gets the full list, its page index i and this activity as click
            // listener.
            TeamIntroduceGridViewAdapter adapter = new TeamIntroduceGridViewAdapter(this, mList, i, this);
            gridView.setNumColumns(number_columns);
            gridView.setAdapter(adapter);
            // 5 dp converted to pixels for the gap between columns.
            gridView.setHorizontalSpacing(ChainforUtils.dip2px(this, 5.0f));
            gridList.add(gridView);
        }

        // All pages are handed to the pager adapter together after the loop.
        mAdapter.add(gridList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Only the dialog's close button, registered in showMdialog, has this id here, so
                // the dialog already exists when this runs.
                mDialog.cancel();
                break;
            case R.id.rl_click:
                // The tag is unboxed from Integer to the int index into mList.
                showMdialog((Integer) v.getTag());
                break;
        }
    }

    public void showMdialog(int position) {
        // The dialog is built once and reused; later calls only move its pager and show it, so its
        // pages reflect mList as it was at first build.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_team_introduce);
            dViewPager = (ViewPager) mDialog.findViewById(R.id.view_pager);
            CirclePageIndicator indicator = (CirclePageIndicator) mDialog.findViewById(R.id.indicator);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this);

            // This local mAdapter is separate from the field of the same name that serves the grid
            // pager.
            ViewPagerAdapter mAdapter = new ViewPagerAdapter();
            dViewPager.setAdapter(mAdapter);
            List<View> mTempList = new ArrayList<>();

            for (TeamModel model : mList) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_team_introduce_pagerview, null);
                Picasso.with(this).load(model.avatar).into((ImageView) convertView.findViewById(R.id.iv_img));
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.name);

                // The title line is hidden only when both English titles are null; otherwise it
                // shows " / " plus position1, falling back to position2, e.g. " / CEO".
                convertView.findViewById(R.id.tv_position1).setVisibility(model.position1 == null && model.position2 == null ? View.GONE : View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_position1)).setText(String.format(" / %s", model.position1 != null ? model.position1 : model.position2));
                ((TextView) convertView.findViewById(R.id.tv_position3)).setText(model.position4);
                ((TextView) convertView.findViewById(R.id.tv_content)).setText(model.resume);

                mTempList.add(convertView);

            }
            mAdapter.add(mTempList);
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(dViewPager);
            ChainforUtils.setDialogWidth(this, mDialog, 0.9f);
        }
        // Moving to the page before show() makes the dialog open on the clicked member.
        dViewPager.setCurrentItem(position);
        mDialog.show();
    }

}
