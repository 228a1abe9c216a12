/*
 * Quick-access screens with integer command codes 0 to 9. getQuickModeType decodes a command by
 * testing every constant except TodayOverview, so code 0 and any unknown value such as 12 or -1
 * all decode to TodayOverview, and the method never returns null.
 */
package com.cyrolor.devices.enums;

public enum QuickModeEnum {
    TodayOverview(0), // 今日概况

    Exercise(1),    // 运动
    BloodOxygen(2), // 血氧
    HeartRate(3),   // 心率
    AlarmClock(4),  // 闹钟
    Meditation(5),  // 冥想
    Stopwatch(6),   // 秒表
    Music(7),       // 音乐
    Countdown(8),   // 倒计时
    Setting(9);     // 设置

    private int command;

    QuickModeEnum(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public static QuickModeEnum getQuickModeType(int command) {
        if (command == QuickModeEnum.Exercise.command) return QuickModeEnum.Exercise;
        if (command == QuickModeEnum.BloodOxygen.command) return QuickModeEnum.BloodOxygen;
        if (command == QuickModeEnum.HeartRate.command) return QuickModeEnum.HeartRate;
        if (command == QuickModeEnum.AlarmClock.command) return QuickModeEnum.AlarmClock;
        if (command == QuickModeEnum.Meditation.command) return QuickModeEnum.Meditation;
        if (command == QuickModeEnum.Countdown.command) return QuickModeEnum.Countdown;
        if (command == QuickModeEnum.Stopwatch.command) return QuickModeEnum.Stopwatch;
        if (command == QuickModeEnum.Music.command) return QuickModeEnum.Music;
        if (command == QuickModeEnum.Setting.command) return QuickModeEnum.Setting;
        // Code 0 and unmatched codes both land here, so callers cannot tell them apart.
        return QuickModeEnum.TodayOverview;
    }
}
