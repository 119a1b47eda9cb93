package com.garredor.exhibitioindustrynzb.ui.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Db;

/** What the account tests do on screens: log in, find a tab, type, tap a dialog button. */
final class Screens {
    private Screens() {
    }

    static MainActivity login(String user, String password) {
        return AppFlow.next(AppFlow.typeLogin(user, password));
    }

    /** The newest open screen of the type (the tabs register in ActivityList as they are made). */
    static <T extends Activity> T open(Class<T> type) {
        List<Activity> list = ActivityList.activityList;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (type.isInstance(list.get(i))) {
                return type.cast(list.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button with the text in the latest dialog. */
    static void press(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        View button = find(d.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        button.performClick();
    }

    /** The latest dialog's texts, joined. */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps the row with the label in a picker's list and hands its result back to the screen. */
    static void pick(Activity screen, Activity picker, String label) {
        ListView list = picker.findViewById(R.id.listView);
        AppFlow.await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                if (picker.isFinishing()) {
                    back(screen, picker);
                }
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Keeps a copy of the stand-in's row; the action returned puts it back. */
    static Runnable keep(Map<String, Object> row) {
        Map<String, Object> copy = new HashMap<>(row);
        return () -> {
            row.clear();
            row.putAll(copy);
        };
    }

    /** The stand-in's agent row of the login name. */
    static Map<String, Object> agent(String user) {
        TestBackend.start();
        return Db.find("agents", "USER_NAM", user);
    }
}
