/*
 * Pairs a ClockFunctionType with an image id; the one-argument constructor leaves imgId at 0.
 */
package com.cyrolor.devices.bo.clockdial;

import java.io.Serializable;

public class ClockFunctionTypeBean implements Serializable {
    public ClockFunctionType type;
    public int imgId;

    public ClockFunctionTypeBean(ClockFunctionType type){
        this.type = type;
    }
    public ClockFunctionTypeBean(int imgId, ClockFunctionType type){
        this.imgId = imgId;
        this.type = type;
    }
}
