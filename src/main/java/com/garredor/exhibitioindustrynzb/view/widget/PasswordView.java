package com.garredor.exhibitioindustrynzb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;

/**
 * 支付密码输入：6 个格子和自带的数字键盘，输满 6 位调 OnPasswordInputFinish.inputFinish。
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private final View imgCancel;
    private final VirtualKeyboardView virtualKeyboardView;
    private final TextView tvAmount;
    private final TextView tvShouxuFei;
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_password, this, true);
        imgCancel = findViewById(R.id.img_cancel);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvShouxuFei = (TextView) findViewById(R.id.tv_shouxufei);
        virtualKeyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);
        LinearLayout llPass = (LinearLayout) findViewById(R.id.ll_pass);
        int size = (int) (42 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(0xff333333);
            boxes[i].setBackgroundColor(0xffffffff);
            LayoutParams lp = new LayoutParams(size, LayoutParams.MATCH_PARENT);
            lp.leftMargin = i == 0 ? 0 : 1;
            llPass.addView(boxes[i], lp);
        }
        virtualKeyboardView.setOnKeyPressListener(new VirtualKeyboardView.OnKeyPressListener() {
            @Override
            public void onKey(int digit) {
                boolean finished = false;
                if (digit == VirtualKeyboardView.KEY_DELETE) {
                    if (password.length() > 0) {
                        password.deleteCharAt(password.length() - 1);
                    }
                } else if (password.length() < LENGTH) {
                    password.append(digit);
                    finished = password.length() == LENGTH;
                }
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < password.length() ? "●" : "");
                }
                if (finished && onFinishInput != null) {
                    onFinishInput.inputFinish(password.toString());
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public View getImgCancel() {
        return imgCancel;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    public void settextAmount(String amount) {
        tvAmount.setText("￥" + amount);
    }

    public void settextShouxuFei(String shouxuFei) {
        tvShouxuFei.setText(shouxuFei);
    }
}
