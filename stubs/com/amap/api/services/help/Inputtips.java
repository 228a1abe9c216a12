// Stand-in for the AMap search SDK (com.amap.api.services; the served one asks its own servers): place suggestions for a keyword, found with Android's Geocoder (as the device or the test feeds it), in
// the query's city first and nearest to its point first. The listener gets them on the main thread with code 1000,
// or code 1806 with none when the geocoder cannot answer.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inputtips {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NETWORK_ERROR = 1806;

    private final Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Tip> tips = new ArrayList<>();
            List<String> localities = new ArrayList<>();
            int code = CODE_SUCCESS;
            try {
                if (!Geocoder.isPresent()) throw new java.io.IOException("no geocoder");
                List<Address> found = new Geocoder(context).getFromLocationName(q.getKeyword(), 10);
                if (found != null) {
                    for (Address a : found) {
                        // Matches without a latitude or longitude are dropped, so every Tip from
                        // this stub has a point, whereas the served SDK can return tips whose
                        // point is null.
                        if (!a.hasLatitude() || !a.hasLongitude()) continue;
                        String name = a.getFeatureName() != null ? a.getFeatureName() : q.getKeyword();
                        String address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                        tips.add(new Tip(name, address, a.getSubLocality() != null ? a.getSubLocality() : "",
                                new LatLonPoint(a.getLatitude(), a.getLongitude())));
                        localities.add(a.getLocality());
                    }
                }
                sort(tips, localities, q);
            } catch (Exception e) {
                code = CODE_NETWORK_ERROR;
                tips.clear();
            }
            final int rCode = code;
            main.post(() -> {
                if (listener != null) listener.onGetInputtips(tips, rCode);
            });
        }, "Inputtips").start();
    }

    private static void sort(List<Tip> tips, List<String> localities, InputtipsQuery q) {
        final LatLonPoint p = q.getLocation();
        final String city = q.getCity() == null ? "" : q.getCity();
        List<Tip> inCity = new ArrayList<>(), other = new ArrayList<>();
        for (int i = 0; i < tips.size(); i++) {
            String locality = localities.get(i);
            (!city.isEmpty() && city.equals(locality) ? inCity : other).add(tips.get(i));
        }
        if (p != null) {
            java.util.Comparator<Tip> near = (a, b) -> Double.compare(dist(a.getPoint(), p), dist(b.getPoint(), p));
            Collections.sort(inCity, near);
            Collections.sort(other, near);
        }
        tips.clear();
        tips.addAll(inCity);
        tips.addAll(other);
    }

    private static double dist(LatLonPoint a, LatLonPoint b) {
        double dLat = a.getLatitude() - b.getLatitude(), dLng = a.getLongitude() - b.getLongitude();
        return dLat * dLat + dLng * dLng;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
