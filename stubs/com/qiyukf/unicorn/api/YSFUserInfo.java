// Stand-in for the Qiyu (Unicorn) customer-service SDK user info.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON text describing the user. */
    public String data;
}
