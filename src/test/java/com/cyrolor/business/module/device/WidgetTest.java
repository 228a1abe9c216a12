/*
 * Removes the first shown widget through its row's icon, saves, and waits until the watch's entry
 * 4900 holds one widget fewer. A second screen opened afterwards must offer that widget in its add
 * list, and adding and saving it restores the count. The count is read from the first byte of the
 * watch's stored entry.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.adapter.WidgetAddAdapter;
import com.cyrolor.business.adapter.WidgetDisplayAdapter;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceWidgetActivity;
import com.cyrolor.devices.bo.DeviceWidgetBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** A widget taken off the shown list and saved is gone from the watch's widgets, and can be added back. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRemovedWidgetLeavesTheWatch() {
        StandinWatch watch = DeviceTests.watch();
        DeviceWidgetActivity screen = Robolectric.buildActivity(DeviceWidgetActivity.class).setup().get();
        RecyclerView shown = screen.findViewById(R.id.recycler_display_list);
        WidgetDisplayAdapter rows = (WidgetDisplayAdapter) shown.getAdapter();
        int before = rows.getData().size();
        // Measure specs of 0 are unspecified, and laying out at 1080 by 1920 binds the first row's
        // holder.
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        DeviceWidgetBean removed = rows.getItem(0);
        shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sport_type_more).performClick();
        ScreenActions.save(screen);
        // With five shown widgets, for example, the wait ends when the entry's first byte is 4,
        // and the adapter must then also hold 4 rows.
        ShellTests.waitFor(() -> watch.stored("4900") != null && watch.stored("4900").getBytes()[0] == before - 1);
        assertEquals(before - 1, rows.getData().size());

        // opened again (once the watch's answer closed the screen), it offers it back, and it returns to the watch
        ShellTests.waitFor(screen::isFinishing);
        DeviceWidgetActivity again = Robolectric.buildActivity(DeviceWidgetActivity.class).setup().get();
        RecyclerView add = again.findViewById(R.id.recycler_add_list);
        // The removed bean is found by indexOf in the new screen's add list, so its position comes
        // from that list, not from the old one.
        int at = ((WidgetAddAdapter) add.getAdapter()).getData().indexOf(removed);
        // A tall bound lays out every add row, so the holder at that index exists.
        add.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        add.layout(0, 0, 1080, add.getMeasuredHeight());
        add.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_sport_type_hide).performClick();
        ScreenActions.save(again);
        ShellTests.waitFor(() -> watch.stored("4900").getBytes()[0] == before);
    }
}
