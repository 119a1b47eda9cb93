/*
 * Holds RETURNCODE, RETURNCON and TXN_CD plus a list of RECBean rows, each carrying RN, DOC_IMG,
 * CONTENT_DOCUMENT, HEADER_TYPE and UPLOAD_TM as Strings. All getters and setters read or assign a
 * field directly, so unset values, the list included, read back as null.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class M600Entity {

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * Kept and returned by reference, not copied, so a caller editing the returned list edits this
     * object's list.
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
        private String DOC_IMG;
        private String CONTENT_DOCUMENT;
        private String HEADER_TYPE;
        /**
         * UPLOAD_TM is text with no parsing or format check, and HEADER_TYPE has no fixed set of
         * values here; both come back exactly as they were set.
         */
        private String UPLOAD_TM;

        public String getHEADER_TYPE() {
            return HEADER_TYPE;
        }

        public void setHEADER_TYPE(String HEADER_TYPE) {
            this.HEADER_TYPE = HEADER_TYPE;
        }

        public String getUPLOAD_TM() {
            return UPLOAD_TM;
        }

        public void setUPLOAD_TM(String UPLOAD_TM) {
            this.UPLOAD_TM = UPLOAD_TM;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getDOC_IMG() {
            return DOC_IMG;
        }

        public void setDOC_IMG(String DOC_IMG) {
            this.DOC_IMG = DOC_IMG;
        }

        public String getCONTENT_DOCUMENT() {
            return CONTENT_DOCUMENT;
        }

        public void setCONTENT_DOCUMENT(String CONTENT_DOCUMENT) {
            this.CONTENT_DOCUMENT = CONTENT_DOCUMENT;
        }
    }
}
