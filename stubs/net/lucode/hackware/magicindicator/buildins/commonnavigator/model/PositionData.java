// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): where one title stands in the tab row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    /**
     * MagicIndicator's fields carry an m prefix, as mLeft.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** the bounds of the title's own content (its text), inside left..right */
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
