/*
 * Helpers shared by the screen tests. They start the test CloudServer and point the app's requests
 * at it, reset state that outlives a test in Robolectric's sandbox, run the main looper until a
 * condition holds, and make one request and wait for it. Requests answer on the main looper, so
 * every waiting helper idles it in a loop. loggedIn builds on call and completeUser, and the
 * dialog and toast helpers read what a screen shows. A test normally calls firstRun and startCloud
 * before anything that sends a request.
 */
package com.cyrolor.business.module;

import static org.junit.Assert.fail;

import com.cyrolor.net.HttpManager;
import com.cyrolor.net.HttpUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.SystemUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.devices.watch.sync.BaseSync;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.cloud.CloudServer;

/** What the start, account and settings tests share: the stand-in cloud, and waiting for the app's requests. */
public final class ShellTests {

    private ShellTests() {
    }

    public static CloudServer startCloud() throws IOException {
        CloudServer server = new CloudServer().start(0);
        // Set before any request of a test, this property sends the app's requests to this server.
        System.setProperty(HttpManager.KEY_BASE_URL, server.baseUrl());
        return server;
    }

    /**
     * The app keeps some state in statics and in its key-value store, which outlive one test in Robolectric's
     * sandbox: start each test as a first run with nobody logged in.
     */
    public static void firstRun() {
        // Each reset undoes a flag an earlier test may have left: protocol not read, not logged
        // in, not in guest mode, and no saved profile.
        CacheDataHelper.INSTANCE.setReadProtocolForDial(false);
        CacheDataHelper.INSTANCE.setIsLogin(false);
        CacheDataHelper.INSTANCE.setIsInGuest(false);
        SPManager.saveUserInfo(null);
        // utilcodex keeps the Application of the first test and its activity list in statics
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        try {
            java.lang.reflect.Field last = SystemUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            // Zeroing the last click time through reflection keeps a click time from an earlier
            // test from affecting this test's first click.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        dropEarlierTestsWork();
    }

    /**
     * Robolectric empties the main looper after each test, and with it the messages through which the app ends work a
     * test left running. A sync of the watch's records ends that way: the app would take every later sync for that one
     * still running. EventBus hands the events posted off the main thread (the watch's, the cloud's answers) over in
     * one looper message and sends no other while it waits for that one: an emptied one would hold back every such
     * event of the later tests. Both are set as a new run of the app finds them; the events that message carried are
     * dropped, as the looper dropped it.
     */
    public static void dropEarlierTestsWork() {
        // With the flag false, a new sync is not taken for one still running.
        BaseSync.isSyncData = false;
        try {
            // The poster's queue and handlerActive flag are private, so they are reached by
            // reflection.
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            Object poster = field.get(EventBus.getDefault());
            java.lang.reflect.Field queue = poster.getClass().getDeclaredField("queue");
            queue.setAccessible(true);
            java.lang.reflect.Method poll = queue.getType().getDeclaredMethod("poll");
            poll.setAccessible(true);
            java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            // The drain and the reset of handlerActive happen under the poster's monitor, so an
            // event queued under that monitor cannot slip in between them.
            synchronized (poster) {
                while (poll.invoke(queue.get(poster)) != null) {
                    // dropped
                }
                // With handlerActive false, the next event posted off the main thread sends a new
                // looper message.
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 0);
    }

    /** The same, moving the main looper's clock on by this many milliseconds each round (the watch's steps are timed). */
    public static void waitFor(BooleanSupplier condition, long stepMillis) {
        // The deadline is 15 seconds of wall-clock time, because the looper's clock may be moved
        // on or stand still.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // With stepMillis 0 this runs what is due without moving the clock; the short sleep
            // gives the request threads time to deliver.
            ShadowLooper.idleMainLooper(stepMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits until none of the app's requests is still on its way, running the answers they post to the main thread:
     * an answer that came after the test would reach the next test class, with this test's screens gone.
     */
    public static void settle() {
        try {
            java.lang.reflect.Field field = HttpManager.class.getDeclaredField("sClient");
            field.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
            // A null client counts as nothing running; otherwise the dispatcher's
            // runningCallsCount must reach zero.
            waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // A last idle runs the answers posted by calls that just ended.
        ShadowLooper.idleMainLooper();
    }

    /** Calls one HttpUtils request and waits for its answer; fails on an error answer. */
    public static <T> T call(Consumer<HttpUtils.HttpCallBack<T>> request) {
        // Single-element arrays carry the answer and the done flag out of the anonymous callback.
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new HttpUtils.HttpCallBack<T>() {
            @Override
            public void before() {
            }

            @Override
            public void success(T data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            public void error(int code, String msg) {
                // An error answer fails the test at once instead of waiting for the timeout.
                fail("request failed: " + code + " " + msg);
            }

            @Override
            public void onFinish() {
            }
        });
        // Returns only after success ran; the unchecked cast restores the type the request was
        // made with.
        waitFor(() -> done[0]);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /** The text of the last toast, also when it shows its own view (CustomToast). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // The shadow's text is null for a toast that shows its own view; in that case the first
        // TextView in that view is read.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        // Searches depth-first, so the first TextView in child order wins; a null view, or a view
        // that is neither, yields null.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** A profile with everything the start-up routing asks for. */
    public static UserInfo completeUser(String id) {
        UserInfo user = new UserInfo();
        user.setId(id);
        // Every field gets a non-zero value, and a test zeroes one to make the profile incomplete.
        user.setNickname("Ann");
        user.setGender(2);
        user.setBirthday("1990-03-07");
        user.setHeight(170);
        user.setWeight(60000);
        user.setTargetSteps(8000);
        user.setTargetCalories(300);
        user.setTargetSportDuration(30);
        return user;
    }

    /** An account registered on the stand-in cloud and logged in as the login screens leave it, with a complete profile. */
    public static UserInfo loggedIn(String email) {
        // Registers and logs in on the server through call, which needs startCloud to have run;
        // both use the same password.
        UserInfoBean bean = call(cb -> HttpUtils.register(email, "secret1", "Ann", "flymeta", cb));
        AuthBean auth = call(cb -> HttpUtils.login(email, "secret1", cb));
        CacheDataHelper.INSTANCE.updateToken(auth);
        CacheDataHelper.INSTANCE.setIsLogin(true);
        SPManager.saveToken(auth.getAccessToken());
        UserInfo user = completeUser(bean.getId());
        user.setUsername(email);
        // The saved profile carries the agreement versions the server returned on register.
        user.setPrivacyPolicyVersion(bean.getPrivacyPolicyVersion());
        user.setUserAgreementVersion(bean.getUserAgreementVersion());
        user.uploaded = true;
        SPManager.saveUserInfo(user);
        DeviceSetActions.setLoginUserId(BusinessApp.getInstance(), bean.getId());
        return user;
    }

    /** Turns a picker wheel by this many items, as a finger drags it up (positive) or down, and lets it settle. */
    public static void spinWheel(com.contrarywind.view.WheelView wheel, int items) {
        // item is the drag distance for one item; the move covers items * item pixels, upward from
        // y = 1000 for a positive count.
        float item = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        float y = 1000;
        // Down, move and up at 0, 10 and 20 ms of event time make one drag.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, y - items * item, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, y - items * item, 0));
    }

    /** Clicks a view of the dialog fragment of this type that the activity shows. */
    public static void clickInDialog(FragmentActivity activity, Class<? extends DialogFragment> type, int viewId) {
        inDialog(activity, type, viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A view of the dialog fragment of this type that the activity shows. */
    public static <V extends View> V inDialog(FragmentActivity activity, Class<? extends DialogFragment> type, int viewId) {
        // Idling first lets a pending fragment transaction attach the dialog.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // A dialog fragment without its own view is searched from its dialog window's
                // decor view.
                View root = fragment.getView() != null ? fragment.getView()
                        : ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                return root.findViewById(viewId);
            }
        }
        // Fails when no fragment of the type is showing; the null after it is never returned.
        fail("no " + type.getSimpleName() + " shown");
        return null;
    }
}
