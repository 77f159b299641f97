/*
 * Feeds a PinnedSectionListView with a mixed list of news entries. Items whose type is 0 are date
 * headers that stay pinned at the top while scrolling; all other items are news rows. getView
 * picks the layout by that type and reuses a recycled row's holder from its tag. It fills a news
 * row with the time, a title, the content with an optional tappable link label, an expand or
 * collapse control and two vote counters. One click listener from the caller serves the more, yes,
 * no and share controls, and each bind writes the row position into their tags so the listener can
 * find the item.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.flash.FlashSubFragment;
import com.elteto.view.module.MyTextView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

/**
 * 快讯适配器
 */
public class FlashSubFragmentAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Display mode fixed at construction. A value of 1 shows only the time part of each entry's
     * date; any other value shows the whole date string.
     */
    private int type;
    private Context mContext;
    private int padding, cGray, cBack;
    private float tTextSize;
    /**
     * The caller's list, held by reference. Each item's type field drives both the row layout and
     * pinning.
     */
    private List<NewsListNetModel.AppContentResponseBean.ListBean> myList;
    View.OnClickListener onClickListener;

    public FlashSubFragmentAdapter(Context context, View.OnClickListener onClickListener) {
        // Uses display mode 0, which shows the full date text.
        this(context, onClickListener, 0);
    }

    public FlashSubFragmentAdapter(Context context, View.OnClickListener onClickListener, int type) {
        this.type = type;
        mContext = context;
        padding = ChainforUtils.dip2px(context, 15);
        cGray = context.getResources().getColor(R.color.textColorGray);
        cBack = context.getResources().getColor(R.color.huise);
        tTextSize = context.getResources().getDimension(R.dimen.textsmallSize);
        this.onClickListener = onClickListener;
    }

    /**
     * Only stores the reference; the caller has to trigger the redraw.
     */
    public void setData(List<NewsListNetModel.AppContentResponseBean.ListBean> data) {
        myList = data;
    }


    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row layouts, header and news. ListView requires getItemViewType to return
        // 0 or 1 for every item.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type field, so that field must be 0 or 1.
        return myList.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ViewHolderTop viewHolderTop;
        // This local type is the item's row kind. It hides the field of the same name, which is
        // read below as this.type.
        int type = myList.get(position).type;
        if (type == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flash_list_top, null);
                viewHolderTop = new ViewHolderTop(convertView);
                convertView.setTag(viewHolderTop);
            } else {
                viewHolderTop = (ViewHolderTop) convertView.getTag();
            }
            viewHolderTop.tvContent.setText(myList.get(position).date);
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flash_list, null);
                viewHolder = new ViewHolder(convertView);
                // Listeners and the content width are set only when a row is inflated, and
                // recycled rows keep them.
                viewHolder.tvMore.setOnClickListener(onClickListener);
                viewHolder.tvYes.setOnClickListener(onClickListener);
                viewHolder.tvNo.setOnClickListener(onClickListener);
                viewHolder.tvShare.setOnClickListener(onClickListener);
                // The content width is the screen width less 16 + 40 + 15 = 71 dp. On a 1080 px
                // screen at density 3 that gives 1080 - 213 = 867 px.
                int width = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 16 + 40 + 15);
                viewHolder.tvContent.initWidth(width);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final NewsListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);

            // The divider is hidden above the first news row: position 0, or position 1 when
            // position 0 is a date header.
            if (position == 0 || (position == 1 && myList.get(0).type == 0)) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            if (this.type == 1) {
                // Keeps only the text after the first space, so a value like 'today 09:30' shows
                // as '09:30'. This mode needs at least one space in the date string, or index 1
                // does not exist.
                viewHolder.tvTime.setText(lb.getRelativeDate().split(" ")[1]);
            } else {
                viewHolder.tvTime.setText(lb.getRelativeDate());
            }

            viewHolder.tvTitle.setText(lb.getSubIntroduction());

            String url = lb.getUrl();
            String content = lb.getIntroduction();

            // When a URL is present, eight characters are appended: three spaces, a placeholder
            // 'a' and the four-character link label.
            if (!TextUtils.isEmpty(url)) {
                content += "   a原文链接";
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ImageSpan oImageSapn = new ImageSpan(mContext, R.mipmap.source_link, ImageSpan.ALIGN_BASELINE);
                // For a 10-character introduction the text is 18 characters long. The image span
                // replaces the 'a' at 13 to 14, and the label at 14 to 18 gets the click span and
                // the smaller size.
                builder.setSpan(oImageSapn, content.length() - 5, content.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // TextClick is built from the context only. The URL is kept separately in the
                // content view's tag below.
                builder.setSpan(new FlashSubFragment.TextClick(mContext), content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(viewHolder.textsmallSize), content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvContent.setText(builder);
                viewHolder.tvContent.setTag(url);
                // LinkMovementMethod is what delivers taps to the click span. The highlight color
                // set next is shown while the label is pressed.
                viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tvContent.setHighlightColor(viewHolder.textColorEmpty);
            } else {
                viewHolder.tvContent.setText(content);
            }


            //测量内容的行数
            if (viewHolder.tvContent.getMyLineCount() > 5) {
                viewHolder.tvMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMore.setVisibility(View.GONE);
            }
            // The item's unfold flag chooses between two states. Unfolded shows full height with
            // the collapse label and up arrow; folded shows five lines with the expand label and
            // down arrow.
            if (lb.unfold) {
                viewHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
                viewHolder.tvMore.setText("收起");
                viewHolder.tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, viewHolder.up, null);
            } else {
                viewHolder.tvContent.setMaxLines(5);
                viewHolder.tvMore.setText("展开");
                viewHolder.tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, viewHolder.dowm, null);
            }
            // Vote state. A value of 1 uses yes2 with no1, 0 uses yes1 with no2, and any other
            // value uses yes1 with no1.
            int types = lb.getTypes();
            if (types == 1) {
                viewHolder.tvYes.setCompoundDrawablesWithIntrinsicBounds(viewHolder.yes2, null, null, null);
                viewHolder.tvNo.setCompoundDrawablesWithIntrinsicBounds(viewHolder.no1, null, null, null);
            } else if (types == 0) {
                viewHolder.tvYes.setCompoundDrawablesWithIntrinsicBounds(viewHolder.yes1, null, null, null);
                viewHolder.tvNo.setCompoundDrawablesWithIntrinsicBounds(viewHolder.no2, null, null, null);
            } else {
                viewHolder.tvYes.setCompoundDrawablesWithIntrinsicBounds(viewHolder.yes1, null, null, null);
                viewHolder.tvNo.setCompoundDrawablesWithIntrinsicBounds(viewHolder.no1, null, null, null);
            }
            // Each label puts fixed text in front of the item's good or bad news count.
            viewHolder.tvYes.setText("利好" + lb.getGoodNews());
            viewHolder.tvNo.setText("利空" + lb.getBadNews());
            // Tags are rewritten on every bind, because a recycled row now shows a different
            // position.
            viewHolder.tvMore.setTag(position);
            viewHolder.tvYes.setTag(position);
            viewHolder.tvNo.setTag(position);
            viewHolder.tvShare.setTag(position);
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows, type 0, stay pinned while scrolling.
        return viewType == 0;
    }


    /**
     * Holder for a date header row, cached in that row's tag.
     */
    static class ViewHolderTop {
        @BindView(R.id.tv_content)
        MyTextView tvContent;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a news row. Besides the views it carries the color, pixel size and drawables that
     * the adapter applies.
     */
    static class ViewHolder {

        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_title)
        MyTextView tvTitle;
        @BindView(R.id.tv_content)
        MyTextView tvContent;

        @BindView(R.id.tv_yes)
        MyTextView tvYes;
        @BindView(R.id.tv_no)
        MyTextView tvNo;
        @BindView(R.id.tv_share)
        MyTextView tvShare;
        @BindView(R.id.tv_more)
        MyTextView tvMore;
        @BindView(R.id.view_line)
        View view_line;
        @BindColor(R.color.empty)
        int textColorEmpty;

        @BindDimen(R.dimen.textsmallSize)
        int textsmallSize;

        @BindDrawable(R.mipmap.source_link)
        Drawable drawableSourceLink;
        @BindDrawable(R.mipmap.yes1)
        Drawable yes1;
        @BindDrawable(R.mipmap.yes2)
        Drawable yes2;
        @BindDrawable(R.mipmap.no1)
        Drawable no1;
        @BindDrawable(R.mipmap.no2)
        Drawable no2;
        @BindDrawable(R.mipmap.dowm)
        Drawable dowm;
        @BindDrawable(R.mipmap.up)
        Drawable up;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
