// Stand-in for the flyco dialog library's common base of NormalDialog and MaterialDialog: a
// dialog, built in code, with a title, a content text and one to three buttons.
package com.flyco.dialog.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView contentView;
    /** By slot, the order of btnText and setOnBtnClickL: 0 left, 1 right, 2 middle. */
    private final TextView[] buttons = new TextView[3];
    private final String[] texts = new String[3];
    private final OnBtnClickL[] listeners = new OnBtnClickL[3];
    private int btnNum = 2;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private Animator exit;
    private boolean dismissing;

    public BaseAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * dp);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * dp);
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setText("温馨提示");
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        for (final int slot : new int[]{0, 2, 1}) { // on screen: left, middle, right
            TextView button = new TextView(context);
            button.setTextSize(15);
            button.setTextColor(Color.rgb(0x33, 0x7a, 0xe6));
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[slot] != null) {
                        listeners[slot].onBtnClick();
                    }
                }
            });
            buttons[slot] = button;
            row.addView(button, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        }
        root.addView(row);
        refreshButtons();

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private void refreshButtons() {
        for (int slot = 0; slot < 3; slot++) {
            buttons[slot].setVisibility(slot < btnNum ? View.VISIBLE : View.GONE);
            String text = texts[slot];
            if (text == null) {
                text = slot == 0 && btnNum > 1 ? "取消" : "确定";
            }
            buttons[slot].setText(text);
        }
    }

    public T content(String content) {
        contentView.setText(content);
        return self();
    }

    public T isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return self();
    }

    /** 1 to 3 buttons; 2 by default. */
    public T btnNum(int num) {
        btnNum = num;
        refreshButtons();
        return self();
    }

    /** Texts in the order left, right, middle; a single button shows the first. */
    public T btnText(String... texts) {
        for (int i = 0; i < texts.length && i < 3; i++) {
            this.texts[i] = texts[i];
        }
        refreshButtons();
        return self();
    }

    public T showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return self();
    }

    /** Listeners in the order left, right, middle; a single button calls the first. Null is allowed. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        for (int i = 0; i < listeners.length && i < 3; i++) {
            this.listeners[i] = listeners[i];
        }
    }

    @Override
    public void show() {
        dismissing = false;
        if (exit != null) {
            exit.cancel();
            exit = null;
        }
        root.setAlpha(1);
        root.setTranslationY(0);
        super.show();
        if (showAnim != null) {
            showAnim.playOn(root, null);
        }
    }

    /** Plays the dismiss animation, if any, and closes the dialog at its end. */
    @Override
    public void dismiss() {
        if (dismissAnim == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        exit = dismissAnim.playOn(root, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismissing) {
                    dismissing = false;
                    exit = null;
                    BaseAlertDialog.super.dismiss();
                }
            }
        });
    }
}
