package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * The response envelope of the server's list answers; the subclasses add their data.
 */
public class BaseWebEntity implements Serializable {
    public int code;
    public String msg;
}
