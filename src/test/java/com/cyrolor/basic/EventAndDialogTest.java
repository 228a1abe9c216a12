/*
 * Covers two basic building blocks. For the event bus, a registered helper receives posted events
 * until it unregisters, and a bare int post arrives with null data. For BaseDialogFragment,
 * showing it runs its three hooks in order, and the show and dismiss listeners fire in order. The
 * main looper is idled after show and dismiss so the pending fragment transactions run before the
 * checks.
 */
package com.cyrolor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusHelper;
import com.cyrolor.basic.eventbus.EventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventAndDialogTest {

    @Test
    public void postedEventsReachTheRegisteredHandlerOnly() {
        List<String> got = new ArrayList<>();
        EventBusHelper helper = new EventBusHelper();
        // The handler formats each event as type:data, which makes missing data visible as "null".
        helper.register(e -> got.add(e.type + ":" + e.data));
        // Posting a bare int gives an event with that type and null data.
        EventBusManager.post(5);
        EventBusManager.post(new BaseEvent<>(23, "here"));
        helper.unregister();
        // Sent after unregister and must not appear in the list.
        EventBusManager.post(6);
        assertEquals(List.of("5:null", "23:here"), got);
    }

    /**
     * Each hook records its name, so the test can check call order.
     */
    public static class Dialog extends BaseDialogFragment {
        final List<String> calls = new ArrayList<>();

        @Override protected int getLayoutResId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView(View view) { calls.add("view"); }
        @Override protected void initData() { calls.add("data"); }
        @Override protected void initEvent(View view) { calls.add("event"); }
    }

    @Test
    public void dialogRunsItsHooksInOrderAndReportsDismiss() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog dialog = new Dialog();
        List<String> dismissed = new ArrayList<>();
        // Both setters return the dialog, which allows the chain. The listeners log into one list
        // to check that show comes before dismiss.
        dialog.setOnShowingListener(() -> dismissed.add("shown")).setOnDismissListener(() -> dismissed.add("dismissed"));
        dialog.show(activity.getSupportFragmentManager());
        // Runs the pending fragment transaction. Before this the dialog's view and hooks do not
        // exist yet.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("view", "data", "event"), dialog.calls);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("shown", "dismissed"), dismissed);
    }
}
