/*
 * Checks the two halves of the permission helper. checkPermission is true only when every
 * permission in the array is granted. onRequestPermissionsResult reports success only when all
 * results are granted, and reports failure on any denial or on an empty result array.
 */
package com.cyrolor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.cyrolor.basic.utils.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void checkNeedsEveryPermission() {
        Application app = RuntimeEnvironment.getApplication();
        String[] location = PermissionUtil.getLocationPermission();
        assertFalse(PermissionUtil.checkPermission(app, location));
        Shadows.shadowOf(app).grantPermissions(location[0]);
        // Granting only the first location permission is not enough.
        assertFalse(PermissionUtil.checkPermission(app, location));
        Shadows.shadowOf(app).grantPermissions(location);
        assertTrue(PermissionUtil.checkPermission(app, location));
    }

    @Test
    public void resultIsSuccessOnlyWhenAllGranted() {
        List<String> calls = new ArrayList<>();
        // No activity is involved: results are fed straight into the helper, which forwards them
        // to the callback with the request code.
        PermissionUtil util = new PermissionUtil();
        util.setRequestResult(new PermissionUtil.RequestResult() {
            @Override
            public void requestPermissionsSuccess(int requestCode) {
                calls.add("ok" + requestCode);
            }

            @Override
            public void requestPermissionsFailed(int requestCode) {
                calls.add("fail" + requestCode);
            }
        });
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        util.onRequestPermissionsResult(1, perms, new int[]{g, g});
        util.onRequestPermissionsResult(2, perms, new int[]{g, d});
        // an interrupted request comes back with no results
        util.onRequestPermissionsResult(3, perms, new int[]{});
        // Code 1 has all grants. Code 2 has one denial, and code 3 has no results at all, so both
        // count as failures.
        assertEquals(List.of("ok1", "fail2", "fail3"), calls);
    }
}
