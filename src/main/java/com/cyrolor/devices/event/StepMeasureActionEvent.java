/*
 * Writable holder for a measurement action code and a running step total.
 */
package com.cyrolor.devices.event;

/**
 * desc   : 运动测量状态事件
 */
public class StepMeasureActionEvent {
    public int actionType;
    public int totalStep;
}
