// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): routes are worked out from the points given: straight legs from the start through the way points to the end,
// their length on the earth, and the time at the mode's speed (drive 40, ride 15, walk 5 km/h). Results come to the
// listeners on the main thread. startNavi(2) (emulated) moves along the route once a second at the emulator speed,
// reporting location, guidance info, texts and arrival; startNavi(1) (GPS) follows the phone's LocationManager fixes.
package com.amap.api.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    public static final int DRIVE = 0, RIDE = 1, WALK = 2;
    private static final double[] SPEED_KMH = {40, 15, 5};

    private static AMapNavi instance;
    private static String apiKey;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private AMapNaviPath naviPath;
    private int routeType = DRIVE;
    private int nextRouteId = 12;
    private int emulatorSpeedKmh = 60;
    private boolean useInnerVoice;
    private boolean speaking;
    private Runnable emulation;
    private LocationListener gpsListener;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) throw new AMapException("context is null");
        if (instance == null) instance = new AMapNavi(context);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) return;
        instance.stopNavi();
        instance.listeners.clear();
        instance.parallelRoadListeners.clear();
        instance = null;
    }

    /**
     * The key is only stored and never checked, so route calculation works with any key here,
     * while the SDK checks it with its servers.
     */
    public static void setApiKey(Context context, String key) {
        apiKey = key;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) parallelRoadListeners.add(listener);
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    /**
     * Only the first flag is stored and withCallback is ignored. Nothing reads the flag, so no
     * voice is ever played, unlike the SDK, which speaks guidance with its own voice when this is
     * on.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean withCallback) {
        this.useInnerVoice = useInnerVoice;
    }

    /**
     * startSpeak and stopSpeak only set a flag that nothing reads in this stub, whereas the SDK
     * starts or stops its voice broadcast.
     */
    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    public void setEmulatorNaviSpeed(int speedKmh) {
        emulatorSpeedKmh = speedKmh;
    }

    /** the drive strategy for the wishes given: avoid congestion, avoid highways, avoid tolls, prefer highways, multiple routes */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        int s = 0;
        if (congestion) s |= 1;
        if (avoidHighway) s |= 2;
        if (avoidCost) s |= 4;
        if (prioritiseHighway) s |= 8;
        if (multipleRoute) s |= 16;
        return s;
    }

    /**
     * The strategy argument is ignored: every drive route is the straight legs through the given
     * points, and only one route id is ever produced, even when the multiple-route flag is set.
     * The SDK plans roads by the strategy.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        if (from != null && !from.isEmpty()) points.add(from.get(0));
        if (wayPoints != null) points.addAll(wayPoints);
        if (to != null && !to.isEmpty()) points.add(to.get(0));
        return calculate(points, DRIVE, from == null || from.isEmpty() || to == null || to.isEmpty());
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        return calculate(points, RIDE, from == null || to == null);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        return calculate(points, WALK, from == null || to == null);
    }

    private boolean calculate(List<NaviLatLng> points, int type, boolean missing) {
        double length = 0;
        if (!missing) {
            for (int i = 1; i < points.size(); i++) length += distance(points.get(i - 1), points.get(i));
        }
        final AMapCalcRouteResult result;
        if (missing || length < 1) {
            result = new AMapCalcRouteResult(missing ? 3 : 6, missing ? "start or end point missing" : "start and end are the same place",
                    "points: " + points, new int[0], type);
        } else {
            routeType = type;
            naviPaths.clear();
            naviPath = new AMapNaviPath(points, (int) Math.round(length), (int) Math.round(length / (SPEED_KMH[type] / 3.6)));
            int id = nextRouteId++;
            naviPaths.put(id, naviPath);
            result = new AMapCalcRouteResult(0, "success", "", new int[]{id}, type);
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                if (result.getErrorCode() == 0) {
                    l.onCalculateRouteSuccess(result);
                } else {
                    l.onCalculateRouteFailure(result);
                }
            }
        });
        return result.getErrorCode() == 0;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    public boolean startNavi(int naviType) {
        if (naviPath == null) return false;
        stopNavi();
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
        text(naviPath.getAllLength() + " m to go, about " + Math.max(1, naviPath.getAllTime() / 60) + " min");
        if (naviType == EmulatorNaviMode) {
            emulate();
        } else {
            // Any mode other than EmulatorNaviMode follows GPS here. Leaving the route never
            // triggers a new calculation or onReCalculateRouteForYaw, unlike the SDK, which
            // re-plans when the user strays.
            followGps();
        }
        return true;
    }

    public void stopNavi() {
        if (emulation != null) handler.removeCallbacks(emulation);
        emulation = null;
        if (gpsListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    private void emulate() {
        final List<NaviLatLng> route = naviPath.getCoordList();
        final double step = Math.max(1, emulatorSpeedKmh / 3.6);
        final double[] travelled = {0};
        emulation = new Runnable() {
            @Override
            public void run() {
                travelled[0] += step;
                NaviLatLng at = pointAt(route, travelled[0]);
                boolean arrived = travelled[0] >= naviPath.getAllLength();
                report(at, (float) (emulatorSpeedKmh / 3.6));
                if (arrived) {
                    emulation = null;
                    arrive();
                    for (AMapNaviListener l : new ArrayList<>(listeners)) l.onEndEmulatorNavi();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(emulation, 1000);
    }

    @SuppressLint("MissingPermission")
    private void followGps() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                NaviLatLng at = new NaviLatLng(location.getLatitude(), location.getLongitude());
                report(at, location.getSpeed());
                if (distance(at, naviPath.getEndPoint()) < 20) {
                    stopNavi();
                    arrive();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onGpsOpenStatus(false);
        }
    }

    /** location and guidance for a user at the point: metres left on this leg and on the route */
    private void report(NaviLatLng at, float speed) {
        List<NaviLatLng> route = naviPath.getCoordList();
        int leg = nearestLeg(route, at);
        double stepLeft = distance(at, route.get(leg + 1));
        double routeLeft = stepLeft;
        for (int i = leg + 2; i < route.size(); i++) routeLeft += distance(route.get(i - 1), route.get(i));
        NaviInfo info = new NaviInfo((int) Math.round(stepLeft), (int) Math.round(routeLeft),
                (int) Math.round(routeLeft / (SPEED_KMH[routeType] / 3.6)), "", "", null, null);
        AMapNaviLocation location = new AMapNaviLocation(at, speed, bearing(at, route.get(leg + 1)), System.currentTimeMillis());
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
        }
    }

    private void arrive() {
        text("arrived");
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
    }

    private void text(String text) {
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onGetNavigationText(1, text);
        }
    }

    private static int nearestLeg(List<NaviLatLng> route, NaviLatLng at) {
        int best = 0;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i + 1 < route.size(); i++) {
            double d = distance(at, route.get(i)) + distance(at, route.get(i + 1)) - distance(route.get(i), route.get(i + 1));
            if (d < bestD) {
                bestD = d;
                best = i;
            }
        }
        return best;
    }

    private static NaviLatLng pointAt(List<NaviLatLng> route, double metres) {
        for (int i = 1; i < route.size(); i++) {
            double leg = distance(route.get(i - 1), route.get(i));
            if (metres <= leg) {
                double f = leg == 0 ? 1 : metres / leg;
                NaviLatLng a = route.get(i - 1), b = route.get(i);
                return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
            }
            metres -= leg;
        }
        return route.get(route.size() - 1);
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static float bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
