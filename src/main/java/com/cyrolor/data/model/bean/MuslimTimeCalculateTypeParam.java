/*
 * Immutable pair of two int codes, one choosing the calculation method and one the juristic
 * method. The class does not define or check which values are valid.
 */
package com.cyrolor.data.model.bean;

/**
 * How the watch calculates prayer times: calculation method and juristic method.
 */
public class MuslimTimeCalculateTypeParam {

    private int calculateType;
    private int juristicMethodType;

    public MuslimTimeCalculateTypeParam(int calculateType, int juristicMethodType) {
        this.calculateType = calculateType;
        this.juristicMethodType = juristicMethodType;
    }

    public int getCalculateType() {
        return calculateType;
    }

    public int getJuristicMethodType() {
        return juristicMethodType;
    }

}
