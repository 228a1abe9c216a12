package com.cyrolor.business.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.activity.AboutAppActivity;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.mine.activity.PrivacyPolicyWithdrawnConsentActivity;
import com.cyrolor.business.module.mine.activity.UnitSettingActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private CloudServer server;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        user = ShellTests.loggedIn("ann@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** M1: a picked distance unit is saved on the user's attributes in the cloud. */
    @Test
    public void distanceUnitReachesTheCloud() {
        user.setDistanceUnit(1);
        SPManager.saveUserInfo(user);
        UnitSettingActivity activity = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        activity.findViewById(R.id.item_distance).performClick();
        ShellTests.clickInDialog(activity, CommWheelViewDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> {
            SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
            return onCloud.getDistance_unit() == 1;
        });
    }

    /** M8: withdrawing the privacy consent, once confirmed, wipes the local account and returns to the login. */
    @Test
    public void withdrawingConsentWipesLocalData() {
        PrivacyPolicyWithdrawnConsentActivity activity = Robolectric.buildActivity(PrivacyPolicyWithdrawnConsentActivity.class).setup().get();
        activity.findViewById(R.id.tv_bottom).performClick();
        ShellTests.clickInDialog(activity, CommBottomConfirmDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SPManager.getUserInfo());
        assertEquals("", SPManager.getToken());
    }

    /** M7: the about screen opens the privacy policy and the terms in the web page, and the consent withdrawal. */
    @Test
    public void aboutRowsOpenThePages() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(R.id.item_privacy_policy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(BasicConfig.PRIVACY_URL, privacy.getStringExtra("key_url"));
        about.findViewById(R.id.item_usage_terms).performClick();
        assertEquals(BasicConfig.SERVICE_URL, shadowOf(about).getNextStartedActivity().getStringExtra("key_url"));
        about.findViewById(R.id.layout_privacy_policy_withdrawn_consent).performClick();
        assertEquals(PrivacyPolicyWithdrawnConsentActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
