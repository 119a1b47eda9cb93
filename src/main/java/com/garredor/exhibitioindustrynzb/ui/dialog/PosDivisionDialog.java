/*
 * A filter dialog for trade queries, with start and end serial fields, start and end dates and an
 * agent number. onCreate sets the layout, looks up the views and then wires the clicks, so
 * setOnclick depends on setView having run first. Each date field opens a year-month-day
 * TimePickerView bounded by a fixed range and writes the chosen date as yyyyMMdd. Confirm packs
 * all five entries into an Intent and hands it to the SetOnOkButton callback, and reset only
 * clears the fields.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 交易筛选
 */

public class PosDivisionDialog extends Dialog {
    private Context context;
    private Activity activity;
    private EditText start_serial;//开始编号
    private EditText end_serial;//结束编号
    private TextView start_time;//开始时间
    private TextView end_time;//结束时间
    private EditText institution_name; //机构名称
    private TextView reset;//重置
    private TextView commit;//确定
    /**
     * Both pickers open at this date. It is the current time when the dialog is constructed, and
     * picks never update it, so each picker reopens here rather than at the previous choice.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    /**
     * Must be set before confirm is pressed, since commit calls it directly.
     */
    private SetOnOkButton setOnOkButton;


    public PosDivisionDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
    }

    public void setSetOnOkButton(SetOnOkButton setOnOkButton) {
        this.setOnOkButton = setOnOkButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        setView();
        setOnclick();
    }

    private void setView() {
        start_serial = (EditText) findViewById(R.id.start_serial);
        end_serial = (EditText) findViewById(R.id.end_serial);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        institution_name = (EditText) findViewById(R.id.institution_name);
        reset = (TextView) findViewById(R.id.reset);
        commit = (TextView) findViewById(R.id.commit);

    }

    private void setOnclick() {
        //时间选择器
        startDate.set(2014, 1, 23);
        endDate.set(2027, 2, 28);
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        start_time.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setDecorView(null)
                        .build();
                // The type flags turn on only the year, month and day wheels, and the empty labels
                // hide unit text. A new picker is built on every tap, so no picker state carries
                // over between openings.
                pvTime.show();
            }

        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        end_time.setText(getTime(date));
                    }
                })

                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setDecorView(null)
                        .build();
                // Same setup as the start picker but writes into end_time. The two pickers share
                // the fixed bounds and neither limits the other's range.
                pvTime.show();
            }


        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the text; selectedDate and the range bounds stay as they were.
                start_serial.setText("");
                end_serial.setText("");
                start_time.setText("");
                end_time.setText("");
                institution_name.setText("");
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The keys are these literal Chinese labels, so the receiver must read them with
                // identical strings. Empty fields are sent as empty strings, not left out.
                intent.putExtra("开始编号", start_serial.getText().toString());
                intent.putExtra("结束编号", end_serial.getText().toString());
                intent.putExtra("开始日期", start_time.getText().toString());
                intent.putExtra("结束日期", end_time.getText().toString());
                intent.putExtra("代理编号", institution_name.getText().toString());
                // The dialog stays open after the callback, so closing it is up to the receiver.
                setOnOkButton.call(intent);
            }
        });

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Zero-padded year, month and day in the default locale, e.g. month 3 and day 5 give the
        // four-digit year followed by 0305.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    /**
     * Callback that carries the confirmed filter values out of the dialog.
     */
    public interface SetOnOkButton {
        void call(Intent intent);
    }
}
