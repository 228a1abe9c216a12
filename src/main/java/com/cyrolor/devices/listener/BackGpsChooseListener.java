package com.cyrolor.devices.listener;

/**
 * Used   for 是否允许后台获取GPS
 */

public interface BackGpsChooseListener {
    /**
     * Single callback carrying whether background GPS is allowed; true means allowed.
     */
    void setIsAllowBackGps(boolean isAllow);
}
