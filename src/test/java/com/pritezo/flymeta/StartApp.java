/*
 * main starts CloudServer and publishes its address as the cloud.url system property before
 * JUnitCore runs the start test, so the whole run happens while that server is up. The test works
 * in three stages, each begun by launch or by a click and ended by follow: the first launch, the
 * login and the second launch. follow and nextScreen share Robolectric's application-wide queue of
 * started activities and its record of the latest dialog, so each screen the app starts is taken
 * once, in order, whichever screen started it. Time moves only when nextScreen idles the main
 * looper, and that is also when callbacks posted from other threads run.
 */
package com.pritezo.flymeta;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.business.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: starts the stand-in cloud server and the stand-in watch, then FlymetaApp
 * and LaunchActivity under Robolectric; follows the screens the app starts (agreeing to the first-run agreement as
 * a user would) to the login screen, logs in there with an account of the stand-in cloud, reaches the main screen,
 * starts LaunchActivity again (straight to the main screen now), prints each screen and saves a screenshot of the
 * last under target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The same pair registers the account through HttpUtils and is typed into the login screen, so
     * the login names the account created just before.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret1";

    public static void main(String[] args) throws Exception {
        // cloud.url has to be set before runClasses, because the test runs inside that call.
        CloudServer server = new CloudServer().start(0);
        System.setProperty("cloud.url", server.baseUrl());
        System.out.println("stand-in cloud server: " + server.baseUrl());
        // Running through JUnitCore lets the RobolectricTestRunner named in @RunWith build the
        // Android environment. Failures come back in the Result and are printed as traces rather
        // than thrown.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // The exit status is 0 only when every test passed. System.exit also ends any threads the
        // app or the watch left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        startProviders(app);
        // The permissions are granted on the shadow application and the default adapter is
        // switched on before the watch starts, so Bluetooth calls made by the app find both in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new StandinWatch(app, "SJW01-8A2F", "C4:7F:0E:11:8A:2F").start();

        Activity screen = follow(launch());

        // on the login screen, log in as a user would, with an account of the stand-in cloud whose profile is set up
        UserInfoBean account = ShellTests.call(cb -> HttpUtils.register(EMAIL, PASSWORD, "Ann", "flymeta", cb));
        // ShellTests.call returns the value its callback receives. For register, that value is the
        // account whose getId keys the profile upload below.
        ShellTests.<AuthBean>call(cb -> HttpUtils.login(EMAIL, PASSWORD, cb));
        SportInitInfo profile = new SportInitInfo();
        profile.setGender(2);
        profile.setBirthday("1990-03-07");
        profile.setHeight(170);
        profile.setWeight(60000);
        profile.setStep_goal(8000);
        profile.setHeat_goal(300);
        profile.setDuration_goal(30);
        ShellTests.<String>call(cb -> HttpUtils.uploadInitInfo("user", account.getId(), profile, cb));
        System.out.println("log in as " + EMAIL);
        ((EditText) screen.findViewById(R.id.et_account)).setText(EMAIL);
        ((EditText) screen.findViewById(R.id.et_password)).setText(PASSWORD);
        screen.findViewById(R.id.tv_check).performClick();
        screen.findViewById(R.id.tv_login).performClick();
        // follow takes the screen the login click started. Its polling also gives the cloud's
        // replies time to arrive.
        screen = follow(screen);

        System.out.println("start again");
        // The second launch's final screen replaces the login flow's, and the screenshot below is
        // taken of it.
        screen = follow(launch());

        View root = screen.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero size, which it rejects, when the
        // decor view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws FileNotFoundException.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * The host's part that Robolectric leaves out: sets up the content providers the manifest declares, as Android
     * does when it starts the app (androidx.startup's provider brings WorkManager up).
     */
    private static void startProviders(android.app.Application app) throws Exception {
        // The GET_PROVIDERS flag is what fills info.providers with the manifest's provider
        // entries.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Each class is loaded by its manifest name and created with its own ProviderInfo, so
            // its onCreate runs with the authority the manifest gives it.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            System.out.println("provider: " + provider.name);
        }
        // Asking for the instance here makes a WorkManager that no provider set up show at startup
        // rather than on the first screen that uses it.
        System.out.println("WorkManager: " + androidx.work.WorkManager.getInstance(app).getClass().getSimpleName());
    }

    private static Activity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the returned screen has
        // built its views and has run its resume code.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        return screen;
    }

    /** Follows the screens the app opens from this one (agreeing to the first-run agreement), printing each. */
    private static Activity follow(Activity screen) throws Exception {
        // At most five screens are followed per call, so screens that keep opening one another
        // still end the loop. The fifth screen is returned even if it has started another.
        for (int step = 0; step < 5; step++) {
            Intent next = nextScreen();
            // getLatestDialog is the last dialog shown anywhere. The isShowing and btn_ok checks
            // skip one that is already dismissed or has no agree button.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is answered only when no screen was started. After btn_ok is clicked,
            // nextScreen polls again, so a screen started by the agreement is followed.
            if (next == null && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null) {
                System.out.println("dialog: " + dialog.getClass().getName() + ", agreed");
                dialog.findViewById(R.id.btn_ok).performClick();
                next = nextScreen();
            }
            // An intent without a component, such as an implicit one, is not followed, and the
            // current screen ends the chain.
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            // The screen is built with the app's own intent, so it sees the extras the app put in.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
        }
        return screen;
    }

    /** The next screen the app starts within 10 s of its time, letting the cloud answer meanwhile; null if none. */
    private static Intent nextScreen() throws InterruptedException {
        // 100 rounds of 100 ms of looper time make up the 10 s. The 20 ms real sleep in each round
        // lets other threads, such as the cloud's replies, post to the main looper before the next
        // idle.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each started
            // screen is returned only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
