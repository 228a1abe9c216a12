/*
 * Checks CacheDataHelper's stored login state through a full login and a logout that keeps the
 * account. Guest mode ends once logged in, and the tokens, e-mail and per-address relation id read
 * back. clearDataWithOutAccount then empties everything but the e-mail. The store must be
 * initialised before any CacheDataHelper call.
 */
package com.cyrolor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state kept across starts: login, guest, tokens, and logging out but keeping the account. */
@RunWith(RobolectricTestRunner.class)
public class CacheDataHelperTest {

    @Before
    public void setUp() {
        // MMKV must be initialised with a context before CacheDataHelper touches its store, so
        // this runs before each test.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginThenLogoutKeepsTheAccountName() {
        // Guest mode is switched on first, so the false read below shows that the login steps end
        // it.
        CacheDataHelper.INSTANCE.setIsInGuest(true);
        AuthBean auth = new AuthBean();
        auth.accessToken = "a1";
        auth.refreshToken = "r1";
        CacheDataHelper.INSTANCE.updateToken(auth);
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.email = "me@example.org";
        user.nickname = "me";
        CacheDataHelper.INSTANCE.saveLoginData(user);
        CacheDataHelper.INSTANCE.setRelationId("AA:BB", "rel-1");

        assertTrue(CacheDataHelper.INSTANCE.getIsLogin());
        assertFalse(CacheDataHelper.INSTANCE.getIsInGuest());
        assertFalse(CacheDataHelper.INSTANCE.isNotLogin(null));
        assertEquals("r1", CacheDataHelper.INSTANCE.getRefreshToken());
        assertEquals("me@example.org", CacheDataHelper.INSTANCE.getUserEmail());
        assertEquals("rel-1", CacheDataHelper.INSTANCE.getRelationId("AA:BB"));

        // Cleared values read back as empty strings, not null, while the e-mail stays.
        CacheDataHelper.INSTANCE.clearDataWithOutAccount();
        assertFalse(CacheDataHelper.INSTANCE.getIsLogin());
        assertEquals("", CacheDataHelper.INSTANCE.getRefreshToken());
        assertEquals("", CacheDataHelper.INSTANCE.getRelationId("AA:BB"));
        assertEquals("me@example.org", CacheDataHelper.INSTANCE.getUserEmail());
    }
}
