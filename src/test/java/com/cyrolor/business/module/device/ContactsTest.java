/*
 * Covers contact sync between the phone and the watch. PhoneContacts is registered under the
 * contacts authority with READ_CONTACTS granted, and it serves whatever rows each test puts in its
 * static array. setUp empties the watch's contact list through DeviceSetActions, waits for the
 * answer, and sets the cache's init-contacts flag back to false. Each test then either drives a
 * screen and reads what the watch stored under a key, or pushes watch messages and reads the
 * cache. tearDown empties the rows, so a test that sets none sees a phone without contacts.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.EmergencyContactsSettingActivity;
import com.cyrolor.business.module.device.function.activity.SyncContactsActivity;
import com.cyrolor.business.module.device.function.activity.SyncEmergencyContactsActivity;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.transsion.sj.SJDataImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The phone's contacts and the emergency contact go to the watch; a phone without contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private CloudServer server;
    private StandinWatch watch;

    /** The phone's contact book. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * The array is static because Robolectric, not the test, creates the provider. Every row
         * must have exactly as many values as the projection has columns, since
         * MatrixCursor.addRow rejects any other length. The two-value rows used here therefore
         * assume a two-column query.
         */
        static String[][] rows = {};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets all rows, whatever its uri, selection or sort order asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // The one-element array lets the lambda record the result code. The value -1 means the
        // watch has not answered yet.
        int[] code = {-1};
        DeviceSetActions.setDeviceContactList(false, new ArrayList<>(), (c, m) -> code[0] = c);
        // The test only waits for an answer; any result code is accepted.
        DeviceTests.waitFor(() -> code[0] != -1);
        DeviceSetCache.setInitContacts(false);
    }

    @After
    public void tearDown() {
        server.stop();
        PhoneContacts.rows = new String[][]{};
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView under Robolectric has no child views until it is measured and laid out.
        // An exact 1080x1920 spec gives room for every row, so getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The first visit sends the phone's contacts; the user drops one and saves. */
    @Test
    public void contactsReachTheWatch() {
        PhoneContacts.rows = new String[][]{{"Anna", "5550101"}, {"Ben", "5550102"}};
        SyncContactsActivity sync = Robolectric.buildActivity(SyncContactsActivity.class).setup().get();
        // The contacts go to the watch on the first visit without any tap. String.valueOf turns a
        // null result into the text "null", so the check does not throw before the watch has
        // stored anything.
        DeviceTests.waitFor(() -> String.valueOf(watch.stored("1200")).contains("5550102"));
        RecyclerView list = sync.findViewById(R.id.rcv_sync_contacts);
        DeviceTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // Rows keep the provider's order, so child 1 is Ben. Clicking him drops him from the
        // selection.
        list.getChildAt(1).performClick(); // Ben
        sync.findViewById(R.id.tv_bottom_btn).performClick();
        // The screen finishes once the save has been answered. That makes isFinishing the signal
        // that the watch holds the new list.
        DeviceTests.waitFor(sync::isFinishing);
        String stored = watch.stored("1200");
        // The stored text is passed as the failure message, so a failed assertion shows what the
        // watch actually has.
        assertTrue(stored, stored.contains("5550101") && !stored.contains("5550102"));
    }

    /** The user picks an emergency contact from the phone's and turns the SOS call on. */
    @Test
    public void emergencyContactReachesTheWatch() {
        PhoneContacts.rows = new String[][]{{"Anna", "5550101"}};
        // This clears any emergency contact from an earlier test. The final assertion can then
        // pass only on what this test sends.
        watch.forget("1202");
        ActivityController<SyncEmergencyContactsActivity> sosScreen = Robolectric.buildActivity(SyncEmergencyContactsActivity.class).setup();
        SyncEmergencyContactsActivity sos = sosScreen.get();
        DeviceTests.waitFor(() -> sos.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        sos.findViewById(R.id.item_set_emergency_contacts).performClick();
        // The picker is built from the request intent, and its result intent is handed back
        // through receiveResult, as the system would return it.
        Intent pick = shadowOf(sos).getNextStartedActivityForResult().intent;
        ActivityController<EmergencyContactsSettingActivity> pickerScreen = Robolectric.buildActivity(EmergencyContactsSettingActivity.class, pick).setup();
        RecyclerView list = pickerScreen.get().findViewById(R.id.rv_contacts);
        DeviceTests.waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // The test picks the last row laid out. The assertion then checks that Anna's number is
        // what reaches the watch.
        list.getChildAt(list.getChildCount() - 1).performClick();
        shadowOf(sos).receiveResult(pick, Activity.RESULT_OK, shadowOf(pickerScreen.get()).getResultIntent());
        pickerScreen.pause().stop().destroy();
        ((android.widget.CompoundButton) sos.findViewById(R.id.sb_emergency_call)).setChecked(true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        sos.findViewById(R.id.tv_bottom_btn).performClick();
        // This wait uses ShellTests.waitFor with a limit of 20 rather than the 15-second loop of
        // DeviceTests.
        ShellTests.waitFor(sos::isFinishing, 20);
        sosScreen.pause().stop().destroy();
        String stored = watch.stored("1202");
        // The stored entry must carry both the contact's number and the switch's true value.
        assertTrue(stored, stored.contains("5550101") && stored.contains("true"));
    }

    /** The watch deletes a contact past the end of the app's list, then a real one: the real one still goes. */
    @Test
    public void watchDeletesAContact() {
        // The SJDataImpl instance is obtained before the watch pushes anything.
        SJDataImpl.getInstance();
        ArrayList<DeviceContactBean> two = new ArrayList<>();
        for (String name : new String[]{"Anna", "Ben"}) {
            DeviceContactBean contact = new DeviceContactBean();
            contact.contacts_name = name;
            two.add(contact);
        }
        // This seeds the cache with two contacts, Anna then Ben.
        DeviceSetCache.saveContactList(false, two);
        // The first push names an entry the two-item list does not have, and the second names a
        // real one. The wait below shows that the first push did not stop the second from removing
        // a contact.
        watch.push("1201", new byte[]{9});
        watch.push("1201", new byte[]{1});
        DeviceTests.waitFor(() -> DeviceSetCache.getContactList(false).size() == 1);
        assertEquals("Ben", DeviceSetCache.getContactList(false).get(0).contacts_name);
    }

    /** A phone without contacts: both lists say so, and the watch's list stays empty. */
    @Test
    public void emptyContactList() {
        // tearDown's empty array, or the default empty one, means the provider returns no rows
        // here.
        SyncContactsActivity sync = Robolectric.buildActivity(SyncContactsActivity.class).setup().get();
        DeviceTests.waitFor(() -> sync.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        // The key contacts_number must not appear in what the watch stored. That shows no contact
        // entry was sent.
        assertFalse(String.valueOf(watch.stored("1200")).contains("contacts_number"));
        EmergencyContactsSettingActivity picker = Robolectric.buildActivity(EmergencyContactsSettingActivity.class).setup().get();
        DeviceTests.waitFor(() -> picker.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rv_contacts)).getAdapter().getItemCount());
    }
}
