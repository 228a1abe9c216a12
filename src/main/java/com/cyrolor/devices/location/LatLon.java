/*
 * Mutable holder for a coordinate pair plus distance and pace figures. Both constructors leave the
 * unset fields at zero. copy overwrites every field from another instance, and toString renders
 * all five fields as a JSON-style object.
 */
package com.cyrolor.devices.location;

public class LatLon {

    public double lat;                  //LATlon
    public double lon;                  //LATlon
    public double distance;             //2个点的距离
    public int pace;                    //最新配速
    public int paceAvg;                 //平均配速

    public LatLon() {
    }

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }


    /**
     * A null source leaves this object unchanged; otherwise all five fields are overwritten.
     */
    public void copy(LatLon latLon) {
        if (null == latLon) {
            return;
        }
        lat = latLon.lat;
        lon = latLon.lon;
        distance = latLon.distance;
        pace = latLon.pace;
        paceAvg = latLon.paceAvg;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("\"lat\":")
                .append(lat);
        sb.append(",\"lon\":")
                .append(lon);
        sb.append(",\"distance\":")
                .append(distance);
        sb.append(",\"pace\":")
                .append(pace);
        sb.append(",\"paceAvg\":")
                .append(paceAvg);
        sb.append('}');
        return sb.toString();
    }
}
