package com.garredor.exhibitioindustrynzb.view.pickerview;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.garredor.exhibitioindustrynzb.AppFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> chosen = new ArrayList<>();

    @Test
    public void threeLevelPickerShowsTheLinkedListsAndReturnsTheChosenIndexes() {
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                chosen.add(options1 + "," + options2 + "," + options3);
            }
        }).setSelectOptions(1, 1).setTitleText("城市选择").build();
        ArrayList<ArrayList<String>> cities = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList("a1")), new ArrayList<>(Arrays.asList("b1", "b2"))));
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("a11")))),
                new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("b11")),
                        new ArrayList<>(Arrays.asList("b21", "b22"))))));
        picker.setPicker(new ArrayList<>(Arrays.asList("A", "B")), cities, areas);
        picker.show();

        List<NumberPicker> wheels = AppFlow.wheels(AppFlow.dialogView());
        assertEquals(3, wheels.size());
        assertArrayEquals(new String[]{"b1", "b2"}, wheels.get(1).getDisplayedValues());
        assertArrayEquals(new String[]{"b21", "b22"}, wheels.get(2).getDisplayedValues());
        wheels.get(2).setValue(1);
        AppFlow.press("确定");
        assertEquals(Arrays.asList("1,1,1"), chosen);
    }

    @Test
    public void timePickerKeepsToTheRangeAndReturnsTheDate() {
        Calendar start = Calendar.getInstance();
        start.set(2014, 1, 23);
        Calendar end = Calendar.getInstance();
        end.set(2027, 2, 28);
        new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                chosen.add(new SimpleDateFormat("yyyyMMdd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance()).setRangDate(start, end).setDecorView(null).build().show();

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(2030, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("20270328"), chosen);
    }
}
