package com.elteto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.model.TeamModel;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.usercenter.aboutus.TeamIntroduceActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of the team grid. Only the members that belong to the page index passed to the
 * constructor are shown; each cell is tagged with its member's index in the full list.
 */
public class TeamIntroduceGridViewAdapter extends BaseAdapter {

    private List<TeamModel> dataList;
    private Context mContext;
    /**
     * Index in the full list of this page's first member.
     */
    private int start;
    private View.OnClickListener onClickListener;

    public TeamIntroduceGridViewAdapter(Context context, List<TeamModel> datas, int page, View.OnClickListener onClickListener) {
        mContext = context;
        this.onClickListener = onClickListener;
        dataList = new ArrayList<>();
        start = page * TeamIntroduceActivity.item_grid_num;
        // With 3 per page, page 1 takes indices 3 to 5; the last page may be short.
        for (int i = start; i < datas.size() && i < start + TeamIntroduceActivity.item_grid_num; i++) {
            dataList.add(datas.get(i));
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_team_introduce, viewGroup, false);
            mHolder.rl_click = (RelativeLayout) convertView.findViewById(R.id.rl_click);
            mHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            mHolder.rl_click.setOnClickListener(onClickListener);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        TeamModel model = dataList.get(position);
        Picasso.with(mContext).load(model.avatar).transform(new CircleTransform(mContext)).into(mHolder.iv_img);
        mHolder.tv_name.setText(model.name);
        mHolder.tv_position.setText(model.position3);
        // The activity opens the member dialog at this index of its full list.
        mHolder.rl_click.setTag(start + position);

        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_click;
        private ImageView iv_img;
        private TextView tv_name;
        private TextView tv_position;
    }
}
