/*
 * Drives a minimal concrete BaseActivity through Robolectric to check the permission flow. A
 * request with its code is made, and the result is fed back by hand through
 * onRequestPermissionsResult. The matching success or failure callback must fire with that code.
 * The final check relies on the denied request having been recorded, so that a permission asked
 * once and refused no longer shows a rationale.
 */
package com.cyrolor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.mvp.BaseActivity;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The permission round trip every screen runs through basic.mvp.BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionTest {

    /**
     * The smallest BaseActivity that can be set up: a stock framework layout, no layout item ids,
     * and a binding around an empty FrameLayout.
     */
    public static class Screen extends BaseActivity<ViewBinding, BasePresenter> {
        @Override protected List<Integer> getLayoutItemId() { return null; }
        @Override protected int getLayoutRes() { return android.R.layout.simple_list_item_1; }
        @Override protected ViewBinding initBinding(LayoutInflater inflater) {
            FrameLayout root = new FrameLayout(this);
            // ViewBinding has one abstract method, getRoot, so a lambda returning the frame is a
            // complete binding.
            return () -> root;
        }
    }

    @Test
    public void resultsReachTheCallerAndRequestedPermissionsAreRecorded() {
        // The store must be open before any request, because the last assertion depends on what
        // the requests recorded.
        SPHelper.init(RuntimeEnvironment.getApplication(), "temp_health");
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        String camera = Manifest.permission.CAMERA;
        // never asked yet: the screen asks (with its rationale) instead of sending the user to settings
        assertTrue(screen.shouldShowRequestPermissionsRationale(camera));

        List<String> calls = new ArrayList<>();
        PermissionUtil.RequestResult result = new PermissionUtil.RequestResult() {
            @Override public void requestPermissionsSuccess(int code) { calls.add("ok" + code); }
            @Override public void requestPermissionsFailed(int code) { calls.add("fail" + code); }
        };
        screen.requestPermissions(101, result, camera);
        // The system dialog never appears under Robolectric. The denial is delivered directly, and
        // it must reach the callback as "fail101".
        screen.onRequestPermissionsResult(101, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
        // Android takes one request at a time per screen, so the next one comes from a new screen
        Screen next = Robolectric.buildActivity(Screen.class).setup().get();
        // The same callback object is reused, so the call list shows both results in the order
        // they arrived.
        next.requestPermissions(100, result, camera);
        next.onRequestPermissionsResult(100, new String[]{camera}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("fail101", "ok100"), calls);
        // asked once and refused for good: no rationale any more
        assertFalse(screen.shouldShowRequestPermissionsRationale(camera));
    }
}
