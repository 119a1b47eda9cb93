package com.garredor.exhibitioindustrynzb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关：点一下切换开 / 关。
 */
public class FunSwitch extends View {
    private boolean mIsOpen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public FunSwitch(Context context) {
        this(context, null);
    }

    public FunSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean open) {
        mIsOpen = open;
        invalidate();
    }

    public boolean ismIsOpen() {
        return mIsOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(mIsOpen ? 0xff4cd964 : 0xffdddddd);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xffffffff);
        float r = h / 2 - 2;
        canvas.drawCircle(mIsOpen ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setState(!mIsOpen);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
