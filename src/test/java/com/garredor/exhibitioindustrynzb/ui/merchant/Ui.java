package com.garredor.exhibitioindustrynzb.ui.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.ActivityList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What a user does on the merchant screens: tabs, forms, list rows, pickers, photos, dialogs. */
final class Ui {
    private Ui() {
    }

    /** The tab screen of the given type that the latest MainActivity hosts. */
    static <T> T tab(Class<T> type) {
        List<Activity> opened = ActivityList.activityList;
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (type.isInstance(opened.get(i))) {
                return type.cast(opened.get(i));
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list's adapter once one other than the given is set. */
    static Adapter rows(ListView list, Adapter old) {
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter() != old);
        return list.getAdapter();
    }

    /** The texts of a list row. */
    static List<String> row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The texts of every TextView under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The screen the given one has just asked the host to start for a result, created and resumed. */
    static Activity next(Activity screen) {
        Intent request = started(screen);
        return Robolectric.buildActivity(component(request), request).setup().get();
    }

    /**
     * The picker the screen opened: taps the rows with the labels (each after its list loads), then
     * hands the picker's result back, pausing the screen meanwhile as the host does.
     */
    static void choose(Activity screen, String... labels) {
        Intent request = started(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        Activity picker = Robolectric.buildActivity(component(request), request).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        Adapter shown = null;
        for (String label : labels) {
            shown = rows(list, shown);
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
        AppFlow.await(picker::isFinishing);
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /**
     * A photo for the slot: its popup's camera button, then the host's camera (and crop screen)
     * write a picture where the app asked and answer OK.
     */
    static void photo(Activity screen, View slot) {
        // host gap: FileProvider keeps the folders of the first test's sandbox; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        slot.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        for (Intent shot = started(screen); shot != null; shot = started(screen)) {
            Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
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

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> component(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Flips a switch the way a finger does, and waits the 700 ms the screens wait before reading it. */
    static void toggle(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The texts of the dialog shown last, once it shows one that contains the text. */
    static List<String> dialog(String containing) {
        AppFlow.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && String.join("|", texts(d.getWindow().getDecorView())).contains(containing);
        });
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the button with the text on the dialog shown last. */
    static void press(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the visible text under the view. */
    static void click(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE
                && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
