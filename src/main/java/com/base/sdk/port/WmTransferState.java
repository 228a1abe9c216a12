/*
 * A mutable progress record for a file transfer. total is fixed at construction, state starts at
 * PRE_TRANSFER, and progress and index start at 0. The sender updates this one object through the
 * setters as it moves through the files.
 */
package com.base.sdk.port;

import java.io.File;

/** Progress of a file transfer: state, percent, index of the file being sent, and that file. */
public class WmTransferState {
    private final int total;
    private State state = State.PRE_TRANSFER;
    private int progress;
    private int index;
    /**
     * Null until setSendingFile is called.
     */
    private File sendingFile;

    public WmTransferState(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public File getSendingFile() {
        return sendingFile;
    }

    public void setSendingFile(File sendingFile) {
        this.sendingFile = sendingFile;
    }

    @Override
    public String toString() {
        // sendingFile is printed through File.toString, so its path shows, or null if unset.
        return "WmTransferState{total=" + total + ", state=" + state + ", progress=" + progress + ", index=" + index
                + ", sendingFile=" + sendingFile + "}";
    }
}
