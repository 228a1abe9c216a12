/*
 * Keeps a process-wide, bounded log of device disconnect reasons in a singleton. appendReason adds
 * timestamped lines to a working buffer, and rebuildOutput copies it into the snapshot that
 * getReasons returns.
 */
package com.zaldevel.ble.utils;

import android.text.TextUtils;

/**
 * 描述 : <断开原因保存>
 */
public class DisReasonUtils {
    private StringBuffer reasonBuffer;
    private StringBuffer reasonOutput;

    private DisReasonUtils() {
    }

    public static DisReasonUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class creates the instance on the first getInstance call, relying on class
     * initialization for thread-safe lazy creation.
     */
    private static class InstanceHolder {
        private static final DisReasonUtils INSTANCE = new DisReasonUtils();
    }

    public void rebuildOutput() {
        if (reasonOutput == null) {
            reasonOutput = new StringBuffer();
        } else {
            reasonOutput.setLength(0);
        }
        if (reasonBuffer != null && !TextUtils.isEmpty(reasonBuffer.toString())) {
            if (reasonOutput == null) {
                reasonOutput = new StringBuffer();
            }
            reasonOutput.append(reasonBuffer.toString());
        }
    }

    /**
     * 保存断开原因
     *
     * @param mac    设备地址
     * @param reason 断开原因
     */
    public void appendReason(String mac, String reason) {
        if (reasonBuffer == null) {
            reasonBuffer = new StringBuffer();
        }
        // Once the buffer reaches 65535 characters, new reasons are dropped without notice.
        if (reasonBuffer.length() >= 65535) {
            return;
        }

        String saveMac;
        if (TextUtils.isEmpty(mac)) {
            saveMac = "";
        } else {
            saveMac = mac.toLowerCase();
        }
        reasonBuffer.append(SaveLog.getLogTime());
        reasonBuffer.append(" ----> ");
        reasonBuffer.append(saveMac);
        reasonBuffer.append(" ");
        int len = saveMac.length();
        // Pads the lowercased address with dashes to 25 columns so the reasons line up; an empty
        // address gets 25 dashes.
        while (len < 25) {
            reasonBuffer.append("-");
            len++;
        }
        reasonBuffer.append("> ").append(reason).append("\r\n");
    }

    public String getReasons() {
        if (reasonOutput != null) {
            return reasonOutput.toString();
        }
        // Returns null until rebuildOutput has run at least once.
        return null;
    }

}
