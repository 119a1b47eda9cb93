// Stand-in for the flyco dialog library's ActionSheetDialog: a sheet at the bottom of the screen,
// built in code, with a title, one row per item and a 取消 row; a tap on an item calls only the
// OnOperItemClickL.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {
    private final TextView titleView;
    private OnOperItemClickL onOperItemClickL;

    /** animateView is not used. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextColor(Color.GRAY);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinHeight(rowHeight);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) convertView;
                if (row == null) {
                    row = new TextView(getContext());
                    row.setTextSize(17);
                    row.setTextColor(Color.BLACK);
                    row.setGravity(Gravity.CENTER);
                    row.setMinHeight(rowHeight);
                }
                row.setText(getItem(position));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(17);
        cancel.setTextColor(Color.GRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setMinHeight(rowHeight);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    public ActionSheetDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }
}
