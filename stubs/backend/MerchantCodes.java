// Stand-in backend (see BackendServer): merchants, their onboarding, documents, debit cards and rate reviews,
// and the places the reverse geocoder answers with.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MerchantCodes {
    /** Request fields that are not part of an onboarding record. */
    private static final List<String> META = Arrays.asList("TRDE_CODE", "TOKEN_ID", "PHONE_TYP", "VER_NO",
            "SIGN_TYP", "SIGN_DATL", "MERC_ID", "ORDER_CODE");

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M108", MerchantCodes::merchants);
        codes.put("M110", MerchantCodes::upload);
        codes.put("M111", r -> onboard(r, "HK"));
        codes.put("M112", r -> onboard(r, "LKL"));
        codes.put("M113", MerchantCodes::progress);
        codes.put("M114", MerchantCodes::application);
        codes.put("M115", MerchantCodes::resubmit);
        codes.put("M116", MerchantCodes::rateRequest);
        codes.put("M117", MerchantCodes::rateReviews);
        codes.put("M122", MerchantCodes::cities);
        codes.put("M123", MerchantCodes::branches);
        codes.put("M505", MerchantCodes::debitCard);
        codes.put("M509", MerchantCodes::updateDebitCard);
    }

    /** Merchants of the agent and of the agents under it, newest first. */
    static List<Map<String, Object>> under(String agentId) {
        Set<String> tree = AccountCodes.tree(agentId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Db.rows("merchants")) {
            if (tree.contains(Db.s(m, "AGT_MERC_ID"))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Db.s(b, "REG_DT").compareTo(Db.s(a, "REG_DT")));
        return out;
    }

    /** The agent's (or a sub-agent's) merchant by MERC_ID. */
    static Map<String, Object> merchant(Req r) {
        String id = r.need("MERC_ID", "商户号");
        for (Map<String, Object> m : under(r.agentId())) {
            if (id.equals(m.get("MERC_ID"))) {
                return m;
            }
        }
        throw BackendServer.fail("MCA20002", "商户" + id + "不存在");
    }

    /** QRY_TYP 3: traditional terminals (POS_TYP 0); 1: the other types, of the channel CORG_NO. */
    static Map<String, Object> merchants(Req r) {
        boolean dpos = "3".equals(r.get("QRY_TYP"));
        String corg = r.get("CORG_NO");
        String key = r.get("KEY_WORD");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : under(r.agentId())) {
            if (dpos == "0".equals(m.get("POS_TYP")) && (dpos || corg.isEmpty() || corg.equals(m.get("CORG_NO")))
                    && (key.isEmpty() || Db.s(m, "MERC_NM").contains(key) || Db.s(m, "MOBILE").contains(key))) {
                rows.add(Db.pick(m, "MERC_ID", "MERC_NM", "CRP_NM", "MOBILE", "POS_TYP", "CORG_NO"));
            }
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** A document image, kept under its file name FIL_NM and served under /img/. */
    static Map<String, Object> upload(Req r) {
        String agentId = r.agentId();
        String name = r.need("FIL_NM", "文件名");
        byte[] bytes = r.files.containsKey(name) ? r.files.get(name)
                : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (bytes == null || bytes.length == 0) {
            throw BackendServer.fail("MCA20003", "没有收到图片文件");
        }
        Db.FILES.put(name, bytes);
        Db.insert("uploads", Db.map("FIL_NM", name, "FIL_TYP", r.get("FIL_TYP"), "AGT_MERC_ID", agentId,
                "FIL_SIZE", String.valueOf(bytes.length), "UPL_TM", Db.now()));
        return Db.map("RETURNCON", "上传成功");
    }

    /** A new merchant application (review pending) bound to the agent's terminal TRM_SN. */
    static Map<String, Object> onboard(Req r, String corg) {
        String agentId = r.agentId();
        r.need("CRP_NM", "法人姓名");
        r.need("CRP_ID_NO", "身份证号");
        String mbl = r.need("MBL_NO", "手机号");
        String name = r.need("MERC_CNM", "商户名称");
        Map<String, Object> trm = Db.find("terminals", "TRM_SN", r.need("TRM_SN", "终端号"));
        if (trm == null || !agentId.equals(trm.get("CUR_AGT_MERC_ID"))) {
            throw BackendServer.fail("MCA20004", "终端" + r.get("TRM_SN") + "不存在或不属于您");
        }
        if (!Db.s(trm, "MERC_ID").isEmpty()) {
            throw BackendServer.fail("MCA20005", "终端" + r.get("TRM_SN") + "已绑定商户");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MERC_ID", Db.nextId("merchants", "M"));
        fill(m, r);
        m.put("MERC_NM", name);
        m.put("MOBILE", mbl);
        m.put("CORG_NO", corg);
        m.put("POS_TYP", Db.s(trm, "POS_TYP"));
        m.put("AGT_MERC_ID", agentId);
        m.put("REG_DT", Db.day(0, "yyyyMMdd"));
        m.put("CHK_STS", "0");
        m.put("ORDER_CODE", Db.serial(corg));
        Db.insert("merchants", m);
        trm.put("MERC_ID", m.get("MERC_ID"));
        return Db.map("RES_MSG", "进件已提交,商户号" + m.get("MERC_ID") + ",请等待审核");
    }

    private static void fill(Map<String, Object> m, Req r) {
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!META.contains(e.getKey())) {
                m.put(e.getKey(), r.get(e.getKey()));
            }
        }
    }

    /** The review state of every application under the agent, newest first; REC left out when there is none. */
    static Map<String, Object> progress(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : under(r.agentId())) {
            Map<String, Object> row = Db.pick(m, "MERC_ID", "CORG_NO", "CHK_STS", "REJ_RESON");
            row.put("MBL_NO", Db.s(m, "MBL_NO").isEmpty() ? Db.s(m, "MOBILE") : m.get("MBL_NO"));
            row.put("MERC_CNM", Db.s(m, "MERC_CNM").isEmpty() ? Db.s(m, "MERC_NM") : m.get("MERC_CNM"));
            Map<String, Object> trm = Db.find("terminals", "MERC_ID", Db.s(m, "MERC_ID"));
            row.put("TRM_SN", trm != null ? trm.get("TRM_SN") : Db.s(m, "TRM_SN"));
            String sts = Db.s(m, "CHK_STS");
            row.put("CHK_DESC", "0".equals(sts) ? "审核中" : "2".equals(sts) ? "审核未通过" : "审核通过");
            rows.add(row);
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** The stored application; ORDER_CODE only when it was rejected (the app then resubmits by M115). */
    static Map<String, Object> application(Req r) {
        Map<String, Object> m = merchant(r);
        Map<String, Object> out = Db.pick(m, "MERC_EP_TYP", "REG_FLG", "CRP_NM", "MBL_NO", "CRP_ID_NO",
                "INVALID_DATE", "MERC_CHK_EMAIL", "PROV_ID", "CITY_ID", "DIST_ID", "PROV_NM", "CITY_NM", "DIST_NM",
                "WC_LBNK_NO", "BNK_NM", "OPN_BNK_DESC", "BNK_ACNM", "STL_OAC", "MERC_CITY", "MERC_PROV", "MERC_CNM",
                "MCC_CD", "MGT_SCP", "BUS_ADDR", "REG_ID", "TRM_SN", "D_FEE_RATE", "C_ATTACH_FEE", "CRP_ABOVE_IMG",
                "CRP_BELOW_IMG", "HAND_ID_IMG", "BCD_ABOVE_IMG", "BUS_LIC_IMG", "MERC_DOOR_IMG");
        out.put("ORDER_CODE", "2".equals(m.get("CHK_STS")) ? m.get("ORDER_CODE") : "");
        return out;
    }

    static Map<String, Object> resubmit(Req r) {
        String agentId = r.agentId();
        Map<String, Object> m = Db.find("merchants", "ORDER_CODE", r.need("ORDER_CODE", "进件单号"));
        if (m == null || !agentId.equals(m.get("AGT_MERC_ID"))) {
            throw BackendServer.fail("MCA20006", "进件单" + r.get("ORDER_CODE") + "不存在");
        }
        fill(m, r);
        m.put("MERC_NM", Db.s(m, "MERC_CNM"));
        m.put("MOBILE", Db.s(m, "MBL_NO"));
        m.put("CHK_STS", "0");
        m.remove("REJ_RESON");
        return Db.map("RES_MSG", "资料已重新提交,请等待审核");
    }

    /** A card-holder's rate change, kept as a pending review of type 2. */
    static Map<String, Object> rateRequest(Req r) {
        Db.insert("rate_reviews", Db.map("JNL_NO", Db.serial(""), "AGT_MERC_ID", r.agentId(), "QUERY_TYPE", "2",
                "MBL_NO", r.need("MBL_NO", "手机号"), "ID_NO", r.need("ID_NO", "身份证号"),
                "C_RATE", r.need("C_RATE", "费率"), "DEAL_STS", "0", "DEAL_DESC", "待审核", "REMARK", ""));
        return Db.map("RETURNCON", "提交成功");
    }

    static Map<String, Object> rateReviews(Req r) {
        String agentId = r.agentId();
        String type = r.get("QUERY_TYPE");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : Db.where("rate_reviews", "AGT_MERC_ID", agentId)) {
            if (type.isEmpty() || type.equals(v.get("QUERY_TYPE"))) {
                Map<String, Object> row = Db.pick(v, "JNL_NO", "MBL_NO", "ID_NO", "C_RATE", "DEAL_STS", "DEAL_DESC",
                        "REMARK");
                row.put("RN", String.valueOf(rows.size() + 1));
                rows.add(row);
            }
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    static Map<String, Object> cities(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Db.where("regions", "PROV_CD", r.need("PROV_CD", "省份代码"))) {
            rows.add(Db.pick(c, "CITY_CD", "CITY_NM"));
        }
        if (rows.isEmpty()) {
            throw BackendServer.fail("MCA20007", "没有找到符合条件的城市");
        }
        return Db.map("REC", rows);
    }

    /** Branches of the bank BNK_CD in PROV_CD / CITY_CD whose name holds KEY_WORD; REC left out when none. */
    static Map<String, Object> branches(Req r) {
        r.agent();
        String bank = r.get("BNK_CD");
        String prov = r.get("PROV_CD");
        String city = r.get("CITY_CD");
        String key = r.get("KEY_WORD");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : Db.where("branches", "BNK_CD", bank)) {
            if ((prov.isEmpty() || prov.equals(b.get("PROV_CD"))) && (city.isEmpty() || city.equals(b.get("CITY_CD")))
                    && Db.s(b, "OPN_BNK_DESC").contains(key)) {
                rows.add(Db.pick(b, "WC_LBNK_NO", "OPN_BNK_DESC"));
            }
        }
        if (rows.isEmpty()) {
            return Db.map("RETURNCON", "没有找到符合条件的支行");
        }
        return Db.map("REC", rows);
    }

    /** The merchant's settlement (debit) card; these calls carry no token. */
    static Map<String, Object> debitCard(Req r) {
        Map<String, Object> m = byId(r);
        Map<String, Object> out = Db.pick(m, "CRP_NM", "STL_OAC", "CRP_ID_NO");
        out.put("MBL_NO", m.get("MOBILE"));
        return out;
    }

    static Map<String, Object> updateDebitCard(Req r) {
        Map<String, Object> m = byId(r);
        m.put("STL_OAC", r.need("STL_OAC", "银行卡号"));
        for (String k : new String[]{"LBNK_NO", "LBNK_NM", "OPN_BNK_DESC"}) {
            m.put(k, r.get(k));
        }
        if (!r.get("MBL_NO").isEmpty()) {
            m.put("MOBILE", r.get("MBL_NO"));
        }
        return Db.map("RETURNCON", "修改信息成功");
    }

    /** M501 with a card (STL_OAC): bind the merchant's debit card. */
    static Map<String, Object> bindDebitCard(Req r) {
        Map<String, Object> m = byId(r);
        m.put("STL_OAC", r.need("STL_OAC", "银行卡号"));
        for (String k : new String[]{"CRP_NM", "CRP_ID_NO", "OPN_BNK_DESC", "LBNK_NO", "LBNK_NM", "MERC_CITY", "MERC_PROV"}) {
            m.put(k, r.get(k));
        }
        m.put("BNK_ACNM", r.get("CRP_NM"));
        if (!r.get("MBL_NO").isEmpty()) {
            m.put("MOBILE", r.get("MBL_NO"));
        }
        return Db.map("RETURNCON", "绑定成功");
    }

    private static Map<String, Object> byId(Req r) {
        Map<String, Object> m = Db.find("merchants", "MERC_ID", r.need("MERC_ID", "商户号"));
        if (m == null) {
            throw BackendServer.fail("MCA20002", "商户" + r.get("MERC_ID") + "不存在");
        }
        return m;
    }

    /** The seeded place nearest to l = "lat","lng", as the geocoder's addrList. */
    static Map<String, Object> place(String l) {
        String[] at = l.replace("\"", "").split(",");
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        Map<String, Object> near = null;
        double best = Double.MAX_VALUE;
        for (Map<String, Object> p : Db.rows("places")) {
            double d = Math.pow(Db.n(p.get("LAT")).doubleValue() - lat, 2) + Math.pow(Db.n(p.get("LNG")).doubleValue() - lng, 2);
            if (d < best) {
                best = d;
                near = p;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(Db.map("admName", near.get("ADM_NAME"), "name", near.get("NAME"), "addr", near.get("ADDR")));
        return Db.map("addrList", list);
    }
}
