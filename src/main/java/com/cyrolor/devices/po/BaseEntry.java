package com.cyrolor.devices.po;

import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 可序列化的实体基类
 */

public abstract class BaseEntry implements Serializable {


    /**
     * Boxed Long, so an entry that has not been stored yet can carry a null id.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;


}
