package com.garredor.exhibitioindustrynzb.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void moneyHasTwoDecimalsAndUnreadableAmountIsKept() {
        assertEquals("5.00", StringUtils.formatMoney("5"));
        assertEquals("0.46", StringUtils.formatMoney("0.456"));
        assertEquals("1200.10", StringUtils.formatMoney("1200.1"));
        assertEquals("--", StringUtils.formatMoney("--"));
    }

    @Test
    public void mobileIsElevenDigitsWithAKnownPrefix() {
        assertTrue(StringUtils.isMobileNO("13800138000"));
        assertTrue(StringUtils.isMobileNO("19912345678"));
        assertFalse(StringUtils.isMobileNO("12800138000"));
        assertFalse(StringUtils.isMobileNO("1380013800"));
        assertFalse(StringUtils.isMobileNO("138001380001"));
        assertFalse(StringUtils.isMobileNO("1380013800a"));
    }
}
