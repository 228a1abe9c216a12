// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): a marker on the map; remove() or destroy() takes it off.
package com.amap.api.maps.model;

public final class Marker {
    private final java.util.List<Object> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotateAngle;
    final MarkerOptions options;

    public Marker(java.util.List<Object> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** the icon's rotation, degrees counter-clockwise */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public String getTitle() {
        return options.title;
    }

    public void remove() {
        owner.remove(this);
    }

    /** takes the marker off the map and lets go of its icon */
    public void destroy() {
        remove();
        icon = null;
    }
}
