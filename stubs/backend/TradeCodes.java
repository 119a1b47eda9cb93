// Stand-in backend (see BackendServer): card and online transactions of the agent's merchants, and their rewards.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TradeCodes {

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M141", TradeCodes::cardTrades);
        codes.put("M142", TradeCodes::onlineTrades);
        codes.put("M150", TradeCodes::rewards);
    }

    /** Whether the time (yyyyMMdd...) lies in STARTDATE..ENDDATE; an empty bound is open. */
    static boolean inRange(Req r, Object time) {
        String day = String.valueOf(time).length() < 8 ? "" : String.valueOf(time).substring(0, 8);
        String from = r.get("STARTDATE");
        String to = r.get("ENDDATE");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** Ids of the merchants under the agent (its own and its sub-agents'). */
    static Set<Object> merchantIds(String agentId) {
        Set<Object> ids = new HashSet<>();
        for (Map<String, Object> m : MerchantCodes.under(agentId)) {
            ids.add(m.get("MERC_ID"));
        }
        return ids;
    }

    static String merchantName(Object mercId) {
        return Db.s(Db.find("merchants", "MERC_ID", String.valueOf(mercId)), "MERC_NM");
    }

    /** REC[0]: the totals over the date range and TRDELIST, the page of the trades, newest first. */
    static Map<String, Object> cardTrades(Req r) {
        Set<Object> mercs = merchantIds(r.agentId());
        String corg = r.get("CORG_NO");
        String typ = r.get("POS_TYP");
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        for (Map<String, Object> t : Db.rows("trades")) {
            if (mercs.contains(t.get("MERC_ID")) && inRange(r, t.get("PID"))
                    && (corg.isEmpty() || corg.equals(t.get("CORG_NO"))) && (typ.isEmpty() || typ.equals(t.get("POS_TYP")))) {
                Map<String, Object> row = Db.pick(t, "PID", "CRDNO", "LOGNO", "BLANCE", "TRDETYP", "MERC_FEE_AMT", "MERC_ID",
                        "TRM_SN", "CORG_NO", "POS_TYP");
                row.put("MERC_CNM", merchantName(t.get("MERC_ID")));
                rows.add(row);
                amount = amount.add(Db.n(t.get("BLANCE")));
                fee = fee.add(Db.n(t.get("MERC_FEE_AMT")));
            }
        }
        rows.sort((a, b) -> Db.s(b, "PID").compareTo(Db.s(a, "PID")));
        Map<String, Object> sum = Db.map("COUNT", String.valueOf(rows.size()), "AMOUNT", Db.money(amount),
                "FEE", Db.money(fee), "BELANCECOUNT", Db.money(amount), "TRDELIST", r.page(rows));
        List<Object> rec = new ArrayList<>();
        rec.add(sum);
        return Db.map("TOT_REC_NUM", String.valueOf(rows.size()), "REC", rec);
    }

    /** CORG_NO is the payment kind: 1 WeChat, 2 Alipay, 3 no-card (the first digit of PAY_TYP). */
    static Map<String, Object> onlineTrades(Req r) {
        Set<Object> mercs = merchantIds(r.agentId());
        String kind = r.get("CORG_NO");
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (Map<String, Object> t : Db.rows("online_trades")) {
            if (mercs.contains(t.get("MERC_ID")) && inRange(r, t.get("TIME_START"))
                    && (kind.isEmpty() || Db.s(t, "PAY_TYP").startsWith(kind))) {
                Map<String, Object> row = Db.pick(t, "OUT_TRADE_NO", "PAY_TYP", "TXN_AMT", "TIME_START", "RETURN_MSG", "MERC_ID");
                row.put("MERC_CNM", merchantName(t.get("MERC_ID")));
                rows.add(row);
                amount = amount.add(Db.n(t.get("TXN_AMT")));
            }
        }
        rows.sort((a, b) -> Db.s(b, "TIME_START").compareTo(Db.s(a, "TIME_START")));
        List<Object> rec = new ArrayList<>();
        rec.add(Db.map("COUNT", String.valueOf(rows.size()), "BELANCECOUNT", Db.money(amount), "TRDELIST", r.page(rows)));
        return Db.map("TOT_REC_NUM", String.valueOf(rows.size()), "REC", rec);
    }

    /** The agent's activation and target rewards in the date range, of the channel and type when given. */
    static Map<String, Object> rewards(Req r) {
        String id = r.agentId();
        String corg = r.get("CORG_NO");
        String typ = r.get("POS_TYP");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : Db.where("rewards", "AGT_MERC_ID", id)) {
            if (inRange(r, w.get("TM_SMP")) && (corg.isEmpty() || corg.equals(w.get("CORG_NO")))
                    && (typ.isEmpty() || typ.equals(w.get("POS_TYP")))) {
                Map<String, Object> row = Db.pick(w, "MERC_ID", "TM_SMP", "RWD_NO", "RWD_MONEY", "ACCIN_DESC", "RWD_NM", "TRM_SN");
                row.put("MERC_CNM", merchantName(w.get("MERC_ID")));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Db.s(b, "TM_SMP").compareTo(Db.s(a, "TM_SMP")));
        return r.rec(new LinkedHashMap<>(), rows);
    }
}
