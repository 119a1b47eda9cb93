/*
 * Holds RETURNCODE, RETURNCON and TXN_CD with a list of RECBean rows, each holding RN, HEADER_TYPE
 * and HEADER_TYPE_NAME as Strings. Getters and setters only read or assign, so anything unset
 * reads as null.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class M601Entity {

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * Returned by reference without a copy, and null until setREC runs.
     */
    private List<RECBean> REC;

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

    public List<RECBean> getREC() {
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    public static class RECBean {

        private String RN;
        private String HEADER_TYPE;
        /**
         * HEADER_TYPE and HEADER_TYPE_NAME are separate fields set independently; nothing here
         * derives one from the other or checks that they match.
         */
        private String HEADER_TYPE_NAME;

        public String getHEADER_TYPE_NAME() {
            return HEADER_TYPE_NAME;
        }

        public void setHEADER_TYPE_NAME(String HEADER_TYPE_NAME) {
            this.HEADER_TYPE_NAME = HEADER_TYPE_NAME;
        }

        public String getHEADER_TYPE() {
            return HEADER_TYPE;
        }

        public void setHEADER_TYPE(String HEADER_TYPE) {
            this.HEADER_TYPE = HEADER_TYPE;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }
    }
}
