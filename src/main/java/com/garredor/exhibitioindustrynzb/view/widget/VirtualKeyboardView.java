package com.garredor.exhibitioindustrynzb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：顶部一条“收起”栏（getLayoutBack），下面 1-9、0 和删除键。
 */
public class VirtualKeyboardView extends LinearLayout {
    /** 删除键的键值 */
    public static final int KEY_DELETE = -1;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final TextView layoutBack;
    private OnKeyPressListener onKeyPressListener;

    public interface OnKeyPressListener {
        /** digit 为 0-9，或 KEY_DELETE */
        void onKey(int digit);
    }

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffdddddd);
        float density = context.getResources().getDisplayMetrics().density;
        layoutBack = new TextView(context);
        layoutBack.setText("︾");
        layoutBack.setGravity(Gravity.CENTER);
        layoutBack.setTextColor(0xff666666);
        layoutBack.setBackgroundColor(0xfff5f5f5);
        addView(layoutBack, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (32 * density)));
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(key.length() == 1 ? 22 : 16);
            keyView.setTextColor(0xff333333);
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundColor(key.isEmpty() ? 0xffdddddd : 0xffffffff);
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(keyView, lp);
            if (!key.isEmpty()) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onKeyPressListener != null) {
                            onKeyPressListener.onKey(key.length() == 1 ? key.charAt(0) - '0' : KEY_DELETE);
                        }
                    }
                });
            }
        }
    }

    public View getLayoutBack() {
        return layoutBack;
    }

    public void setOnKeyPressListener(OnKeyPressListener onKeyPressListener) {
        this.onKeyPressListener = onKeyPressListener;
    }
}
