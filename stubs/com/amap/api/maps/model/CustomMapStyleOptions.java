// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): a map style, by id or by style files; the stand-in keeps it only.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private String styleId;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setStyleId(String styleId) {
        this.styleId = styleId;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        styleExtraData = data;
        return this;
    }

    public String getStyleId() {
        return styleId;
    }
}
