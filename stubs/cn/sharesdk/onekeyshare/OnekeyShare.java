// Stand-in for the ShareSDK one-key share panel: shows Android's own share chooser with the image
// URL as text.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String imageUrl;

    /** The chooser lets the user pick the target, so the platform is not used. */
    public void setPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, imageUrl);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
