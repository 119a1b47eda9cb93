package com.garredor.exhibitioindustrynzb.view.widget;

/**
 * 支付密码输满 6 位的回调
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
