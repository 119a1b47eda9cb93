// Stand-in for the MobTech (ShareSDK) initialiser: nothing to set up here.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
