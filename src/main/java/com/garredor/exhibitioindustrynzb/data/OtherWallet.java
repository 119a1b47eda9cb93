/*
 * Holds a larger wallet response: the same return code, message and transaction code as the other
 * response classes, plus many balances, counts and totals, all as Strings. There is no logic. Each
 * field has one getter and one setter, accessor order does not follow field order, and every value
 * is null until its setter runs. Callers therefore check for null and parse numbers themselves; a
 * parse of null or blank text throws.
 */
package com.garredor.exhibitioindustrynzb.data;

public class OtherWallet {


    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * The *_SUM_BAL and *_LAST_BAL fields come in pairs by prefix (OL, RW, OTH, POS). The class
     * never relates a pair's two values, so any difference between them is computed by callers.
     */
    private String OL_SUM_BAL;
    private String RW_SUM_BAL;
    private String OTH_SUM_BAL;
    private String POS_SUM_BAL;
    private String REWARD_BAL;//厂家垫资奖励，累计已发奖励
    private String POS_LAST_BAL;
    private String OTH_LAST_BAL;
    private String RW_LAST_BAL;
    private String OL_LAST_BAL;
    private String ACC_DESC;
    private String MY_TODAY_BFT;
    /**
     * WITHDRAWAL_AMT and UAVA_AC_BAL are amounts as text, stored independently of the balance
     * fields. Nothing here checks them against CUR_AC_BAL or WALLET_BAL.
     */
    private String WITHDRAWAL_AMT;
    private String UAVA_AC_BAL;
    private String POS_BAL;
    /**
     * NEW_MER_NUM and FAIL_NUM are counts held as text. Integer.parseInt on a null or blank value
     * throws, so guard before parsing.
     */
    private String NEW_MER_NUM;
    private String OTH_BAL;
    private String FAIL_NUM;
    /**
     * SUB_NUM and UNSUB_NUM are separate counts, and no total is stored. A caller wanting the sum
     * adds the parsed values; for example, "3" and "2" give 5.
     */
    private String SUB_NUM;//已完成订阅数
    private String TX_DT;//交易时间
    /**
     * Stored as received. This class never recomputes it from the other balance fields.
     */
    private String WALLET_BAL;//总钱包金额
    private String UNSUB_NUM;//待完成订阅数
    private String ONLINE_AC_BAL;
    /**
     * Same name and accessors as in MyWallet, so a caller can read the current balance from either
     * response type the same way.
     */
    private String CUR_AC_BAL;

    public String getONLINE_AC_BAL() {
        return ONLINE_AC_BAL;
    }

    public void setONLINE_AC_BAL(String ONLINE_AC_BAL) {
        this.ONLINE_AC_BAL = ONLINE_AC_BAL;
    }

    public String getPOS_SUM_BAL() {
        return POS_SUM_BAL;
    }

