/*
 * Lists scoring marks in a dialog's list. setData stores the list, and getView inflates a row
 * once, then reuses it through the view's tag and writes each mark's value and score into the two
 * text views. getCount treats a null list as empty, so no row is asked for until data is set.
 */
package com.elteto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.model.ProjectDetailSurveyNetModel;
import com.elteto.view.module.MyTextView;

import java.util.List;

/**
 * Rows of the scoring-marks dialog: what earns a score, and the score it earns.
 */
public class ProjectDetailSurveyDialogAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProjectDetailSurveyNetModel.MarkBean> mList;

    public ProjectDetailSurveyDialogAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list by reference and does not call notifyDataSetChanged; the caller has to.
     */
    public void setData(List<ProjectDetailSurveyNetModel.MarkBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Needs setData to have run first; with a null list this throws NullPointerException.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids shift whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent without attaching, since the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_project_survey_dialog_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so no lookup or bind happens
            // again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProjectDetailSurveyNetModel.MarkBean mb = mList.get(position);
        viewHolder.tv_value.setText(mb.getValue());
        viewHolder.tv_score.setText(mb.getScore());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_value)
        MyTextView tv_value;
        @BindView(R.id.tv_score)
        MyTextView tv_score;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
