// Stand-in for MagicIndicator's LinePagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators), which no registry
// serves: a line along the bottom that spans the current title (or its content) and slides to the
// next one as the pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The line spans the title's content (its text, or what an IMeasurablePagerTitleView reports).
     * In the default mode (0) it spans the whole title.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode;
    private float mLineHeight;
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitles = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /**
     * One colour per title, repeated when there are fewer colours than titles.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        mTitles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitles.size();
        if (count == 0) {
            return;
        }
        View current = mTitles.get(Math.max(0, Math.min(mPosition, count - 1)));
        View next = mTitles.get(Math.max(0, Math.min(mPosition + 1, count - 1)));
        float left = left(current) + (left(next) - left(current)) * mPositionOffset;
        float right = right(current) + (right(next) - right(current)) * mPositionOffset;
        if (!mColors.isEmpty()) {
            int currentColor = mColors.get(Math.max(mPosition, 0) % mColors.size());
            int nextColor = mColors.get((Math.max(mPosition, 0) + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(mPositionOffset, currentColor, nextColor));
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    /**
     * Every mode other than 1 spans the whole title here, mode 2 included; in MagicIndicator that
     * mode (MODE_EXACTLY) draws a line of a set width centred on the title, and this stub has no
     * such width.
     */
    private float left(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) title).getContentLeft();
        }
        return title.getLeft();
    }

    private float right(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) title).getContentRight();
        }
        return title.getRight();
    }
}
