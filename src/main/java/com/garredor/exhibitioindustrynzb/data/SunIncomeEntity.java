/*
 * Carries a single response of six string fields, three of them sums, with one getter and one
 * setter each and no nested records or paging fields.
 */
package com.garredor.exhibitioindustrynzb.data;

public class SunIncomeEntity {

    private String RETURNCODE;
    /**
     * The sums are held as text, so any arithmetic or comparison needs parsing by the caller,
     * which must also cope with null when a value was never set.
     */
    private String SUM_OUT_AMT;
    private String SUM_IN_AMT;
    private String RETURNCON;
    private String TXN_CD;
    private String SUM_LAST_AMT;

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
    }

    public String getSUM_OUT_AMT() {
        return SUM_OUT_AMT;
    }

    public void setSUM_OUT_AMT(String SUM_OUT_AMT) {
        this.SUM_OUT_AMT = SUM_OUT_AMT;
    }

    public String getSUM_IN_AMT() {
        return SUM_IN_AMT;
    }

    public void setSUM_IN_AMT(String SUM_IN_AMT) {
        this.SUM_IN_AMT = SUM_IN_AMT;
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

    public String getSUM_LAST_AMT() {
        return SUM_LAST_AMT;
    }

    public void setSUM_LAST_AMT(String SUM_LAST_AMT) {
        this.SUM_LAST_AMT = SUM_LAST_AMT;
    }
}
