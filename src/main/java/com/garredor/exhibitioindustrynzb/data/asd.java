/*
 * Holds six string header fields with the same names and types as the first six header fields of
 * SelectPosBean and WalletDetail, but without PAG_NUM, PAG_SIZ or a record list.
 */
package com.garredor.exhibitioindustrynzb.data;

public class asd {


    /**
     * Each field starts null and is returned exactly as last set, so callers must parse numbers
     * and handle unset values themselves.
     */
    private String PAG_NO;
    private String TOT_REC_NUM;
    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String PAG_CNT;

    public String getPAG_NO() {
        return PAG_NO;
    }

    public void setPAG_NO(String PAG_NO) {
        this.PAG_NO = PAG_NO;
    }

    public String getTOT_REC_NUM() {
        return TOT_REC_NUM;
    }

    public void setTOT_REC_NUM(String TOT_REC_NUM) {
        this.TOT_REC_NUM = TOT_REC_NUM;
    }

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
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

    public String getPAG_CNT() {
        return PAG_CNT;
    }

    public void setPAG_CNT(String PAG_CNT) {
        this.PAG_CNT = PAG_CNT;
    }
}
