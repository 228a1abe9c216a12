/*
 * Static access to the app's SharedPreferences and the list of requested permissions. init must
 * run first, because the stored SharedPreferences and file name stay null until then, and SPUtil
 * reads both. The permission list is kept as a JSON string array under one key, read into a
 * mutable list and written back only when it grows.
 */
package com.cyrolor.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the app's SharedPreferences file (used by SPUtil) and keeps the list of permissions that
 * have been requested once.
 */
public class SPHelper {

    /**
     * Key holding the permission list as a JSON array of strings.
     */
    private static final String KEY_PERMISSION_LIST = "key_permission_list";

    /**
     * Static state shared with SPUtil; a second init replaces both, so later calls use the new
     * file.
     */
    private static String sSpName;
    private static SharedPreferences sSharedPreferences;

    public static void init(Context context, String spName) {
        sSpName = spName;
        // Using the application context means the static reference doesn't keep an Activity alive.
        sSharedPreferences = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Package-private, so only classes in this package, such as SPUtil, can reach the name and the
     * preferences.
     */
    static String getSpName() {
        return sSpName;
    }

    static SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }

    /**
     * Adds the permissions to the stored list, once each.
     */
    public static void savePermission(String... permissions) {
        // With null or no permissions, nothing is read or written.
        if (permissions == null || permissions.length == 0) return;
        List<String> list = getPermissionList();
        boolean changed = false;
        for (String permission : permissions) {
            // Null and already-stored entries are skipped: with [CAMERA] stored, saving CAMERA and
            // READ_CONTACTS gives [CAMERA, READ_CONTACTS].
            if (permission != null && !list.contains(permission)) {
                list.add(permission);
                changed = true;
            }
        }
        // The list is written back only when something was added.
        if (changed) {
            SPUtil.put(KEY_PERMISSION_LIST, GsonUtil.toJson(list));
        }
    }

    public static void savePermission(String permission) {
        // Wrapping the value means a null permission arrives as an array holding null, which the
        // loop skips, rather than as a null array.
        savePermission(new String[]{permission});
    }

    public static List<String> getPermissionList() {
        // The String default makes SPUtil.get use getString, matching how the list was stored as
        // JSON text.
        String json = (String) SPUtil.get(KEY_PERMISSION_LIST, "");
        List<String> list = new ArrayList<>();
        if (!StringUtils.isEmpty(json)) {
            // The parsed String[] is copied into an ArrayList so that savePermission can add to
            // it.
            list.addAll(Arrays.asList(GsonUtil.fromJson(json, String[].class)));
        }
        return list;
    }
}
