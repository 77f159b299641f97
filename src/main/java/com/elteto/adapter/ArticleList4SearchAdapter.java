/*
 * Shows search results as article rows in a list view, each with title, time and author, read
 * count and a thumbnail. getView recycles row views through a holder kept in the view's tag and
 * builds the image URL from the app's configured base and resolution template. It also colours the
 * first place the current search text appears in the title. The data list is the caller's own
 * list, stored by reference, so clearData empties it for the caller as well.
 */
package com.elteto.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.model.ArticleListNetModel.AppContentResponseBean.ListBean;
import com.elteto.view.home.HomeSearchActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleList4SearchAdapter extends BaseAdapter {

  private Context mContext;
  private List<ListBean> myList;


  public ArticleList4SearchAdapter(Context mContext) {
    this.mContext = mContext;
  }

  /**
   * Stores the list without notifying the list view; only clearData triggers a refresh.
   */
  public void setData(List<ListBean> data) {
    this.myList = data;
  }

  public void clearData() {
    if (myList != null) {
      myList.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    // With no list set, the adapter reports zero rows.
    return myList == null ? 0 : myList.size();
  }

  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    ViewHolderArticle viewHolderArticle;
    // A new row is inflated only when no recycled view is offered. Its holder is kept in the tag,
    // so later recycles skip the view lookups.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_list, null);
      viewHolderArticle = new ViewHolderArticle(convertView);
      convertView.setTag(viewHolderArticle);
    } else {
      viewHolderArticle = (ViewHolderArticle) convertView.getTag();
    }
    ListBean listBean = myList.get(i);
    // With a relative date of "today" and nick name "abc", the row reads "today | abc"; an empty
    // nick name leaves just the date.
    String time = listBean.getRelativeDate().toString();
    String nickName = listBean.getNickName();
    if (!TextUtils.isEmpty(nickName)) {
      time = time + " | " + nickName;
    }
    viewHolderArticle.tvTime.setText(time);
    viewHolderArticle.tvFlow.setText(listBean.getBrowsingCount() + "次阅读");
    viewHolderArticle.tvFlow.setVisibility(View.VISIBLE);
    // The URL is base + "/" + image path + "?" + template. The template's ${width} and ${height}
    // placeholders are then replaced with 200 and 140.
    String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + listBean.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
    Picasso.with(mContext).load(url.replace("${width}", "200").replace("${height}", "140")).placeholder(R.mipmap.default_article).into(viewHolderArticle.ivPic);
    String content = listBean.getTitle();
    // Only the first match is coloured: for title "abcabc" and search text "bc", the red span
    // starts at index 1 and ends before index 3.
    if (content.contains(HomeSearchActivity.searchContent)) {
      SpannableStringBuilder builder = new SpannableStringBuilder(content);
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(viewHolderArticle.cRed);
      builder.setSpan(foregroundColorSpan, content.indexOf(HomeSearchActivity.searchContent), content.indexOf(HomeSearchActivity.searchContent) + HomeSearchActivity.searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      viewHolderArticle.tvContent.setText(builder);
    } else {
      viewHolderArticle.tvContent.setText(content);
    }
    return convertView;
  }

  /**
   * Its fields are assigned by the generated
   * ArticleList4SearchAdapter$ViewHolderArticle_ViewBinding, which ButterKnife.bind runs against
   * the row view.
   */
  class ViewHolderArticle {

    @BindView(R.id.tv_content)
    MyTextView tvContent;
    @BindView(R.id.tv_time)
    MyTextView tvTime;
    @BindView(R.id.tv_flow)
    MyTextView tvFlow;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindColor(R.color.red)
    int cRed;


    public ViewHolderArticle(View view) {
      ButterKnife.bind(this, view);

    }
  }
}
