package com.garredor.exhibitioindustrynzb;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host gap: at SDK 35 an activity started through LocalActivityManager (MainActivity's tabs) asks
 * whether it is an SDK-sandbox activity with a system context that Robolectric doesn't have.
 * None of the app's activities is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
