/*
 * Camera control codes 0 to 6: ENTER is 0 and EXIT 1, the reverse of MapNavigationConstants,
 * followed by the photo, flash and camera switch actions.
 */
package com.cyrolor.devices.constants;

public interface RemoteCameraConstants {

    int ENTER = 0;
    int EXIT = 1;

    /**
     * 拍照
     */
    int TAKE_PHOTO = 2;
    /**
     * 闪光灯开启
     */
    int FLASH_ON = 3;
    /**
     * 闪光灯关闭
     */
    int FLASH_OFF = 4;

    /**
     * 切换前置摄像头
     */
    int SWITCH_FRONT_CAMERA = 5;
    /**
     * 切换后置摄像头
     */
    int SWITCH_BACK_CAMERA = 6;

}
