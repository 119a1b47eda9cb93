package com.garredor.exhibitioindustrynzb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.Db;

/**
 * Drives the app as a user would in tests: the backend stand-in answers on other threads, so the
 * main looper is run until what the test waits for has happened. Also reads what the screens,
 * their lists and dialogs show.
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

    /**
     * Waits until every request queued so far on InvokeHTTP has been answered: its one worker
     * answers in turn, so a last request (M105, which changes nothing) is answered after them.
     */
    public static void settle() {
        boolean[] done = new boolean[1];
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M105);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M105, map, result -> done[0] = true);
        await(() -> done[0]);
    }

    /** The activity the given one starts next, created and resumed; waits for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // the host lists each start also among those for a result: take it off there too
        ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        if (asked != null && asked.intent == next[0]) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        return (T) Robolectric.buildActivity(component(next[0]), next[0]).setup().get();
    }

    /** The screen as the system rebuilds it after a rotation or a process restore: a new one from its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T rebuilt(T screen) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        return (T) Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> component(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the finished child's result back to the screen that started it for a result, as a
     * device does: the finishing child is paused first, and the parent too when it finishes on it.
     */
    public static void back(Activity parent, Activity child) {
        pauseFinishing(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        pauseFinishing(parent);
    }

    private static void pauseFinishing(Activity screen) {
        if (screen.isFinishing() && ReflectionHelpers.<Boolean>getField(screen, "mResumed")) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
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

    /** Logs in and returns MainActivity with its tabs. */
    public static MainActivity login(String user, String password) {
        MainActivity main = next(typeLogin(user, password));
        settle(); // what the main screen asks at its start (M105's CRET_FLG among it) has come back
        return main;
    }

    /** Logs in the seeded agent 13800000001. */
    public static MainActivity loginToMain() {
        return login("13800000001", "abc12345");
    }

    /** The newest open screen of the type (MainActivity's tabs register in ActivityList as they are made). */
    public static <T extends Activity> T tab(Class<T> type) {
        List<Activity> opened = ActivityList.activityList;
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (type.isInstance(opened.get(i))) {
                return type.cast(opened.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the entry with the id on the tab screen of the type and returns the screen it opens. */
    public static <T extends Activity> T open(Class<? extends Activity> tab, int entry) {
        Activity screen = tab(tab);
        screen.findViewById(entry).performClick();
        return next(screen);
    }

    /** The stand-in's agent row of the login name. */
    public static Map<String, Object> agent(String user) {
        TestBackend.start();
        return Db.find("agents", "USER_NAM", user);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts shown under the view, in order (a hidden view hides what it holds). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView t : shown(view, new ArrayList<>())) {
            out.add(t.getText().toString());
        }
        return out;
    }

    private static List<TextView> shown(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        } else if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The first shown text view under the root with the label, or null. */
    public static TextView find(View root, String label) {
        for (TextView t : shown(root, new ArrayList<>())) {
            if (label.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    /** Taps the shown text view with the label (fails when none shows it); what performClick answered. */
    public static boolean tap(View root, String label) {
        TextView t = find(root, label);
        if (t == null) {
            throw new AssertionError("no " + label);
        }
        boolean clicked = t.performClick();
        await(() -> true);
        return clicked;
    }

    /** The content of the dialog shown last. */
    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The texts the latest dialog shows, '|' after each (its buttons too). */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (String t : texts(dialogView())) {
            sb.append(t).append('|');
        }
        return sb.toString();
    }

    /** The texts of the dialog shown last, once it shows one that contains the text. */
    public static List<String> dialog(String containing) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogText().contains(containing);
        });
        return texts(dialogView());
    }

    /** Taps the button with the label in the latest dialog. */
    public static void press(String label) {
        tap(dialogView(), label);
    }

    /** The wheels under the view, in order. */
    public static List<NumberPicker> wheels(View view) {
        List<NumberPicker> out = new ArrayList<>();
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list with the id once it shows rows. */
    public static ListView filledList(View root, int id) {
        ListView list = root.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    public static ListView filledList(Activity screen, int id) {
        return filledList(screen.getWindow().getDecorView(), id);
    }

    /** The texts of the views with the ids in the list row; with no id, every text the row shows. */
    public static List<String> row(ListView list, int position, int... ids) {
        View v = list.getAdapter().getView(position, null, list);
        if (ids.length == 0) {
            return texts(v);
        }
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(v, id));
        }
        return out;
    }

    /** The texts of one view of each row. */
    public static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(row(list, i, id).get(0));
        }
        return out;
    }

    /**
     * The picker the screen opened: taps the rows with the labels (each after its list loads), then
     * hands the picker's result back, pausing the screen meanwhile as the host does.
     */
    public static void choose(Activity screen, String... labels) {
        Intent request = started(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        Activity picker = Robolectric.buildActivity(component(request), request).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        Adapter shown = null;
        for (String label : labels) {
            Adapter old = shown;
            await(() -> list.getAdapter() != null && list.getAdapter() != old);
            shown = list.getAdapter();
            int at = -1;
            for (int i = 0; i < shown.getCount(); i++) {
                if (label.equals(String.valueOf(shown.getItem(i)))) {
                    at = i;
                }
            }
            if (at < 0) {
                throw new AssertionError(label + " not in " + picker.getClass().getSimpleName());
            }
            shadowOf(list).performItemClick(at);
        }
        await(picker::isFinishing);
        back(screen, picker);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /**
     * A photo for the slot: its popup's camera button, then the host's camera (and crop screen)
     * write a picture where the app asked and answer OK.
     */
    public static void photo(Activity screen, View slot) {
        // host gap: FileProvider keeps the folders of the first test's sandbox; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        slot.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        for (Intent shot = started(screen); shot != null; shot = started(screen)) {
            Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // a picture with detail, so that its JPEG is larger than the photo steps upload
            int[] dots = new Random(1).ints(800 * 600).map(c -> c | Color.BLACK).toArray();
            Bitmap picture = Bitmap.createBitmap(dots, 800, 600, Bitmap.Config.ARGB_8888);
            try (OutputStream os = screen.getContentResolver().openOutputStream(out)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, null);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        }
    }

    /** What the screen has just asked the host to start for a result (taken off the host's lists), or null. */
    private static Intent started(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
        if (next == null || next.requestCode < 0) {
            return null;
        }
        shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        return next.intent;
    }

    /** A finger drags on the view from one height to another. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
