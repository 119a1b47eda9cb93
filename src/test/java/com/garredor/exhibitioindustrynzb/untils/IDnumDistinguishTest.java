package com.garredor.exhibitioindustrynzb.untils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDnumDistinguishTest {

    private static boolean valid(String idNo) {
        return new IDnumDistinguish(idNo, null).validate();
    }

    @Test
    public void acceptsNumbersWithRightCheckDigitAndBirthDate() {
        assertTrue(valid("440305199003071236"));
        assertTrue(valid("11010519491231002X"));
        assertTrue(valid("11010519491231002x"));
        assertTrue(valid("440305900307123"));
    }

    @Test
    public void rejectsWrongCheckDigitImpossibleOrFutureDateAndWrongForm() {
        assertFalse(valid("440305199003071235"));
        assertFalse(valid("110105199002301231"));
        assertFalse(valid("44030520991231123X"));
        assertFalse(valid("44030519900307123"));
        assertFalse(valid("4403051990030712A6"));
        assertFalse(valid(""));
    }
}
