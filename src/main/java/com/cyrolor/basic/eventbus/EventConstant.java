/*
 * Integer event codes that EventBusManager.post(int) and postSticky(int) wrap into a BaseEvent.
 * Receivers can tell events apart only by these numbers, so every constant must stay unique. The
 * values are not contiguous. Codes 10–15, 26–31, 42–47, 58–64 and 74–79 are unused.
 * STOP_FIND_PHONE_NOTIFY (17) is declared after DEVICE_LOOK_FOR_PHONE (18), and TOKEN_INVALID
 * (100004) sits far outside the other ranges. Before adding a code, check it against the whole
 * list rather than just the last entry.
 */
package com.cyrolor.basic.eventbus;

public interface EventConstant {

    /**
     * 前后台切换
     */
    int APP_FORE_BACKGROUND_SWITCH_EVENT = 1;

    /**
     * 电池电量变化
     */
    int BATTERY_COM_EVENT = 2;

    /**
     * 强制退出应用
     */
    int FORCE_RESET_EVENT = 3;

    /**
     * 刷新配置参数
     */
    int REFRESH_CONFIG_EVENT = 4;

    /**
     * 去除和设备同步的红点
     */
    int SYNC_FINISH_EVENT = 5;

    /**
     * 请求设备同步数据
     */
    int TIME_HOURS_CHANGE_EVENT = 6;

    /**
     * 更新数据库设备信息并上传至服务端
     */
    int UPDATE_DEVICE_INFO_EVENT = 7;

    /**
     * 获取到固件版本信息
     */
    int FIRMWARE_VERSION_EVENT = 8;

    /**
     * 设置运动目标后，通知设备首页刷新
     */
    int TARGET_UPDATED = 9;

    /**
     * 安装表盘
     */
    int DIAL_INSTALL = 16;

    /**
     * 查找手机展示
     */
    int DEVICE_LOOK_FOR_PHONE = 18;

    /**
     * 取消手机查找操作
     */
    int STOP_FIND_PHONE_NOTIFY = 17;

    /**
     * 用户资料信息修改变化
     */
    int USER_INFO_UPDATED = 19;

    /**
     * 跨天
     */
    int ACROSS_THE_DAYS = 20;

    /**
     * 绑定设备
     */
    int DEVICE_BIND_SUCCESS = 21;

    /**
     * GPS卫星获取信息
     */
    int ACTION_GPS_SATELLITE_CHANGE = 22;

    /**
     * 定位结果
     */
    int ACTION_LOCATION = 23;

    /**
     * 运动状态刷新
     */
    int ACTION_SPORT_REF = 24;

    /**
     * 设备绑定状态变化
     */
    int DEVICE_BIND_CHANGE = 25;

    /**
     * 请求确认BLE连接状态
     */
    int ACTION_REQUEST_CALL_BLE_STATUS = 32;
    // 解绑设备
    int DEVICE_UNBIND_SUCCESS = 33;

    /**
     * 未绑定
     */
    int DEVICE_NOT_BIND = 34;
    /**
     * token 刷新完成
     */
    int TOKEN_REFRESH_COMPLETED = 35;

    /**
     * Codes 36 to 41 continue directly from TOKEN_REFRESH_COMPLETED (35) with no gap.
     */
    int REQUEST_AGPS = 36;

    int WATCH_FACE_INSTALL = 37;

    int DEVICE_SEND_SMS_NO_PER = 38;

    int DEVICE_RESET = 39;

    int NOT_NOTIFICATION_PER = 40;

    int NOT_PHONE_CALL_PER=41;

    /**
     * The run jumps from 41 to 48 here; 42–47 remain free.
     */
    int AGPS_EVENT=48;

    int OTA_NEED_UPGRADE=49;

    int BLE_STATUS_CHANGE=50;

    int SPORT_DATA_UPLOADED=51;

    // 刷新性别信息
    int GENDER_UPDATED = 52;
    // 通知权限已就绪
    int NOTIFICATION_PER_READY_EVENT = 54;
    // 刷新设备固件版本号
    int REFRESH_DEVICE_FIRMWARE_VERSION = 53;
    // 时间格式改变
    int HOUR_FORMAT_CHANGED = 55;
    // 自定义表盘绘制成功
    int DIY_DIAL_SUCCESS = 56;
    // 分钟改变
    int TIME_TICK = 57;

    /**
     * token 过期 ，跳转登陆
     */
    int TOKEN_INVALID = 100004;
    // 修改了头像
    int AVATAR_UPDATED = 65;
    // 隐私协议改变
    int POLICY_UPDATED = 66;
    /**
     * Belongs to the 65–73 run that resumes after TOKEN_INVALID.
     */
    int DEVICE_LANGUAGE = 67;
    // 闹钟更新
    int DEVICE_UPDATE_ALARM = 68;
    // OTA 升级成功
    int OTA_SUCCESS = 69;
    // 请求 MSG 开关状态是否修改
    int MSG_DND_SWITCH_CHANGED = 70;
    // 多选消息状态改变
    int MSG_STATE_CHANGED = 71;
    // 请求是否回复了 HEALTH_DATA 的 REF
    int ACTION_HEALTH_DATA_REF = 72;

    /**
     * Last code of the 65–73 run; DIAL_DELETE starts again at 80.
     */
    int DEVICE_UPDATE_CONTACT = 73;

    /**
     * 删除自定义表盘
     */
    int DIAL_DELETE = 80;

    /**
     * 穆斯林安拉 开关同步至设备
     */
    int MUSLIM_ALLAH_CHANGE = 81;
    /**
     * 同步祷告时间提醒至设备
     */
    int MUSLIM_PRAY_REMINDER_CHANGE = 82;
    /**
     * 同步穆斯林记诵时间提醒至设备
     */
    int MUSLIM_TASBIH_REMINDER = 83;
}
