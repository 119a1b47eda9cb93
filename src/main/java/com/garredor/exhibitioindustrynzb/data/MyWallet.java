/*
 * Holds a balance query response as four String fields: a return code and message, a transaction
 * code and a current balance, each with a plain getter and setter.
 */
package com.garredor.exhibitioindustrynzb.data;

public class MyWallet {

    /**
     * RETURNCODE : 000000
     * RETURNCON : 查询成功
     * TXN_CD : 02002000
     * CUR_AC_BAL : 4032
     */

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * Text, as in the sample above. It must be parsed before any arithmetic and is null until set.
     */
    private String CUR_AC_BAL;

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

    public String getCUR_AC_BAL() {
        return CUR_AC_BAL;
    }

    public void setCUR_AC_BAL(String CUR_AC_BAL) {
        this.CUR_AC_BAL = CUR_AC_BAL;
    }
}
