/*
 * Pairs a long date with a double value; no behaviour.
 */
package com.cyrolor.devices.bo;

public class KeyValueBean {
    public long date;
    public double value;
}
