/*
 * Static holders for a YSFOptions instance and a Context, shared across the app.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class QiYuCache {
    public static YSFOptions ysfOptions;
    public static Context context;

}
