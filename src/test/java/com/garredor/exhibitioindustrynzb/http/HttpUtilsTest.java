package com.garredor.exhibitioindustrynzb.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garredor.exhibitioindustrynzb.untils.CommonJSONParser;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpUtilsTest {

    @Test
    public void requestBodyIsFormPairsWithoutSpaces() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRDE_CODE", OAPPMCA1.M105);
        params.put("CRP_NM", "Li Lei");
        params.put("PHONE_TYP", "A");
        assertEquals("TRDE_CODE=M105&CRP_NM=LiLei&PHONE_TYP=A", HttpUtils.getBody(params));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void replyBecomesMapsAndLists() {
        Map<String, Object> reply = new CommonJSONParser().parse(
                "{\"RETURNCODE\":\"MCA00000\",\"TOT_REC_NUM\":2,"
                        + "\"REC\":[{\"MERC_ID\":\"8201\",\"TXN_AMT\":\"12.50\"},{\"MERC_ID\":\"8202\"}]}");
        assertEquals("MCA00000", reply.get("RETURNCODE"));
        assertEquals(2, reply.get("TOT_REC_NUM"));
        List<Map<String, Object>> rec = (List<Map<String, Object>>) reply.get("REC");
        assertEquals(2, rec.size());
        assertEquals("12.50", rec.get(0).get("TXN_AMT"));
        assertTrue(rec.get(1).containsKey("MERC_ID"));
    }

    @Test
    public void unreadableReplyIsNull() {
        CommonJSONParser parser = new CommonJSONParser();
        assertNull(parser.parse(""));
        assertNull(parser.parse("<html>502</html>"));
        assertNull(parser.parse(null));
    }
}
