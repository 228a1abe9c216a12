/*
 * Callback contract for a summary screen: a presenter delivers two Integer-keyed LatLng maps, an
 * ordered LatLng path, and a Bitmap.
 */
package com.cyrolor.business.module.sport.view;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.cyrolor.basic.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface SportSummaryView extends BaseView {

    void onGetIntegerDistanceGpsCollection(Map<Integer, LatLng> previousTripDistanceGpsMap, Map<Integer, LatLng> nextTripDistanceGpsMap);

    void onGetPathGpsList(List<LatLng> gpsList);

    void onGetHeatMap(Bitmap heatBitmap);

}
