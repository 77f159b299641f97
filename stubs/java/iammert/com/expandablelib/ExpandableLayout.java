/* Stand-in for iammert.com.expandablelib (ExpandableLayout), which no registry serves: a vertical
 * list of sections. Each section shows a parent row (layout from the app:parentLayout attribute)
 * and, while expanded, one row per child (layout from app:childLayout); the Renderer fills the
 * rows. Sections start collapsed; a tap on a parent row expands or collapses its section and
 * renders the parent again with the new state. */
package iammert.com.expandablelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandableLayout extends LinearLayout {

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    private final List<Section> mSections = new ArrayList<>();
    private int mParentLayout;
    private int mChildLayout;
    private Renderer mRenderer;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The row layouts are read by attribute name, so they work whatever id the app's
        // resources give the attributes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("parentLayout".equals(name)) {
                mParentLayout = attrs.getAttributeResourceValue(i, 0);
            } else if ("childLayout".equals(name)) {
                mChildLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
    }

    public List<Section> getSections() {
        return mSections;
    }

    @SuppressWarnings("unchecked")
    public void addSection(final Section section) {
        final int parentPosition = mSections.size();
        mSections.add(section);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final LinearLayout sectionView = new LinearLayout(getContext());
        sectionView.setOrientation(VERTICAL);
        final View parentView = inflater.inflate(mParentLayout, sectionView, false);
        sectionView.addView(parentView);
        if (section.children != null) {
            for (int i = 0; i < section.children.size(); i++) {
                View childView = inflater.inflate(mChildLayout, sectionView, false);
                mRenderer.renderChild(childView, section.children.get(i), parentPosition, i);
                childView.setVisibility(GONE);
                sectionView.addView(childView);
            }
        }
        mRenderer.renderParent(parentView, section.parent, false, parentPosition);
        parentView.setOnClickListener(new OnClickListener() {
            private boolean mExpanded;

            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                for (int i = 1; i < sectionView.getChildCount(); i++) {
                    sectionView.getChildAt(i).setVisibility(mExpanded ? VISIBLE : GONE);
                }
                mRenderer.renderParent(parentView, section.parent, mExpanded, parentPosition);
            }
        });
        addView(sectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
