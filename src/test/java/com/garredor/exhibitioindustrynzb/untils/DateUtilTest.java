package com.garredor.exhibitioindustrynzb.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    @Test
    public void convertsServerDatesForDisplay() {
        assertEquals("2017-01-23", DateUtil.formatDateStr("yyyyMMdd", "yyyy-MM-dd", "20170123"));
        assertEquals("", DateUtil.formatDateStr("yyyyMMdd", "yyyy-MM-dd", "bad"));
        assertEquals("2024/01/02 13:05", DateUtil.toDateStr("20240102130509", "yyyy/MM/dd HH:mm"));
        assertEquals("", DateUtil.toDateStr("2024", "yyyy/MM/dd"));
        assertEquals("2024-01-02  13:05:09", DateUtil.dayFormay("20240102130509"));
        assertEquals("2024", DateUtil.dayFormay("2024"));
    }

    @Test
    public void monthBoundsOfTheCurrentMonth() {
        Calendar first = Calendar.getInstance();
        first.setTime(DateUtil.getFirstDayOfCurMonth());
        assertEquals(1, first.get(Calendar.DAY_OF_MONTH));

        Calendar last = Calendar.getInstance();
        last.setTime(DateUtil.getLastDayOfCurMonth());
        int month = last.get(Calendar.MONTH);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month);
        last.add(Calendar.DATE, 1);
        assertNotEquals(month, last.get(Calendar.MONTH));
    }
}
