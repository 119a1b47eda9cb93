// Stand-in for the Qiyu (Unicorn) customer-service SDK notification settings.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
}
