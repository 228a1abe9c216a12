/*
 * Names one prayer time with its hour, minute and id; toString leaves out name.
 */
package com.cyrolor.data.model.bean;

public class MuslimPrayTime {
    public String name;
    public int hour, minute, id;

    @Override
    public String toString() {
        return "MuslimPrayTime{" +
                "hour=" + hour +
                ", minute=" + minute +
                ", id=" + id +
                '}';
    }
}
