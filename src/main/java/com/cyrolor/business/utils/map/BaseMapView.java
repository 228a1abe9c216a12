/*
 * Holds the engine-neutral state for drawing a route: styling settings, listeners, the current
 * point list and the path animation. Subclasses wrap a concrete map view V, implement drawPath and
 * the lifecycle hooks, and override the empty hooks for markers, camera moves, map type and
 * screenshots. drawPathAnimation runs a ValueAnimator over point indexes, and onAnimationUpdate
 * turns each value into a drawPath call on a prefix of mLatLngList, which putData2Map must have
 * stored first. createDistanceMarker renders the numbered bitmap that subclasses place as distance
 * markers.
 */
package com.cyrolor.business.utils.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.amap.api.maps.model.LatLng;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.BusinessApp;

import java.util.List;
import java.util.Map;

public abstract class BaseMapView<V> implements ValueAnimator.AnimatorUpdateListener {
    protected V mMapView;
    protected ValueAnimator mAnimator;
    /**
     * Milliseconds; drawPathAnimation shortens it for short routes.
     */
    protected long animDuration = 3000;
    protected int pathColor = Color.parseColor("#23ED67");
    /**
     * Padding that subclasses pass to newLatLngBounds when fitting the camera; setPathBounds turns
     * negative values into 0, so -5 becomes 0.
     */
    protected int mPathBounds = 20;
    protected float mPolylineWidth = 10;
    /**
     * The last route given to putData2Map; animation frames draw prefixes of it.
     */
    protected List<LatLng> mLatLngList;
    /**
     * 0 means no icon, and subclasses then skip that marker.
     */
    protected int mStartPointIconRes = 0;
    protected int mEndPointIconRes = 0;

    protected OnMapListener mOnMapListener;
    protected OnAnimationListener mOnAnimationListener;
    protected OnCameraMoveListener mOnCameraMoveListener;

    /**
     * Resource id decoded by createDistanceMarker on every call.
     */
    protected int mDistanceMarkerBg = 0;

