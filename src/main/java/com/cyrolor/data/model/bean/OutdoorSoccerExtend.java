/*
 * Serialisable holder for one integer soccerFieldDirectionAngle, zero when built with the
 * no-argument constructor.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class OutdoorSoccerExtend implements Serializable, Cloneable {
    public int soccerFieldDirectionAngle;

    public OutdoorSoccerExtend() {
    }

    public OutdoorSoccerExtend(int soccerFieldDirectionAngle) {
        this.soccerFieldDirectionAngle = soccerFieldDirectionAngle;
    }
}
