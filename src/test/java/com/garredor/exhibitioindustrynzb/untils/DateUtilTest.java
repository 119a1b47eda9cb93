package com.garredor.exhibitioindustrynzb.untils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    @Test
    public void convertsServerDatesForDisplay() {
        assertEquals("2024/01/02 13:05", DateUtil.toDateStr("20240102130509", "yyyy/MM/dd HH:mm"));
        assertEquals("", DateUtil.toDateStr("2024", "yyyy/MM/dd"));
        assertEquals("2024-01-02  13:05:09", DateUtil.dayFormay("20240102130509"));
        assertEquals("2024", DateUtil.dayFormay("2024"));
    }

    @Test
    public void firstDayOfTheCurrentMonth() {
        Calendar first = Calendar.getInstance();
        first.setTime(DateUtil.getFirstDayOfCurMonth());
        assertEquals(1, first.get(Calendar.DAY_OF_MONTH));
    }
}
