/*
 * Holds time shares of four pressure states as integer percentages; the four-argument constructor
 * runs correctionData so they sum to 100, but the no-argument constructor and direct field writes
 * do not.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class PressureStatusRatio implements Serializable{
    public int relaxedRatio;
    public int normalRatio;
    public int mediumRatio;
    public int highRatio;

    public PressureStatusRatio() {
    }

    public PressureStatusRatio(int relaxedRatio, int normalRatio, int mediumRatio, int highRatio) {
        this.relaxedRatio = relaxedRatio;
        this.normalRatio = normalRatio;
        this.mediumRatio = mediumRatio;
        this.highRatio = highRatio;
        correctionData();
    }

    public void correctionData() {
        // The four ratios need to add up to 100%
        int invalidRatio = 100 - relaxedRatio - normalRatio - mediumRatio - highRatio;
        // Worked example: 30, 33, 20, 16 sums to 99, giving a difference of 1 that lifts
        // normalRatio to 34; 40, 30, 20, 15 gives -5 and lowers relaxedRatio to 35.
        if(invalidRatio == 0){
            return;
        }

        // Add the difference to the state with the largest ratio
        if (relaxedRatio > normalRatio && relaxedRatio > mediumRatio && relaxedRatio > highRatio) {
            relaxedRatio += invalidRatio;
        } else if (normalRatio > relaxedRatio && normalRatio > mediumRatio && normalRatio > highRatio) {
            normalRatio += invalidRatio;
        } else if (mediumRatio > relaxedRatio && mediumRatio > normalRatio && mediumRatio > highRatio) {
            mediumRatio += invalidRatio;
        } else if (highRatio > relaxedRatio && highRatio > normalRatio && highRatio > mediumRatio) {
            highRatio += invalidRatio;
        }
    }
}
