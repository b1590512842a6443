// Stand-in for the unserved MagicIndicator library (net.lucode.hackware.magicindicator): the mark
// under the tab titles, told where the titles are and how far the pager is scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Bounds of each title inside the navigator's title row. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
