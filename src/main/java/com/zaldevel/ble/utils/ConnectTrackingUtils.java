/*
 * Collects connection-tracking messages in a shared static buffer, one per line, and hands the
 * whole text to a registered listener when flushed.
 */
package com.zaldevel.ble.utils;

public class ConnectTrackingUtils {
    private static StringBuffer logBuffer;
    private static ConnectTrackingListener listener;

    public static void setListener(ConnectTrackingListener trackingListener) {
        listener = trackingListener;
    }

    /**
     * 重置log
     */
    public static void resetBuffer() {
        if (logBuffer != null) {
            logBuffer.setLength(0);
        } else {
            logBuffer = new StringBuffer();
        }
    }

    public static void appendLog(String log) {
        if (logBuffer == null) {
            resetBuffer();
        }
        if (logBuffer.length() == 0) {
            logBuffer.append(log);
        } else {
            logBuffer.append("\n").append(log);
        }
    }

    public static void appendLogAndFlush(String log, boolean withCache) {
        appendLog(log);
        if (withCache) {
            flushLog();
        }
    }

    /**
     * Flushing does not clear the buffer, so each flush resends everything since the last
     * resetBuffer. With no listener or an empty buffer, nothing is sent.
     */
    public static void flushLog() {
        if (logBuffer != null && logBuffer.length() > 0) {
            if (listener != null) {
                listener.onTrackingInfo(logBuffer.toString());
            }
        }
    }

    public interface ConnectTrackingListener {
        void onTrackingInfo(String info);
    }
}
