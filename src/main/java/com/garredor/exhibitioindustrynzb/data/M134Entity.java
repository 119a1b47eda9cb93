/*
 * Holds a response made of RETURNCODE, RETURNCON, TXN_CD and a list of RECBean entries, each with
 * CORG_NO, RN, POS_TYP, MOD_ALS, MOD_ICON and an isOn flag. Reading the list through getREC
 * filters it by MOD_ALS and replaces the stored list with the result.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public class M134Entity {

    private String RETURNCON;
    private String RETURNCODE;
    private String TXN_CD;
    /**
     * Holds whatever setREC stored until the first getREC call, and from then on holds the
     * filtered copy.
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

    /**
     * Each call builds a new list that drops the four listed MOD_ALS models, stores it back into
     * REC and returns it. A null REC yields an empty list, and an entry with a null MOD_ALS is kept.
     */
    public List<RECBean> getREC() {
        List<RECBean> list = new ArrayList<>();
        if (REC == null) return list;
        for (int i = 0; i <REC.size(); i++) {
            // The match is exact String equality, so a MOD_ALS that differs from a listed name by
            // any character, spacing included, is kept.
            if (!"支付通QPOS".equals(REC.get(i).getMOD_ALS())
                    &&!"支付通新".equals(REC.get(i).getMOD_ALS())
                    &&!"拉卡拉收款宝".equals(REC.get(i).getMOD_ALS())&&!"掌柜宝".equals(REC.get(i).getMOD_ALS()))
                list.add(REC.get(i));
        }
        // Because the filtered list replaces REC, later calls filter an already filtered list and
        // yield the same entries, yet each call returns a new list object. The RECBean objects
        // themselves are shared, so setOn changes stay visible across calls.
        REC=list;
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    public static class RECBean {
        /**
         * The only field that is not a String. It starts false and changes only through setOn.
         */
        private boolean isOn;
        private String CORG_NO;
        private String RN;
        private String POS_TYP;
        private String MOD_ALS;
        private String MOD_ICON;

        public boolean isOn() {
            return isOn;
        }

        public void setOn(boolean on) {
            isOn = on;
        }

        public String getMOD_ICON() {
            return MOD_ICON;
        }

        public void setMOD_ICON(String MOD_ICON) {
            this.MOD_ICON = MOD_ICON;
        }

        public String getMOD_ALS() {
            return MOD_ALS;
        }

        public void setMOD_ALS(String MOD_ALS) {
            this.MOD_ALS = MOD_ALS;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getPOS_TYP() {
            return POS_TYP;
        }

        public void setPOS_TYP(String POS_TYP) {
            this.POS_TYP = POS_TYP;
        }

        public String getCORG_NO() {
            return CORG_NO;
        }

        public void setCORG_NO(String CORG_NO) {
            this.CORG_NO = CORG_NO;
        }
    }
}
