/*
 * Exercises LoginActivity with e-mail-only login turned off, so it shows a password tab and an
 * SMS-code tab. setUp registers a phone account on the test CloudServer with a REGISTER code and
 * moves the server's clock past the resend wait. It then builds the activity and keeps its pager
 * adapter, whose getters reach the fields of both pages. Each test fills a page, ticks that page's
 * agreement and waits for the next screen.
 */
package com.cyrolor.business.module.author;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.net.HttpUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

/** LoginActivity, the login of builds that are not e-mail only: a password tab and an SMS-code tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800138000";
    private CloudServer server;
    private LoginActivity activity;
    private LoginActivity.LoginPagerAdapter pages;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        // Turned off before the activity is built; tearDown sets it back to true for the other
        // tests.
        BasicConfig.isOnlyEmailLogin = false;
        server = ShellTests.startCloud();
        ShellTests.<String>call(cb -> HttpUtils.getSms(PHONE, "REGISTER", "flymeta", cb));
        // The code just sent for REGISTER is read from the server to create the account.
        ShellTests.<UserInfoBean>call(cb -> HttpUtils.registerPhone(PHONE, server.lastCode(PHONE), "secret1", "Ann", "flymeta", cb));
        server.advanceClock(61_000); // past the wait between two codes
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pages = activity.getLogViewPagerAdapter();
    }

    @After
    public void tearDown() {
        BasicConfig.isOnlyEmailLogin = true;
        server.stop();
    }

    /** Ticks the agreement on the tab page that holds this view. */
    private void agreeOnPageOf(View view) {
        // Climbs from the view to the ancestor directly inside the ViewPager, which is the page
        // itself, so that page's agreement is clicked and not the first one found in the activity.
        ViewParent page = view.getParent();
        while (!(page.getParent() instanceof ViewPager)) page = page.getParent();
        ((View) page).findViewById(R.id.tv_check).performClick();
    }

    private String nextScreen() {
        // Each round moves the looper clock on by 20 ms, so delayed steps of the login run.
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A phone account logs in by password on the first tab and goes on to its profile setup. */
    @Test
    public void phoneAndPasswordLogIn() {
        pages.getEtAccount().setText(PHONE);
        pages.getEtPassword().setText("secret1");
        agreeOnPageOf(pages.getEtAccount());
        pages.getTvLoginAccount().performClick();
        // The phone login leads to profile setup and saves a profile carrying the phone number.
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        assertEquals(PHONE, SPManager.getUserInfo().getPhone());
    }

    /** The indicator's second tab shows the SMS page; the code sent to the phone logs in, a wrong one is refused. */
    @Test
    public void smsCodeTabLogsIn() {
        CommonNavigator tabs = (CommonNavigator) activity.<MagicIndicator>findViewById(R.id.magicIndicator).getNavigator();
        ((View) tabs.getPagerTitleView(1)).performClick();
        // One second of looper time lets the pager finish moving to the page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        // The selected tab's title takes the primary color.
        assertEquals(activity.getColor(R.color.primary), ((TextView) tabs.getPagerTitleView(1)).getCurrentTextColor());

        pages.getEtPhone().setText(PHONE);
        pages.getTvGetVerifyCode().performClick();
        // The code field shows only once the request for a code is answered.
        ShellTests.waitFor(() -> pages.getEtCode().getVisibility() == View.VISIBLE);
        agreeOnPageOf(pages.getEtPhone());
        String code = server.lastCode(PHONE);
        // Picks a code sure to differ from the one sent: "111111" if the sent one is "000000",
        // else "000000".
        pages.getEtCode().setText("000000".equals(code) ? "111111" : "000000");
        pages.getTvLoginPhone().performClick();
        ShellTests.waitFor(() -> activity.getString(R.string.bad_sms_code).equals(ShellTests.toastText()));

        pages.getEtCode().setText(code);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a second tap within 500 ms is dropped
        pages.getTvLoginPhone().performClick();
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        assertEquals(PHONE, SPManager.getUserInfo().getPhone());
    }
}
