package com.garredor.exhibitioindustrynzb.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads what the screens, their lists and dialogs show, for the job tests. */
final class Screens {
    private Screens() {
    }

    /** The tab screen of the type that MainActivity made. */
    static <T extends Activity> T tab(Class<T> type) {
        for (Activity a : ActivityList.activityList) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
        }
        throw new AssertionError("no " + type);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the views with the ids in the list row. */
    static List<String> row(ListView list, int position, int... ids) {
        View v = list.getAdapter().getView(position, null, list);
        String[] out = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            out[i] = text(v, ids[i]);
        }
        return Arrays.asList(out);
    }

    /** The texts of one view of each row. */
    static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(row(list, i, id).get(0));
        }
        return out;
    }

    /** The list (R.id.listView unless given) once it shows rows. */
    static ListView filledList(View root, int id) {
        ListView list = root.findViewById(id);
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static ListView filledList(Activity a) {
        return filledList(a.getWindow().getDecorView(), R.id.listView);
    }

    /**
     * Waits until every request queued so far on InvokeHTTP has been answered: its one worker
     * answers in turn, so a last request (M105, which changes nothing) is answered after them.
     */
    static void settle() {
        boolean[] done = new boolean[1];
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M105);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M105, map, result -> done[0] = true);
        AppFlow.await(() -> done[0]);
    }

    /** The texts the latest dialog shows, '|' after each (its buttons too). */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (TextView t : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    /** Taps the text (a button) of the latest dialog. */
    static void tapInDialog(String label) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Taps the visible text view that shows the label. */
    static void tapText(View root, String label) {
        for (TextView t : texts(root, new ArrayList<>())) {
            if (label.contentEquals(t.getText())) {
                t.performClick();
                AppFlow.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Turns the first wheel of the latest picker dialog to the index and confirms. */
    static void pick(int index) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof NumberPicker) {
                ((NumberPicker) all.get(i)).setValue(index);
                tapInDialog("确定");
                return;
            } else if (all.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) {
                    all.add(((ViewGroup) all.get(i)).getChildAt(j));
                }
            }
        }
        throw new AssertionError("no picker");
    }

    /** The visible text views. */
    private static List<TextView> texts(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        } else if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
