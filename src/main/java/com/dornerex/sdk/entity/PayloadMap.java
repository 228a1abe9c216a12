/*
 * Keeps at most a fixed number of PayloadPackage objects keyed by their short id. Entries are kept
 * in access order, so reading or replacing an entry marks it as recently used, and adding past the
 * limit drops the least recently used one. Each public method locks on the map itself.
 */
package com.dornerex.sdk.entity;

import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayloadMap extends LinkedHashMap<Short, PayloadPackage> {
    private static final long serialVersionUID = 1L;
    private static final int MAX_SIZE = 100;
    private int maxSize;

    public PayloadMap() {
        // The third argument turns on access order, so get and put move an entry to the end,
        // leaving the least recently used entry at the head.
        super(MAX_SIZE, 0.75f, true);
        this.maxSize = MAX_SIZE;
    }

    public PayloadMap(int maxSize) {
        super(maxSize, 0.75f, true);
        this.maxSize = maxSize;
    }

    public int getFrameCount() {
        synchronized (this) {
            return size();
        }
    }

    public PayloadPackage getPayload(Short id) {
        synchronized (this) {
            return super.get(id);
        }
    }

    public void putPayload(PayloadPackage pp) {
        synchronized (this) {
            super.put(pp.get_id(), pp);
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<Short, PayloadPackage> entry) {
        synchronized (this) {
            // LinkedHashMap calls this after each insertion; with the default limit of 100, adding
            // a 101st distinct id evicts the entry touched longest ago.
            return this.size() > this.maxSize;
        }
    }

    public void removeOldPayloads(long outTime) {
        synchronized (this) {
            // removeIf on collections exists from API level 24; older devices get the same filter
            // through the iterator.
            if (Build.VERSION.SDK_INT >= 24) {
                // Drops every entry whose short id is numerically below outTime, with the id
                // widened to long for the comparison.
                this.entrySet().removeIf(entry -> entry.getKey() < outTime);
            } else {
                Iterator<Map.Entry<Short, PayloadPackage>> iterator = this.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getKey() < outTime) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
