// Stand-in for the MagicIndicator library's LinePagerIndicator: a line under the selected title
// that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private List<Rect> titleBounds = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    /** The line's colour is the first one given. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titleBounds.size();
        if (count == 0) {
            return;
        }
        Rect current = titleBounds.get(Math.min(position, count - 1));
        Rect next = titleBounds.get(Math.min(position + 1, count - 1));
        float left = current.left + (next.left - current.left) * positionOffset;
        float right = current.right + (next.right - current.right) * positionOffset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
