package com.garredor.exhibitioindustrynzb.untils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VeDateTest {

    @Test
    public void serverDatesBecomeComparableDigitsAndDisplayText() {
        assertEquals(20170123L, Long.parseLong(VeDate.dateToStrLongMMdd(VeDate.strToDateLong("20170123"))));
        assertEquals("2017-01-23 00:00:00", VeDate.dateToStrLong(VeDate.strToDateLong("20170123")));
        assertEquals("2017-01-23 12:34:56", VeDate.dateToStrLong(VeDate.strToDateLong("20170123123456")));
    }

}
