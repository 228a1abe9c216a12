/*
 * OnCameraMoveListener whose two callbacks both do nothing.
 */
package com.cyrolor.business.utils.map;

public class OnCameraMoveListenerImpl implements OnCameraMoveListener {
    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
