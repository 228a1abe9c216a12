/*
 * Extra swim workout metrics held as plain ints; no logic.
 */
package com.cyrolor.devices.bo;

public class SwimExpandBean {
    public int avgSpeed;
    public int sWolf;
    public int poolDistance;
    public int strokesNumber;
    public int swimPosture;
    public int trips;
}
