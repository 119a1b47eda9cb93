// Stand-in for the afinal activity helper that binds annotated view fields.
package net.tsz.afinal;

import android.app.Activity;

public class FinalActivity {

    /** The app declares no view-injection annotations, so there is nothing to bind. */
    public static void initInjectedView(Activity activity) {
    }
}
