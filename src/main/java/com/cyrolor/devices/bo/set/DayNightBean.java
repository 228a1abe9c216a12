package com.cyrolor.devices.bo.set;

/**
 * @ClassName: DayNightBean
 * @Description:日出日落
 */
public class DayNightBean {
    public boolean isOpen;
    public boolean isTimeAuto = true;//是否根据时间自动日出日落 ，若不是就是手动选择开始和结束的时间
    /**
     * Default manual window runs 23:00 to 07:00, crossing midnight.
     */
    public int startHour = 23;
    public int startMin = 0;
    public int endHour = 7;
    public int endMin = 0;
    public int showInterval = 8;//默认时间间隔为 8 小时。
}
