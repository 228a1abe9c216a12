/*
 * Describes one row of the system permission list. Each row holds string resource ids for its
 * title and explanation, the runtime permission names it covers, and two display flags.
 * SystemPermissionPresenter builds each instance with one of the two value constructors.
 */
package com.cyrolor.business.module.mine.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 系统权限实体
 */
public class PermissionEntity implements Serializable {
    /**
     * 权限名称
     */
    public int nameRes;

    /**
     * 权限说明
     */
    public int explanationRes;

    /**
     * 权限数组
     */
    public String[] permissionArray;

    /**
     * 授权状态是否显示
     */
    public boolean showStatus;

    /**
     * 通知权限
     */
    public boolean isNotificationAccess;

    /**
     * Leaves permissionArray null and both flags false. toString still works, because
     * Arrays.toString prints null for a null array.
     */
    public PermissionEntity() {
    }

    /**
     * Because the last parameter is varargs, a call with no permission names stores an empty
     * array, not null. isNotificationAccess stays false.
     */
    public PermissionEntity(int nameRes, int explanationRes, boolean showStatus, String... permissionArray) {
        this.nameRes = nameRes;
        this.explanationRes = explanationRes;
        this.permissionArray = permissionArray;
        this.showStatus = showStatus;
    }

    /**
     * Used for the notification access row, which passes an empty permission array and showStatus
     * false.
     */
    public PermissionEntity(int nameRes, int explanationRes, boolean showStatus,boolean isNotificationAccess, String... permissionArray) {
        this.nameRes = nameRes;
        this.explanationRes = explanationRes;
        this.permissionArray = permissionArray;
        this.showStatus = showStatus;
        this.isNotificationAccess=isNotificationAccess;
    }

    @Override
    public String toString() {
        return "PermissionEntity{" +
                "name='" + nameRes + '\'' +
                ", explanation='" + explanationRes + '\'' +
                ", permissionArray=" + Arrays.toString(permissionArray) +
                ", showStatus=" + showStatus +
                '}';
    }
}
