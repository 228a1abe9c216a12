/*
 * Callback that receives an Address for a changed location.
 */
package com.cyrolor.devices.location;

import android.location.Address;

public interface LocationAddressCallback {
    void onLocationAddressChanged(Address location);
}
