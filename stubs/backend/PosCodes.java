// Stand-in backend (see BackendServer): terminals, their transfer to sub-agents, the channel catalogue and rate policies.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PosCodes {
    private static final String[] RATES = {"D_FEE_RATE", "C_FEE_RATE", "D_MAX_AMT", "C_ATTACH_FEE", "C_FIX_AMT", "FES_PER"};

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M109", PosCodes::terminals);
        codes.put("M130", PosCodes::terminals);
        codes.put("M132", PosCodes::transfer);
        codes.put("M134", PosCodes::catalog);
        codes.put("M161", PosCodes::policies);
        codes.put("M162", PosCodes::assignPolicy);
        codes.put("M165", PosCodes::partnerRates);
        codes.put("M166", PosCodes::updatePartnerRates);
    }

    /** The terminals the agent holds now, of the channel and type when given, newest first. */
    static Map<String, Object> terminals(Req r) {
        Map<String, Object> agent = r.agent();
        String corg = r.get("CORG_NO");
        String typ = r.get("POS_TYP");
        String key = r.get("KEY_WORD");
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> t : Db.where("terminals", "CUR_AGT_MERC_ID", Db.s(agent, "AGT_MERC_ID"))) {
            if ((corg.isEmpty() || corg.equals(t.get("CORG_NO"))) && (typ.isEmpty() || typ.equals(t.get("POS_TYP")))
                    && (key.isEmpty() || Db.s(t, "TRM_SN").contains(key))) {
                held.add(t);
            }
        }
        held.sort((a, b) -> Db.s(b, "CRE_DT").compareTo(Db.s(a, "CRE_DT")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : held) {
            Map<String, Object> row = Db.pick(t, "TRM_SN", "MFR_NO", "MFR_NM", "MOD_NM", "TRM_DESC", "CRE_DT", "OPR_NO",
                    "EFF_STS", "RMK", "CUR_AGT_MERC_ID", "UP_AGT_MERC_ID", "DW_AGT_MERC_ID", "MERC_ID", "CORG_NO", "POS_TYP");
            row.put("CUR_AGT_MERC_NM", agent.get("AGT_MERC_NM"));
            row.put("AGT_MERC_ID", agent.get("AGT_MERC_ID"));
            row.put("AGT_MERC_NM", agent.get("AGT_MERC_NM"));
            row.put("MERC_CNM", Db.s(Db.find("merchants", "MERC_ID", Db.s(t, "MERC_ID")), "MERC_NM"));
            row.put("TRM_SN_TMP", Db.s(t, "MFR_NO") + Db.s(t, "TRM_SN"));
            row.put("TM_SMP", t.get("CRE_DT"));
            row.put("OP_TLR", t.get("OPR_NO"));
            row.put("RN", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** Hands the listed terminals (TRMLIST_i.TRM_SN_TMP = MFR_NO + TRM_SN) to a direct sub-agent. */
    static Map<String, Object> transfer(Req r) {
        String id = r.agentId();
        Map<String, Object> down = Db.find("agents", "AGT_MERC_ID", r.need("DW_AGT_MERC_ID", "合作伙伴"));
        if (down == null || !id.equals(down.get("UP_AGT_MERC_ID"))) {
            throw BackendServer.fail("MCA20010", "合作伙伴" + r.get("DW_AGT_MERC_ID") + "不是您的下级");
        }
        int n = Integer.parseInt(r.need("TRM_NUM", "机具数量"));
        List<Map<String, Object>> moved = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            String sn = r.get("TRMLIST_" + i + ".TRM_SN_TMP");
            Map<String, Object> hit = null;
            for (Map<String, Object> t : Db.where("terminals", "CUR_AGT_MERC_ID", id)) {
                if (sn.equals(Db.s(t, "MFR_NO") + Db.s(t, "TRM_SN")) || sn.equals(t.get("TRM_SN"))) {
                    hit = t;
                }
            }
            if (hit == null) {
                throw BackendServer.fail("MCA20011", "机具" + sn + "不存在或不属于您");
            }
            moved.add(hit);
        }
        if (moved.isEmpty()) {
            throw BackendServer.fail("MCA20012", "请选择要划拨的机具");
        }
        for (Map<String, Object> t : moved) {
            t.put("UP_AGT_MERC_ID", id);
            t.put("DW_AGT_MERC_ID", down.get("AGT_MERC_ID"));
            t.put("CUR_AGT_MERC_ID", down.get("AGT_MERC_ID"));
        }
        return Db.map("RETURNCON", "已划拨" + moved.size() + "台机具给" + down.get("AGT_MERC_NM"));
    }

    static Map<String, Object> catalog(Req r) {
        r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Db.rows("catalog")) {
            Map<String, Object> row = Db.pick(c, "CORG_NO", "POS_TYP", "MOD_ALS", "MOD_ICON", "CORG_DESC", "POS_DESC");
            row.put("RN", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return Db.map("REC", rows);
    }

    /** The rate templates of the catalogue, of one channel when CORG_NO is given. */
    static Map<String, Object> policies(Req r) {
        r.agent();
        String corg = r.get("CORG_NO");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Db.rows("catalog")) {
            if (corg.isEmpty() || corg.equals(c.get("CORG_NO"))) {
                Map<String, Object> row = Db.pick(c, "CORG_NO", "POS_TYP", "CORG_DESC", "POS_DESC");
                row.putAll(Db.pick(c, RATES));
                rows.add(row);
            }
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** The catalogue row of the channel whose POS_TYP is the code or (as the app sends it) the description. */
    private static Map<String, Object> catalogRow(String corg, String typ) {
        for (Map<String, Object> c : Db.rows("catalog")) {
            if (corg.equals(c.get("CORG_NO")) && (typ.equals(c.get("POS_TYP")) || typ.equals(c.get("POS_DESC")))) {
                return c;
            }
        }
        throw BackendServer.fail("MCA20013", "没有" + corg + "/" + typ + "的政策");
    }

    /** The stored parameters of the sub-agent for the catalogue row, made from the template if none. */
    private static Map<String, Object> rateRow(String agentId, Map<String, Object> c, boolean create) {
        for (Map<String, Object> row : Db.where("agent_rates", "AGT_MERC_ID", agentId)) {
            if (c.get("CORG_NO").equals(row.get("CORG_NO")) && c.get("POS_TYP").equals(row.get("POS_TYP"))) {
                return row;
            }
        }
        Map<String, Object> row = Db.pick(c, "CORG_NO", "POS_TYP");
        row.putAll(Db.pick(c, RATES));
        row.put("AGT_MERC_ID", agentId);
        row.put("UTS_FEE", c.get("UTS_FEE"));
        row.put("ACT_FEE", "0");
        row.put("TC_FEE", "0");
        row.put("EFF_DT", Db.day(0, "yyyyMMdd"));
        row.put("EXP_DT", "20991231");
        if (create) {
            Db.rows("agent_rates").add(row);
        }
        return row;
    }

    private static Map<String, Object> partner(Req r, String id) {
        Map<String, Object> a = Db.find("agents", "AGT_MERC_ID", id);
        if (a == null || !r.agentId().equals(a.get("UP_AGT_MERC_ID"))) {
            throw BackendServer.fail("MCA20010", "合作伙伴" + id + "不是您的下级");
        }
        return a;
    }

    /** Sets the policy on each named sub-agent (AGTLIST<i>.AGT_NAME, the app sends names). */
    static Map<String, Object> assignPolicy(Req r) {
        String id = r.agentId();
        Map<String, Object> c = catalogRow(r.need("CORG_NO", "机构"), r.need("POS_TYP", "机具类型"));
        int n = Integer.parseInt(r.need("AGT_NUM", "代理商数量"));
        List<Map<String, Object>> partners = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            String name = r.get("AGTLIST" + i + ".AGT_NAME");
            Map<String, Object> hit = null;
            for (Map<String, Object> a : Db.where("agents", "UP_AGT_MERC_ID", id)) {
                if (name.equals(a.get("AGT_MERC_NM"))) {
                    hit = a;
                }
            }
            if (hit == null) {
                throw BackendServer.fail("MCA20010", "合作伙伴" + name + "不存在");
            }
            partners.add(hit);
        }
        for (Map<String, Object> a : partners) {
            Map<String, Object> row = rateRow(Db.s(a, "AGT_MERC_ID"), c, true);
            for (String k : RATES) {
                if (!r.get(k).isEmpty()) {
                    row.put(k, r.get(k));
                }
            }
        }
        return Db.map("RETURNCON", "政策已分配给" + partners.size() + "个合作伙伴");
    }

    /** One row per catalogue entry: the sub-agent's parameters, or the template's. */
    static Map<String, Object> partnerRates(Req r) {
        String id = Db.s(partner(r, r.need("QRY_AGT_MERC_ID", "代理商编号")), "AGT_MERC_ID");
        String corg = r.get("CORG_NO");
        String typ = r.get("POS_TYP");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Db.rows("catalog")) {
            if ((corg.isEmpty() || corg.equals(c.get("CORG_NO"))) && (typ.isEmpty() || typ.equals(c.get("POS_TYP")))) {
                Map<String, Object> row = new LinkedHashMap<>(rateRow(id, c, false));
                row.put("CORG_DESC", c.get("CORG_DESC"));
                row.put("POS_DESC", c.get("POS_DESC"));
                row.put("UTS_CDS", "");
                row.put("ACT_CDS", "");
                row.put("TC_CDS", "");
                row.put("RN", String.valueOf(rows.size() + 1));
                rows.add(row);
            }
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    static Map<String, Object> updatePartnerRates(Req r) {
        String id = Db.s(partner(r, r.need("QRY_AGT_MERC_ID", "代理商编号")), "AGT_MERC_ID");
        Map<String, Object> row = rateRow(id, catalogRow(r.need("CORG_NO", "机构"), r.need("POS_TYP", "机具类型")), true);
        for (String k : RATES) {
            if (!r.get(k).isEmpty()) {
                row.put(k, r.get(k));
            }
        }
        if (!r.get("RWD_MONEY").isEmpty()) {
            row.put("UTS_FEE", r.get("RWD_MONEY"));
        }
        return Db.map("RETURNCON", "修改成功");
    }
}
