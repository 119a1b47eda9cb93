// Stand-in for the Qiyu (Unicorn) customer-service SDK options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnBotEventListener onBotEventListener;
}
