/*
 * Holds heart rate monitoring and warning settings. Three fields carry @SerializedName, so Gson
 * reads and writes them under the keys isOpen, isWarning and maxValue rather than their field
 * names.
 */
package com.cyrolor.devices.bo.set;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: HeartRateWarnBean
 * @Description: 心率预警设置
 */
public class HeartRateWarnBean {
    @SerializedName("isOpen")
    public boolean autoMeasure;// 自动心率测试
    @SerializedName("isWarning")
    public boolean isExerciseHeartRateWarning;// 高心率预警
    @SerializedName("maxValue")
    public int exerciseHeartRateWarningValue = 150;// 高心率预警值
    public boolean isRestingHeartRateWarning; // 静心率预警
    public int restingHeartRateWarningValue; // 静心率预警值

    public int continuousHeartRateMode;//心率测量模式选择
    public int maxHeartRate;//设置运动时最大心率安全值的触发报警
    public int minValue;//设置静心率最大安全值
}
