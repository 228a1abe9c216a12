// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): a camera move, worked out against the current camera and the map's size in pixels.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
