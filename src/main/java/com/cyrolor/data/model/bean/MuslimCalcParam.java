/*
 * Bundles the date, position, time zone and method choices for a prayer-time calculation, all
 * defaulting to zero.
 */
package com.cyrolor.data.model.bean;

public class MuslimCalcParam implements Cloneable {
    public int calcType=0;
    public int juristicMethod=0;
    public int year=0;
    public int month=0;
    public int day=0;
    public double latitude=0;
    public double longitude=0;
    public double timeZone=0;


    @Override
    public MuslimCalcParam clone() {
        MuslimCalcParam mcp=null;
        try {
            mcp=(MuslimCalcParam)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mcp;
    }
}
