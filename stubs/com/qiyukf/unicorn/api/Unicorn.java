// Stand-in for the Qiyu (Unicorn) customer-service chat SDK. The service can't be reached from
// here: init reports failure, user info is refused and the chat screen is replaced by a Toast.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public class Unicorn {

    /** Returns false: no customer-service SDK is available. */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return false;
    }

    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        callback.onFailed(0);
    }

    public static void logout() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
