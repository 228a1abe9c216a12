/*
 * Tests the "next" step of the profile setup screen with an account logged in on the test
 * CloudServer. A complete profile with no step goal moves on to GoalSettingActivity and reaches
 * the cloud, while a profile missing its weight stays. Each test edits the profile that loggedIn
 * saved and saves it again. Only then does it build the activity, so the screen reads the edited
 * copy.
 */
package com.cyrolor.business.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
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
public class UserInfoSettingActivityTest {
    private CloudServer server;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        // firstRun clears what earlier tests left before the account is made, and the server must
        // be up before loggedIn sends its requests.
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        user = ShellTests.loggedIn("ann@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A new account with a complete profile but no goals goes on to the goals, and the profile reaches the cloud; the goals screen says what it is for, names its rows with their units and saves with a button like the other screens'. */
    @Test
    public void completeProfileIsUploadedAndLeadsToGoals() {
        // A zero step target leaves the goals unset, which sends "next" to the goals screen.
        user.setTargetSteps(0);
        SPManager.saveUserInfo(user);
        UserInfoSettingActivity activity = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_next_step).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoalSettingActivity.class.getName(), next.getComponent().getClassName());
        GoalSettingActivity goals = Robolectric.buildActivity(GoalSettingActivity.class, next).setup().get();
        assertNotEquals(0, goals.<TextView>findViewById(R.id.tv_top_tip).length());
        assertNotNull(goals.findViewById(R.id.tv_save).getBackground());
        CommItemView step = goals.findViewById(R.id.item_step);
        // Joins title, value and unit with spaces; the row shows 8000 although the saved step
        // target was zeroed above.
        assertEquals("Steps 8000 steps", step.<TextView>findViewById(R.id.tv_title).getText() + " " + step.getData() + " " + step.<TextView>findViewById(R.id.tv_unit).getText());
        ShellTests.waitFor(() -> SPManager.getUserInfo().uploaded);
        // Reading the profile back from the cloud shows that the gender and birthday completeUser
        // set arrived there.
        SportInitInfo onCloud = ShellTests.call(cb -> HttpUtils.getHealthInitInfo("user", user.getId(), cb));
        assertEquals(2, onCloud.getGender());
        assertEquals("1990-03-07", onCloud.getBirthday());
    }

    /** Without a weight the profile is not finished: "next" stays where it is. */
    @Test
    public void incompleteProfileStays() {
        // Only the weight is zeroed, and everything else stays as completeUser filled it.
        user.setWeight(0);
        SPManager.saveUserInfo(user);
        UserInfoSettingActivity activity = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_next_step).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity returns null when nothing was started, so the screen stayed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
