// Stand-in backend (see BackendServer): log-in, session, profile, SMS codes and passwords.
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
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
}
