// Stand-in for the Qiyu (Unicorn) customer-service SDK bot-event listener.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnBotEventListener {
    /** Returns true when the click on a link in a bot message has been handled. */
    boolean onUrlClick(Context context, String url);
}
