// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator),
// which no registry serves: moves attached indicators to a selected index when no ViewPager
// drives them, with a short scroll from the previous index.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private static final int SCROLL_DURATION = 150;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;
    private ValueAnimator mScrollAnimator;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    /**
     * Selects the index on every attached indicator and scrolls their indicators there. Selecting
     * the index that is already selected changes nothing.
     */
    public void handlePageSelected(final int selectedIndex) {
        if (selectedIndex == mLastSelectedIndex) {
            return;
        }
        int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        ValueAnimator running = mScrollAnimator;
        mScrollAnimator = null;
        if (running != null) {
            running.cancel();
        }
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            indicator.onPageSelected(selectedIndex);
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            if (animation != mScrollAnimator) {
                return;
            }
            float value = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(value);
            float offset = value - position;
            for (MagicIndicator indicator : mMagicIndicators) {
                indicator.onPageScrolled(position, offset, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation != mScrollAnimator) {
                    return;
                }
                mScrollAnimator = null;
                for (MagicIndicator indicator : mMagicIndicators) {
                    indicator.onPageScrolled(selectedIndex, 0f, 0);
                    indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }
}
