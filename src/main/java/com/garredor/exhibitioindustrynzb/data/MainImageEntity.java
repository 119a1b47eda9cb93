/*
 * Holds RETURNCODE, RETURNCON and TXN_CD with a list IMGLIST of IMGLISTBean rows, each holding RN,
 * IMG_TITLE, IMG_LNK, IMG_SRC and SORT_NO as Strings. Every getter and setter reads or assigns one
 * field with no checks, so unset values read as null.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class MainImageEntity {

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * The list is stored and returned by reference, and its order is whatever the setter received;
     * nothing here sorts it by SORT_NO.
     */
    private List<IMGLISTBean> IMGLIST;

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

    public List<IMGLISTBean> getIMGLIST() {
        return IMGLIST;
    }

    public void setIMGLIST(List<IMGLISTBean> IMGLIST) {
        this.IMGLIST = IMGLIST;
    }

    public static class IMGLISTBean {

        private String RN;
        private String IMG_TITLE;
        private String IMG_LNK;
        private String IMG_SRC;
        /**
         * SORT_NO is text, so sorting on it as a String puts "10" before "2"; a caller wanting
         * numeric order must parse it and handle null first.
         */
        private String SORT_NO;

        public String getSORT_NO() {
            return SORT_NO;
        }

        public void setSORT_NO(String SORT_NO) {
            this.SORT_NO = SORT_NO;
        }

        public String getIMG_SRC() {
            return IMG_SRC;
        }

        public void setIMG_SRC(String IMG_SRC) {
            this.IMG_SRC = IMG_SRC;
        }

        public String getIMG_TITLE() {
            return IMG_TITLE;
        }

        public void setIMG_TITLE(String IMG_TITLE) {
            this.IMG_TITLE = IMG_TITLE;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getIMG_LNK() {
            return IMG_LNK;
        }

        public void setIMG_LNK(String IMG_LNK) {
            this.IMG_LNK = IMG_LNK;
        }
    }
}