    public void setPOS_SUM_BAL(String POS_SUM_BAL) {
        this.POS_SUM_BAL = POS_SUM_BAL;
    }

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
    }

    public String getOTH_SUM_BAL() {
        return OTH_SUM_BAL;
    }

    public void setOTH_SUM_BAL(String OTH_SUM_BAL) {
        this.OTH_SUM_BAL = OTH_SUM_BAL;
    }

    public String getWITHDRAWAL_AMT() {
        return WITHDRAWAL_AMT;
    }

    public void setWITHDRAWAL_AMT(String WITHDRAWAL_AMT) {
        this.WITHDRAWAL_AMT = WITHDRAWAL_AMT;
    }

    public String getOL_LAST_BAL() {
        return OL_LAST_BAL;
    }

    public void setOL_LAST_BAL(String OL_LAST_BAL) {
        this.OL_LAST_BAL = OL_LAST_BAL;
    }

    public String getPOS_BAL() {
        return POS_BAL;
    }

    public void setPOS_BAL(String POS_BAL) {
        this.POS_BAL = POS_BAL;
    }

    public String getMY_TODAY_BFT() {
        return MY_TODAY_BFT;
    }

    public void setMY_TODAY_BFT(String MY_TODAY_BFT) {
        this.MY_TODAY_BFT = MY_TODAY_BFT;
    }

    public String getCUR_AC_BAL() {
        return CUR_AC_BAL;
    }

    public void setCUR_AC_BAL(String CUR_AC_BAL) {
        this.CUR_AC_BAL = CUR_AC_BAL;
    }

    public String getOTH_BAL() {
        return OTH_BAL;
    }

    public void setOTH_BAL(String OTH_BAL) {
        this.OTH_BAL = OTH_BAL;
    }

    public String getRW_LAST_BAL() {
        return RW_LAST_BAL;
    }

    public void setRW_LAST_BAL(String RW_LAST_BAL) {
        this.RW_LAST_BAL = RW_LAST_BAL;
    }

    public String getOL_SUM_BAL() {
        return OL_SUM_BAL;
    }

    public void setOL_SUM_BAL(String OL_SUM_BAL) {
        this.OL_SUM_BAL = OL_SUM_BAL;
    }

    public String getRETURNCON() {
        return RETURNCON;
    }

    public void setRETURNCON(String RETURNCON) {
        this.RETURNCON = RETURNCON;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public String getSUB_NUM() {
        return SUB_NUM;
    }

    public void setSUB_NUM(String SUB_NUM) {
        this.SUB_NUM = SUB_NUM;
    }

    public String getRW_SUM_BAL() {
        return RW_SUM_BAL;
    }

    public void setRW_SUM_BAL(String RW_SUM_BAL) {
        this.RW_SUM_BAL = RW_SUM_BAL;
    }

    public String getNEW_MER_NUM() {
        return NEW_MER_NUM;
    }

    public void setNEW_MER_NUM(String NEW_MER_NUM) {
        this.NEW_MER_NUM = NEW_MER_NUM;
    }

    public String getOTH_LAST_BAL() {
        return OTH_LAST_BAL;
    }

    public void setOTH_LAST_BAL(String OTH_LAST_BAL) {
        this.OTH_LAST_BAL = OTH_LAST_BAL;
    }

    public String getFAIL_NUM() {
        return FAIL_NUM;
    }

    public void setFAIL_NUM(String FAIL_NUM) {
        this.FAIL_NUM = FAIL_NUM;
    }

    public String getTX_DT() {
        return TX_DT;
    }

    public void setTX_DT(String TX_DT) {
        this.TX_DT = TX_DT;
    }

    public String getWALLET_BAL() {
        return WALLET_BAL;
    }

    public void setWALLET_BAL(String WALLET_BAL) {
        this.WALLET_BAL = WALLET_BAL;
    }

    public String getUNSUB_NUM() {
        return UNSUB_NUM;
    }

    public void setUNSUB_NUM(String UNSUB_NUM) {
        this.UNSUB_NUM = UNSUB_NUM;
    }

    public String getACC_DESC() {
        return ACC_DESC;
    }

    public void setACC_DESC(String ACC_DESC) {
        this.ACC_DESC = ACC_DESC;
    }

    public String getPOS_LAST_BAL() {
        return POS_LAST_BAL;
    }

    public void setPOS_LAST_BAL(String POS_LAST_BAL) {
        this.POS_LAST_BAL = POS_LAST_BAL;
    }

    public String getREWARD_BAL() {
        return REWARD_BAL;
    }

    public void setREWARD_BAL(String REWARD_BAL) {
        this.REWARD_BAL = REWARD_BAL;
    }

    public String getUAVA_AC_BAL() {
        return UAVA_AC_BAL;
    }

    public void setUAVA_AC_BAL(String UAVA_AC_BAL) {
        this.UAVA_AC_BAL = UAVA_AC_BAL;
    }
}
