// Stand-in backend (see BackendServer): home and "my" pages: version, banners, notices, counts, institution,
// business referrals and marketing posts.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeCodes {

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M000", HomeCodes::version);
        codes.put("M002", r -> banners("wallet"));
        codes.put("M003", r -> banners("shop"));
        codes.put("M104", HomeCodes::notices);
        codes.put("M107", HomeCodes::counts);
        codes.put("M211", HomeCodes::institution);
        // one code, two requests each: registration vs. business catalogue, referral vs. debit card
        codes.put("M500", r -> r.p.containsKey("MSG_COD") ? AccountCodes.registerAgent(r) : businesses(r));
        codes.put("M501", r -> r.p.containsKey("STL_OAC") ? MerchantCodes.bindDebitCard(r) : refer(r));
        codes.put("M502", HomeCodes::referrals);
        codes.put("M600", HomeCodes::posts);
        codes.put("M601", HomeCodes::postTypes);
    }

    static Map<String, Object> version(Req r) {
        return Db.pick(Db.rows("app_version").get(0), "VER_NO", "APP_URL", "UPD_FLG");
    }

    static Map<String, Object> banners(String position) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : Db.where("banners", "POSITION", position)) {
            Map<String, Object> row = Db.pick(b, "IMG_SRC", "IMG_LNK", "IMG_TITLE", "SORT_NO");
            row.put("RN", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return Db.map("IMGLIST", rows);
    }

    static Map<String, Object> notices(Req r) {
        r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : Db.rows("notices")) {
            rows.add(Db.pick(n, "ADD_DT", "PNT_NM", "PNT_ADS", "PNT_BDY"));
        }
        rows.sort((a, b) -> Db.s(b, "ADD_DT").compareTo(Db.s(a, "ADD_DT")));
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** Merchants under the agent, terminals it holds, its direct sub-agents. */
    static Map<String, Object> counts(Req r) {
        String id = r.agentId();
        return Db.map("MERC_NUM", String.valueOf(MerchantCodes.under(id).size()),
                "TRM_NUM", String.valueOf(Db.where("terminals", "CUR_AGT_MERC_ID", id).size()),
                "AGT_NUM", String.valueOf(Db.where("agents", "UP_AGT_MERC_ID", id).size()));
    }

    /** The institution of the agent, or of the nearest agent above it that has one. */
    static Map<String, Object> institution(Req r) {
        Map<String, Object> a = r.agent();
        while (a != null) {
            Map<String, Object> org = Db.find("institutions", "AGT_MERC_ID", Db.s(a, "AGT_MERC_ID"));
            if (org != null) {
                return Db.pick(org, "ORG_NM", "TEL", "ORG_AD", "CITY_NM", "ORG_DESC", "ORG_QRCOD");
            }
            a = Db.find("agents", "AGT_MERC_ID", Db.s(a, "UP_AGT_MERC_ID"));
        }
        throw BackendServer.fail("MCA60001", "没有找到符合条件的机构信息");
    }

    static Map<String, Object> businesses(Req r) {
        r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : Db.rows("biz")) {
            Map<String, Object> row = Db.pick(b, "BIZ_COD", "BIZ_NM", "BIZ_DESC", "REMARK");
            row.put("RN", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** A customer referred for a business; pending until reviewed. */
    static Map<String, Object> refer(Req r) {
        String id = r.agentId();
        Map<String, Object> biz = Db.find("biz", "BIZ_COD", r.need("BIZ_COD", "业务类型"));
        if (biz == null) {
            throw BackendServer.fail("MCA60002", "业务" + r.get("BIZ_COD") + "不存在");
        }
        String prov = r.get("CST_PROV");
        String city = r.get("CST_CITY");
        Map<String, Object> region = Db.find("regions", "CITY_CD", city);
        Db.insert("referrals", Db.map("AGT_MERC_ID", id, "JNL_NO", Db.serial(""), "CST_NM", r.need("CST_NM", "客户名称"),
                "CST_PHONENO", r.need("CST_PHONENO", "客户手机号"), "CST_PROV", prov, "CST_CITY", city,
                "PROV_NM", Db.s(region, "PROV_NM"), "CITY_NM", Db.s(region, "CITY_NM"), "BIZ_COD", biz.get("BIZ_COD"),
                "BIZ_NM", biz.get("BIZ_NM"), "APPLY_RMK", r.get("APPLY_RMK"), "CRE_TM", Db.day(0, "yyyy-MM-dd HH:mm:ss"),
                "CHK_TM", "", "APPLY_STS", "0", "APPLY_DESC", "审核中", "BONUS", "", "BONUS_STS", "0"));
        return Db.map("RETURNCON", "提交成功");
    }

    /** The agent's referrals of one state: 0 pending, 2 rewarded, 3 refused. */
    static Map<String, Object> referrals(Req r) {
        String id = r.agentId();
        String sts = r.get("APPLY_STS");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Db.where("referrals", "AGT_MERC_ID", id)) {
            if (sts.isEmpty() || sts.equals(a.get("APPLY_STS"))) {
                rows.add(Db.pick(a, "JNL_NO", "CST_NM", "CST_PHONENO", "PROV_NM", "CITY_NM", "BIZ_NM", "CRE_TM", "CHK_TM",
                        "APPLY_STS", "APPLY_DESC", "BONUS", "BONUS_STS"));
            }
        }
        rows.sort((a, b) -> Db.s(b, "CRE_TM").compareTo(Db.s(a, "CRE_TM")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    static Map<String, Object> postTypes(Req r) {
        r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : Db.rows("post_types")) {
            Map<String, Object> row = Db.pick(t, "HEADER_TYPE", "HEADER_TYPE_NAME");
            row.put("RN", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return Db.map("REC", rows);
    }

    static Map<String, Object> posts(Req r) {
        r.agent();
        String type = r.get("HEADER_TYPE");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : Db.rows("posts")) {
            if (type.isEmpty() || type.equals(p.get("HEADER_TYPE"))) {
                rows.add(Db.pick(p, "HEADER_TYPE", "UPLOAD_TM", "DOC_IMG", "CONTENT_DOCUMENT"));
            }
        }
        rows.sort((a, b) -> Db.s(b, "UPLOAD_TM").compareTo(Db.s(a, "UPLOAD_TM")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }
}
