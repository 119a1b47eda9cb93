package com.garredor.exhibitioindustrynzb.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XCRecyclerViewTest {

    @Test
    public void headerAddedBeforeTheAdapterComesFirstAndRowsKeepTheirPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XCRecyclerView recycler = new XCRecyclerView(activity);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        TextView header = new TextView(activity);
        recycler.addHeaderView(header);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row" + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recycler.getChildCount());
        assertSame(header, recycler.getChildAt(0));
        assertEquals("row0", ((TextView) recycler.getChildAt(1)).getText().toString());
        assertEquals("row1", ((TextView) recycler.getChildAt(2)).getText().toString());
    }
}
