/*
 * Binding modes with integer codes 3 to 5; no reverse lookup from a code exists.
 */
package com.cyrolor.devices.enums;

/**
 * desc   : 绑定模式
 */
public enum BindModeEnum {
    RANDOM_MODE(3), // 免验证码
    CODE_MODE(4),   // 4位数字
    HAND_MODE(5);   // 手动输入16进制码

    private int value;

    BindModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
