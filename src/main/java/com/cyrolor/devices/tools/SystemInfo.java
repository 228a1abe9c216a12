/*
 * Static device queries: Android version and SDK level, brand and model checks for specific
 * devices, total RAM, SIM presence and a contact-name lookup by number. Each reads Build fields or
 * a system service directly, and the class keeps no state.
 */
package com.cyrolor.devices.tools;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

public class SystemInfo {


    /**
     * 获取设备系统版本号
     * */
    public static String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    public static int getSystemSDKInt(){
        return Build.VERSION.SDK_INT;
    }


    /** 获取设备型号 */
    public static String getSystemModel(){
        return Build.MODEL;
    }

    public static String getDeviceBrand(){

        return Build.BRAND;
    }

    /**
     * Returns the total memory in bytes, as reported by ActivityManager.MemoryInfo.totalMem.
     */
    public static long getSystemRAM(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    public static boolean isLowPhone(Context context) {
        //内存不超过4G 或者 SDK版本不超过8 为低配设备
        long ram = getSystemRAM(context);
        int sdkVersion = getSystemSDKInt();
        // 4294967296 bytes is 4 GiB, so a device reporting 3.8 GiB counts as low-end whatever its
        // SDK level.
        return (ram <= 4294967296L || sdkVersion <= 8);
    }

    public static boolean isSmartisanOd103() {
        return "SMARTISAN".equals(getDeviceBrand()) &&
                "OD103".equals(getSystemModel());
    }

    public static boolean isMeizuU10() {
        return "Meizu".equals(getDeviceBrand()) &&
                "U10".equals(getSystemModel());
    }


    public static boolean isXiaoMiPhone() {
        String brand = Build.BRAND;
        // This brand comparison is case-insensitive, unlike the exact-case checks in the other
        // brand methods.
        return TextUtils.equals(brand.toLowerCase(), "redmi")
                || TextUtils.equals(brand.toLowerCase(), "xiaomi");
    }

    public static boolean isHUAWEIPhone() {
        return "HUAWEI".equals(getDeviceBrand())
                || "HONOR".equals(getDeviceBrand());
    }

    /**
     * 判断是否为安卓10以上
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isSMA5160() {
        return "samsung".equals(getDeviceBrand())
                && "SM-A5160".equals(getSystemModel());
    }

    public static boolean hasSimCard(Context context){
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only ABSENT and UNKNOWN count as no card; other states, such as PIN required or not
        // ready, still return true.
        int status = telManager.getSimState();
        switch (status) {
            case TelephonyManager.SIM_STATE_ABSENT:  //  无SIM卡
            case TelephonyManager.SIM_STATE_UNKNOWN: //  未知状态
                return false;
        }
        return true;
    }

    /**
     * 根据手机的号码去查询通讯录，再通过查询结果提取数据
     */
    public static String getContactNameFromPhoneBook(Context context, String phoneNum) {
        // Without READ_CONTACTS the number itself is returned as the name, unlike the empty string
        // returned when nothing matches.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            return phoneNum;

        }
        String contactName = "";
        if (phoneNum.length() == 0) {
            return "";
        }
        // The encoded number is passed through PhoneLookup's filter URI, so the provider does the
        // number matching, and only the first row's display name is used.
        ContentResolver cr = context.getContentResolver();

        //指定要查询的列名
        String[] projection = {
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER
        };

        //调用查询方法
        Cursor cursor = cr.query(
                Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phoneNum)
                ),
                projection,
                null, null, null
        );
        if (cursor == null) {
            return "";
        }
        //向下移动游标
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            //获得第一列对应的值，既联系人的姓名
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        cursor.close();
        return contactName;
    }



    /**
     * True from API 30 up, because the check is strictly greater than Q (API 29).
     */
    public static boolean isAboveR() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;

    }
}
