/*
 * Walks the forgotten-password path on the test CloudServer. The account is registered but not
 * logged in. ForgetPwdActivity sends a code and opens InputPwdActivity, where a wrong code is
 * refused and the mailed one sets the new password. server.lastCode reads the code the server
 * sent, and the final login with the new password proves the reset.
 */
package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.author.activity.ForgetPwdActivity;
import com.cyrolor.business.module.author.activity.InputPwdActivity;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        // Registering only creates the account with password "secret1"; nothing is logged in.
        ShellTests.<UserInfoBean>call(cb -> HttpUtils.register("ann@example.com", "secret1", "Ann", "flymeta", cb));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The code mailed for a forgotten password sets a new one, and a wrong code is refused. */
    @Test
    public void mailedCodeResetsThePassword() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_account)).setText("ann@example.com");
        forget.findViewById(R.id.tv_next).performClick();
        // Runs the looper until ForgetPwdActivity starts its next screen.
        ShellTests.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(InputPwdActivity.class.getName(), next.getComponent().getClassName());

        // InputPwdActivity is built from the started intent, so it gets whatever extras
        // ForgetPwdActivity put there.
        InputPwdActivity input = Robolectric.buildActivity(InputPwdActivity.class, next).setup().get();
        ((EditText) input.findViewById(R.id.et_password)).setText("fresh123");
        ((EditText) input.findViewById(R.id.et_password_confirm)).setText("fresh123");
        ((EditText) input.findViewById(R.id.et_code)).setText("000000".equals(server.lastCode("ann@example.com")) ? "111111" : "000000");
        // The code field holds "000000", or "111111" when the mailed code is "000000", so it never
        // matches.
        input.findViewById(R.id.tv_login).performClick();
        // Either refusal toast counts as the wrong code being refused.
        ShellTests.waitFor(() -> input.getString(R.string.bad_sms_code).equals(ShellTests.toastText())
                || input.getString(R.string.reset_pwd_token_err).equals(ShellTests.toastText()));

        ((EditText) input.findViewById(R.id.et_code)).setText(server.lastCode("ann@example.com"));
        // The mailed code, read back from the server, is now entered with the same passwords.
        input.findViewById(R.id.tv_login).performClick();
        ShellTests.waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        // A reset leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        AuthBean auth = ShellTests.call(cb -> HttpUtils.login("ann@example.com", "fresh123", cb));
        assertEquals(false, auth.getAccessToken().isEmpty());
    }
}
