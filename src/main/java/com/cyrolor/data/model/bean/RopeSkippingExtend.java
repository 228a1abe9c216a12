/*
 * Serialisable holder for a rope-skipping count given at construction.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class RopeSkippingExtend implements Serializable {
    public int count;   // Number of rope jumps

    public RopeSkippingExtend(int count) {
        this.count = count;
    }
}
