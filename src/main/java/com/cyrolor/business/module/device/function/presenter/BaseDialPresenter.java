/*
 * Base presenter for the dial screens, giving them dial geometry and logging. The geometry helpers
 * read the bound device's dial size and shape from DeviceSetActions on every call, so nothing is
 * cached here. saveLog writes to the dial log file.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.BleDeviceEntity;

public class BaseDialPresenter<V extends BaseNetView> extends BaseNetPresenter<V> {

    /**
     * 获取当前表盘的高宽比例，宽高无效时返回1
     */
    public float getScreenHWRatio(){
        BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
        int width = bindDevice.dialWidth;
        int height = bindDevice.dialHeight;
        // A zero or negative width or height falls back to a square ratio of 1, which also keeps
        // the division below from using a zero divisor.
        if (width * height <= 0){
            return 1;
        }
        return height * 1f / width;
    }

    /**
     * 判断当前绑定设备是否是圆形表盘
     */
    public boolean isCircle() {
        BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
        return bindDevice.isCircleDial();
    }

    /**
     * 获取图片的宽高比例字符串
     */
    public String getDimensionRatio(){
        // The string puts the height-over-width float after "h,1:"; a 240×280 dial gives a ratio
        // near 1.167.
        return "h,1:"+getScreenHWRatio();
    }

    /**
     * The tag is the runtime subclass's simple name, so subclasses such as DialDetailPresenter log
     * under their own name.
     */
    protected void saveLog(String msg) {
        LogUtil.printAndSave(FilePathManager.getInstance().getDialLogPath(), getClass().getSimpleName(), msg);
    }

}
