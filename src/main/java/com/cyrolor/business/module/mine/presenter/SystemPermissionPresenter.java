/*
 * Builds the rows for the system permission screen. Each row is a PermissionEntity holding title
 * and explanation resources plus the permissions it covers. The order of rows is fixed, and two
 * rows depend on the device's Android version.
 */
package com.cyrolor.business.module.mine.presenter;

import android.Manifest;
import android.os.Build;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.module.mine.entity.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionPresenter extends BasePresenter {

    public List<PermissionEntity> getPermissionList() {
        // An anonymous ArrayList subclass whose initializer block adds the rows. Each call returns
        // a new list.
        List<PermissionEntity> permissionEntityList = new ArrayList<PermissionEntity>() {
            {
                add(new PermissionEntity(R.string.camera_permission, R.string.camera_permission_explanation, true, Manifest.permission.CAMERA));
                // The album row appears only on API 33 (TIRAMISU) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    add(new PermissionEntity(R.string.album_permission, R.string.album_permission_explanation, true, PermissionUtil.getStoragePermission()));
                }
                add(new PermissionEntity(R.string.sms_permission, R.string.sms_permission_explanation, true, PermissionUtil.getOnlySmsPermission()));
                add(new PermissionEntity(R.string.telephone_permission, R.string.telephone_permission_explanation, true, PermissionUtil.getOnlyPhonePermission()));
                add(new PermissionEntity(R.string.contacts_permission, R.string.contacts_permission_explanation, true, PermissionUtil.getOnlyContactPermission()));
                add(new PermissionEntity(R.string.location_permission, R.string.location_permission_explanation, true, PermissionUtil.getLocationPermission()));
                // The notification access row uses the five-argument constructor, with the status
                // hidden, the notification flag set and an empty permission array.
                add(new PermissionEntity(R.string.notification_access, R.string.notification_access_des, false, true, new String[]{}));
                add(new PermissionEntity(R.string.physical_activity_permission, R.string.physical_activity_permission_explanation, true, PermissionUtil.getPhysicalActivityPermission()));
                // The Bluetooth row appears only on API 31 and above. This gives 7 rows below API
                // 31, 8 rows on API 31 and 32, and 9 rows from API 33.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    add(new PermissionEntity(R.string.bluetooth_permission, R.string.bluetooth_permission_explanation, true, PermissionUtil.getBlueToothPermission()));
                }
            }
        };
        return permissionEntityList;
    }
}
