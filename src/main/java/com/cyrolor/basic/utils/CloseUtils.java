/*
 * Static helper that closes any number of Closeables in turn.
 */
package com.cyrolor.basic.utils;

import java.io.Closeable;

/**
 * Closes streams.
 */
public class CloseUtils {

    /**
     * Closes each non-null one, ignoring any failure.
     */
    public static void closeIOQuietly(Closeable... closeables) {
        // An explicit null array returns at once. Because Exception is caught, not just
        // IOException, a failure in one close never stops the others from being closed.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }
}
