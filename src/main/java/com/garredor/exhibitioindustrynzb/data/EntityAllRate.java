/*
 * Serializable holder for four string values, with a public static instance returned by
 * getCurrentInstance. The static field is public and non-final, so any code can replace it and
 * later calls return the replacement; being static, it is not part of the serialized form of any
 * instance.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;

public class EntityAllRate implements Serializable {

    private String FEE_NM;
    private String FEE_RAT;
    private String MAX_FEE_AMT;
    private String T1_FEE;

    public static EntityAllRate rate = new EntityAllRate();

    public static EntityAllRate getCurrentInstance() {
        return rate;
    }

    public EntityAllRate() {
    }

    /**
     * Fills all four fields at once; the no-argument constructor leaves them all null.
     */
    public EntityAllRate(String FEE_NM, String FEE_RAT, String MAX_FEE_AMT, String T1_FEE) {
        this.FEE_NM = FEE_NM;
        this.FEE_RAT = FEE_RAT;
        this.MAX_FEE_AMT = MAX_FEE_AMT;
        this.T1_FEE = T1_FEE;
    }

    public String getFEE_NM() {
        return FEE_NM;
    }

    public String getT1_FEE() {
        return T1_FEE;
    }

    public void setT1_FEE(String t1_FEE) {
        T1_FEE = t1_FEE;
    }


    public void setFEE_NM(String FEE_NM) {
        this.FEE_NM = FEE_NM;
    }

    public String getFEE_RAT() {
        return FEE_RAT;
    }

    public void setFEE_RAT(String FEE_RAT) {
        this.FEE_RAT = FEE_RAT;
    }

    public String getMAX_FEE_AMT() {
        return MAX_FEE_AMT;
    }

    public void setMAX_FEE_AMT(String MAX_FEE_AMT) {
        this.MAX_FEE_AMT = MAX_FEE_AMT;
    }
}
