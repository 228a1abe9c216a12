/*
 * Robolectric tests of OnlyEmailLoginActivity against a CloudServer started in setUp, with one
 * e-mail account registered before the activity is built. The login helper fills both fields,
 * brings the agreement checkbox to the wanted state and clicks login. The tests then poll
 * ShellTests.waitFor for the asynchronous outcome: a started activity, a toast, or a stored user.
 * Further tests cover restoring a bound watch after a reinstall, guest mode, and a guest who
 * registers and keeps their profile and goals. tearDown stops whichever server the field holds
 * when the test ends.
 */
package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.author.activity.RegisterActivity;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.module.mine.activity.AccountActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.db.DeviceDbHelp;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class OnlyEmailLoginActivityTest {
    /**
     * loginRestoresTheAccountsWatch replaces this server with another, so tearDown always stops
     * the one that is running last.
     */
    private CloudServer server;
    private OnlyEmailLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        ShellTests.<UserInfoBean>call(cb -> HttpUtils.register("ann@example.com", "secret1", "Ann", "flymeta", cb));
        activity = Robolectric.buildActivity(OnlyEmailLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drives the screen the way a user would; only the agreement state is set conditionally.
     */
    private void login(String email, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // tv_check toggles on every click, so it is clicked only when its selected state differs
        // from agree. The third test calls login with false and then with true, which relies on
        // this.
        if (agree != activity.findViewById(R.id.tv_check).isSelected()) {
            activity.findViewById(R.id.tv_check).performClick();
        }
        activity.findViewById(R.id.tv_login).performClick();
    }

    /** A registered account logs in by e-mail and, with an empty profile, goes on to the profile setup. */
    @Test
    public void registeredAccountLogsIn() {
        login("ann@example.com", "secret1", true);
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserInfoSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The locally saved username matching the address shows the login stored the account, not
        // only that it moved on to the next screen.
        assertEquals("ann@example.com", SPManager.getUserInfo().getUsername());
    }

    /** After a new install, the login restores the account's watch from the cloud by its Bluetooth address and connects to it. */
    @Test
    public void loginRestoresTheAccountsWatch() throws Exception {
        // The setUp server is stopped before DeviceTests.start brings up its own, and the field is
        // reassigned so tearDown stops the new one.
        server.stop();
        server = DeviceTests.start(); // watch@example.com with the stand-in watch bound on the bind screen
        // registered with the cloud as the bind screen does, under the model's name in the cloud's catalogue
        ShellTests.<BindDeviceBean>call(cb -> HttpUtils.bindDevice(DeviceCache.getUserId(), DeviceSetActions.getBindDevice().getDeviceId(), "Stand-in Watch", cb));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Lets work that is due within a second run first, so the logout below starts from the
        // bound state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // runs what the bind screen left due first
        account.findViewById(R.id.tv_log_out).performClick();
        ShellTests.clickInDialog(account, CommBottomConfirmDialog.class, R.id.tv_right);
        // runAsync(...).get() runs the clear on another thread and blocks until it finishes, so
        // the login starts against an emptied device store.
        CompletableFuture.runAsync(() -> DeviceDbHelp.getInstance(account).clearAllTables()).get(); // a new install's empty store
        login("watch@example.com", "secret1", true);
        // The bind is restored asynchronously after login, so the test waits for a non-empty bind
        // address. It then compares that address with DeviceTests.MAC to show it came from the
        // cloud record created above.
        DeviceTests.waitFor(() -> !DeviceCache.getBindMac().isEmpty());
        assertEquals(DeviceTests.MAC, DeviceCache.getBindMac());
        // Building MainActivity is what this test expects to lead to the connection; isConnected
        // is then polled.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        DeviceTests.waitFor(DeviceBindActions::isConnected);
        ShellTests.settle();
        // MainActivity is torn down with a settle before and after, so its pending work finishes
        // inside this test.
        main.pause().stop().destroy();
        ShellTests.settle();
    }

    /**
     * A blank field keeps the login off; without the agreement nothing is sent; a wrong password is refused with
     * the server's message; a request that cannot reach the server says there is no connection.
     */
    @Test
    public void blankFieldAgreementWrongPasswordAndFailedRequestStopTheLogin() {
        ((EditText) activity.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText("   ");
        // The password holds only spaces, and the button still stays disabled, so whitespace
        // counts as blank.
        assertFalse(activity.findViewById(R.id.tv_login).isEnabled());

        login("ann@example.com", "secret1", false);
        // No request is awaited here: the refusal toast only needs the main looper to run.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.account_check_agreement_privacy), ShellTests.toastText());

        login("ann@example.com", "wrong-one", true);
        ShellTests.waitFor(() -> activity.getString(R.string.login_error_401).equals(ShellTests.toastText()));
        // The wrong password must start no screen and must leave the app logged out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(CacheDataHelper.INSTANCE.getIsLogin());

        // With the server stopped, the next request cannot connect, and the error surfaces as the
        // no_internet toast.
        server.stop();
        login("ann@example.com", "secret1", true);
        ShellTests.waitFor(() -> activity.getString(R.string.no_internet).equals(ShellTests.toastText()));
        assertFalse(CacheDataHelper.INSTANCE.getIsLogin());
    }

    /** Guest mode, once confirmed, makes a local guest user and goes on to its setup. */
    @Test
    public void guestModeStartsWithALocalUser() {
        activity.findViewById(R.id.tv_guest_mode).performClick();
        // Guest mode is entered only after the confirm dialog's right button is clicked.
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        assertEquals(UserInfoSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CacheDataHelper.INSTANCE.getIsInGuest());
        // A guest still gets a non-empty local user id.
        assertFalse(SPManager.getUserInfo().getId().isEmpty());
    }

    /**
     * A guest who later registers from the login screen keeps the profile and goals set as a guest: they
     * become the new account's, locally and on the cloud (RegisterPresenter merges the guest's data).
     */
    @Test
    public void guestProfileGoesToTheRegisteredAccount() {
        activity.findViewById(R.id.tv_guest_mode).performClick();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        shadowOf(activity).getNextStartedActivity(); // the guest's profile setup
        String guestId = SPManager.getUserInfo().getId();
        UserInfo guest = ShellTests.completeUser(guestId); // as the guest's profile and goal screens leave it
        guest.setTargetSteps(9000);
        SPManager.saveUserInfo(guest);

        // A fresh login screen is built, from which the guest goes on to register.
        OnlyEmailLoginActivity login = Robolectric.buildActivity(OnlyEmailLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.et_account)).setText("bob@example.com");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret12");
        ((EditText) register.findViewById(R.id.et_password_confirm)).setText("secret12");
        register.findViewById(R.id.tv_check).performClick();
        register.findViewById(R.id.tv_login).performClick();
        // Registering here raises a CommBottomConfirmDialog that must be accepted before the flow
        // continues to MainActivity.
        ShellTests.clickInDialog(register, CommBottomConfirmDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        UserInfo account = SPManager.getUserInfo();
        // The account has a new id, yet the step goal of 9000 set while a guest carries over.
        assertNotEquals(guestId, account.getId());
        assertEquals(9000, account.getTargetSteps());
        assertFalse(CacheDataHelper.INSTANCE.getIsInGuest());
        // The cloud copy is written asynchronously, so getHealthInitInfo is polled. It checks both
        // the goal and the height, so the whole guest profile, not just the goal, must reach the
        // account.
        ShellTests.waitFor(() -> {
            SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", account.getId(), cb));
            return onCloud.getStep_goal() == 9000 && onCloud.getHeight() == 170;
        });
    }
}
