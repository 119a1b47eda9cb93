package com.garredor.exhibitioindustrynzb.view.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择器：限定在 setRangDate 给的范围内，点“确定”把选中的日期交给监听。
 * 以自己的对话框显示，所以也能盖在另一个对话框上面。
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 调用方都只要年月日，即本选择器所选的 */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** 对话框自己有窗口，不挂到别的布局上 */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                // 日历界面已按范围限制，这里再保证交出去的日期不出范围
                if (builder.startDate != null && chosen.before(builder.startDate)) {
                    chosen.setTimeInMillis(builder.startDate.getTimeInMillis());
                }
                if (builder.endDate != null && chosen.after(builder.endDate)) {
                    chosen.setTimeInMillis(builder.endDate.getTimeInMillis());
                }
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(chosen.getTime(), view);
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
        dialog.show();
    }
}
