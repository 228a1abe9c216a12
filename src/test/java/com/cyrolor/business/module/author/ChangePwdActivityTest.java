/*
 * Tests the password change screen against the test CloudServer, with an account logged in using
 * the password "secret1". open reaches ChangePwdActivity through the security settings item, so it
 * runs with the intent that screen builds. type fills the old, new and confirmation fields before
 * submitting. A change is proven by logging in with the new password, and refusals are read from
 * the toast.
 */
package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.author.activity.ChangePwdActivity;
import com.cyrolor.business.module.mine.activity.SecuritySettingActivity;
import com.cyrolor.data.model.sj.AuthBean;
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
public class ChangePwdActivityTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        ShellTests.loggedIn("ann@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ChangePwdActivity open() {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        security.findViewById(R.id.item_change_psw).performClick();
        Intent intent = shadowOf(security).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
    }

    private void type(ChangePwdActivity activity, String old, String changed, String confirm) {
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.et_newpwd)).setText(changed);
        ((EditText) activity.findViewById(R.id.et_confirm_newpwd)).setText(confirm);
        // Submitting reads all three fields, so they are set before the click.
        activity.findViewById(R.id.tv_submit).performClick();
    }

    /** The password changed from the security settings is the one the account logs in with. */
    @Test
    public void changedPasswordLogsIn() {
        ChangePwdActivity activity = open();
        type(activity, "secret1", "better22", "better22");
        // The change needs the server's answer, so the test runs the looper until a screen is
        // started.
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A successful change leads to OneKeyLoginActivity.
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // call fails the test on an error answer, so reaching the next line means the new password
        // was accepted.
        AuthBean auth = ShellTests.call(cb -> HttpUtils.login("ann@example.com", "better22", cb));
        assertEquals(false, auth.getAccessToken().isEmpty());
    }

    /** A confirmation that differs, or a wrong old password, changes nothing. */
    @Test
    public void mismatchAndWrongOldPasswordAreRefused() {
        ChangePwdActivity activity = open();
        // The confirmation differs by one character; its toast shows after one idle, with no
        // server round trip awaited.
        type(activity, "secret1", "better22", "better23");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.pwd_not_same), ShellTests.toastText());

        type(activity, "secret9", "better22", "better22");
        // A wrong old password needs the server's answer, so the test waits for its toast.
        ShellTests.waitFor(() -> activity.getString(R.string.old_pwd_error).equals(ShellTests.toastText()));
        // Neither refusal started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
