/*
 * Holds five string fields of a single transaction, with a getter and setter each; values are
 * stored and returned exactly as given.
 */
package com.garredor.exhibitioindustrynzb.data;

public class Trading {
    /**
     * The amount and date stay text, so callers parse them and handle null when a field was never
     * set.
     */
    private String TXN_AMT;
    private String TXN_DT;
    private String TXN_STS;
    private String BIZ_CODE;
    private String OUT_TRADE_NO;

    public String getOUT_TRADE_NO() {
        return OUT_TRADE_NO;
    }

    public void setOUT_TRADE_NO(String OUT_TRADE_NO) {
        this.OUT_TRADE_NO = OUT_TRADE_NO;
    }

    public String getBIZ_CODE() {
        return BIZ_CODE;
    }

    public void setBIZ_CODE(String BIZ_CODE) {
        this.BIZ_CODE = BIZ_CODE;
    }




    public String getTXN_AMT() {
        return TXN_AMT;
    }

    public void setTXN_AMT(String TXN_AMT) {
        this.TXN_AMT = TXN_AMT;
    }

    public String getTXN_DT() {
        return TXN_DT;
    }

    public void setTXN_DT(String TXN_DT) {
        this.TXN_DT = TXN_DT;
    }

    public String getTXN_STS() {
        return TXN_STS;
    }

    public void setTXN_STS(String TXN_STS) {
        this.TXN_STS = TXN_STS;
    }
}
