/*
 * Gives empty default bodies for IDeviceManagement's app-status, map navigation, upgrade exit,
 * music transfer, remote camera and test-file methods, so a subclass need override only those its
 * device handles.
 */
package com.cyrolor.devices.watch;

import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.PhotographCallBack;
import com.cyrolor.devices.callback.SyncTestFileCallBack;
import com.cyrolor.devices.music.TransmissionMusicListener;
import com.cyrolor.devices.watch.base.IDeviceManagement;

import java.util.List;

public abstract class BaseDeviceManagement implements IDeviceManagement {


    //发送App前后台状态
    @Override
    public void sendAppStatus2Device(boolean isAppInForeground) {

    }


    //地图导航响应模式
    @Override
    public void respondMapNavigationMode(boolean front) {

    }


    /**
     * Frame data and ids are dropped unread, as in updateCameraPreview.
     */
    @Override
    public void upDataNavigationPreview(long id, byte[] frameData, int frameType) {

    }

    public void exitUpgrade() {

    }

    @Override
    public void exitMusicTransmission() {

    }

    /**
     * No listener or callback in this class is ever invoked, so a caller waiting on pushMediaFile,
     * the camera methods, startNavigation or syncTestFile gets no answer.
     */
    @Override
    public void pushMediaFile(List<String> paths, int type, TransmissionMusicListener listener) {

    }

    @Override
    public void setOnRemoteCameraStateChangedListener(final PhotographCallBack callBack) {

    }

    @Override
    public void startCameraPreview(final DeviceSetCallBack callBack) {

    }

    @Override
    public void sendOnRemoteCameraFlash(boolean isOn, DeviceSetCallBack callBack) {

    }

    @Override
    public void sendOnRemoteCameraSwitch(boolean frontCamera, DeviceSetCallBack callBack) {

    }

    @Override
    public void startNavigation(final DeviceSetCallBack callBack) {

    }

    @Override
    public void updateCameraPreview(long id, byte[] frameData, int frameType) {

    }

    @Override
    public void syncTestFile(int type, SyncTestFileCallBack callBack) {

    }

}
