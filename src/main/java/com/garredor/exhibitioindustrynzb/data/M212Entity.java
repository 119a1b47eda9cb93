/*
 * Holds one record of String values such as GOODS_NM, PRICE, PRE_PRICE, SOLDS, DESCRIBE, DETAIL
 * and IMG_URL, together with two lists of image rows, REC_SLIDERSHOW of RECSLIDERSHOWBean and
 * REC_DETAIL of RECDETAILBean. Every member is a plain field behind a getter and setter with no
 * checks, so unset Strings and lists read as null. RECDETAILBean is the one type here with a
 * non-String field, an int height.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class M212Entity {

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String GOODS_NM;
    private String PRICE;
    private String PRE_PRICE;
    private String SOLDS;
    private String DESCRIBE;
    private String DETAIL;
    private String IMG_URL;
    /**
     * Both lists are kept and handed back by reference with no copy, so a caller editing a
     * returned list edits this object's list; either is null, not empty, until its setter runs.
     */
    private List<RECSLIDERSHOWBean> REC_SLIDERSHOW;
    private List<RECDETAILBean> REC_DETAIL;

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public void setIMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    public String getRETURNCON() {
        return RETURNCON;
    }

    public void setRETURNCON(String RETURNCON) {
        this.RETURNCON = RETURNCON;
    }


    public String getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(String DETAIL) {
        this.DETAIL = DETAIL;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public String getGOODS_NM() {
        return GOODS_NM;
    }

    public void setGOODS_NM(String GOODS_NM) {
        this.GOODS_NM = GOODS_NM;
    }


    public String getPRE_PRICE() {
        return PRE_PRICE;
    }

    public void setPRE_PRICE(String PRE_PRICE) {
        this.PRE_PRICE = PRE_PRICE;
    }

    public String getSOLDS() {
        return SOLDS;
    }

    public void setSOLDS(String SOLDS) {
        this.SOLDS = SOLDS;
    }

    public String getDESCRIBE() {
        return DESCRIBE;
    }

    public void setDESCRIBE(String DESCRIBE) {
        this.DESCRIBE = DESCRIBE;
    }

    public List<RECSLIDERSHOWBean> getREC_SLIDERSHOW() {
        return REC_SLIDERSHOW;
    }

    public void setREC_SLIDERSHOW(List<RECSLIDERSHOWBean> REC_SLIDERSHOW) {
        this.REC_SLIDERSHOW = REC_SLIDERSHOW;
    }

    public List<RECDETAILBean> getREC_DETAIL() {
        return REC_DETAIL;
    }

    public void setREC_DETAIL(List<RECDETAILBean> REC_DETAIL) {
        this.REC_DETAIL = REC_DETAIL;
    }

    /**
     * Each row pairs an RN value with one image value, IMG_URL_1; as a static nested class it can
     * be created without an outer M212Entity.
     */
    public static class RECSLIDERSHOWBean {

        private String RN;
        private String IMG_URL_1;

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getIMG_URL_1() {
            return IMG_URL_1;
        }

        public void setIMG_URL_1(String IMG_URL_1) {
            this.IMG_URL_1 = IMG_URL_1;
        }
    }

    public static class RECDETAILBean {

        private String RN;
        private String IMG_URL_3;
        /**
         * Being an int, height starts at 0 rather than null, so a row whose setHeight was never
         * called cannot be told apart from one set to 0; the two String fields start as null.
         */
        private int height;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getIMG_URL_3() {
            return IMG_URL_3;
        }

        public void setIMG_URL_3(String IMG_URL_3) {
            this.IMG_URL_3 = IMG_URL_3;
        }
    }
}
