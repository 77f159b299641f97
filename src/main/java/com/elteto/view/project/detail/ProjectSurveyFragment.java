/*
 * Shows one project's survey scores: eight score cells, a radar chart and an expandable list of
 * scored questions per category. onCreateViewLazy binds views, sizes the cells, configures the
 * chart, then calls onRefresh. onRefresh fetches the survey for projectId. A reply either shows
 * the no-data panel or fills all views through loadData2Ui. The fetched model is kept in
 * projectDetailSurveyNetModel and read by loadData2Ui, setElLayoutData and loadChartData, so those
 * only run after a successful reply. Tapping a question's score opens a reusable dialog listing
 * the marks stored on that view.
 */
package com.elteto.view.project.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ProjectDetailSurveyDialogAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectDetailSurveyNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.module.MPAndroidChart.MyRadarChartRenderer;
import com.elteto.view.module.MyTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectSurveyFragment extends LazyFragment implements ProjectBaseFragment, View.OnClickListener {
    /**
     * Argument key for the project id; newInstance writes it and onCreateViewLazy reads it back
     * before the first fetch.
     */
    public static final String INTENT_INT_INDEX = "projectId";

    Context mContext;
    Unbinder unbinder;
    /**
     * Null until the first successful reply; each reply replaces it before any UI method reads it.
     */
    ProjectDetailSurveyNetModel projectDetailSurveyNetModel;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_no_data)
    MyTextView tv_no_data;
    @BindView(R.id.tv_score)
    MyTextView tvScore;
    @BindView(R.id.tv_sort)
    MyTextView tvSort;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.ll_token)
    LinearLayout llToken;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_community)
    LinearLayout llCommunity;
    @BindView(R.id.ll_adviser)
    LinearLayout llAdviser;
    @BindView(R.id.ll_social)
    LinearLayout llSocial;

    @BindView(R.id.tv_channel)
    MyTextView tvChannel;
    @BindView(R.id.tv_team)
    MyTextView tvTeam;
    @BindView(R.id.tv_product)
    MyTextView tvProduct;
    @BindView(R.id.tv_token)
    MyTextView tvToken;
    @BindView(R.id.tv_company)
    MyTextView tvCompany;
    @BindView(R.id.tv_community)
    MyTextView tvCommunity;
    @BindView(R.id.tv_adviser)
    MyTextView tvAdviser;
    @BindView(R.id.tv_social)
    MyTextView tvSocial;
    @BindView(R.id.tv_update_time)
    MyTextView tvUpdateTime;

    @BindView(R.id.chart)
    RadarChart mChart;

    @BindString(R.string.s_pd_update_time)
    String s_pd_update_time;

    @BindDrawable(R.mipmap.goutong)
    Drawable dChannel;
    @BindDrawable(R.mipmap.chanpin)
    Drawable dProduct;
    @BindDrawable(R.mipmap.daibi)
    Drawable dToken;
    @BindDrawable(R.mipmap.yewu)
    Drawable dCompany;
    @BindDrawable(R.mipmap.advister)
    Drawable dAdviser;
    @BindDrawable(R.mipmap.shequ)
    Drawable dCommunity;
    @BindDrawable(R.mipmap.tuandui)
    Drawable dTeam;
    @BindDrawable(R.mipmap.tv)
    Drawable dSocial;

    @BindColor(R.color.textColorGray)
    int cGray2;
    @BindColor(R.color.blue12)
    int cBlue;
    @BindColor(R.color.huise2)
    int cGray;
    @BindColor(R.color.blue13)
    int cBlue2;
    @BindColor(R.color.red)
    int cRed;
    @BindDimen(R.dimen.textsmallestSize)
    int sNormal;
    @BindDimen(R.dimen.textNormalSize)
    int textNormalSize;
    /**
     * Eight axis labels in the same order as the entry x indexes 0 to 7 in loadChartData and the
     * sections in setElLayoutData, so a label sits on the spoke of its own score.
     */
    private final String[] xValue = new String[]{"沟 通", "团队", "产品", " 代币", "业务", "社区", "顾问", "社交"};

    /**
     * Created on the first score tap and reused after that; onDestroyViewLazy dismisses it and
     * clears it to null.
     */
    private Dialog mDialog;
    private ListView mDialogList;
    private TextView tv_value;
    private ProjectDetailSurveyDialogAdapter dialogAdapter;


    /**
     * The list currently attached to ll_content; initExpandable removes it before inflating a new
     * one, so repeated loads do not stack lists.
     */
    ExpandableLayout elLayout;
    private int projectId;


    /**
     * Stores the project id and the lazy-load flag in the arguments bundle; the id is read back
     * under INTENT_INT_INDEX when the view is created.
     */
    public static ProjectSurveyFragment newInstance(int projectId, boolean laziaLaod) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, projectId);
        args.putBoolean("intent_boolean_lazyLoad", laziaLaod);
        ProjectSurveyFragment fragment = new ProjectSurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_project_detail_survey);
        projectId = getArguments().getInt(INTENT_INT_INDEX);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up
        // inside getContentView().
        unbinder = ButterKnife.bind(this, getContentView());
        // Runs before onRefresh so mContext is set and the chart is configured before any reply
        // arrives and uses them.
        initConstants();
        onRefresh();
    }

    void initConstants() {
        mContext = getActivity();
        // Each category cell gets a quarter of the screen width left after 38dp. For example, a
        // 1080 px wide screen at density 3 gives (1080 - 114) / 4 = 241 px.
        int edit = (ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 38)) / 4;
        llChannel.getLayoutParams().width = edit;
        llTeam.getLayoutParams().width = edit;
        llProduct.getLayoutParams().width = edit;
        llToken.getLayoutParams().width = edit;
        llCompany.getLayoutParams().width = edit;
        llCommunity.getLayoutParams().width = edit;
        llAdviser.getLayoutParams().width = edit;
        llSocial.getLayoutParams().width = edit;
        initChart();
        tv_no_data.setText("暂无项目尽调");
    }


    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // The request carries only projectId. doOnSubscribe registers the subscription in
        // mCompositeDisposable, and the result is handled on the schedulers set by
        // applySchedulers.
        DataLayer
                .get()
                .getApi()
                .getProjectDetailSurvey(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    projectDetailSurveyNetModel = model;
                    // A reply whose status equals 1002050 is shown as the no-data panel, and the
                    // model is not rendered.
                    if (projectDetailSurveyNetModel.status == 1002050) {
                        llNoData.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        loadData2Ui();
                    }
                }, throwable -> {
                    // Any request failure falls back to the same no-data panel as the status case
                    // above.
                    throwable.printStackTrace();
                    llNoData.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                });
    }

    @SuppressLint("SetTextI18n")
    void loadData2Ui() {
        // Both beans come from the same reply. The survey bean supplies the category scores and
        // the list bean supplies the questions for each category.
        ProjectDetailSurveyNetModel.AppContentResponseBean.ProjectSurveyBean projectSurveyBean = projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey();
        ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean listBean = projectDetailSurveyNetModel.getAppContentResponse().getList();
        // A null average is shown as 0 before formatting, and the score unit is appended after the
        // number.
        String sScore = ChainforUtils.getDouble2Num(Double.valueOf(projectSurveyBean.getAverage() == null ? 0.0F : projectSurveyBean.getAverage().floatValue())) + "分";
        SpannableStringBuilder spannable = new SpannableStringBuilder(sScore);
        // The last four characters, the unit and three characters before it, are set in
        // textNormalSize. For a formatted value like "7.50", the text "7.50分" has length 5, so
        // ".50分" gets the span and "7" keeps the view's own size. The formatted number needs at
        // least three characters for the start index to be valid.
        spannable.setSpan(new AbsoluteSizeSpan(textNormalSize), sScore.length() - 4, sScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(spannable);
        tvSort.setText("NO." + projectSurveyBean.getSort());
        // Appending an empty string turns the numeric score into a String, so setText shows the
        // number itself whatever numeric type the getter returns.
        tvChannel.setText(projectSurveyBean.getChannel() + "");
        tvTeam.setText(projectSurveyBean.getTeam() + "");
        tvProduct.setText(projectSurveyBean.getProduct() + "");
        tvToken.setText(projectSurveyBean.getToken() + "");
        tvCompany.setText(projectSurveyBean.getCompany() + "");
        tvCommunity.setText(projectSurveyBean.getCommunity() + "");
        tvAdviser.setText(projectSurveyBean.getAdviser() + "");
        tvSocial.setText(projectSurveyBean.getSocial() + "");
        // s_pd_update_time is a format pattern whose placeholder receives the last update date.
        tvUpdateTime.setText(String.format(s_pd_update_time, projectSurveyBean.getLastUpdateDate()));
        // The order matters: a fresh list must be inflated before setElLayoutData adds sections to
        // elLayout. The chart is filled last from the same model.
        initExpandable();
        setElLayoutData(listBean);
        loadChartData();
    }

    /**
     * Configures the chart once per view creation. Only the data changes on later loads through
     * loadChartData.
     */
    void initChart() {
        // 设置渲染器
        mChart.setRenderer(new MyRadarChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), cBlue));
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(1f);
        mChart.setWebColor(cGray);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(cGray);
        mChart.setWebAlpha(100);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        //图表弹出的动画
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        XAxis xAxis = mChart.getXAxis();
        // sNormal is a pixel dimension, and MPAndroidChart's setTextSize expects dp, so the value
        // is converted back to dp first.
        xAxis.setTextSize(ChainforUtils.px2dip(mContext, sNormal));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the index inside the eight labels. For example, an axis value
                // of 9 maps to index 1, the second label.
                return xValue[(int) value % xValue.length];
            }

        });
        xAxis.setTextColor(cGray2);
        //设置最大值和刻度数量
        YAxis yAxis = mChart.getYAxis();
        // The scale is fixed from 0 to 80, so the web rings do not rescale with each project's
        // scores. Ring labels are hidden.
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);
        //设置每个点描述的方位
        Legend l = mChart.getLegend();
        // The position has no visible effect, because the legend is disabled on the next line.
        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        //禁掉描述面板
        l.setEnabled(false);
        l.setDrawInside(false);
    }

    /**
     * Kept across loads: the first load creates it and attaches it to the chart, and later loads
     * reuse the same object.
     */
    RadarData data;

    public void loadChartData() {
        ArrayList<RadarEntry> yVals1 = new ArrayList<>();
        // Each entry's x index matches its label position in xValue, from 0 (channel) to 7
        // (social).
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getChannel(), 0));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getTeam(), 1));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getProduct(), 2));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getToken(), 3));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getCompany(), 4));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getCommunity(), 5));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getAdviser(), 6));
        yVals1.add(new RadarEntry(projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey().getSocial(), 7));

        // A single filled series drawn with cBlue outlines and a cBlue2 fill at alpha 180 of 255.
        RadarDataSet set1 = new RadarDataSet(yVals1, "");
        set1.setColor(cBlue);
        set1.setFillColor(cBlue2);
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(1f);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);

        if (data == null) {
            data = new RadarData(sets);
            data.setDrawValues(false);
            mChart.setData(data);
        } else {
            // On a reload the old data set is cleared and the new one added, so the chart keeps
            // its attached data object.
            data.clearValues();
            data.addDataSet(set1);
            data.setDrawValues(false);
        }

        // Redraws the chart with the new or replaced data set.
        mChart.invalidate();
    }

    /**
     * Rebuilds the list on each load: the old instance is removed from ll_content, and a new one
     * is inflated without a parent and appended at the end of ll_content.
     */
    void initExpandable() {
        if (elLayout != null) {
            ll_content.removeView(elLayout);
        }
        elLayout = (ExpandableLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_project_expandable, null);
        elLayout
                .setRenderer(new ExpandableLayout.Renderer<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean>() {
                    @Override
                    public void renderParent(View view, ProjectDetailSurveyNetModel.Parent model, boolean isExpanded, int parentPosition) {
                        // The parent row shows the category name, its icon on the left and the
                        // category score with the unit.
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        tv_name.setText(model.value);
                        tv_name.setCompoundDrawablesWithIntrinsicBounds(model.drawable, null, null, null);
                        TextView tv_score = view.findViewById(R.id.tv_score);
                        tv_score.setText(model.score + "分");
                    }

                    @Override
                    public void renderChild(View view, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean model, int parentPosition, int childPosition) {
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        // childPosition starts at zero, so questions are numbered from 1, as in
                        // "1. question text".
                        tv_content.setText(childPosition + 1 + ". " + model.getQuestion());
                        TextView tv_score = view.findViewById(R.id.tv_score);
                        tv_score.setText(model.getScore() + "");
                        // The tag carries this question's mark list, which onDynamicDialog reads
                        // back. The fragment itself handles the click.
                        tv_score.setTag(model.getMark());
                        tv_score.setOnClickListener(ProjectSurveyFragment.this);
                        LinearLayout line = view.findViewById(R.id.ll_line);

                        // Extra spacing below the last question of a section
                        if (childPosition == ((Section) elLayout.getSections().get(parentPosition)).children.size() - 1) {
                            line.getLayoutParams().height = ChainforUtils.dip2px(mContext, 16);
                        } else {
                            line.getLayoutParams().height = 0;
                        }

                    }
                });
        ll_content.addView(elLayout);
    }

    /**
     * Adds eight sections in the same order as the chart labels. addSection order sets the
     * parentPosition that renderChild uses to find the last child of a section.
     */
    void setElLayoutData(ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean listBean) {
        ProjectDetailSurveyNetModel.AppContentResponseBean.ProjectSurveyBean projectSurveyBean = projectDetailSurveyNetModel.getAppContentResponse().getProjectSurvey();
        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent = new ProjectDetailSurveyNetModel.Parent();
        parent.value = "开放沟通渠道的程度";
        // Header scores come from the survey bean, while the child questions come from listBean.
        parent.score = projectSurveyBean.getChannel();
        parent.drawable = dChannel;
        section.parent = parent;
        section.children = listBean.getChannel();
        elLayout.addSection(section);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section1 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent1 = new ProjectDetailSurveyNetModel.Parent();
        parent1.value = "团队实力";
        parent1.score = projectSurveyBean.getTeam();
        parent1.drawable = dTeam;
        section1.parent = parent1;
        section1.children = listBean.getTeam();
        elLayout.addSection(section1);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section2 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent2 = new ProjectDetailSurveyNetModel.Parent();
        parent2.value = "产品实力";
        parent2.score = projectSurveyBean.getProduct();
        parent2.drawable = dProduct;
        section2.parent = parent2;
        section2.children = listBean.getProduct();
        elLayout.addSection(section2);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section3 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent3 = new ProjectDetailSurveyNetModel.Parent();
        parent3.value = "代币优势";
        parent3.score = projectSurveyBean.getToken();
        parent3.drawable = dToken;
        section3.parent = parent3;
        section3.children = listBean.getToken();
        elLayout.addSection(section3);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section4 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent4 = new ProjectDetailSurveyNetModel.Parent();
        parent4.value = "业务/公司实力";
        parent4.score = projectSurveyBean.getCompany();
        parent4.drawable = dCompany;
        section4.parent = parent4;
        section4.children = listBean.getCompany();
        elLayout.addSection(section4);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section5 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent5 = new ProjectDetailSurveyNetModel.Parent();
        parent5.value = "社区";
        parent5.score = projectSurveyBean.getCommunity();
        parent5.drawable = dCommunity;
        section5.parent = parent5;
        section5.children = listBean.getCommunity();
        elLayout.addSection(section5);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section6 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent6 = new ProjectDetailSurveyNetModel.Parent();
        parent6.value = "顾问团队";
        parent6.score = projectSurveyBean.getAdviser();
        parent6.drawable = dAdviser;
        section6.parent = parent6;
        // The adviser section takes its score from getAdviser but its questions from
        // getConsultant.
        section6.children = listBean.getConsultant();
        elLayout.addSection(section6);

        Section<ProjectDetailSurveyNetModel.Parent, ProjectDetailSurveyNetModel.AppContentResponseBean.ListBean.Bean> section7 = new Section<>();
        ProjectDetailSurveyNetModel.Parent parent7 = new ProjectDetailSurveyNetModel.Parent();
        parent7.value = "社交媒体的活跃度";
        parent7.score = projectSurveyBean.getSocial();
        parent7.drawable = dSocial;
        section7.parent = parent7;
        section7.children = listBean.getSocial();
        elLayout.addSection(section7);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The dialog is dismissed and cleared so the next tap builds a new one with the current
        // context, not one tied to the destroyed view.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Unbinding releases the ButterKnife references to views of the destroyed layout.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        getData();
    }


    /**
     * Toggles the dialog: a tap opens it if none exists or it is hidden, and a tap while it shows
     * cancels it.
     */
    @Override
    public void onClick(View v) {
        if (mDialog == null || !mDialog.isShowing()) {
            this.onDynamicDialog(v);
        } else {
            mDialog.cancel();
        }
    }

    public void onDynamicDialog(View v) {
        int[] xy = new int[2];
        // xy[1] is the tapped view's top edge in screen pixels, which sets the dialog height
        // below.
        v.getLocationOnScreen(xy);
        // The dialog, its list, its measuring text view and its adapter are built once and reused
        // on later taps.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_list);
            mDialogList = mDialog.findViewById(R.id.lv_dialog);
            tv_value = mDialog.findViewById(R.id.tv_value);
            dialogAdapter = new ProjectDetailSurveyDialogAdapter(mContext);
            mDialogList.setAdapter(dialogAdapter);
        }

        // The tag was set in renderChild to the question's mark list, so the unchecked cast relies
        // on that.
        List<ProjectDetailSurveyNetModel.MarkBean> tList = (List<ProjectDetailSurveyNetModel.MarkBean>) v.getTag();

        dialogAdapter.setData(tList);
        dialogAdapter.notifyDataSetChanged();
        float width = 0;
        // Measures each mark text with tv_value's paint to find the widest one. An empty list
        // leaves the width at 0.
        for (ProjectDetailSurveyNetModel.MarkBean mb : tList) {
            TextPaint textPaint = tv_value.getPaint();
            float textPaintWidth = textPaint.measureText(mb.getValue());
            if (width < textPaintWidth) {
                width = textPaintWidth;
            }
        }
        // Caps the text width at the screen width minus 16dp.
        if (width > ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 16)) {
            width = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 16);
        }
        // Passes a height equal to the distance from the tapped view's top to the screen bottom
        // plus 5dp, and a width equal to the text width plus 90dp. For example, on a 1920 px tall
        // screen at density 3, a view at y 1200 gives 1920 - 1200 + 15 = 735 px; a 300 px text
        // gives 300 + 270 = 570 px.
        ChainforUtils.setDialogHeight4Survey(mDialog, ChainforUtils.getScreenHeight(mContext) - xy[1] + ChainforUtils.dip2px(mContext, 5), (int) width + ChainforUtils.dip2px(mContext, 90));
        mDialog.show();
    }
}
