/*
 * Runs the app's cloud calls in HttpUtils and HttpManager against a CloudServer started on a free
 * local port before each test. HttpManager's base-URL system property points at that server and is
 * cleared afterwards. Each request reports through a Result, and await keeps idling Robolectric's
 * main looper so the callbacks posted there run until the request finishes. The token callback set
 * on the HttpUtils singleton records every new access token and every invalidation, and the expiry
 * test reads both after moving the server's clock forward.
 */
package com.cyrolor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyrolor.data.model.entity.ServerHeartRateDataEntity;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.data.model.sj.BiuVersionInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.data.model.sj.WeatherBeanNew;
import com.cyrolor.data.model.table.DailyHeartRate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import standin.cloud.CloudServer;

/**
 * The app's cloud calls (HttpUtils over HttpManager) against the stand-in cloud server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {
    /**
     * One minute in milliseconds. setUp gives the server one minute and sixty minutes, and the
     * expiry test steps past each by advancing the clock two minutes and then two hours.
     */
    private static final long MINUTE = 60_000L;

    private CloudServer server;
    /**
     * Access tokens in the order updateToken reported them: login adds the first, a refresh adds
     * the second.
     */
    private final List<String> tokenUpdates = new ArrayList<>();
    /**
     * Counts accessTokenInvalidate calls; the expiry test waits for exactly one.
     */
    private int invalidations;

    /** Records what one request reports. */
    public static class Result<T> implements HttpUtils.HttpCallBack<T> {
        public T value;
        public int code;
        /**
         * Set only by onFinish; await(Result) polls this flag, not value.
         */
        public boolean finished;

        @Override
        public void before() {
        }

        @Override
        public void success(T result) {
            value = result;
        }

        @Override
        public void error(int errorCode, String reason) {
            code = errorCode;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        server = new CloudServer(MINUTE, 60 * MINUTE).start(0);
        // Set before any request is made so that HttpManager sends every call from this test to
        // the local server.
        System.setProperty(HttpManager.KEY_BASE_URL, server.baseUrl());
        // JUnit builds a new test instance per method, so the callback is registered again each
        // time with that instance's empty list and zero counter.
        HttpUtils.getInstance().setAccessTokenInvalidateCallback(new AccessTokenInvalidateCallback() {
            @Override
            public void accessTokenInvalidate() {
                invalidations++;
            }

            @Override
            public void updateToken(String accessToken, String refreshToken) {
                tokenUpdates.add(accessToken);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that nothing after this test reaches the stopped server's address.
        System.clearProperty(HttpManager.KEY_BASE_URL);
    }

    /** Runs the main looper until the condition holds: the answers arrive from OkHttp's threads. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Allows ten seconds in all; the condition is checked first, so one that already holds
        // returns without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Runs whatever the network threads have posted to the main looper, which is where the
            // Result fields get set.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer");
            // A short pause gives OkHttp's threads time to answer between idles.
            Thread.sleep(5);
        }
    }

    public static <T> Result<T> await(Result<T> r) throws InterruptedException {
        await(() -> r.finished);
        return r;
    }

    /**
     * Registers the account and logs in with the same password, so login yields the first token
     * update. Returns the id from the registration answer, which the device tests pass on as the
     * user id.
     */
    private String registerAndLogin(String email) throws InterruptedException {
        Result<UserInfoBean> reg = new Result<>();
        HttpUtils.register(email, "secret1", "Ann", "app", reg);
        assertNotNull(await(reg).value);
        Result<AuthBean> login = new Result<>();
        HttpUtils.login(email, "secret1", login);
        assertNotNull(await(login).value.getAccessToken());
        return reg.value.getId();
    }

    @Test
    public void registeredAccountLogsInAndWrongPasswordIsRefused() throws Exception {
        registerAndLogin("ann@example.org");
        // Only the login reported a token; registering added none.
        assertEquals(1, tokenUpdates.size());
        Result<UserInfoBean> me = new Result<>();
        HttpUtils.getUserInfo(me);
        assertEquals("ann@example.org", await(me).value.getEmail());

        Result<AuthBean> wrong = new Result<>();
        HttpUtils.login("ann@example.org", "nope", wrong);
        // A wrong password gives no value and error 1003.
        assertEquals(1003, await(wrong).code);
        Result<UserInfoBean> again = new Result<>();
        HttpUtils.register("ann@example.org", "x", "Ann", "app", again);
        // Registering an email that is already taken is refused with 2002, whatever the password.
        assertEquals(2002, await(again).code);
    }

    /** Taking the client again after login keeps the user's token, so the user's own data still comes. */
    @Test
    public void clientTakenAfterLoginStaysLoggedIn() throws Exception {
        registerAndLogin("cat@example.org");
        // A second getInstance call must not reset the token that login stored.
        HttpUtils.getInstance();
        Result<UserInfoBean> me = new Result<>();
        HttpUtils.getUserInfo(me);
        assertEquals("cat@example.org", await(me).value.getEmail());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndDeadRefreshTokenLogsOut() throws Exception {
        registerAndLogin("bob@example.org");
        String first = tokenUpdates.get(0);

        // Two minutes is past the one-minute limit. The stale request fails with 1008, and a
        // refresh then reports a different token as the second update.
        server.advanceClock(2 * MINUTE);
        Result<UserInfoBean> expired = new Result<>();
        HttpUtils.getUserInfo(expired);
        assertEquals(1008, await(expired).code);
        await(() -> tokenUpdates.size() == 2);
        assertNotEquals(first, tokenUpdates.get(1));
        Result<UserInfoBean> renewed = new Result<>();
        HttpUtils.getUserInfo(renewed);
        assertEquals("bob@example.org", await(renewed).value.getEmail());

        // Two hours is past the sixty-minute limit as well, so the refresh fails. The invalidation
        // callback fires once, and a later request without a token gets 1004.
        server.advanceClock(2 * 60 * MINUTE);
        HttpUtils.getUserInfo(new Result<>());
        await(() -> invalidations == 1);
        Result<UserInfoBean> guest = new Result<>();
        HttpUtils.getUserInfo(guest);
        assertEquals(1004, await(guest).code);
    }

    @Test
    public void boundDeviceIsListedAndUnbound() throws Exception {
        String userId = registerAndLogin("cy@example.org");
        Result<BindDeviceBean> bind = new Result<>();
        HttpUtils.bindDevice(userId, "C0:FF:EE:00:00:01", "Watch", bind);
        // The relation id from the bind answer is what unbindDevice takes, not the user id.
        String relationId = await(bind).value.id;

        Result<List<BindDeviceBean>> list = new Result<>();
        HttpUtils.getBindDevices(userId, list);
        assertEquals("C0:FF:EE:00:00:01", await(list).value.get(0).to.mac);

        Result<String> unbind = new Result<>();
        HttpUtils.unbindDevice(relationId, unbind);
        await(unbind);
        Result<List<BindDeviceBean>> after = new Result<>();
        HttpUtils.getBindDevices(userId, after);
        assertTrue(await(after).value.isEmpty());
    }

    @Test
    public void weatherInAnUnsupportedLanguageIsFetchedInEnglish() throws Exception {
        // getWeatherDayNumber is static, so it is set to zero here rather than left as earlier
        // code set it.
        HttpUtils.getWeatherDayNumber = 0;
        Result<WeatherBeanNew> weather = new Result<>();
        // "xx" is a language the server does not offer; the request must still produce a value
        // with no error code.
        HttpUtils.getWeatherDays(7, "xx", "31.2:121.4", weather);
        // Waits on value rather than finished, then checks that no error code was recorded along
        // the way.
        await(() -> weather.value != null);
        assertEquals(0, weather.code);
    }

    @Test
    public void uploadedHeartRateDaysAreListedByDateAndAReuploadReplacesTheDay() throws Exception {
        registerAndLogin("dee@example.org");
        List<DailyHeartRate> days = new ArrayList<>();
        // The first date appears twice, and avg is 60 plus the count so far, so the days get 60,
        // 61 and 62. The third entry replaces the first day, so a query for that day returns one
        // entry with avg 62.
        for (String date : new String[]{"2026-12-01", "2026-12-02", "2026-12-01"}) {
            DailyHeartRate day = new DailyHeartRate();
            day.date = date;
            day.deviceMac = "C0:FF:EE:00:00:01";
            day.avg = 60 + days.size();
            day.items = Arrays.asList(58, 61);
            days.add(day);
        }
        Result<String> upload = new Result<>();
        HttpUtils.uploadDailyHeartRateData("dev-1", days, upload);
        assertEquals(0, await(upload).code);

        Result<ServerHeartRateDataEntity.SJDataBean> list = new Result<>();
        // The same start and end date narrows the query to one day.
        HttpUtils.requestHeartRateData(null, "2026-12-01", "2026-12-01", list);
        List<ServerHeartRateDataEntity.DataBean> data = await(list).value.getData();
        assertEquals(1, data.size());
        assertEquals(62, data.get(0).getAvg());
    }

    /** The release check as VersionPresenter sends it: a newer release is offered with its file, the same one is not. */
    @Test
    public void releaseCheckOffersOnlyANewerFirmware() throws Exception {
        // The server holds one release, 1.2.0, whose file is three bytes long.
        server.addRelease("SW01--", "1.2.0", new byte[]{1, 2, 3}, "fixes");
        String query = "/api/v1/release/last?app_id=YOUR_PROJECT_ID&app_secret=YOUR_PROJECT_SECRET&firmware_version=%s&firmware_id=SW01--";
        BiuVersionInfo[] answers = new BiuVersionInfo[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            // The first pass asks as 1.0.0 and must be offered 1.2.0. The second pass asks as
            // 1.2.0 and must be told nothing newer exists.
            HttpManager.sendPostRequestJsonBiuOta(String.format(query, i == 0 ? "1.0.0" : "1.2.0"), new HashMap<>(),
                    BiuVersionInfo.class, new ResultHandler<BiuVersionInfo>() {
                        @Override
                        public void onBeforeRequest() {
                        }

                        @Override
                        public void onSuccess(BiuVersionInfo data) {
                            answers[n] = data;
                        }

                        @Override
                        public boolean onError(int code, String reason) {
                            return false;
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
            // Only onSuccess fills the slot, so an error leaves it null and await fails after ten
            // seconds.
            await(() -> answers[n] != null);
        }
        assertTrue(answers[0].newVersion);
        assertEquals("1.2.0", answers[0].firmware_version);
        // size is the byte length of the release file added above.
        assertEquals(3, answers[0].size);
        // The link points at the same server, so a download would be served by it too.
        assertTrue(answers[0].link.startsWith(server.baseUrl()));
        assertTrue(!answers[1].newVersion);
    }
}
