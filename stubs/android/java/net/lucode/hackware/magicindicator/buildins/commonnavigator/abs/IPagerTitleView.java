// Stand-in for the unserved MagicIndicator library (net.lucode.hackware.magicindicator): a tab
// title, told when its page is selected and how far its page is scrolled in or out.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Its page is coming in; enterPercent runs 0..1. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** Its page is going out; leavePercent runs 0..1. */
    void onLeave(int index, int totalCount, float leavePercent);
}
