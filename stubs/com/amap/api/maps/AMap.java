// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): the map behind a MapView. It keeps the markers, lines and circles added, the camera (moves take effect at once;
// animateCamera reports onFinish on the main thread), the own-location dot fed by the LocationSource, and draws all of
// them plainly on the view and into screenshots. onMapLoaded fires once the view is created.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final int DEFAULT_SIZE_W = 1080, DEFAULT_SIZE_H = 1920;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private String mapLanguage = "zh_cn";
    private boolean showBuildings = true, showMapText = true;
    private CustomMapStyleOptions customMapStyle;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean loaded;
    private OnMapLoadedListener onMapLoadedListener;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    AMapGestureListener gestureListener;
    private int centerX = -1, centerY = -1;

    AMap(View view) {
        this.view = view;
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE_W;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE_H;
    }

    void onViewCreated() {
        handler.post(() -> {
            loaded = true;
            if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, width(), height());
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) handler.post(callback::onFinish);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlays, options);
        overlays.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(overlays, options);
        overlays.add(line);
        view.invalidate();
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(overlays, options);
        overlays.add(circle);
        view.invalidate();
        return circle;
    }

    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) if (o instanceof Marker) markers.add((Marker) o);
        return markers;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(this::onMyLocation);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(this::onMyLocation);
        } else {
            locationSource.deactivate();
        }
    }

    private void onMyLocation(Location location) {
        if (location == null) return;
        boolean first = myLocation == null;
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        if (type != MyLocationStyle.LOCATION_TYPE_SHOW && (first || type != MyLocationStyle.LOCATION_TYPE_LOCATE)) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * The language is only stored, and nothing draws labels. The AMap SDK switches the map's
     * labels to the given language.
     */
    public void setMapLanguage(String language) {
        mapLanguage = language;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * The style, like the buildings and map-text flags below, is only stored and never read. The
     * AMap SDK restyles the map, shows or hides buildings and shows or hides map labels with these
     * calls.
     */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void showBuildings(boolean show) {
        showBuildings = show;
    }

    public void showMapText(boolean show) {
        showMapText = show;
    }

    /**
     * The point is kept, but neither draw nor the camera uses it. In the AMap SDK, this screen
     * point becomes the map's centre.
     */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) handler.post(listener::onMapLoaded);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * The listener and the adapter below are only stored: this stub never shows an info window, so
     * neither is ever called. The AMap SDK builds the window through the adapter and reports
     * clicks on it to the listener.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    LatLng fromScreen(float x, float y) {
        return Projection.fromScreen(x, y, camera, width(), height());
    }

    /** the marker drawn within 24 px of the point, if any */
    Marker markerAt(float x, float y) {
        for (Marker m : getMapScreenMarkers()) {
            if (m.getPosition() == null) continue;
            float[] p = Projection.toScreen(m.getPosition(), camera, width(), height());
            if (Math.hypot(p[0] - x, p[1] - y) < 24) return m;
        }
        return null;
    }

    /** takes a picture of the map as drawn now; both callbacks get it, the second with status 1 (done) */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), width(), height());
        handler.post(() -> {
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    void draw(Canvas canvas, int w, int h) {
        // Satellite only darkens the plain background here, where the AMap SDK draws satellite
        // imagery.
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xFF3C4A3A : 0xFFF2EFE9);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object o : new ArrayList<>(overlays)) {
            if (o instanceof Polyline) {
                Polyline opt = (Polyline) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(opt.getColor());
                paint.setStrokeWidth(opt.getWidth());
                paint.setStrokeCap(Paint.Cap.ROUND);
                float[] last = null;
                for (LatLng p : opt.getPoints()) {
                    float[] s = Projection.toScreen(p, camera, w, h);
                    if (last != null) canvas.drawLine(last[0], last[1], s[0], s[1], paint);
                    last = s;
                }
            } else if (o instanceof Circle) {
                Circle c = (Circle) o;
                if (c.getCenter() == null) continue;
                float[] s = Projection.toScreen(c.getCenter(), camera, w, h);
                float r = (float) (c.getRadius() / metresPerPixel(c.getCenter().latitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.getFillColor());
                canvas.drawCircle(s[0], s[1], r, paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                if (m.getPosition() == null) continue;
                float[] s = Projection.toScreen(m.getPosition(), camera, w, h);
                Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
                if (icon == null && m.getIcon() != null && m.getIcon().getResourceId() != 0) {
                    icon = BitmapFactory.decodeResource(view.getResources(), m.getIcon().getResourceId());
                }
                if (icon != null) {
                    canvas.drawBitmap(icon, s[0] - icon.getWidth() / 2f, s[1] - icon.getHeight(), null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(s[0], s[1], 12, paint);
                }
            }
        }
        if (myLocationEnabled && myLocation != null) {
            float[] s = Projection.toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), camera, w, h);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(s[0], s[1], 14, paint);
        }
    }

    private double metresPerPixel(double latitude) {
        return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, camera.zoom);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
