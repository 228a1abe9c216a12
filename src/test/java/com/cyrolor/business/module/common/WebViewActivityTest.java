/*
 * A Robolectric round trip through the account screen's nickname row and WebViewActivity, with a
 * logged-in user and a CloudServer. AccountActivity starts the page for a result with request code
 * 1918. The page loads Config.UPDATE_USER_NAME_URL and exposes an AccountBridge to JavaScript
 * under the name "android". Calling setNickname on the bridge sets result code 1918, and passing
 * that result back to AccountActivity stores the nickname.
 */
package com.cyrolor.business.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrolor.business.Config;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.mine.activity.AccountActivity;
import com.cyrolor.business.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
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

    /** The nickname row opens the account page, which hands the new nickname back to the account screen. */
    @Test
    public void nicknamePageReturnsTheNewNickname() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.item_nickname).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1918, opened.requestCode);

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened.intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(Config.UPDATE_USER_NAME_URL, shadowOf(webView).getLastLoadedUrl());
        WebViewActivity.AccountBridge bridge = (WebViewActivity.AccountBridge) shadowOf(webView).getJavascriptInterface("android");
        // The bridge gives the page the same token that SPManager holds.
        assertEquals(SPManager.getToken(), bridge.getToken());
        bridge.setNickname("Neo");
        ShadowLooper.idleMainLooper();
        // The page answers with the request code, 1918, as its result code rather than RESULT_OK.
        assertEquals(1918, shadowOf(page).getResultCode());

        Intent result = shadowOf(page).getResultIntent();
        // Robolectric does not carry results between the two activities on its own, so the page's
        // result is passed to the account screen by hand.
        shadowOf(account).receiveResult(opened.intent, shadowOf(page).getResultCode(), result);
        assertEquals("Neo", SPManager.getUserInfo().getNickname());
    }
}
