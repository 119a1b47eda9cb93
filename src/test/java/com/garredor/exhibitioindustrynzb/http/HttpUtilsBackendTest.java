package com.garredor.exhibitioindustrynzb.http;

import android.app.Application;

import com.garredor.exhibitioindustrynzb.TestBackend;

import org.apaches.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** HttpUtils against the backend stand-in: the login request as LoginActivity sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsBackendTest {

    private static Map<String, Object> login(String user, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M100);
        params.put("USER_NAM", user);
        params.put("PASS", DigestUtils.md5Hex(password));
        params.put("IMEICODE", "861916031141653");
        return HttpUtils.invokeHTTP(OAPPMCA1.M100, params, HttpUtils.DEFAULT_CONNECTION_TIMEOUT, HttpUtils.DEFAULT_SO_TIMEOUT);
    }

    @Test
    public void loginAnswersTheAgentOrSaysThePasswordIsWrong() {
        TestBackend.start();

        Map<String, Object> ok = login("13800000001", "abc12345");
        assertEquals("MCA00000", ok.get("RETURNCODE"));
        assertEquals("A10000001", ok.get("AGT_MERC_ID"));
        assertEquals("华信达商务服务部", ok.get("AGT_MERC_NM"));
        assertEquals(32, ok.get("TOKEN_ID").toString().length());

        Map<String, Object> wrong = login("13800000001", "abc123456");
        assertEquals("MCA10002", wrong.get("RETURNCODE"));
        assertEquals("密码错误", wrong.get("RETURNCON"));
    }
}
