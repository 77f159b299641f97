// Stand-in for MagicIndicator's IMeasurablePagerTitleView
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), which no registry serves:
// a title that tells where its content starts and ends, so an indicator can wrap the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    /**
     * Left edge of the content, in the coordinates of the title's parent.
     */
    int getContentLeft();

    /**
     * Right edge of the content, in the coordinates of the title's parent.
     */
    int getContentRight();
}
