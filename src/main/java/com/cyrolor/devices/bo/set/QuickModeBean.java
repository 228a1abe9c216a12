/*
 * Holds one quick function choice, defaulting to QuickModeEnum.TodayOverview.
 */
package com.cyrolor.devices.bo.set;

import com.cyrolor.devices.enums.QuickModeEnum;

/**
 * @ClassName: QuickModeBean
 * @Description: 快捷功能
 */
public class QuickModeBean {
    public QuickModeEnum modeType = QuickModeEnum.TodayOverview;
}
