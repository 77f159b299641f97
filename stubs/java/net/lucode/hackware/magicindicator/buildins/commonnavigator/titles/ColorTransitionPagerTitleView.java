// Stand-in for MagicIndicator's ColorTransitionPagerTitleView
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles), which no registry serves:
// a centred one-line text title whose colour moves between a normal and a selected colour as the
// pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IMeasurablePagerTitleView {
    private int mNormalColor;
    private int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    /**
     * In this stub, selection sets the selected colour outright and deselection sets the normal
     * colour; MagicIndicator's ColorTransitionPagerTitleView leaves both methods empty and changes
     * colour only through onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    /**
     * The text is centred between the paddings, so its edges lie half its width either side of
     * that centre.
     */
    @Override
    public int getContentLeft() {
        return (int) (contentCenter() - textWidth() / 2);
    }

    @Override
    public int getContentRight() {
        return (int) (contentCenter() + textWidth() / 2);
    }

    private float contentCenter() {
        return getLeft() + getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float textWidth() {
        float width = getPaint().measureText(getText().toString());
        // This stub caps the content at the space inside the paddings; MagicIndicator measures the
        // text bounds with no cap, so a long ellipsized title there reports content wider than the
        // title itself.
        return Math.min(width, getWidth() - getPaddingLeft() - getPaddingRight());
    }
}
