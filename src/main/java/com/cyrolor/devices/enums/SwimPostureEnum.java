package com.cyrolor.devices.enums;

/**
 * 游泳的泳姿
 */
public interface SwimPostureEnum {
    /**
     * These are plain int constants rather than an enum, so an out of range value is not rejected.
     */
    int MIX = 0;    // 混合
    int FREE = 1;   // 自由泳
    int FROG = 2;   // 蛙泳
    int BACK = 3;   // 仰泳
    int BUTTERFLY = 4;  // 蝶泳
}
