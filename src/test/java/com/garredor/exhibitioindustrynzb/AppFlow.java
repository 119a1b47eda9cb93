package com.garredor.exhibitioindustrynzb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would in tests: the backend stand-in answers on other threads, so the
 * main looper is run until what the test waits for has happened.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** Runs the main looper (and lets replies arrive) until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one starts next, created and resumed; waits for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity and returns the screen it opens. */
    public static LoginActivity typeLogin(String user, String password) {
        TestBackend.start();
        // the user allowed what the app asks for at its start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.psw)).setText(password);
        login.findViewById(R.id.commit).performClick();
        return login;
    }

    /** Logs in the seeded agent 13800000001 and returns MainActivity with its tabs. */
    public static <T extends Activity> T loginToMain() {
        return next(typeLogin("13800000001", "abc12345"));
    }
}
