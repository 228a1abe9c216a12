/*
 * Drives the registration screen under Robolectric against a cloud server that each test starts,
 * covering e-mail sign-up, phone sign-up with a requested code, refused input, and a guest's
 * recorded days carried over to the new account. setUp runs the shell's first-run preparation,
 * starts the server, then builds the activity, and tearDown stops the server so no server outlives
 * its test. The register helper fills the three text fields and taps the submit view. Tests then
 * either idle the looper for local checks or wait for a started activity or toast, because server
 * replies arrive asynchronously.
 */
package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity;
import com.cyrolor.business.module.author.activity.RegisterActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private CloudServer server;
    private RegisterActivity activity;

    /**
     * The order matters: first-run preparation and the server come before the activity is built.
     * tv_check is tapped once here, so every test starts with that view already toggled before it
     * submits.
     */
    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.tv_check).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Always fills all three fields, so it only suits the e-mail form. The phone test fills
     * et_phone and et_code itself and taps the same tv_login view.
     */
    private void register(String email, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText(confirm);
        activity.findViewById(R.id.tv_login).performClick();
    }

    /** An e-mail account registers, is logged in and goes on to its profile; it then logs in by password. */
    @Test
    public void newAccountRegisters() {
        register("bob@example.com", "secret12", "secret12");
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call on
        // the following line still finds it.
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserInfoSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the same credentials through HttpUtils shows the account exists on the
        // server, not only in the app, and a non-empty access token is the proof.
        AuthBean auth = ShellTests.call(cb -> HttpUtils.login("bob@example.com", "secret12", cb));
        assertEquals(false, auth.getAccessToken().isEmpty());
    }

    /** A phone number gets its code on request (the resend countdown starts) and registers with it. */
    @Test
    public void phoneRegistersWithRequestedCode() {
        activity.findViewById(R.id.iv_login_phone).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        // The code button goes disabled once the request has been sent and the countdown runs.
        // Only after that does the server have a code for lastCode to return.
        ShellTests.waitFor(() -> !activity.findViewById(R.id.tv_get_verify_code).isEnabled());
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode("13800138000"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret12");
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText("secret12");
        activity.findViewById(R.id.tv_login).performClick();
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserInfoSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An invalid address, a confirmation that differs and an address already registered are refused. */
    @Test
    public void badInputIsRefused() {
        register("bob.example.com", "secret12", "secret12");
        // These first two refusals are checked after just idling the main looper, with no wait on
        // the network, so the screen must raise those toasts before any request is sent.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.input_correct_email), ShellTests.toastText());

        register("bob@example.com", "secret12", "secret13");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.pwd_not_same), ShellTests.toastText());

        // Registers the same address directly through HttpUtils first, so the screen's attempt
        // meets an existing account. That refusal comes back from the server, hence the waitFor.
        ShellTests.<UserInfoBean>call(cb -> HttpUtils.register("bob@example.com", "secret12", "Bob", "flymeta", cb));
        register("bob@example.com", "secret12", "secret12");
        ShellTests.waitFor(() -> activity.getString(R.string.account_registered).equals(ShellTests.toastText()));
    }

    /** The days a guest recorded stay, under the account the guest registers. */
    @Test
    public void guestDaysGoToTheRegisteredAccount() {
        // The guest flag, the saved user info and the health database's user id are all set to the
        // same id, so the day saved next is filed under the guest.
        CacheDataHelper.INSTANCE.setIsInGuest(true);
        SPManager.saveUserInfo(ShellTests.completeUser("guest-7"));
        HealthDataManager.getInstance().setUserId("guest-7");
        DailyActiveData day = new DailyActiveData();
        day.date = "2026-12-14";
        day.totalStep = 4321;
        HealthDataManager.getInstance().saveDailyActiveData(day);
        register("bob@example.com", "secret12", "secret12");
        // On the guest path a CommBottomConfirmDialog appears after submitting, and the flow only
        // goes on once its tv_right view is tapped.
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Looks up days by the id that SPManager holds after registering, not the guest id.
        // Finding the 4321 steps there shows the guest's day now sits under the new account.
        assertEquals(4321, HealthDataManager.getInstance().queryAllDailyActiveDataById(SPManager.getUserInfo().getId()).get(0).totalStep);
    }
}
