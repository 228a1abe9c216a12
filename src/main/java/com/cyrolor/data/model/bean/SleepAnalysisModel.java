/*
 * Describes one entry of a sleep analysis: a title and value, plus optional reference, status and
 * an integer statusColor; the two-argument constructor leaves the last three null and zero.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class SleepAnalysisModel implements Serializable {
    public String title;
    public String value;
    public String reference;
    public String status;
    public int statusColor;

    public SleepAnalysisModel() {
    }

    public SleepAnalysisModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public SleepAnalysisModel(String title, String value, String reference, String status, int statusColor) {
        this.title = title;
        this.value = value;
        this.reference = reference;
        this.status = status;
        this.statusColor = statusColor;
    }
}
