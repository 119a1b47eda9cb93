// Stand-in backend (see BackendServer): profit shares and the agent's income sub-accounts they feed.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfitCodes {
    /**
     * The income pockets: POS profit T1 and D0 (sub-account 1), online profit (2), rewards (3),
     * other income (4). A pocket's balance is its income less what left it (acc_out rows).
     */
    static final List<String> POCKETS = Arrays.asList("T1", "D0", "OL", "RW", "OTH");

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M302", ProfitCodes::records);
        codes.put("M303", ProfitCodes::today);
        codes.put("M304", ProfitCodes::totals);
        codes.put("M306", ProfitCodes::bills);
        codes.put("M307", ProfitCodes::summary);
    }

    /** The pockets of a sub-account ACC_FLG 1..4; "0" or "" is all. */
    static List<String> pockets(String accFlg) {
        switch (accFlg) {
            case "1":
                return POCKETS.subList(0, 2);
            case "2":
                return POCKETS.subList(2, 3);
            case "3":
                return POCKETS.subList(3, 4);
            case "4":
                return POCKETS.subList(4, 5);
            default:
                return POCKETS;
        }
    }

    /** The agent's income rows of the pocket, each with DAY (yyyyMMdd) and AMT. */
    static List<Map<String, Object>> income(String agentId, String pocket) {
        List<Map<String, Object>> out = new ArrayList<>();
        if ("RW".equals(pocket)) {
            for (Map<String, Object> w : Db.where("rewards", "AGT_MERC_ID", agentId)) {
                if ("1".equals(w.get("ACCIN_FLG"))) {
                    out.add(tag(w, Db.s(w, "PRE_RWD_TM"), w.get("RWD_MONEY")));
                }
            }
        } else if ("OTH".equals(pocket)) {
            for (Map<String, Object> o : Db.where("other_income", "AGT_MERC_ID", agentId)) {
                out.add(tag(o, Db.s(o, "OIO_TM"), o.get("OIO_AMT")));
            }
        } else {
            for (Map<String, Object> p : Db.where("profits", "CUR_AGT_MERC_ID", agentId)) {
                if (pocket.equals("OL") ? "2".equals(p.get("ACC_FLG")) : "1".equals(p.get("ACC_FLG")) && pocket.equals(p.get("TXN_TYP"))) {
                    out.add(tag(p, Db.s(p, "TXN_TM"), p.get("BFT_AMT")));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> tag(Map<String, Object> row, String time, Object amount) {
        Map<String, Object> t = new LinkedHashMap<>(row);
        t.put("DAY", time.length() >= 8 ? time.substring(0, 8) : time);
        t.put("AMT", amount);
        return t;
    }

    static List<Map<String, Object>> outflow(String agentId, String pocket) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Db.where("acc_out", "AGT_MERC_ID", agentId)) {
            if (pocket.equals(o.get("POCKET"))) {
                out.add(tag(o, Db.s(o, "OUT_TM"), o.get("OUT_AMT")));
            }
        }
        return out;
    }

    /** The sum of AMT over the rows dated before the day ("" = all). */
    static BigDecimal sum(List<Map<String, Object>> rows, String beforeDay) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            if (beforeDay.isEmpty() || Db.s(r, "DAY").compareTo(beforeDay) < 0) {
                s = s.add(Db.n(r.get("AMT")));
            }
        }
        return s;
    }

    static BigDecimal balance(String agentId, List<String> pockets, String beforeDay) {
        BigDecimal s = BigDecimal.ZERO;
        for (String p : pockets) {
            s = s.add(sum(income(agentId, p), beforeDay)).subtract(sum(outflow(agentId, p), beforeDay));
        }
        return s;
    }

    static BigDecimal earned(String agentId, List<String> pockets) {
        BigDecimal s = BigDecimal.ZERO;
        for (String p : pockets) {
            s = s.add(sum(income(agentId, p), ""));
        }
        return s;
    }

    static BigDecimal spent(String agentId, List<String> pockets) {
        BigDecimal s = BigDecimal.ZERO;
        for (String p : pockets) {
            s = s.add(sum(outflow(agentId, p), ""));
        }
        return s;
    }

    /** Takes money out of a pocket (into the wallet or to the bank). */
    static void takeOut(String agentId, String pocket, BigDecimal amount, String desc) {
        String acc = "OL".equals(pocket) ? "2" : "RW".equals(pocket) ? "3" : "OTH".equals(pocket) ? "4" : "1";
        Db.insert("acc_out", Db.map("AGT_MERC_ID", agentId, "POCKET", pocket, "ACC_FLG", acc,
                "OUT_TM", Db.now(), "OUT_AMT", Db.money(amount), "OUT_DESC", desc));
    }

    /** Whether the profit row came from a merchant of the agent itself (else: of a sub-agent). */
    static boolean own(String agentId, Map<String, Object> profit) {
        return agentId.equals(Db.s(Db.find("merchants", "MERC_ID", Db.s(profit, "MERC_ID")), "AGT_MERC_ID"));
    }

    static Map<String, Object> records(Req r) {
        Map<String, Object> agent = r.agent();
        String id = Db.s(agent, "AGT_MERC_ID");
        String corg = r.get("CORG_NO");
        String typ = r.get("POS_TYP");
        String txnTyp = r.get("TXN_TYP");
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> p : Db.where("profits", "CUR_AGT_MERC_ID", id)) {
            if (TradeCodes.inRange(r, p.get("AC_DT")) && (corg.isEmpty() || corg.equals(p.get("RUT_CORG")))
                    && (typ.isEmpty() || typ.equals(p.get("POS_TYP"))) && (txnTyp.isEmpty() || txnTyp.equals(p.get("TXN_TYP")))) {
                Map<String, Object> row = Db.pick(p, "JNL_NO", "AC_DT", "TXN_TM", "TXN_TYP", "TXN_DESC", "TXN_AMT",
                        "MERC_FEE_AMT", "BFT_AMT", "MERC_ID", "RUT_CORG", "CUR_AGT_MERC_ID");
                row.put("MERC_NM", TradeCodes.merchantName(p.get("MERC_ID")));
                row.put("AGT_MERC_NM", agent.get("AGT_MERC_NM"));
                rows.add(row);
                sum = sum.add(Db.n(p.get("BFT_AMT")));
            }
        }
        rows.sort((a, b) -> Db.s(b, "TXN_TM").compareTo(Db.s(a, "TXN_TM")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        return r.rec(Db.map("BFT_SUM", Db.money(sum)), rows);
    }

    /** Today's trades that gave the agent profit: count, amount, own and downline profit, by D0 / T1 / online. */
    static Map<String, Object> today(Req r) {
        String id = r.agentId();
        String day = Db.day(0, "yyyyMMdd");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String part : new String[]{"TOT", "D", "T", "OL"}) {
            int cnt = 0;
            BigDecimal amt = BigDecimal.ZERO;
            BigDecimal bft = BigDecimal.ZERO;
            BigDecimal dw = BigDecimal.ZERO;
            for (Map<String, Object> p : Db.where("profits", "CUR_AGT_MERC_ID", id)) {
                String kind = "2".equals(p.get("ACC_FLG")) ? "OL" : "D0".equals(p.get("TXN_TYP")) ? "D" : "T";
                if (day.equals(p.get("AC_DT")) && ("TOT".equals(part) || part.equals(kind))) {
                    cnt++;
                    amt = amt.add(Db.n(p.get("TXN_AMT")));
                    if (own(id, p)) {
                        bft = bft.add(Db.n(p.get("BFT_AMT")));
                    } else {
                        dw = dw.add(Db.n(p.get("BFT_AMT")));
                    }
                }
            }
            out.put(part + "_SUM_CNT", String.valueOf(cnt));
            out.put(part + "_SUM_AMT", Db.money(amt));
            out.put(part + "_SUM_BFT", Db.money(bft));
            out.put(part + "_SUM_DWBFT", Db.money(dw));
        }
        return out;
    }

    /** Own, total and downline profit: all time, this month and today. */
    static Map<String, Object> totals(Req r) {
        String id = r.agentId();
        String month = Db.day(0, "yyyyMM");
        String day = Db.day(0, "yyyyMMdd");
        BigDecimal[] own = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal[] dw = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (Map<String, Object> p : Db.where("profits", "CUR_AGT_MERC_ID", id)) {
            BigDecimal[] to = own(id, p) ? own : dw;
            BigDecimal b = Db.n(p.get("BFT_AMT"));
            to[0] = to[0].add(b);
            if (Db.s(p, "AC_DT").startsWith(month)) {
                to[1] = to[1].add(b);
            }
            if (day.equals(p.get("AC_DT"))) {
                to[2] = to[2].add(b);
            }
        }
        return Db.map("MY_BFT", Db.money(own[0]), "SUM_BFT", Db.money(own[0].add(dw[0])), "SUM_DWBFT", Db.money(dw[0]),
                "MY_MTH_BFT", Db.money(own[1]), "MTH_SUM_BFT", Db.money(own[1].add(dw[1])), "MTH_SUM_DWBFT", Db.money(dw[1]),
                "MY_DAY_BFT", Db.money(own[2]), "DAY_SUM_BFT", Db.money(own[2].add(dw[2])), "DAY_SUM_DWBFT", Db.money(dw[2]));
    }

    /** The movements of sub-account ACC_FLG: income (BILL_FLG 1, shaped by account) or outflow (-1). */
    static Map<String, Object> bills(Req r) {
        String id = r.agentId();
        String acc = r.need("ACC_FLG", "账户类型");
        List<String> pockets = pockets(acc);
        String corg = r.get("CORG_NO");
        String typ = r.get("POS_TYP");
        boolean in = !"-1".equals(r.get("BILL_FLG"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String pocket : pockets) {
            for (Map<String, Object> m : in ? income(id, pocket) : outflow(id, pocket)) {
                if (!TradeCodes.inRange(r, m.get("DAY")) || !corg.isEmpty() && !corg.equals(m.get(m.containsKey("RUT_CORG") ? "RUT_CORG" : "CORG_NO"))
                        || !typ.isEmpty() && !typ.equals(m.get("POS_TYP"))) {
                    continue;
                }
                Map<String, Object> row;
                if (!in) {
                    row = Db.pick(m, "OUT_TM", "OUT_AMT", "OUT_DESC");
                } else if ("RW".equals(pocket)) {
                    row = Db.pick(m, "PRE_RWD_TM", "RWD_MONEY", "TRM_SN", "ACCIN_FLG", "RWD_NO", "MERC_ID");
                } else if ("OTH".equals(pocket)) {
                    row = Db.pick(m, "OIO_TM", "OIO_AMT", "OIO_DESC");
                } else {
                    row = Db.pick(m, "TXN_TM", "TXN_AMT", "BFT_AMT", "JNL_NO", "AC_DT", "MERC_FEE_AMT", "MERC_ID", "RUT_CORG",
                            "CUR_AGT_MERC_ID");
                    row.put("MERC_NM", TradeCodes.merchantName(m.get("MERC_ID")));
                }
                row.put("SORT", Db.s(m, "DAY") + Db.s(m, "OUT_TM") + Db.s(m, "TXN_TM") + Db.s(m, "OIO_TM") + Db.s(m, "PRE_RWD_TM"));
                rows.add(row);
            }
        }
        if ("3".equals(acc) && in) {
            // the rewards not yet booked show too (ACCIN_FLG 0), they count in no balance
            for (Map<String, Object> w : Db.where("rewards", "AGT_MERC_ID", id)) {
                if (!"1".equals(w.get("ACCIN_FLG")) && TradeCodes.inRange(r, w.get("PRE_RWD_TM"))) {
                    Map<String, Object> row = Db.pick(w, "PRE_RWD_TM", "RWD_MONEY", "TRM_SN", "ACCIN_FLG", "RWD_NO", "MERC_ID");
                    row.put("SORT", Db.s(w, "PRE_RWD_TM"));
                    rows.add(row);
                }
            }
        }
        if (rows.isEmpty()) {
            // the income screens take this text for "no bills" and show no error
            throw BackendServer.fail("MCA40006", "没有找到符合条件的记录");
        }
        rows.sort((a, b) -> Db.s(b, "SORT").compareTo(Db.s(a, "SORT")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).remove("SORT");
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        Map<String, Object> out = Db.map("SUM_IN_AMT", Db.money(earned(id, pockets)), "SUM_OUT_AMT", Db.money(spent(id, pockets)));
        return r.rec(out, rows);
    }

    static Map<String, Object> summary(Req r) {
        String id = r.agentId();
        return Db.map("SUM_IN_AMT", Db.money(earned(id, POCKETS)), "SUM_OUT_AMT", Db.money(spent(id, POCKETS)),
                "SUM_LAST_AMT", Db.money(balance(id, POCKETS, Db.day(0, "yyyyMMdd"))));
    }
}
