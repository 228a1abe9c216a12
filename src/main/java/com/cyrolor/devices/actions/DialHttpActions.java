/*
 * Holds only a private logging tag constant and declares no behaviour.
 */
package com.cyrolor.devices.actions;

public class DialHttpActions {
    private static final String TAG = "DialHttpActions";

}
