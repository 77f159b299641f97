/*
 * Runs a screen for writing a comment on a project and posts it. The form has a single choice of
 * one of four comment types and a 1-to-5 rating in each of five categories. It also takes up to
 * four impression tags, picked from a fetched hot-tag list or typed in, plus free text and an
 * attention toggle. The flow is: onCreate binds the views, initConstants reads the project id and
 * fills the header, getHotData fetches hot tags, and setHotAdapter then builds both tag layouts.
 * Click handlers keep the choices in plain int fields and a list. Submit checks those fields in a
 * fixed order, posts them as one map and finishes with RESULT_OK on a response.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectHotTagNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagAdapter;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on BaseActivity for mCompositeDisposable, which collects both network subscriptions, and
 * for startMain. Every user choice lives in the package-private fields below until submit reads
 * them.
 */
public class ProjectCommentCreateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_pd_comment_top_comment_create)
    String sTitle;
    @BindView(R.id.iv_pic)
    RoundedImageView ivPic;
    @BindView(R.id.tv_name)
    MyTextView tvName;
    /**
     * The four comment-type cells, each paired with a matching ivCommentType check icon that is
     * visible only for the selected type.
     */
    @BindView(R.id.tv_comment_type0)
    MyTextView tvCommentType0;
    @BindView(R.id.tv_comment_type1)
    MyTextView tvCommentType1;
    @BindView(R.id.tv_comment_type2)
    MyTextView tvCommentType2;
    @BindView(R.id.tv_comment_type3)
    MyTextView tvCommentType3;
    @BindView(R.id.iv_comment_type0)
    ImageView ivCommentType0;
    @BindView(R.id.iv_comment_type1)
    ImageView ivCommentType1;
    @BindView(R.id.iv_comment_type2)
    ImageView ivCommentType2;
    @BindView(R.id.iv_comment_type3)
    ImageView ivCommentType3;
    /**
     * Each rating category has five cells and a status label; the label stays hidden until a cell
     * in that category is tapped, and reset hides it again.
     */
    @BindView(R.id.tv_business1)
    MyTextView tvBusiness1;
    @BindView(R.id.tv_business2)
    MyTextView tvBusiness2;
    @BindView(R.id.tv_business3)
    MyTextView tvBusiness3;
    @BindView(R.id.tv_business4)
    MyTextView tvBusiness4;
    @BindView(R.id.tv_business5)
    MyTextView tvBusiness5;
    @BindView(R.id.tv_business_status)
    MyTextView tvBusinessStatus;
    @BindView(R.id.tv_team1)
    MyTextView tvTeam1;
    @BindView(R.id.tv_team2)
    MyTextView tvTeam2;
    @BindView(R.id.tv_team3)
    MyTextView tvTeam3;
    @BindView(R.id.tv_team4)
    MyTextView tvTeam4;
    @BindView(R.id.tv_team5)
    MyTextView tvTeam5;
    @BindView(R.id.tv_team_status)
    MyTextView tvTeamStatus;
    @BindView(R.id.tv_adviser1)
    MyTextView tvAdviser1;
    @BindView(R.id.tv_adviser2)
    MyTextView tvAdviser2;
    @BindView(R.id.tv_adviser3)
    MyTextView tvAdviser3;
    @BindView(R.id.tv_adviser4)
    MyTextView tvAdviser4;
    @BindView(R.id.tv_adviser5)
    MyTextView tvAdviser5;
    @BindView(R.id.tv_adviser_status)
    MyTextView tvAdviserStatus;
    @BindView(R.id.tv_product1)
    MyTextView tvProduct1;
    @BindView(R.id.tv_product2)
    MyTextView tvProduct2;
    @BindView(R.id.tv_product3)
    MyTextView tvProduct3;
    @BindView(R.id.tv_product4)
    MyTextView tvProduct4;
    @BindView(R.id.tv_product5)
    MyTextView tvProduct5;
    @BindView(R.id.tv_product_status)
    MyTextView tvProductStatus;
    @BindView(R.id.tv_channel1)
    MyTextView tvChannel1;
    @BindView(R.id.tv_channel2)
    MyTextView tvChannel2;
    @BindView(R.id.tv_channel3)
    MyTextView tvChannel3;
    @BindView(R.id.tv_channel4)
    MyTextView tvChannel4;
    @BindView(R.id.tv_channel5)
    MyTextView tvChannel5;
    @BindView(R.id.tv_channel_status)
    MyTextView tvChannelStatus;
    /**
     * Free-text body of the comment; submit refuses an empty value.
     */
    @BindView(R.id.et_content)
    MyEditText etContent;
    @BindView(R.id.tag_layout_hot)
    MyTagFlowLayout tagLayoutHot;
    @BindView(R.id.tag_layout_impression)
    MyTagFlowLayout tagLayoutImpression;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;

    @BindColor(R.color.blue14)
    int cBlue;
    @BindColor(R.color.green5)
    int cGreen;
    @BindColor(R.color.red6)
    int cRed;
    @BindColor(R.color.yellow6)
    int cYellow;
    @BindColor(R.color.white)
    int cWhite;
    /**
     * Fill for selected rating cells. setBackgroundColor with this color replaces the cell's
     * drawable, and clearBusiness puts dBusiness back.
     */
    @BindColor(R.color.yellow7)
    int cYellow2;
    @BindColor(R.color.textColorNormal2)
    int cGray2;
    /**
     * Text color of unselected rating cells, applied by clearBusiness.
     */
    @BindColor(R.color.textColorGray)
    int cGray;


    /**
     * Highlight backgrounds for comment types 0 to 3 in order; dCommentType is the neutral
     * background that clearCommentType gives all four.
     */
    @BindDrawable(R.drawable.button_empty_yellow)
    Drawable dCommentType0;
    @BindDrawable(R.drawable.button_empty_green2)
    Drawable dCommentType1;
    @BindDrawable(R.drawable.button_empty_blue)
    Drawable dCommentType2;
    @BindDrawable(R.drawable.button_empty_red2)
    Drawable dCommentType3;
    @BindDrawable(R.drawable.button_empty_gray)
    Drawable dCommentType;
    /**
     * Neutral background for every rating cell.
     */
    @BindDrawable(R.drawable.button_empty_gray2)
    Drawable dBusiness;
    /**
     * Attention icons: blue while attention is 1, gray while it is 0.
     */
    @BindDrawable(R.mipmap.selected_blue)
    Drawable dSelectedBlue;
    @BindDrawable(R.mipmap.selected_gray)
    Drawable dSelectedGray;


    /**
     * Icon passed with every error toast on this screen.
     */
    @BindDrawable(R.mipmap.wrong)
    Drawable dWrong;
    /**
     * Taken from the "projectId" intent extra, 0 when absent, and used both for the hot-tag
     * request and as the "projectId" entry of the submitted map.
     */
    int projectId;

    /**
     * Set in initConstants; used by Picasso, the inflaters inside the tag adapters and every
     * toast.
     */
    private Context mContext;

    //评论类型
    int commentType = 0;

    //商业模式
    int business = 0;
    //团队实力
    int team = 0;
    //顾问团队
    int adviser = 0;
    //产品实力
    int product = 0;
    //通讯渠道
    int channel = 0;

    /**
     * Stays null until the hot-tag request returns or fails; it is also the data of the hot tag
     * adapter, so positions in its click listener index this list.
     */
    List<String> hotList;

    /**
     * imReply is shown when a tag is already chosen, and imLimit is shown when the chosen list is
     * full.
     */
    String impression,imReply="项目印象不可重复",imLimit="项目印象最多四个";
    /**
     * Chosen impressions, always ending with the "add" entry once setHotAdapter has run. The real
     * tags sit before it, so size minus one is the tag count, and the size check below 5 allows at
     * most four.
     */
    List<String> impressionList=new ArrayList<>();

    //是否关注
    int attention = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up the views in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_comment_create);
        // A recreated activity does not rebuild the form: it calls startMain from the base class
        // and skips binding, header setup and the hot-tag request.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            // initConstants must run before getHotData, because the request uses the projectId
            // read there.
            initConstants();
            getHotData();
        }
    }

    void initConstants() {

        // Kept as a field so the anonymous listeners and adapters below can use the activity as a
        // Context.
        mContext = this;

        tvTitle.setText(sTitle);
        tvTitle.setVisibility(View.VISIBLE);
        projectId = getIntent().getIntExtra("projectId", 0);
        // The back arrow only finishes the screen; nothing typed is kept.
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The image URL joins the configured base URL, the project path held statically by
        // ProjectDetailActivity and the configured resolution template. That static field and
        // projectName must already be set by the detail screen.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" +
                ProjectDetailActivity.projectUrl + "?" +
                App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();

        // Both ${width} and ${height} in the template are replaced with the pixel value dip2px
        // returns for 40 dp. For example, with a value of 120, "w=${width}&h=${height}" becomes
        // "w=120&h=120". The placeholder image shows until the load completes.
        Picasso.with(mContext)
                .load(url.replace("${width}", ChainforUtils.dip2px(mContext, 40.0F) + "")
                        .replace("${height}", ChainforUtils.dip2px(mContext, 40.0F) + ""))
                .placeholder(R.mipmap.default_article)
                .into(ivPic);
        tvName.setText(ProjectDetailActivity.projectName);
    }

    void getHotData() {
        // Requests the hot tags for this project; applySchedulers is composed before subscribing
        // so the callbacks below can touch views.
        Observable<ProjectHotTagNetModel> observable = DataLayer.get().getApi().getProjectHotTag(projectId)
                .compose(DataLayer.applySchedulers());
        // The subscription goes into the base activity's composite disposable. On error the
        // stack trace is printed and the impression section is still built, with no hot tags.
        observable.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    // The response's content is used directly as the tag list.
                    hotList = model.getAppContentResponse();
                    setHotAdapter();
                }, throwable -> {
                    ThrowableExtension.printStackTrace(throwable);
                    hotList = new ArrayList<>();
                    setHotAdapter();
                });
    }

    void setHotAdapter() {
        // the last entry is the placeholder for the input cell
        impressionList.add("add");
        // Hot tags are shown read-only, one inflated text view per entry of hotList.
        final MyTagAdapter<String> tagAdapter = new MyTagAdapter<String>() {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_project_create_tv, tagLayoutHot, false);
                tv.setText(s);
                return tv;
            }
        };
        tagLayoutHot.setAdapter(tagAdapter);
        tagAdapter.setData(hotList);
        tagAdapter.notifyDataChanged();
        // Tapping a hot tag copies it into the impressions. Duplicates and a fifth tag are refused
        // with a toast. impressionTagAdapter is only assigned further down in this method, but no
        // click can run before this method returns.
        tagLayoutHot.setOnTagClickListener(new MyTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String im = hotList.get(position);
                if (!impressionList.contains(im)) {
                    if (impressionList.size() < 5) {
                        // Inserts at size minus one so the "add" entry stays last. For example,
                        // ["a","add"] becomes ["a","b","add"].
                        impressionList.add(impressionList.size() - 1, im);
                        impressionTagAdapter.notifyDataChanged();
                    } else {
                        ChainforUtils.mToast(mContext, imLimit, dWrong);
                    }
                } else {
                    ChainforUtils.mToast(mContext, imReply, dWrong);
                }
                // Returning false leaves the click unconsumed for MyTagFlowLayout.
                return false;
            }
        });

        // The last position renders the input cell (an EditText plus an add button); every other
        // position renders a plain tag.
        impressionTagAdapter = new MyTagAdapter<String>() {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View tv;
                if (position == impressionList.size() - 1) {
                    tv = (View) LayoutInflater.from(mContext).inflate(R.layout.layout_project_create_tv3, tagLayoutImpression, false);
                    // The field is overwritten each time the input cell is inflated, so the add
                    // button always reads the EditText currently on screen.
                    impressionTagEditText = (EditText) tv.findViewById(R.id.et_add);
                    tv.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = impressionTagEditText.getText().toString();
                            // Blank input is ignored without a toast. Accepted text follows the
                            // same duplicate and four-tag rules as hot tags, and the EditText
                            // keeps its text after adding.
                            if (!TextUtils.isEmpty(content)) {
                                if (!impressionList.contains(content)) {
                                    if (impressionList.size() < 5) {
                                        impressionList.add(impressionList.size() - 1, content);
                                        impressionTagAdapter.notifyDataChanged();
                                    }else {
                                        ChainforUtils.mToast(mContext, imLimit, dWrong);
                                    }
                                } else {
                                    ChainforUtils.mToast(mContext, imReply, dWrong);
                                }
                            }
                        }
                    });
                } else {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_project_create_tv2, tagLayoutImpression, false);
                    ((TextView) tv).setText(s);
                }
                return tv;
            }
        };
        tagLayoutImpression.setAdapter(impressionTagAdapter);
        // The adapter holds the impressionList instance itself, so later add, remove and clear
        // calls show up after notifyDataChanged.
        impressionTagAdapter.setData(impressionList);
        impressionTagAdapter.notifyDataChanged();
        tagLayoutImpression.setOnTagClickListener(new MyTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the input cell never removes it; tapping any other tag removes that tag,
                // which frees a slot under the four-tag limit.
                if (position == impressionList.size() - 1) {
                    System.out.println(111);
                } else {
                    impressionList.remove(position);
                    impressionTagAdapter.notifyDataChanged();
                }
                return false;
            }
        });
    }

    /**
     * Null until setHotAdapter runs, which happens only after the hot-tag request finishes;
     * onTvResetClicked checks for that.
     */
    MyTagAdapter impressionTagAdapter;
    /**
     * Refers to the EditText inside the most recently inflated input cell.
     */
    EditText impressionTagEditText;


    /**
     * Ratings fill from the left: tapping cell n whitens the text and fills cells 1 to n, sets the
     * status label and stores n. For example, tapping the third cell gives business = 3 with cells
     * 1 to 3 filled.
     */
    @OnClick({R.id.tv_business1, R.id.tv_business2, R.id.tv_business3, R.id.tv_business4, R.id.tv_business5})
    public void onTvBusinessClicked(View view) {
        // Clearing first is what lowers a rating. Going from 5 to 2 would otherwise leave cells 3
        // to 5 filled.
        clearBusiness(1);
        tvBusinessStatus.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_business1:
                tvBusiness1.setTextColor(cWhite);
                tvBusiness1.setBackgroundColor(cYellow2);
                tvBusinessStatus.setText("差");
                business = 1;
                break;
            case R.id.tv_business2:
                tvBusiness1.setTextColor(cWhite);
                tvBusiness1.setBackgroundColor(cYellow2);
                tvBusiness2.setTextColor(cWhite);
                tvBusiness2.setBackgroundColor(cYellow2);
                tvBusinessStatus.setText("一般");
                business = 2;
                break;
            case R.id.tv_business3:
                tvBusiness1.setTextColor(cWhite);
                tvBusiness1.setBackgroundColor(cYellow2);
                tvBusiness2.setTextColor(cWhite);
                tvBusiness2.setBackgroundColor(cYellow2);
                tvBusiness3.setTextColor(cWhite);
                tvBusiness3.setBackgroundColor(cYellow2);
                tvBusinessStatus.setText("好");
                business = 3;
                break;
            case R.id.tv_business4:
                tvBusiness1.setTextColor(cWhite);
                tvBusiness1.setBackgroundColor(cYellow2);
                tvBusiness2.setTextColor(cWhite);
                tvBusiness2.setBackgroundColor(cYellow2);
                tvBusiness3.setTextColor(cWhite);
                tvBusiness3.setBackgroundColor(cYellow2);
                tvBusiness4.setTextColor(cWhite);
                tvBusiness4.setBackgroundColor(cYellow2);
                tvBusinessStatus.setText("很好");
                business = 4;
                break;
            case R.id.tv_business5:
                tvBusiness1.setTextColor(cWhite);
                tvBusiness1.setBackgroundColor(cYellow2);
                tvBusiness2.setTextColor(cWhite);
                tvBusiness2.setBackgroundColor(cYellow2);
                tvBusiness3.setTextColor(cWhite);
                tvBusiness3.setBackgroundColor(cYellow2);
                tvBusiness4.setTextColor(cWhite);
                tvBusiness4.setBackgroundColor(cYellow2);
                tvBusiness5.setTextColor(cWhite);
                tvBusiness5.setBackgroundColor(cYellow2);
                tvBusinessStatus.setText("非常好");
                business = 5;
                break;
        }
    }

    // resets the five rating cells of one category (1 business, 2 team, 3 adviser, 4 product, 5 channel)
    void clearBusiness(int type) {
        // type must be 1 to 5; any other value leaves tv1 null and the first setTextColor call
        // throws a NullPointerException.
        TextView tv1 = null, tv2 = null, tv3 = null, tv4 = null, tv5 = null;

        switch (type) {
            case 1:
                tv1 = tvBusiness1;
                tv2 = tvBusiness2;
                tv3 = tvBusiness3;
                tv4 = tvBusiness4;
                tv5 = tvBusiness5;
                break;
            case 2:
                tv1 = tvTeam1;
                tv2 = tvTeam2;
                tv3 = tvTeam3;
                tv4 = tvTeam4;
                tv5 = tvTeam5;
                break;
            case 3:
                tv1 = tvAdviser1;
                tv2 = tvAdviser2;
                tv3 = tvAdviser3;
                tv4 = tvAdviser4;
                tv5 = tvAdviser5;
                break;
            case 4:
                tv1 = tvProduct1;
                tv2 = tvProduct2;
                tv3 = tvProduct3;
                tv4 = tvProduct4;
                tv5 = tvProduct5;
                break;
            case 5:
                tv1 = tvChannel1;
                tv2 = tvChannel2;
                tv3 = tvChannel3;
                tv4 = tvChannel4;
                tv5 = tvChannel5;
                break;
        }
        // Only the look is reset here; the matching rating field is left for the caller to set.
        tv1.setTextColor(cGray);
        tv1.setBackground(dBusiness);
        tv2.setTextColor(cGray);
        tv2.setBackground(dBusiness);
        tv3.setTextColor(cGray);
        tv3.setBackground(dBusiness);
        tv4.setTextColor(cGray);
        tv4.setBackground(dBusiness);
        tv5.setTextColor(cGray);
        tv5.setBackground(dBusiness);

    }


    /**
     * Same fill-from-the-left scheme as the business row, storing 1 to 5 in team.
     */
    @OnClick({R.id.tv_team1, R.id.tv_team2, R.id.tv_team3, R.id.tv_team4, R.id.tv_team5})
    public void onTvTeam1Clicked(View view) {
        clearBusiness(2);
        tvTeamStatus.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_team1:
                tvTeam1.setTextColor(cWhite);
                tvTeam1.setBackgroundColor(cYellow2);
                tvTeamStatus.setText("差");
                team = 1;
                break;
            case R.id.tv_team2:
                tvTeam1.setTextColor(cWhite);
                tvTeam1.setBackgroundColor(cYellow2);
                tvTeam2.setTextColor(cWhite);
                tvTeam2.setBackgroundColor(cYellow2);
                tvTeamStatus.setText("一般");
                team = 2;
                break;
            case R.id.tv_team3:
                tvTeam1.setTextColor(cWhite);
                tvTeam1.setBackgroundColor(cYellow2);
                tvTeam2.setTextColor(cWhite);
                tvTeam2.setBackgroundColor(cYellow2);
                tvTeam3.setTextColor(cWhite);
                tvTeam3.setBackgroundColor(cYellow2);
                tvTeamStatus.setText("好");
                team = 3;
                break;
            case R.id.tv_team4:
                tvTeam1.setTextColor(cWhite);
                tvTeam1.setBackgroundColor(cYellow2);
                tvTeam2.setTextColor(cWhite);
                tvTeam2.setBackgroundColor(cYellow2);
                tvTeam3.setTextColor(cWhite);
                tvTeam3.setBackgroundColor(cYellow2);
                tvTeam4.setTextColor(cWhite);
                tvTeam4.setBackgroundColor(cYellow2);
                tvTeamStatus.setText("很好");
                team = 4;
                break;
            case R.id.tv_team5:
                tvTeam1.setTextColor(cWhite);
                tvTeam1.setBackgroundColor(cYellow2);
                tvTeam2.setTextColor(cWhite);
                tvTeam2.setBackgroundColor(cYellow2);
                tvTeam3.setTextColor(cWhite);
                tvTeam3.setBackgroundColor(cYellow2);
                tvTeam4.setTextColor(cWhite);
                tvTeam4.setBackgroundColor(cYellow2);
                tvTeam5.setTextColor(cWhite);
                tvTeam5.setBackgroundColor(cYellow2);
                tvTeamStatus.setText("非常好");
                team = 5;
                break;
        }
    }


    /**
     * Same scheme for the adviser row, storing 1 to 5 in adviser.
     */
    @OnClick({R.id.tv_adviser1, R.id.tv_adviser2, R.id.tv_adviser3, R.id.tv_adviser4, R.id.tv_adviser5})
    public void onTvAdviser1Clicked(View view) {
        clearBusiness(3);
        tvAdviserStatus.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_adviser1:
                tvAdviser1.setTextColor(cWhite);
                tvAdviser1.setBackgroundColor(cYellow2);
                tvAdviserStatus.setText("差");
                adviser = 1;
                break;
            case R.id.tv_adviser2:
                tvAdviser1.setTextColor(cWhite);
                tvAdviser1.setBackgroundColor(cYellow2);
                tvAdviser2.setTextColor(cWhite);
                tvAdviser2.setBackgroundColor(cYellow2);
                tvAdviserStatus.setText("一般");
                adviser = 2;
                break;
            case R.id.tv_adviser3:
                tvAdviser1.setTextColor(cWhite);
                tvAdviser1.setBackgroundColor(cYellow2);
                tvAdviser2.setTextColor(cWhite);
                tvAdviser2.setBackgroundColor(cYellow2);
                tvAdviser3.setTextColor(cWhite);
                tvAdviser3.setBackgroundColor(cYellow2);
                tvAdviserStatus.setText("好");
                adviser = 3;
                break;
            case R.id.tv_adviser4:
                tvAdviser1.setTextColor(cWhite);
                tvAdviser1.setBackgroundColor(cYellow2);
                tvAdviser2.setTextColor(cWhite);
                tvAdviser2.setBackgroundColor(cYellow2);
                tvAdviser3.setTextColor(cWhite);
                tvAdviser3.setBackgroundColor(cYellow2);
                tvAdviser4.setTextColor(cWhite);
                tvAdviser4.setBackgroundColor(cYellow2);
                tvAdviserStatus.setText("很好");
                adviser = 4;
                break;
            case R.id.tv_adviser5:
                tvAdviser1.setTextColor(cWhite);
                tvAdviser1.setBackgroundColor(cYellow2);
                tvAdviser2.setTextColor(cWhite);
                tvAdviser2.setBackgroundColor(cYellow2);
                tvAdviser3.setTextColor(cWhite);
                tvAdviser3.setBackgroundColor(cYellow2);
                tvAdviser4.setTextColor(cWhite);
                tvAdviser4.setBackgroundColor(cYellow2);
                tvAdviser5.setTextColor(cWhite);
                tvAdviser5.setBackgroundColor(cYellow2);
                tvAdviserStatus.setText("非常好");
                adviser = 5;
                break;
        }
    }


    /**
     * Same scheme for the product row, storing 1 to 5 in product.
     */
    @OnClick({R.id.tv_product1, R.id.tv_product2, R.id.tv_product3, R.id.tv_product4, R.id.tv_product5})
    public void onTvProduct1Clicked(View view) {
        clearBusiness(4);
        tvProductStatus.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_product1:
                tvProduct1.setTextColor(cWhite);
                tvProduct1.setBackgroundColor(cYellow2);
                tvProductStatus.setText("差");
                product = 1;
                break;
            case R.id.tv_product2:
                tvProduct1.setTextColor(cWhite);
                tvProduct1.setBackgroundColor(cYellow2);
                tvProduct2.setTextColor(cWhite);
                tvProduct2.setBackgroundColor(cYellow2);
                tvProductStatus.setText("一般");
                product = 2;
                break;
            case R.id.tv_product3:
                tvProduct1.setTextColor(cWhite);
                tvProduct1.setBackgroundColor(cYellow2);
                tvProduct2.setTextColor(cWhite);
                tvProduct2.setBackgroundColor(cYellow2);
                tvProduct3.setTextColor(cWhite);
                tvProduct3.setBackgroundColor(cYellow2);
                tvProductStatus.setText("好");
                product = 3;
                break;
            case R.id.tv_product4:
                tvProduct1.setTextColor(cWhite);
                tvProduct1.setBackgroundColor(cYellow2);
                tvProduct2.setTextColor(cWhite);
                tvProduct2.setBackgroundColor(cYellow2);
                tvProduct3.setTextColor(cWhite);
                tvProduct3.setBackgroundColor(cYellow2);
                tvProduct4.setTextColor(cWhite);
                tvProduct4.setBackgroundColor(cYellow2);
                tvProductStatus.setText("很好");
                product = 4;
                break;
            case R.id.tv_product5:
                tvProduct1.setTextColor(cWhite);
                tvProduct1.setBackgroundColor(cYellow2);
                tvProduct2.setTextColor(cWhite);
                tvProduct2.setBackgroundColor(cYellow2);
                tvProduct3.setTextColor(cWhite);
                tvProduct3.setBackgroundColor(cYellow2);
                tvProduct4.setTextColor(cWhite);
                tvProduct4.setBackgroundColor(cYellow2);
                tvProduct5.setTextColor(cWhite);
                tvProduct5.setBackgroundColor(cYellow2);
                tvProductStatus.setText("非常好");
                product = 5;
                break;
        }
    }


    /**
     * Same scheme for the channel row, storing 1 to 5 in channel.
     */
    @OnClick({R.id.tv_channel1, R.id.tv_channel2, R.id.tv_channel3, R.id.tv_channel4, R.id.tv_channel5})
    public void onTvChannel1Clicked(View view) {
        clearBusiness(5);
        tvChannelStatus.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_channel1:
                tvChannel1.setTextColor(cWhite);
                tvChannel1.setBackgroundColor(cYellow2);
                tvChannelStatus.setText("差");
                channel = 1;
                break;
            case R.id.tv_channel2:
                tvChannel1.setTextColor(cWhite);
                tvChannel1.setBackgroundColor(cYellow2);
                tvChannel2.setTextColor(cWhite);
                tvChannel2.setBackgroundColor(cYellow2);
                tvChannelStatus.setText("一般");
                channel = 2;
                break;
            case R.id.tv_channel3:
                tvChannel1.setTextColor(cWhite);
                tvChannel1.setBackgroundColor(cYellow2);
                tvChannel2.setTextColor(cWhite);
                tvChannel2.setBackgroundColor(cYellow2);
                tvChannel3.setTextColor(cWhite);
                tvChannel3.setBackgroundColor(cYellow2);
                tvChannelStatus.setText("好");
                channel = 3;
                break;
            case R.id.tv_channel4:
                tvChannel1.setTextColor(cWhite);
                tvChannel1.setBackgroundColor(cYellow2);
                tvChannel2.setTextColor(cWhite);
                tvChannel2.setBackgroundColor(cYellow2);
                tvChannel3.setTextColor(cWhite);
                tvChannel3.setBackgroundColor(cYellow2);
                tvChannel4.setTextColor(cWhite);
                tvChannel4.setBackgroundColor(cYellow2);
                tvChannelStatus.setText("很好");
                channel = 4;
                break;
            case R.id.tv_channel5:
                tvChannel1.setTextColor(cWhite);
                tvChannel1.setBackgroundColor(cYellow2);
                tvChannel2.setTextColor(cWhite);
                tvChannel2.setBackgroundColor(cYellow2);
                tvChannel3.setTextColor(cWhite);
                tvChannel3.setBackgroundColor(cYellow2);
                tvChannel4.setTextColor(cWhite);
                tvChannel4.setBackgroundColor(cYellow2);
                tvChannel5.setTextColor(cWhite);
                tvChannel5.setBackgroundColor(cYellow2);
                tvChannelStatus.setText("非常好");
                channel = 5;
                break;
        }
    }

    /**
     * Returns the whole form to its initial state: comment type 0 selected, all ratings unrated
     * with status labels hidden, no impressions, empty content, attention 1 with the blue icon.
     */
    @OnClick(R.id.tv_reset)
    public void onTvResetClicked() {

        commentType = 0;

        business = 0;
        team = 0;
        adviser = 0;
        product = 0;
        channel = 0;

        impression = "";
        attention = 1;

        // Before the adapter exists, impressionList has no "add" entry yet, and setHotAdapter will
        // add it later, so the list is left alone here.
        if (impressionTagAdapter != null) {
            impressionList.clear();
            impressionList.add("add");
            impressionTagAdapter.notifyDataChanged();
        }

        // Repeats what onViewClicked does for comment type 0, so the screen matches commentType =
        // 0.
        clearCommentType();
        tvCommentType0.setBackground(dCommentType0);
        ivCommentType0.setVisibility(View.VISIBLE);
        tvCommentType0.setTextColor(cYellow);

        // clearBusiness resets only the cells, so each status label made visible by a rating tap
        // is hidden separately.
        clearBusiness(1);
        tvBusinessStatus.setVisibility(View.GONE);
        clearBusiness(2);
        tvTeamStatus.setVisibility(View.GONE);
        clearBusiness(3);
        tvAdviserStatus.setVisibility(View.GONE);
        clearBusiness(4);
        tvProductStatus.setVisibility(View.GONE);
        clearBusiness(5);
        tvChannelStatus.setVisibility(View.GONE);

        etContent.setText("");

        ivAttention.setImageDrawable(dSelectedBlue);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Checks run in a fixed order, and only the first missing item is reported: the five
        // ratings (0 means unrated), then at least one impression, then the content. Nothing is
        // sent until all of them pass.
        if (business == 0) {
            ChainforUtils.mToast(mContext, "请为商业模式打分", dWrong);
        } else if (team == 0) {
            ChainforUtils.mToast(mContext, "请为团队实力打分", dWrong);
        } else if (adviser == 0) {
            ChainforUtils.mToast(mContext, "请为顾问团队打分", dWrong);
        } else if (product == 0) {
            ChainforUtils.mToast(mContext, "请为产品实力打分", dWrong);
        } else if (channel == 0) {
            ChainforUtils.mToast(mContext, "请为通讯渠道打分", dWrong);
        } else if (impressionList.size() < 2) {
            ChainforUtils.mToast(mContext, "请提交项目印象", dWrong);
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            ChainforUtils.mToast(mContext, "请提交点评内容", dWrong);
        } else {
            // Ratings, comment type, project id and attention go in as Integer values; content and
            // impression go in as String values.
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("projectId", projectId);
            hm.put("commentType", commentType);
            hm.put("business", business);
            hm.put("team", team);
            hm.put("adviser", adviser);
            hm.put("product", product);
            hm.put("channel", channel);
            hm.put("content", etContent.getText().toString());

            // join all impressions except the trailing input placeholder
            String impression = "";
            // The bound stops before the "add" entry. For example, ["a","b","add"] gives "a,b,"
            // and the substring below trims it to "a,b". The earlier size check guarantees at
            // least one tag, so the string is never empty there.
            for (int i = 0; i < impressionList.size() - 1; i++) {
                impression += impressionList.get(i) + ",";
            }
            hm.put("impression", impression.substring(0, impression.length() - 1));

            hm.put("attention", attention);


            // The progress dialog opens on subscribe. Both callbacks close it, so it cannot
            // outlive the request.
            DataLayer.get().getApi().postProjectComment(hm)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(disposable -> {
                        mCompositeDisposable.add(disposable);
                        ChainforUtils.showDialog("提交中...", mContext);
                    }).subscribe(model -> {
                ChainforUtils.cancelDialog();
                // A response whose content is non-null with flag true also shows its message
                // through mToast2. Any other response still shows the plain toast. In both cases
                // the screen reports RESULT_OK and finishes.
                if (model.getAppContentResponse() != null && model.getAppContentResponse().isFlag())
                    ChainforUtils.mToast2(mContext, "点评成功", model.getAppContentResponse().getMsg());
                else
                    ChainforUtils.mToast(mContext, "点评成功");
                setResult(RESULT_OK);
                finish();
            }, throwable -> {
                // On failure the stack trace is printed and the dialog closes. The form stays
                // filled, so the user can submit again.
                ThrowableExtension.printStackTrace(throwable);
                ChainforUtils.cancelDialog();
            });
        }
    }


    /**
     * Toggles attention between 0 and 1. A value of 1 shows the blue (selected) icon and 0 shows
     * the gray one, matching the reset state.
     */
    @OnClick(R.id.iv)
    public void onIvClicked() {
        // Starts at 1 and is sent as the "attention" entry on submit.
        if (attention == 0) {
            attention = 1;
            ivAttention.setImageDrawable(dSelectedBlue);
        } else {
            attention = 0;
            ivAttention.setImageDrawable(dSelectedGray);
        }
    }

    /**
     * Single choice: clearCommentType greys all four cells first. Then only the tapped one gets
     * its own background, text color and check icon, and commentType takes its index from 0 to 3.
     */
    @OnClick({R.id.tv_comment_type0, R.id.tv_comment_type1, R.id.tv_comment_type2, R.id.tv_comment_type3})
    public void onViewClicked(View view) {
        clearCommentType();
        switch (view.getId()) {
            case R.id.tv_comment_type0:
                tvCommentType0.setBackground(dCommentType0);
                ivCommentType0.setVisibility(View.VISIBLE);
                tvCommentType0.setTextColor(cYellow);
                commentType = 0;
                break;
            case R.id.tv_comment_type1:
                tvCommentType1.setBackground(dCommentType1);
                ivCommentType1.setVisibility(View.VISIBLE);
                tvCommentType1.setTextColor(cGreen);
                commentType = 1;
                break;
            case R.id.tv_comment_type2:
                tvCommentType2.setBackground(dCommentType2);
                ivCommentType2.setVisibility(View.VISIBLE);
                tvCommentType2.setTextColor(cBlue);
                commentType = 2;
                break;
            case R.id.tv_comment_type3:
                tvCommentType3.setBackground(dCommentType3);
                ivCommentType3.setVisibility(View.VISIBLE);
                tvCommentType3.setTextColor(cRed);
                commentType = 3;
                break;
        }
    }

    /**
     * Puts all four comment-type cells in their unselected look: neutral background, cGray2 text
     * and hidden check icon. It changes no field, so callers must set commentType themselves.
     */
    void clearCommentType() {
        tvCommentType0.setBackground(dCommentType);
        tvCommentType1.setBackground(dCommentType);
        tvCommentType2.setBackground(dCommentType);
        tvCommentType3.setBackground(dCommentType);

        tvCommentType0.setTextColor(cGray2);
        tvCommentType1.setTextColor(cGray2);
        tvCommentType2.setTextColor(cGray2);
        tvCommentType3.setTextColor(cGray2);
        ivCommentType0.setVisibility(View.GONE);
        ivCommentType1.setVisibility(View.GONE);
        ivCommentType2.setVisibility(View.GONE);
        ivCommentType3.setVisibility(View.GONE);


    }
}
