/*
 * Empty marker interface: it declares no methods for implementers to provide.
 */
package com.cyrolor.devices.callback;

public interface SyncDeviceListener {

}
