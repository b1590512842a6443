// Stand-in for the unserved MagicIndicator library (net.lucode.hackware.magicindicator): the view
// a MagicIndicator shows, fed the pager's scroll state.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Added to a MagicIndicator: build the views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
