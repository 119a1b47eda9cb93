package com.garredor.exhibitioindustrynzb.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 一级或三级联动的滚轮选择器，从底部弹出，点“确定”把各级选中的下标交给监听。
 * 条目文字取 getPickerViewText()（有这个方法时），否则取 toString()。
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int option1;
        private int option2;
        private String title = "";
        private int textColorCenter;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** 用系统滚轮，分隔线颜色不可设 */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List options1Items;
    private List options2Items;
    private List options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List options1Items) {
        setPicker(options1Items, null, null);
    }

    /** options2Items.get(i) 是第 i 项的下一级，options3Items.get(i).get(j) 同理 */
    public void setPicker(List options1Items, List options2Items, List options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = barText(context, "取消");
        TextView title = barText(context, builder.title);
        TextView submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = newWheel(context, wheels);
        wheel2 = options2Items != null ? newWheel(context, wheels) : null;
        wheel3 = options3Items != null ? newWheel(context, wheels) : null;
        root.addView(wheels);

        fill(wheel1, options1Items, builder.option1);
        fillLinked(builder.option2, 0);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked(0, 0);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLinked(newVal, 0);
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(wheel1.getValue(),
                            wheel2 == null ? 0 : wheel2.getValue(),
                            wheel3 == null ? 0 : wheel3.getValue(), v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** 按第一级（和第二级）当前选中项重填下级滚轮 */
    private void fillLinked(int select2, int select3) {
        int i1 = wheel1.getValue();
        if (wheel2 != null) {
            fill(wheel2, i1 < options2Items.size() ? (List) options2Items.get(i1) : null, select2);
        }
        if (wheel3 != null) {
            List cities = i1 < options3Items.size() ? (List) options3Items.get(i1) : null;
            int i2 = wheel2 == null ? 0 : wheel2.getValue();
            fill(wheel3, cities != null && i2 < cities.size() ? (List) cities.get(i2) : null, select3);
        }
    }

    private static TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(0xff333333);
        tv.setText(text);
        return tv;
    }

    private NumberPicker newWheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (builder.textColorCenter != 0) {
                wheel.setTextColor(builder.textColorCenter);
            }
            if (builder.contentTextSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List items, int select) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, size)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(select, names.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    private static String text(Object item) {
        if (item == null) return "";
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
