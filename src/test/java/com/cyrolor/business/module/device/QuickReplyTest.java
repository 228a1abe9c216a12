package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.cyrolor.business.module.ShellTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.lang.reflect.Proxy;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The user answers a call or message on the watch and the phone sends it by SMS. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    private CloudServer server;
    private StandinWatch watch;
    private Application app;
    private ShadowSmsManager sms;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        app = RuntimeEnvironment.getApplication();
        // a phone with a SIM card and the system's SMS service (Robolectric has none; SmsManager asks it for the subscription)
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder() : method.getReturnType() == int.class ? (Object) 0
                        : method.getReturnType() == boolean.class ? (Object) false : null));
        sms = shadowOf(SmsManager.getDefault());
        sms.clearLastSentTextMessageParams();
        watch.forget("5510");
    }

    @After
    public void tearDown() {
        ShellTests.settle();
        server.stop();
    }

    /** The watch's reply goes to the caller as an SMS. */
    @Test
    public void replyFromTheWatchIsSentBySms() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.ANSWER_PHONE_CALLS);
        watch.quickReply("5550123", "In a meeting, I will call back");
        DeviceTests.waitFor(() -> sms.getLastSentTextMessageParams() != null);
        assertEquals("5550123", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("In a meeting, I will call back", sms.getLastSentTextMessageParams().getText());
        // asked, the app tells the watch it may send SMS
        watch.askSmsPermission();
        DeviceTests.waitFor(() -> watch.stored("5510") != null);
        assertEquals("\u0001", watch.stored("5510"));
    }

    /** Without the SMS permission the app tells the watch so, and a reply from the watch sends nothing. */
    @Test
    public void noSmsPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        watch.quickReply("5550123", "In a meeting");
        watch.askSmsPermission(); // answered after the reply was handled
        DeviceTests.waitFor(() -> watch.stored("5510") != null);
        assertEquals("\u0000", watch.stored("5510"));
        assertNull(sms.getLastSentTextMessageParams());
    }
}
