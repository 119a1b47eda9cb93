// Stand-in backend (see BackendServer): log-in, session, profile, SMS codes and passwords.
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class AccountCodes {
    /** MBL_NO → {OPR_TYP, code} of the last SMS code "sent" to the number. */
    private static final Map<String, String[]> SMS = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M100", AccountCodes::login);
        codes.put("M101", AccountCodes::changePassword);
        codes.put("M102", AccountCodes::sendSms);
        codes.put("M103", AccountCodes::resetPassword);
        codes.put("M105", AccountCodes::profile);
        codes.put("M106", AccountCodes::bindMerchant);
        codes.put("M131", AccountCodes::partners);
        codes.put("M160", AccountCodes::newPartner);
        codes.put("M312", AccountCodes::settlementCard);
        codes.put("M320", AccountCodes::certify);
        codes.put("M404", AccountCodes::payPassword);
    }

    /** The last SMS code sent to the number (the stand-in sends none), or null. */
    public static synchronized String sms(String mblNo) {
        String[] sent = SMS.get(mblNo);
        return sent == null ? null : sent[1];
    }

    /** Checks and uses up the code sent to the number for the operation type. */
    static synchronized void checkSms(String mblNo, String oprTyp, String code) {
        String[] sent = SMS.get(mblNo);
        if (sent == null || !sent[0].equals(oprTyp) || !sent[1].equals(code)) {
            throw BackendServer.fail("MCA10005", "短信验证码错误或已失效");
        }
        SMS.remove(mblNo);
    }

    static Map<String, Object> login(Req r) {
        Map<String, Object> agent = Db.find("agents", "USER_NAM", r.need("USER_NAM", "用户名"));
        if (agent == null) {
            throw BackendServer.fail("MCA10001", "用户不存在");
        }
        if (!Db.s(agent, "PASS").equalsIgnoreCase(r.get("PASS"))) {
            throw BackendServer.fail("MCA10002", "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Db.TOKENS.put(token, Db.s(agent, "AGT_MERC_ID"));
        Map<String, Object> out = Db.pick(agent, "AGT_MERC_ID", "AGT_MERC_NM", "AGT_MERC_EM");
        out.put("TOKEN_ID", token);
        out.put("RETURNCON", "登录成功");
        return out;
    }

    static Map<String, Object> profile(Req r) {
        return Db.pick(r.agent(), "MERC_ID", "OPN_BNK_DESC", "BNK_ACNM", "STL_OAC", "CRP_ID_NO", "CRP_NM",
                "AGT_HOT_LIN", "AGT_MERC_LVL", "AGT_MERC_ID", "AGT_MERC_NM", "AGT_REC_CD", "AGT_MERC_CAT", "ACC_LEV",
                "ACC_LEV_NM", "ACCOUNTING_STS", "CRET_FLG");
    }

    static Map<String, Object> sendSms(Req r) {
        String mbl = r.need("MBL_NO", "手机号");
        String typ = r.get("OPR_TYP");
        if ("02".equals(typ) && Db.find("agents", "USER_NAM", mbl) == null) {
            throw BackendServer.fail("MCA10001", "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (AccountCodes.class) {
            SMS.put(mbl, new String[]{typ, code});
        }
        System.out.println("backend SMS to " + mbl + " (OPR_TYP " + typ + "): " + code);
        return Db.map("RETURNCON", "验证码发送成功");
    }

    static Map<String, Object> resetPassword(Req r) {
        String mbl = r.need("MBL_NO", "手机号");
        Map<String, Object> agent = Db.find("agents", "USER_NAM", mbl);
        if (agent == null) {
            throw BackendServer.fail("MCA10001", "该手机号未注册");
        }
        String pass = r.need("PASS", "新密码");
        checkSms(mbl, "02", r.get("MSG_COD"));
        agent.put("PASS", pass);
        return Db.map("RETURNCON", "密码重置成功");
    }

    static Map<String, Object> changePassword(Req r) {
        Map<String, Object> agent = r.agent();
        if (!Db.s(agent, "PASS").equalsIgnoreCase(r.get("OLDPASS"))) {
            throw BackendServer.fail("MCA10003", "原密码错误");
        }
        String pass = r.need("NEWPASS", "新密码");
        if (!pass.equals(r.get("RENEWPASS"))) {
            throw BackendServer.fail("MCA10004", "两次新密码不一致");
        }
        agent.put("PASS", pass);
        return Db.map("RETURNCON", "密码已修改");
    }

    /** Sets the payment password PAY_PWD (md5) once the login password PASS checks out; M204 checks it. */
    static Map<String, Object> payPassword(Req r) {
        Map<String, Object> agent = r.agent();
        if (!Db.s(agent, "PASS").equalsIgnoreCase(r.get("PASS"))) {
            throw BackendServer.fail("MCA10002", "登录密码错误");
        }
        agent.put("PAY_PWD", r.need("PAY_PWD", "支付密码"));
        return Db.map("RETURNCON", "支付密码设置成功");
    }

    /** Bind an existing merchant (its phone, SMS code and password), or open one (BUS_ADDR sent). */
    static Map<String, Object> bindMerchant(Req r) {
        Map<String, Object> agent = r.agent();
        String mbl = r.need("MBL_NO", "手机号");
        Map<String, Object> merc = Db.find("merchants", "MOBILE", mbl);
        boolean open = r.p.containsKey("BUS_ADDR");
        if (open && merc != null) {
            throw BackendServer.fail("MCA10006", "该手机号已开通商户");
        }
        if (!open && merc == null) {
            throw BackendServer.fail("MCA10007", "该手机号没有商户");
        }
        if (!open && !Db.s(merc, "PASS").equalsIgnoreCase(r.get("PASS"))) {
            throw BackendServer.fail("MCA10002", "商户登录密码错误");
        }
        checkSms(mbl, "01", r.get("MSG_COD"));
        if (open) {
            merc = Db.insert("merchants", Db.map("MERC_ID", Db.nextId("merchants", "M"), "MERC_NM", agent.get("AGT_MERC_NM"),
                    "CRP_NM", agent.get("CRP_NM"), "MOBILE", mbl, "CRP_ID_NO", agent.get("CRP_ID_NO"), "CORG_NO", "",
                    "POS_TYP", "", "AGT_MERC_ID", agent.get("AGT_MERC_ID"), "PASS", r.get("PASS"),
                    "BNK_PHONE_NO", r.get("BNK_NO"), "BUS_ADDR", r.get("BUS_ADDR"), "REG_DT", Db.day(0, "yyyyMMdd"),
                    "CHK_STS", "1"));
        }
        agent.put("MERC_ID", merc.get("MERC_ID"));
        return Db.map("MERC_ID", merc.get("MERC_ID"), "RETURNCON", (open ? "开通成功,商户号" : "绑定成功,商户号") + merc.get("MERC_ID"));
    }

    /** The caller's direct sub-agents. */
    static Map<String, Object> partners(Req r) {
        String id = r.agentId();
        String key = r.get("KEY_WORD");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Db.where("agents", "UP_AGT_MERC_ID", id)) {
            if (key.isEmpty() || Db.s(a, "AGT_MERC_NM").contains(key) || Db.s(a, "AGT_HOT_LIN").contains(key)) {
                rows.add(Db.pick(a, "AGT_MERC_ID", "AGT_MERC_NM", "CRP_NM", "AGT_HOT_LIN", "EFF_DT"));
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /** A sub-agent of the caller; it logs in with the contact mobile and the last 6 of the ID number. */
    static Map<String, Object> newPartner(Req r) {
        Map<String, Object> up = r.agent();
        String mbl = r.need("USR_OPR_MBL", "联系人手机号");
        String idNo = r.need("CRP_ID_NO", "法人身份证号");
        String name = r.need("SUB_AGT_MERC_NM", "合作伙伴名称");
        if (Db.find("agents", "USER_NAM", mbl) != null) {
            throw BackendServer.fail("MCA10006", "该手机号已注册");
        }
        String id = Db.nextId("agents", "A");
        String pass = idNo.substring(Math.max(0, idNo.length() - 6));
        Db.rows("agents").add(Db.map("AGT_MERC_ID", id, "USER_NAM", mbl, "PASS", md5(pass), "PAY_PWD", "",
                "AGT_MERC_NM", name, "AGT_MERC_EM", r.get("USR_OPR_EMAIL"), "AGT_HOT_LIN", mbl,
                "AGT_REC_CD", "R" + id.substring(1), "AGT_MERC_LVL", "1", "AGT_MERC_CAT", "2", "ACC_LEV", "1",
                "ACC_LEV_NM", "普通", "ACCOUNTING_STS", "0", "CRET_FLG", "1", "CRP_NM", r.get("CRP_NM"),
                "CRP_ID_NO", idNo, "STL_OAC", r.get("STL_OAC"), "BNK_ACNM", r.get("BNK_ACNM"),
                "OPN_BNK_DESC", r.get("OPN_BNK_DESC"), "WC_LBNK_NO", r.get("WC_LBNK_NO"),
                "BNK_PHONE_NO", r.get("BNK_PHONE_NO"), "MERC_ID", "", "UP_AGT_MERC_ID", up.get("AGT_MERC_ID"),
                "EFF_DT", Db.day(0, "yyyyMMdd"), "AGT_MERC_PROV", r.get("AGT_MERC_PROV"),
                "AGT_MERC_CITY", r.get("AGT_MERC_CITY"), "BUS_ADDR", r.get("BUS_ADDR"),
                "USR_OPR_NM", r.get("USR_OPR_NM"), "USR_OPR_MBL", mbl, "USR_OPR_EMAIL", r.get("USR_OPR_EMAIL")));
        System.out.println("backend new partner " + id + ": login " + mbl + ", password " + pass);
        return Db.map("AGT_MERC_ID", id, "RETURNCON", "注册成功");
    }

    static Map<String, Object> settlementCard(Req r) {
        Map<String, Object> agent = r.agent();
        agent.put("STL_OAC", r.need("STL_OAC", "结算卡号"));
        agent.put("OPN_BNK_DESC", r.get("OPN_BNK_DESC"));
        agent.put("WC_LBNK_NO", r.get("WC_LBNK_NO"));
        agent.put("BNK_PHONE_NO", r.get("BNK_PHONE_NO"));
        return Db.map("RETURNCON", "结算卡修改成功");
    }

    /** Real name and settlement card; the agent is certified from then on. */
    static Map<String, Object> certify(Req r) {
        Map<String, Object> agent = r.agent();
        String name = r.need("REAL_NM", "真实姓名");
        String idNo = r.need("ID_CARD", "身份证号");
        agent.put("STL_OAC", r.need("STL_OAC", "银行卡号"));
        agent.put("CRP_NM", name);
        agent.put("BNK_ACNM", name);
        agent.put("CRP_ID_NO", idNo);
        agent.put("BNK_PHONE_NO", r.get("BNK_PHONE_NO"));
        agent.put("WC_LBNK_NO", r.get("WC_LBNK_NO"));
        agent.put("OPN_BNK_DESC", r.get("OPN_BNK_DESC"));
        agent.put("CRP_ABOVE_IMG", r.get("CRP_ABOVE_IMG"));
        agent.put("CRP_BELOW_IMG", r.get("CRP_BELOW_IMG"));
        agent.put("CRET_FLG", "1");
        return Db.map("RETURNCON", "审核通过");
    }

    /** Self-registration (M500 with MBL_NO, MSG_COD and PASS). */
    static Map<String, Object> registerAgent(Req r) {
        String mbl = r.need("MBL_NO", "手机号");
        String pass = r.need("PASS", "密码");
        if (Db.find("agents", "USER_NAM", mbl) != null) {
            throw BackendServer.fail("MCA10006", "该手机号已注册");
        }
        checkSms(mbl, "01", r.get("MSG_COD"));
        String id = Db.nextId("agents", "A");
        Db.rows("agents").add(Db.map("AGT_MERC_ID", id, "USER_NAM", mbl, "PASS", pass, "PAY_PWD", "",
                "AGT_MERC_NM", r.get("MERC_NM").isEmpty() ? mbl : r.get("MERC_NM"), "AGT_MERC_EM", "",
                "AGT_HOT_LIN", mbl, "AGT_REC_CD", "R" + id.substring(1), "AGT_MERC_LVL", "1", "AGT_MERC_CAT", "2",
                "ACC_LEV", "1", "ACC_LEV_NM", "普通", "ACCOUNTING_STS", "0", "CRET_FLG", "0", "CRP_NM", "",
                "CRP_ID_NO", "", "STL_OAC", "", "BNK_ACNM", "", "OPN_BNK_DESC", "", "WC_LBNK_NO", "",
                "BNK_PHONE_NO", "", "MERC_ID", "", "UP_AGT_MERC_ID", "", "EFF_DT", Db.day(0, "yyyyMMdd")));
        return Db.map("RETURNCON", "注册成功");
    }

    /** The agent and every agent under it. */
    static Set<String> tree(String agentId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(agentId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Map<String, Object> a : Db.rows("agents")) {
                if (ids.contains(Db.s(a, "UP_AGT_MERC_ID")) && ids.add(Db.s(a, "AGT_MERC_ID"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
