/*
 * Holds the two lists that NotificationTools.getNotifyList fills: installed supported apps with
 * the sms entry first, and other launcher apps. Both fields are final, so callers change the list
 * contents but never replace the lists.
 */
package com.cyrolor.devices.utils;

import java.util.ArrayList;
import java.util.List;

public class NotifyStatusListBean {
    public final List<NotifyStatusBean> selectedPackages = new ArrayList<>();
    public final List<NotifyStatusBean> unselectedPackages = new ArrayList<>();

    /**
     * Writes each list through the beans' own toString, giving JSON-like text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"commonPackages\":")
                .append(selectedPackages);
        sb.append(",\"smsPackages\":")
                .append(unselectedPackages);
        sb.append('}');
        return sb.toString();
    }
}
