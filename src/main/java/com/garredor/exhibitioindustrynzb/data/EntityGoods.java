/*
 * Serializable record of six strings exposed through getters only; add is the only method that
 * assigns them.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;

public class EntityGoods implements Serializable {
    private String goodId;
    private String goodImage;
    private String goodName;
    private String goodDescribe;
    private String goodMoney;
    private String goodURL;

    public EntityGoods  (){}

    /**
     * Does not append anything: it overwrites all six fields of this one object, so calling it
     * twice keeps only the second set of values, and every field stays null until it is first
     * called.
     */
    public void add(String goodId, String goodImage, String goodName, String goodDescribe, String goodMoney, String goodURL) {
        this.goodId = goodId;
        this.goodImage = goodImage;
        this.goodName = goodName;
        this.goodDescribe = goodDescribe;
        this.goodMoney = goodMoney;
        this.goodURL = goodURL;
    }
    public String getGoodId() {
        return goodId;
    }

    public String getGoodURL() {
        return goodURL;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodDescribe() {
        return goodDescribe;
    }

    public String getGoodMoney() {
        return goodMoney;
    }

}
