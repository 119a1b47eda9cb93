package com.garredor.exhibitioindustrynzb.untils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RememberPwdTest {
    private static final String MD5_ABC = "900150983cd24fb0d6963f7d28e17f72";

    @Test
    public void withoutRememberingThePasswordIsSentAsItsMd5() {
        RememberPwd.setRemeberState(false);
        assertEquals(MD5_ABC, RememberPwd.getPwdValue("abc"));
    }

    @Test
    public void rememberedPasswordIsShownAsPlaceholderAndSentAsStoredMd5() {
        RememberPwd.setRemeberState(true);
        assertEquals(MD5_ABC, RememberPwd.getPwdValue("abc"));
        // the login field shows the placeholder; sending it gives the stored hash
        assertEquals(MD5_ABC, RememberPwd.getPwdValue("012"));
        // a new password replaces the stored hash
        assertEquals("e99a18c428cb38d5f260853678922e03", RememberPwd.getPwdValue("abc123"));
    }
}
