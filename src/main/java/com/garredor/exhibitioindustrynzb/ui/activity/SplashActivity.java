package com.garredor.exhibitioindustrynzb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.garredor.exhibitioindustrynzb.R;

/**
 * Entry screen: it fades in the logo, then moves to login after a fixed delay.
 */
public class SplashActivity extends Activity {
    Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, and here it is even before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        int mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Fade the loading view in to full opacity.
        ImageView loadingView =(ImageView)findViewById(R.id.imageView14);
        // The view is animated to full opacity, so it is expected to start transparent in the
        // layout.
        loadingView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration);
        setGuidePage();
    }
    private void setGuidePage() {
        // After 1800 ms login opens and the splash is removed from the back stack. The callback is
        // cancelled in onDestroy, so it does not fire once the splash is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                finish();
            }
        }, 1800);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
