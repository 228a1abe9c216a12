/*
 * Immutable result of a dial removal: a success flag and the dial id, stored as an empty string
 * when null so getDialId never returns null.
 */
package com.cyrolor.business.base.events;

/**
 * Result of removing a dial from the watch; an empty dial id means the removed dial is unknown.
 */
public class RemoveDialEvent {

    private final boolean success;
    private final String dialId;

    public RemoveDialEvent(boolean success, String dialId) {
        this.success = success;
        this.dialId = dialId == null ? "" : dialId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDialId() {
        return dialId;
    }
}
