// Stand-in backend (see BackendServer): one request's fields and the helpers every area uses.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    /** "A" raw GBK form, "B" multipart, "C" Retrofit query or form. */
    public final String transport;
    public final Map<String, String> p = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** host:port the request was sent to (the Host header). */
    String host = "";

    Req(String transport) {
        this.transport = transport;
    }

    /** The field, trimmed; "" when missing or sent as the text "null". */
    public String get(String key) {
        String v = p.get(key);
        return v == null || "null".equals(v.trim()) ? "" : v.trim();
    }

    /** The field, or a failure saying it is missing. */
    public String need(String key, String label) {
        String v = get(key);
        if (v.isEmpty()) {
            throw BackendServer.fail("MCA20001", label + "不能为空");
        }
        return v;
    }

    /** The agent the TOKEN_ID was issued to, or a session failure. */
    public Map<String, Object> agent() {
        String id = Db.TOKENS.get(get("TOKEN_ID"));
        Map<String, Object> agent = id == null ? null : Db.find("agents", "AGT_MERC_ID", id);
        if (agent == null) {
            throw BackendServer.fail("MCA30003", "用户登录超时,请重新登录");
        }
        return agent;
    }

    public String agentId() {
        return Db.s(agent(), "AGT_MERC_ID");
    }

    /** The full URL of an image path that the stand-in serves under /img/. */
    public String imageUrl(Object path) {
        return "http://" + host + "/img/" + path;
    }

    /** The page PAG_NUM (1-based) of PAG_SIZ rows; everything when PAG_SIZ is empty. */
    public <T> List<T> page(List<T> rows) {
        int size = num(get("PAG_SIZ"), 0);
        if (size <= 0) {
            return rows;
        }
        int from = (num(get("PAG_NUM"), 1) - 1) * size;
        return from < 0 || from >= rows.size() ? new ArrayList<T>()
                : new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * Puts the page as REC and the count as TOT_REC_NUM. An empty page on the raw transport
     * leaves REC out (its screens page on for as long as REC comes); Retrofit gets REC: [].
     */
    public Map<String, Object> rec(Map<String, Object> out, List<?> rows) {
        List<?> page = page(rows);
        out.put("TOT_REC_NUM", String.valueOf(rows.size()));
        if (!page.isEmpty() || "C".equals(transport)) {
            out.put("REC", page);
        } else {
            out.put("RETURNCON", "没有找到符合条件的记录");
        }
        return out;
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
