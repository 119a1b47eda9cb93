/*
 * Holds one item's display values and is Serializable, so it can be passed between components as a
 * Serializable extra.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;

/**
 * 数据实体VO对象
 */
public class InfoPos implements Serializable {
    /**
     * A boxed Integer, so it stays null after the no-argument constructor unless setImage is
     * called, and unboxing it then would throw.
     */
    private Integer image; // 图片
    private String buff; // 标签
    private String changjia; // 出产厂家
    private String introduce; // 介绍
    private String iName; // 名称
    private int morbig;

    public InfoPos() {
        super();
    }

    /**
     * The arguments are ordered image, iName, introduce, buff, morbig, changjia, which differs
     * from the field order. changjia and morbig have no setters, so this constructor is the only
     * way to give them values.
     */
    public InfoPos(Integer image, String iName, String introduce, 				String buff, int morbig, String changjia) {

        this.image = image;
        this.iName = iName;
        this.introduce = introduce;
        this.buff = buff;
        this.morbig = morbig;
        this.changjia = changjia;
    }

    public Integer getImage() {
        return image;
    }

    /**
     * Returns the same iName value as getiName.
     */
    public String getName() {
        return iName;
    }


    public void setImage(Integer image) {
        this.image = image;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getBuff() {
        return buff;
    }

    public void setBuff(String buff) {
        this.buff = buff;
    }

    public String getiName() {
        return iName;
    }

    public int getMorbig() {
        return morbig;
    }

    public String getChangjia() {
        return changjia;
    }
}
