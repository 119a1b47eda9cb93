// Stand-in for the MagicIndicator library's IPagerIndicator: a View drawn over the tab strip that
// follows the pager between the titles' bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The titles' bounds, in the indicator's coordinates, after each layout. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
