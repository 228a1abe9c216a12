/*
 * Integer list-item view-type codes, grouped by screen. Each nested interface is its own
 * namespace, so values repeat across groups (PROGRESS and HEART_RATE are both 2) but are distinct
 * within a group.
 */
package com.cyrolor.data.constants;

public interface RVItemTypeConstant {

    /**
     * 运动总结界面，condition：
     * SportViewModel/SportRecordDetailsActivity
     */
    interface SportSummaryItem {
        int HEADER = 1;
        int PROGRESS = 2;
        int TEXT = 3;
    }

    /**
     * 设备页面，1、《我的设备》，2、《添加设备》
     * DeviceFragmentViewModel
     */
    interface DeviceCard {
        /**
         * Device card codes run from 17 to 22 and do not follow declaration order; ADD_DEVICE, at
         * 17, sits below TITLE.
         */
        int TITLE = 18;
        /**
         * 添加设备，用在 《我的设备》界面的 底部。
         */
        int ADD_DEVICE = 17;

        /**
         * 设备详细信息，用在 《我的设备》
         */
        int DEVICE = 19;

        int RECOMMEND = 20;

        /**
         * 筛选分类标题，用在 《添加设备》
         */
        int DEVICE_TYPE = 21;

        int DEVICE_QR_SCAN = 22;

    }

    /**
     * 首页， HomeFragmentViewModel
     * 子父 关系的绑定
     */
    interface HomeCard {
        /**
         * 内容类型：活动
         */
        int ACTIVITY = 0;
        /**
         * 内容类型：训练
         */
        int TRAINING = 1;
        /**
         * 内容类型：心率
         */
        int HEART_RATE = 2;
        /**
         * 内容类型：血氧
         */
        int BLOOD_OXYGEN = 3;
        /**
         * 内容类型：睡眠
         */
        int SLEEP = 4;
        /**
         * 内容类型：体重
         */
        int WEIGHT = 5;
        /**
         * 内容类型：编辑卡片
         */
        int EDIT = 100;
    }
}
