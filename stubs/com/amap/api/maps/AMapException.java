// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): the SDK's checked error.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