    public BaseMapView(V mapView, OnMapListener listener) {
        this.mMapView = mapView;
        this.mOnMapListener = listener;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onLowMemory();

    public abstract void onDestroy();

    public abstract void drawPath(List<LatLng> sLatLngList);

    public void setPathBounds(int pathBounds) {
        if (pathBounds < 0) {
            pathBounds = 0;
        }
        this.mPathBounds = pathBounds;
    }

    public void setPolylineWidth(float polylineWidth) {
        this.mPolylineWidth = polylineWidth;
    }

    public void setAnimDuration(long duration) {
        this.animDuration = duration;
    }

    public void setPathColor(int color) {
        this.pathColor = color;
    }

    public void setStartPointIcon(int startPointIconRes) {
        this.mStartPointIconRes = startPointIconRes;
    }

    public void setEndPointIconRes(int endPointIconRes) {
        this.mEndPointIconRes = endPointIconRes;
    }

    public void setDistanceMarkerBg(int distanceMarkerBg) {
        this.mDistanceMarkerBg = distanceMarkerBg;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.mOnAnimationListener = listener;
    }

    public void setOnMapListener(OnMapListener listener) {
        this.mOnMapListener = listener;
    }

    /**
     * The animator is only discarded when it is running. A finished animator is replaced by the
     * next drawPathAnimation with one built for the new path length.
     */
    public void cancelAnim() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Subclasses call this first so the list is stored before they draw or start the animation.
     */
    public void putData2Map(List<LatLng> latLngList, boolean withAnim) {
        this.mLatLngList = latLngList;
    }

    /**
     * The animator counts indexes from 0 to listSize - 1. Duration: 120 points gives 3000 / 1 =
     * 3000 ms, 20 points gives 3000 / 1.5 = 2000 ms with the default animDuration.
     */
    public void drawPathAnimation(int listSize) {
        if (listSize <= 0) {
            if (mOnAnimationListener != null) {
                mOnAnimationListener.onPathDrawingCompleted();
            }
            return;
        }
        // A running animator is kept and not restarted, so a call during a run is ignored and the
        // run keeps the old length.
        if (mAnimator == null || !mAnimator.isRunning()) {
            mAnimator = ValueAnimator.ofInt(0, listSize - 1);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.setDuration((long) (animDuration / (listSize > 50 ? 1f : 1.5f)));
            // Android also calls onAnimationEnd after cancel(), so cancelAnim still leads to
            // onPathDrawingCompleted.
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mOnAnimationListener != null) {
                        mOnAnimationListener.onPathDrawingCompleted();
                    }
                }
            });
            mAnimator.addUpdateListener(this);
        }
        if (mAnimator.isRunning()) {
            return;
        }
        mAnimator.start();
    }

    public void setMapType(int mapType) {

    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {

    }

    public void setShowBuildings(boolean isShow) {

    }

    public void drawMarker(LatLng latLng, int icon) {

    }

    public void drawDistanceMarker(Map<Integer, LatLng> markerMap) {

    }

    /**
     * 消除见面距离指示点
     */
    public void removeDistanceMarkers() {

    }

    /**
     * Stores the listener that subclasses notify when their camera animation finishes or is
     * cancelled.
     */
    public void animateCamera(LatLng latLng, OnCameraMoveListener listener) {
        this.mOnCameraMoveListener = listener;
    }

    public void moveCamera(LatLng latLng) {

    }

    public void animate2PathCenter() {

    }

    public void animate2PathCenter(OnCameraMoveListener listener) {

    }

    public void move2PathCenter() {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: with 5 points, the value 2 draws the first three points and the value 4 draws
        // all five.
        int index = (int) animation.getAnimatedValue();
        if (mMapView == null) {
            return;
        }
        // Guards against a list that was replaced or shortened while the animation was still
        // running.
        if (mLatLngList == null || (mLatLngList.size() <= index)) {
            return;
        }
        // subList excludes its end, so the path up to and including the point at index is drawn
        // and the last frame draws the whole path.
        drawPath(mLatLngList.subList(0, index + 1));
    }

    /**
     * The background is scaled to 27 dp wide keeping its aspect ratio: if dip2px(27) is 81 px and
     * the image is 54 px wide, the scale is 1.5.
     */
    public Bitmap createDistanceMarker(int num) {
        final Bitmap anchorMarker = BitmapFactory
                .decodeResource(BusinessApp.getInstance().getResources(), mDistanceMarkerBg)
                .copy(Bitmap.Config.ARGB_8888, true);
        final Matrix matrix = new Matrix();
        final float scale = 1f;
        final float newScale =
                anchorMarker.getWidth() > 0
                        ? ((scale * DensityUtil.dip2px(27f)) / anchorMarker.getWidth())
                        : scale;
        matrix.postScale(newScale, newScale);
        Bitmap newBitmap =
                Bitmap.createBitmap(
                        anchorMarker,
                        0,
                        0,
                        anchorMarker.getWidth(),
                        anchorMarker.getHeight(),
                        matrix,
                        true);
        // 创建一个相同大小的画布
        Canvas canvas = new Canvas(newBitmap);
        // 初始化画笔
        Paint paint = new Paint();
        // 设置颜色
        paint.setColor(Color.WHITE);
        // 设置字号
        paint.setTextSize(DensityUtil.sp2px(14f));
        // The number is centred: textX splits the spare width, and textY puts the baseline where
        // the text's ascent-to-descent box is centred; with height 80, ascent -30 and descent 8,
        // textY is (80 - 8 + 30) / 2 = 51, so the box spans 21 to 59 around the middle, 40.
        final String text = String.valueOf(num);
        // 测算文字宽度
        final float textWidth = paint.measureText(text);
        // 测算文字高度
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 获取文字显示的起始X坐标
        final float textX = (newBitmap.getWidth() - textWidth) / 2;
        // 获取文字显示的起始Y坐标
        final float textY = (newBitmap.getHeight() - fontMetrics.descent - fontMetrics.ascent) / 2;
        // 按照预定好的起始坐标绘制文字(在原图上增加文字)
        canvas.drawText(text, (int) textX, (int) textY, paint);
        return newBitmap;
    }
}
