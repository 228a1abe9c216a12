/*
 * Builds and persists, per user, the set of app packages whose notifications are switched on. The
 * set is one semicolon-separated string stored under NOTIFY_LIST_STATUS plus the user id.
 * getSupportApps seeds it from the supported list whenever it is empty, and isPackageOpen and
 * getNotifyList read it through substring checks. saveNotifyStatus merges a list's isOpen flags
 * back into that string, and cleanNotifyStatus empties it so that the next read seeds it again.
 * The other methods wrap PackageManager and NotificationManager to get app labels and check
 * do-not-disturb policy access.
 */
package com.cyrolor.devices.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.basic.utils.log.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NotificationTools {

    /**
     * Static flag set to true at the end of a getNotifyList call that builds a list; this class
     * never sets it back to false.
     */
    private static boolean hasLoadApps;

    /**
     * A package that CommonPackage.isSMS accepts follows isPhoneOpen. Every other package is
     * checked with contains on the whole stored string, not on split entries, so a name that is
     * part of a longer stored name also counts as open. The call can also write storage through
     * the seeding in getSupportApps.
     */
    public static boolean isPackageOpen(boolean isPhoneOpen, String uid, String packageName,
                                        List<String> supportApps) {
        String notifySupportApps = getSupportApps(uid, supportApps);
        if (CommonPackage.isSMS(packageName)) {
            return isPhoneOpen;
        } else {
            return notifySupportApps.contains(packageName);
        }
    }

    /**
     * Seeds the stored string when it is empty and supportApps has items: ["a", "b"] is saved as
     * "a;b;", so on first use every supported app is on. If both the stored string and the list
     * are empty, it returns "".
     */
    private static String getSupportApps(String uid, List<String> supportApps) {
        String notifySupportApps = (String) SPUtil.get(MMKVConstant.MMKVCommon.NOTIFY_LIST_STATUS + uid, "");
        if (TextUtils.isEmpty(notifySupportApps) && supportApps != null && supportApps.size() > 0) {
            StringBuilder supportAppsSaveStr = new StringBuilder();
            for (String app : supportApps) {
                supportAppsSaveStr.append(app).append(";");
            }
            notifySupportApps =
                    supportAppsSaveStr.toString();
            SPUtil.put(
                    MMKVConstant.MMKVCommon.NOTIFY_LIST_STATUS + uid,
                    notifySupportApps);
            LogUtil.iSave("isPackageOpen save notifySupportApps:" + notifySupportApps);
        }
        return notifySupportApps;
    }

    /**
     * Returns null for an empty uid. It also returns null in the isRealCPaas branch when no
     * launcher activity is found, even after supported apps have been collected. selectedPackages
     * starts with an "sms" entry carrying isMessageOpen, then adds the supported apps in the order
     * given.
     */
    public static NotifyStatusListBean getNotifyList(
            String uid, boolean isCallOpen,
            boolean isMessageOpen, boolean isRealCPaas,
            List<String> supportApps, Map<String,String> nameMaps,Map<String,Drawable> iconMaps) {

        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        NotifyStatusListBean listBean = new NotifyStatusListBean();
        String notifySupportApps = getSupportApps(uid, supportApps);

        listBean.selectedPackages.add(new NotifyStatusBean("sms", isMessageOpen, CommonPackage.getPackageKey("sms")));

        Context mContext = ActivityControl.getInstance().getContext();
        final PackageManager packageManager = mContext.getPackageManager();
        // Used only in the isRealCPaas branch to list launcher activities.
        Intent mainIntent =
                new Intent(Intent.ACTION_MAIN, null)
                        .addCategory(Intent.CATEGORY_LAUNCHER);
        if (supportApps != null){
            for(final String supportApp : supportApps){
                if (TextUtils.isEmpty(supportApp)){
                    continue;
                }
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed; the exception is caught, so that app is left out of the list.
                try {
                    ApplicationInfo applicationInfo = packageManager.
                            getApplicationInfo(supportApp, 0);
                    LogUtil.d("getNotifyList pkg = " + supportApp + ";  ApplicationInfo = " + applicationInfo);
                    if (applicationInfo != null) {
                        NotifyStatusBean appData = new NotifyStatusBean(
                                supportApp,
                                notifySupportApps.contains(supportApp),
                                CommonPackage.getPackageKey(supportApp));
                        // The bean is added before its name and icon are filled in; because the
                        // list holds the same object, the later assignments show up in the list.
                        // If a map has no entry for the package, the field becomes null.
                        listBean.selectedPackages.add(appData);
                        if(nameMaps != null){
                            appData.appName = nameMaps.get(supportApp);
                        }
                        if(iconMaps !=null){
                            appData.icon = iconMaps.get(supportApp);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // Adds each launcher activity's package that is not in supportApps to unselectedPackages,
        // with its open flag read from the stored string.
        if (isRealCPaas) {
            List<ResolveInfo> resolveinfoList =
                    packageManager.queryIntentActivities(mainIntent, 0);
            if (resolveinfoList == null || resolveinfoList.isEmpty()) {
                return null;
            }
            for (ResolveInfo resolveInfo : resolveinfoList) {
                if (resolveInfo == null
                        || resolveInfo.activityInfo == null
                        || TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                    continue;
                }
                String packageName =
                        resolveInfo.activityInfo.packageName;
                if (supportApps != null && supportApps.contains(packageName)){
                    continue;
                }
                NotifyStatusBean appData = new NotifyStatusBean(
                                  packageName,
                                  notifySupportApps.contains(packageName),
                                  CommonPackage.getPackageKey(packageName));
                // Added before the label lookup, so if the lookup fails, appName keeps its default
                // "" and the sort below still has a value to compare.
                listBean.unselectedPackages.add(appData);

                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo =
                            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    appData.appName = packageManager.getApplicationLabel(applicationInfo).toString();
                    Drawable appIcon = packageManager.getApplicationIcon(packageName);
                    if (appIcon != null){
                        appData.icon = appIcon;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sorts by the uppercased label, so "beta" comes after "Alpha". selectedPackages is not
        // sorted and keeps the sms entry first.
        Collections.sort(listBean.unselectedPackages, new Comparator<NotifyStatusBean>() {
            @Override
            public int compare(NotifyStatusBean o1, NotifyStatusBean o2) {
                return o1.appName.toUpperCase().compareTo(o2.appName.toUpperCase());
            }
        });
        hasLoadApps = true;
        return listBean;
    }

    /**
     * Merges the on/off choices into the saved string. Disabled packages are removed as whole
     * entries, so longer package names that contain them are kept. Newly enabled
     * packages are appended only if they are not already present.
     */
    public static void saveNotifyStatus(String uid, NotifyStatusListBean list) {
        // An empty uid or a null list returns without writing anything.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (list == null) {
            return;
        }
        StringBuilder newSaves = new StringBuilder();
        // Read directly and not through getSupportApps, so an empty stored string is not seeded
        // here.
        String currentSaved = (String) SPUtil.get(MMKVConstant.MMKVCommon.NOTIFY_LIST_STATUS + uid, "");

        for (NotifyStatusBean bean : list.selectedPackages) {
            if (bean.isOpen) {
                if (!currentSaved.contains(bean.packageName)) {
                    newSaves.append(bean.packageName).append(";");
                }
            } else {
                currentSaved = removeEntry(currentSaved, bean.packageName);
            }
        }

        for (NotifyStatusBean bean : list.unselectedPackages) {
            if (bean.isOpen) {
                // Also checks newSaves, so a package enabled in both lists is appended only once
                // per save.
                if (!currentSaved.contains(bean.packageName) && newSaves.indexOf(bean.packageName) < 0) {
                    newSaves.append(bean.packageName).append(";");
                }
            } else {
                currentSaved = removeEntry(currentSaved, bean.packageName);
            }
        }

        // Collapses the double separators left by removeEntry: for "a;b;" with b switched off and
        // c switched on, currentSaved becomes "a;;" and newSaves becomes "c;", and the result is
        // "a;c;".
        String result = (currentSaved + newSaves.toString()).replace(";;", ";");
        SPUtil.put(MMKVConstant.MMKVCommon.NOTIFY_LIST_STATUS + uid, result);
    }

    /**
     * Splits with limit -1 so that trailing empty pieces are kept, drops only the pieces that
     * exactly equal packageName, and rejoins with the same number of separators: "a;b;" minus "b"
     * gives "a;;".
     */
    private static String removeEntry(String saved, String packageName) {
        // Separators stay, so a list with every entry removed is not empty and is not seeded again.
        String[] entries = saved.split(";", -1);
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < entries.length; i++) {
            if (!entries[i].equals(packageName)) {
                kept.append(entries[i]);
            }
            if (i < entries.length - 1) {
                kept.append(";");
            }
        }
        return kept.toString();
    }

    public static boolean hasLoadApps() {
        return hasLoadApps;
    }

    /**
     * An empty value makes the next getSupportApps call seed the supported list again, which
     * switches every supported app back on.
     */
    public static void cleanNotifyStatus(String uid) {
        SPUtil.put(MMKVConstant.MMKVCommon.NOTIFY_LIST_STATUS + uid, "");
    }

    /**
     * Returns "" when StringUtil.isSpace rejects the name or when the package is not installed;
     * otherwise it returns the label from the package's ApplicationInfo.
     */
    public static String getAppName(final String packageName) {
        if (StringUtil.isSpace(packageName)) return "";
        try {
            PackageManager pm = CountryUtil.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? "" : pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Below API 23 this returns true, because
     * NotificationManager.isNotificationPolicyAccessGranted only exists from that level. From API
     * 23 on, it also returns false when the service is unavailable, and it logs only when access
     * is granted.
     */
    public static boolean isNotificationPolicyAccessGranted(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                LogUtil.dSave("isNotificationPolicyAccessGranted "
                        + notificationManager.isNotificationPolicyAccessGranted());
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Acts only on API 24 and above. It opens the system policy access settings screen, but only
     * when access is not yet granted.
     */
    public static void openDoNotDisturb(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                context.startActivity(intent);
            }
        }
    }
}
