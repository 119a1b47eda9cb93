// Stand-in backend (see BackendServer): the agent's wallet, its ledger, transfers in and withdrawals.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletCodes {
    /** WITHDRAWAL_ACC of M301: 1 POS T1, 2 POS D0, 3 online, 4 rewards. */
    private static final String[] ACC_POCKET = {"", "T1", "D0", "OL", "RW"};
    /** Ledger text of a transfer in, by pocket (T1, D0, OL, RW, OTH). */
    private static final String[] IN_DESC = {"POS分润(T1)转入", "POS分润(D0)转入", "线上分润转入", "奖励转入", "其他收入转入"};
    private static final String[] ACC_DESC = {"钱包余额", "POS分润(T1)", "POS分润(D0)", "线上分润", "奖励"};

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M300", WalletCodes::balances);
        codes.put("M301", WalletCodes::withdrawFromAccount);
        codes.put("M305", WalletCodes::withdrawals);
        codes.put("M310", WalletCodes::summary);
        codes.put("M400", WalletCodes::wallet);
        codes.put("M401", WalletCodes::ledger);
        codes.put("M402", WalletCodes::transferIn);
        codes.put("M403", WalletCodes::withdraw);
    }

    /** The wallet balance: its ledger summed. */
    static BigDecimal balance(String agentId) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> b : Db.where("wallet_bills", "AGT_MERC_ID", agentId)) {
            s = "-1".equals(b.get("BILL_FLG")) ? s.subtract(Db.n(b.get("BILL_AMT"))) : s.add(Db.n(b.get("BILL_AMT")));
        }
        return s;
    }

    /** A ledger row: flg 1 in, -1 out; typ 1 transfer in, 2 withdrawal, 3 shop payment. */
    static void book(String agentId, BigDecimal amount, String flg, String desc, String typ) {
        BigDecimal pre = balance(agentId);
        BigDecimal cur = "1".equals(flg) ? pre.add(amount) : pre.subtract(amount);
        Db.insert("wallet_bills", Db.map("AGT_MERC_ID", agentId, "BILL_TM", Db.now(), "BILL_AMT", Db.money(amount),
                "BILL_FLG", flg, "BILL_FLG_DES", "1".equals(flg) ? "转入" : "支出", "BILL_DESC", desc, "BILL_TYP", typ,
                "PRE_WALLET_BAL", Db.money(pre), "CUR_WALLET_BAL", Db.money(cur)));
    }

    private static BigDecimal pocket(String id, String pocket) {
        return ProfitCodes.balance(id, Collections.singletonList(pocket), "");
    }

    private static BigDecimal processing(String id) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> w : Db.where("withdrawals", "AGT_MERC_ID", id)) {
            if ("0".equals(w.get("WITHDRAWAL_STS"))) {
                s = s.add(Db.n(w.get("WITHDRAWAL_AMT")));
            }
        }
        return s;
    }

    /** The sub-account balances (with last-period balance and total income) and the wallet. */
    static Map<String, Object> balances(Req r) {
        Map<String, Object> agent = r.agent();
        String id = Db.s(agent, "AGT_MERC_ID");
        String today = Db.day(0, "yyyyMMdd");
        boolean certified = !"0".equals(agent.get("CRET_FLG"));
        BigDecimal wallet = balance(id);
        Map<String, Object> out = Db.map("AC_STS", certified ? "0" : "1", "AC_STS_DESC", certified ? "正常" : "未实名认证",
                "ACC_DESC", "0".equals(agent.get("ACCOUNTING_STS")) ? "日结账户" : "月结账户",
                "CUR_AC_BAL", Db.money(wallet), "WALLET_BAL", Db.money(wallet), "WITHDRAWAL_AMT", Db.money(wallet),
                "UAVA_AC_BAL", Db.money(processing(id)),
                "POS_AC_BAL", Db.money(pocket(id, "T1")), "POSD0_AC_BAL", Db.money(pocket(id, "D0")));
        String[][] accounts = {{"1", "POS_BAL", "POS_LAST_BAL", "POS_SUM_BAL"}, {"2", "ONLINE_AC_BAL", "OL_LAST_BAL", "OL_SUM_BAL"},
                {"3", "REWARD_BAL", "RW_LAST_BAL", "RW_SUM_BAL"}, {"4", "OTH_BAL", "OTH_LAST_BAL", "OTH_SUM_BAL"}};
        BigDecimal open = BigDecimal.ZERO;
        for (String[] a : accounts) {
            List<String> pockets = ProfitCodes.pockets(a[0]);
            BigDecimal bal = ProfitCodes.balance(id, pockets, "");
            open = open.add(bal);
            out.put(a[1], Db.money(bal));
            out.put(a[2], Db.money(ProfitCodes.balance(id, pockets, today)));
            out.put(a[3], Db.money(ProfitCodes.earned(id, pockets)));
        }
        out.put("UNWITHDRAWAL_AMT", Db.money(open));
        return out;
    }

    /** M300's balances plus today's figures of the home page. */
    static Map<String, Object> summary(Req r) {
        Map<String, Object> out = balances(r);
        String id = r.agentId();
        String today = Db.day(0, "yyyyMMdd");
        BigDecimal bft = BigDecimal.ZERO;
        for (Map<String, Object> p : Db.where("profits", "CUR_AGT_MERC_ID", id)) {
            if (today.equals(p.get("AC_DT"))) {
                bft = bft.add(Db.n(p.get("BFT_AMT")));
            }
        }
        // merchant applications: approved, pending, rejected; referral applications: pending, rewarded, refused
        int[] sub = new int[3];
        int fresh = 0;
        for (Map<String, Object> m : MerchantCodes.under(id)) {
            int i = "1".equals(m.get("CHK_STS")) ? 0 : "2".equals(m.get("CHK_STS")) ? 2 : 1;
            sub[i]++;
            if (Db.s(m, "REG_DT").startsWith(today.substring(0, 6))) {
                fresh++;
            }
        }
        int[] ref = new int[3];
        for (Map<String, Object> a : Db.where("referrals", "AGT_MERC_ID", id)) {
            ref["2".equals(a.get("APPLY_STS")) ? 1 : "3".equals(a.get("APPLY_STS")) ? 2 : 0]++;
        }
        out.putAll(Db.map("MY_TODAY_BFT", Db.money(bft), "SUB_NUM", String.valueOf(sub[0]), "UNSUB_NUM", String.valueOf(sub[1]),
                "FAIL_NUM", String.valueOf(sub[2]), "TX_DT", today, "NEW_MERNUM_MTH", String.valueOf(fresh),
                "NEW_MER_NUM", String.valueOf(fresh), "HANDLING_NUM", String.valueOf(ref[0]),
                "SOLVED_NUM", String.valueOf(ref[1]), "REFUSE_NUM", String.valueOf(ref[2]),
                "WITHDRAWAL_AMT_S", out.get("WITHDRAWAL_AMT")));
        return out;
    }

    static Map<String, Object> wallet(Req r) {
        return Db.map("CUR_AC_BAL", Db.money(balance(r.agentId())));
    }

    static Map<String, Object> ledger(Req r) {
        String id = r.agentId();
        String flg = r.get("BILL_FLG");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : Db.where("wallet_bills", "AGT_MERC_ID", id)) {
            if ((flg.isEmpty() || flg.equals(b.get("BILL_FLG"))) && TradeCodes.inRange(r, b.get("BILL_TM"))) {
                Map<String, Object> row = Db.pick(b, "BILL_TM", "BILL_AMT", "BILL_FLG", "BILL_FLG_DES", "BILL_DESC", "BILL_TYP",
                        "PRE_WALLET_BAL", "CUR_WALLET_BAL");
                row.put("BILL_TYPE", b.get("BILL_TYP"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Db.s(b, "BILL_TM").compareTo(Db.s(a, "BILL_TM")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /**
     * Moves TXN_AMT (when sent; at most the balance) or else the whole balance of sub-account
     * AC_FLG (1..4; 0 all) into the wallet.
     */
    static Map<String, Object> transferIn(Req r) {
        String id = r.agentId();
        List<String> pockets = ProfitCodes.pockets(r.get("AC_FLG"));
        BigDecimal left = null;
        if (!r.get("TXN_AMT").isEmpty()) {
            left = Db.n(r.get("TXN_AMT")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal open = ProfitCodes.balance(id, pockets, "");
            if (left.signum() <= 0) {
                throw BackendServer.fail("MCA40002", "转入金额必须大于0");
            }
            if (left.compareTo(open) > 0) {
                throw BackendServer.fail("MCA40004", "余额不足,可转入" + Db.money(open) + "元");
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (String pocket : pockets) {
            BigDecimal bal = left == null ? pocket(id, pocket) : pocket(id, pocket).min(left.subtract(total));
            if (bal.signum() > 0) {
                ProfitCodes.takeOut(id, pocket, bal, "转入钱包");
                book(id, bal, "1", IN_DESC[ProfitCodes.POCKETS.indexOf(pocket)], "1");
                total = total.add(bal);
            }
        }
        if (total.signum() == 0) {
            throw BackendServer.fail("MCA40001", "没有可转入钱包的金额");
        }
        return Db.map("RETURNCON", "已转入钱包" + Db.money(total) + "元");
    }

    private static BigDecimal amount(Req r) {
        BigDecimal amt = Db.n(r.need("WITHDRAWAL_AMT", "提现金额"));
        if (amt.signum() <= 0) {
            throw BackendServer.fail("MCA40002", "提现金额必须大于0");
        }
        return amt.setScale(2, RoundingMode.HALF_UP);
    }

    private static void certified(Map<String, Object> agent) {
        if ("0".equals(agent.get("CRET_FLG")) || Db.s(agent, "STL_OAC").isEmpty()) {
            throw BackendServer.fail("MCA40003", "请先完成实名认证并绑定结算卡");
        }
    }

    private static void record(String id, BigDecimal amt, int acc) {
        Db.insert("withdrawals", Db.map("AGT_MERC_ID", id, "JNL_NO", Db.serial(""), "WITHDRAWAL_TM", Db.now(),
                "WITHDRAWAL_AMT", Db.money(amt), "WITHDRAWAL_ACC", String.valueOf(acc), "WITHDRAWAL_ACC_DESC", ACC_DESC[acc],
                "WITHDRAWAL_STS", "0"));
    }

    /** Wallet to settlement card: lowers the wallet, books it, records the withdrawal (processing). */
    static Map<String, Object> withdraw(Req r) {
        Map<String, Object> agent = r.agent();
        String id = Db.s(agent, "AGT_MERC_ID");
        BigDecimal amt = amount(r);
        certified(agent);
        if (amt.compareTo(balance(id)) > 0) {
            throw BackendServer.fail("MCA40004", "余额不足,可提现" + Db.money(balance(id)) + "元");
        }
        book(id, amt, "-1", "提现到银行卡", "2");
        record(id, amt, 0);
        return Db.map("RETURNCON", "提现申请已提交,将转入尾号" + tail(agent) + "的银行卡");
    }

    /** Straight from a sub-account (WITHDRAWAL_ACC 1..4) to the settlement card. */
    static Map<String, Object> withdrawFromAccount(Req r) {
        Map<String, Object> agent = r.agent();
        String id = Db.s(agent, "AGT_MERC_ID");
        int acc;
        try {
            acc = Integer.parseInt(r.need("WITHDRAWAL_ACC", "提现账户"));
        } catch (NumberFormatException e) {
            acc = 0;
        }
        if (acc < 1 || acc > 4) {
            throw BackendServer.fail("MCA40005", "提现账户不存在");
        }
        BigDecimal amt = amount(r);
        certified(agent);
        BigDecimal bal = pocket(id, ACC_POCKET[acc]);
        if (amt.compareTo(bal) > 0) {
            throw BackendServer.fail("MCA40004", "余额不足,可提现" + Db.money(bal) + "元");
        }
        ProfitCodes.takeOut(id, ACC_POCKET[acc], amt, "提现到银行卡");
        record(id, amt, acc);
        return Db.map("RETURNCON", "提现申请已提交,将转入尾号" + tail(agent) + "的银行卡");
    }

    private static String tail(Map<String, Object> agent) {
        String card = Db.s(agent, "STL_OAC");
        return card.substring(Math.max(0, card.length() - 4));
    }

    static Map<String, Object> withdrawals(Req r) {
        String id = r.agentId();
        String sts = r.get("WITHDRAWAL_STS");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : Db.where("withdrawals", "AGT_MERC_ID", id)) {
            if ((sts.isEmpty() || sts.equals(w.get("WITHDRAWAL_STS"))) && TradeCodes.inRange(r, w.get("WITHDRAWAL_TM"))) {
                Map<String, Object> row = Db.pick(w, "JNL_NO", "WITHDRAWAL_TM", "WITHDRAWAL_AMT", "WITHDRAWAL_ACC",
                        "WITHDRAWAL_ACC_DESC", "WITHDRAWAL_STS");
                row.put("WITHDRAWAL_STS_DESC", "0".equals(w.get("WITHDRAWAL_STS")) ? "处理中" : "已到账");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Db.s(b, "WITHDRAWAL_TM").compareTo(Db.s(a, "WITHDRAWAL_TM")));
        return r.rec(new LinkedHashMap<>(), rows);
    }
}
