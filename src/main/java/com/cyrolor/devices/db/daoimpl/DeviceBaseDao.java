/*
 * Base for device-layer DAOs; getDeviceDbHelp returns null until CountryUtil holds an application,
 * so callers must check it.
 */
package com.cyrolor.devices.db.daoimpl;

import com.cyrolor.devices.db.DeviceDbHelp;
import com.cyrolor.devices.utils.CountryUtil;

/**
 * 设备层 Dao 的基类：取当前用户的数据库
 */
public abstract class DeviceBaseDao {

    public DeviceDbHelp getDeviceDbHelp() {
        if (CountryUtil.getApplication() == null) {
            return null;
        }
        return DeviceDbHelp.getInstance(CountryUtil.getApplication());
    }
}
