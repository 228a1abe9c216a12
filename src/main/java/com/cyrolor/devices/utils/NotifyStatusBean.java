/*
 * Holds one app's entry in the notification list: its package, on/off flag, numeric key, display
 * label and icon. key defaults to 1000 when no constructor sets it. isPhone and isSMS test key
 * values 1 and 2. toString writes JSON-like text and prints the icon through its own toString.
 */
package com.cyrolor.devices.utils;

import android.graphics.drawable.Drawable;

public class NotifyStatusBean {
    public String packageName = "";
    public boolean isOpen;
    /**
     * Kept at 1000 by the no-argument and two-argument constructors, which matches neither isPhone
     * nor isSMS.
     */
    public int key = 1000;
    public String appName = "";
    public Drawable icon;

    public NotifyStatusBean(){
    }

    public NotifyStatusBean(String packageName, boolean isOpen) {
        this.packageName = packageName;
        this.isOpen = isOpen;
    }

    public NotifyStatusBean(String packageName, boolean isOpen, int key) {
        this.packageName = packageName;
        this.isOpen = isOpen;
        this.key = key;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"packageName\":\"")
                .append(packageName).append('"');
        sb.append(",\"isOpen\":")
                .append(isOpen);
        sb.append(",\"key\":")
                .append(key);
        sb.append(",\"appName\":\"")
                .append(appName).append('"');
        sb.append(",\"icon\":")
                .append(icon);
        sb.append('}');
        return sb.toString();
    }

    public boolean isPhone() {
        return key == 1;
    }

    public boolean isSMS() {
        return key == 2;
    }
}
