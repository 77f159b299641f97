// Stand-in for MagicIndicator's CommonNavigatorAdapter
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), which no registry serves:
// what a CommonNavigator builds its titles and indicator from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * The title for one index. It must be a View; its click listener is the adapter's business.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn over the titles, or null for none. It must be a View.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
