/*
 * Room access to the device_info table, where a device is keyed by uId together with d_mac, so one
 * MAC can have separate rows under different users. Reads return entries or lists, insert returns
 * the row id, and updates and deletes return the number of rows changed. Status and the
 * current-device flag are changed by column-level UPDATE queries instead of by rewriting whole
 * entries.
 */
package com.cyrolor.devices.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrolor.devices.po.DeviceInfoEntry;

import java.util.List;

/**
 * 已绑定设备表的访问接口
 */
@Dao
public interface IDeviceInfoItem {

    /**
     * Returns rows of every user, not only one uId.
     */
    @Query("SELECT * FROM device_info")
    List<DeviceInfoEntry> getAll();

    /**
     * LIMIT 1 keeps only the first match, and Room returns null for this single-entity result when
     * nothing matches.
     */
    @Query("SELECT * FROM device_info WHERE uId = :uId AND d_mac = :mac LIMIT 1")
    DeviceInfoEntry getDeviceByMac(String uId, String mac);

    /**
     * 当前设备排在最前
     */
    @Query("SELECT * FROM device_info WHERE uId = :uId ORDER BY isCurrentBind DESC, id ASC")
    List<DeviceInfoEntry> getBindListByUid(String uId);

    @Query("SELECT * FROM device_info WHERE uId = :uId ORDER BY id ASC")
    List<DeviceInfoEntry> getListByUid(String uId);

    /**
     * REPLACE deletes any row that clashes on a unique key and inserts the new one, so the
     * returned row id can differ from the old row's.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DeviceInfoEntry entry);

    @Update
    int update(DeviceInfoEntry entry);

    @Update
    int update(List<DeviceInfoEntry> list);

    @Query("DELETE FROM device_info WHERE uId = :uId AND d_mac = :mac")
    int delete(String uId, String mac);

    /**
     * Only rows flagged isUpLoad = 1 are removed, and the user's other entries stay.
     */
    @Query("DELETE FROM device_info WHERE uId = :uId AND isUpLoad = 1")
    int deleteUploadedDevicesByUserId(String uId);

    /**
     * 设备连接状态（7000 已连接，7001 连接中，7002 未连接）
     */
    @Query("UPDATE device_info SET status = :status WHERE uId = :uId AND d_mac = :mac")
    int updateBindDeviceStatus(String uId, String mac, int status);

    /**
     * 手表 mac 的状态更新后，该用户的其他设备回到未连接
     */
    @Query("UPDATE device_info SET status = 7002 WHERE uId = :uId AND d_mac != :mac")
    int upDateUnBindDeviceStatusForWatch(String uId, String mac);

    /**
     * Calling this before updateDeviceIsCurrent with isCurrent 1 leaves exactly that one row
     * marked current for the user.
     */
    @Query("UPDATE device_info SET isCurrentBind = 0 WHERE uId = :uId")
    int updateAllDeviceNotCurrent(String uId);

    @Query("UPDATE device_info SET isCurrentBind = :isCurrent, date = :date WHERE uId = :uId AND d_mac = :mac")
    int updateDeviceIsCurrent(String uId, String mac, int isCurrent, String date);

    @Query("UPDATE device_info SET firmwareVersion = :firmwareVersion, firmwareVersionComm = :firmwareVersionComm, "
            + "hardwareVersionComm = :hardwareVersionComm, deviceIdComm = :deviceId WHERE uId = :uId AND d_mac = :mac")
    int updateDeviceVersion(String uId, String mac, int firmwareVersion, String firmwareVersionComm, String hardwareVersionComm, String deviceId);

    @Query("UPDATE device_info SET d_name = :name WHERE uId = :uId AND d_mac = :mac")
    int updateDeviceName(String uId, String mac, String name);
}
