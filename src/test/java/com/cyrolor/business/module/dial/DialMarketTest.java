/*
 * Opens the dial centre's market tab, reached from the main screen's dial tab, and checks its rows
 * with and without an active network. setUp starts the server, grants the storage permission, and
 * saves the active NetworkInfo. The offline test replaces that network with null before openMarket
 * runs, and tearDown puts the saved network back. openMarket builds both activities, and tearDown
 * destroys them in reverse order.
 */
package com.cyrolor.business.module.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.module.device.function.activity.DialCenterSupportVideoActivity;
import com.cyrolor.business.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

/** The dial centre's market tab shows the dial categories bundled with the app, each with its dials. */
@RunWith(RobolectricTestRunner.class)
public class DialMarketTest {
    private CloudServer server;
    private ActivityController<MainActivity> main;
    /**
     * Built by openMarket from the intent the main screen records; tearDown destroys it before
     * main.
     */
    private ActivityController<DialCenterSupportVideoActivity> centre;
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
        // Granting storage up front lets the custom-dial entry start the centre directly, which
        // openMarket checks by finding no second started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.getStoragePermission());
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so tearDown can restore it after withoutNetworkTheMarketStaysEmpty has set the
        // active network to null.
        network = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        // The network is restored before the screens are destroyed and the server stops.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ShellTests.settle();
        if (centre != null) centre.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /** From the dial tab's "custom dial" entry to the dial centre, then its market tab. */
    private RecyclerView openMarket() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Two seconds of looper time let the main screen finish its posted startup before the dial
        // tab is clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.<RadioButton>findViewById(R.id.rb_dial).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.ll_custom_dial_in).performClick();
        // The click only records the intent, so the centre is built from it here.
        centre = Robolectric.buildActivity(DialCenterSupportVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // with the permission granted, the centre opens once
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        centre.get().<RadioButton>findViewById(R.id.rb_market).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView market = centre.get().findViewById(R.id.rv_market);
        // An AT_MOST height lets the list size itself to its rows, up to 1920. The layout then
        // uses that measured height, so each category row gets a view holder.
        market.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        market.layout(0, 0, 1080, market.getMeasuredHeight());
        return market;
    }

    @Test
    public void theMarketShowsTheBundledDials() {
        RecyclerView market = openMarket();
        // Three categories are expected, each holding its own inner list.
        assertEquals(3, market.getAdapter().getItemCount());
        // the centre has no page of the user's dials (those are on MyDialActivity): no button offers one
        assertEquals(View.GONE, centre.get().findViewById(R.id.rb_my_dial).getVisibility());
        // The first category is expected to have an empty title; the other two are named.
        String[] titles = {"", "Video watchface", "Personality"};
        for (int i = 0; i < titles.length; i++) {
            View row = market.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // Each category's inner list holds three dials.
            assertEquals(3, ((RecyclerView) row.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        }
    }

    /** Without a network the market stays empty and says so, though its dials come with the app. */
    @Test
    public void withoutNetworkTheMarketStaysEmpty() {
        // The network is removed before any screen is built, so the market sees no network from
        // its first load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView market = openMarket();
        // With no network, no category rows appear, although the categories come bundled with the
        // app.
        assertEquals(0, market.getAdapter().getItemCount());
        assertEquals(market.getContext().getString(R.string.network_error), ShellTests.toastText());
    }
}
