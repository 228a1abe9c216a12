/*
 * Queues navigation speech from AMap navigation callbacks and speaks it one item at a time through
 * a TTS engine, using a Handler to serialize playback. Guidance text and fixed rerouting or
 * route-failure messages are appended to a shared LinkedList. onGetNavigationText also posts
 * CHECK_TTS_PLAY, which starts playback only when the engine is idle. The engine's onCompleted
 * callback then posts TTS_PLAY to pull the next item. One static instance is built lazily from the
 * application context, and destroy blocks further queuing and clears that reference so a later
 * getInstance builds a new controller.
 */
package com.cyrolor.business.utils.mapUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

import java.util.LinkedList;

public class TTSController implements AMapNaviListener, ICallBack {
    public static TTSController ttsManager;
    private Context mContext;
    private SystemTTS systemTTS;

    /**
     * Returns the existing instance whatever context is passed, so only the application context
     * from the first call is kept.
     */
    public static TTSController getInstance(Context context) {
        if (ttsManager == null) {
            ttsManager = new TTSController(context);
        }
        return ttsManager;
    }

    /**
     * The active engine; the constructor and setTTSType only ever assign systemTTS here.
     */
    private TTS tts = null;

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
        // Only queues the message; it is spoken when a later CHECK_TTS_PLAY or onCompleted message
        // drains the queue.
        if (wordList != null && !destroy) {
            wordList.addLast("路线规划失败");
        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }


    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGetNavigationText(String s) {
        if (!destroy) {
            if (wordList != null) {
                wordList.addLast(s);
            }
            // Starts playback only if the engine is idle; while it is busy, the new text waits in
            // the queue until onCompleted posts TTS_PLAY.
            handler.obtainMessage(CHECK_TTS_PLAY).sendToTarget();
        }
    }

    @Override
    public void onGpsOpenStatus(boolean arg0) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }
    @Override
    public void onLocationChange(AMapNaviLocation arg0) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onArriveDestination() {
    }


    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        if (wordList != null && !destroy) {
            wordList.addLast("前方路线拥堵，路线重新规划");
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        if (wordList != null && !destroy) {
            wordList.addLast("路线重新规划");
        }
    }

    @Override
    public void onStartNavi(int arg0) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    /**
     * Message codes handled by the handler below; TTS_PLAY speaks the head of the queue
     * unconditionally.
     */
    private final int TTS_PLAY = 1;
    // Play the next queued text once the engine is idle
    private final int CHECK_TTS_PLAY = 2;

    /**
     * Set by destroy; once true, the navigation callbacks queue nothing more.
     */
    private boolean destroy = false;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * controller, and all queue draining runs in order on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TTS_PLAY:
                    // Removes and speaks exactly one item; with an empty queue it does nothing, so
                    // playback idles until new text or a completion arrives.
                    if (tts != null && wordList.size() > 0) {
                        tts.playText(wordList.removeFirst());
                    }
                    break;
                case CHECK_TTS_PLAY:
                    // If the engine is speaking, nothing is posted; onCompleted will post TTS_PLAY
                    // when the current text ends.
                    if (!tts.isPlaying()) {
                        handler.obtainMessage(TTS_PLAY).sendToTarget();
                    }
                    break;
            }
        }
    };
    /**
     * First-in first-out queue of pending text: addLast in the callbacks and removeFirst in
     * TTS_PLAY keep spoken order equal to arrival order.
     */
    private LinkedList<String> wordList = new LinkedList<>();

    @Override
    public void onCompleted(int i) {
        // Called by the engine after each text finishes, which chains playback to the next queued
        // item.
        if (handler != null) {
            handler.obtainMessage(TTS_PLAY).sendToTarget();
        }
    }

    private TTSController(Context context) {
        // The application context keeps the static instance from holding on to an Activity.
        mContext = context.getApplicationContext();
        systemTTS = SystemTTS.getInstance(mContext);
        tts = systemTTS;
    }

    /**
     * Only SYSTEMTTS selects an engine; IFLYTTS keeps the current one, and the callback is
     * registered again either way.
     */
    public void setTTSType(TTSType ttsType) {
        if (ttsType == TTSType.SYSTEMTTS) {
            tts = systemTTS;
        }
        tts.setCallback(this);
    }

    /**
     * 初始化
     */
    public void init() {
        if (systemTTS != null) {
            systemTTS.init();
        }
        // Registers this controller so onCompleted fires; without it, items after the first would
        // not be played automatically.
        tts.setCallback(this);
    }

    /**
     * 停止
     */
    public void stopSpeaking() {
        // Stops current speech and drops pending text; the destroy flag stays false, so new
        // navigation text still queues afterwards.
        if (systemTTS != null) {
            systemTTS.stopSpeak();
        }
        wordList.clear();
    }

    /**
     * 销毁
     */
    public void destroy() {
        destroy = true;
        if (systemTTS != null) {
            systemTTS.destroy();
        }
        // Drops pending TTS_PLAY and CHECK_TTS_PLAY messages so none reach the engine after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        ttsManager = null;
    }

    /**
     * 语音播报类型
     */
    public enum TTSType {
        IFLYTTS,
        SYSTEMTTS
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat arg0) {
    }

    @Override
    public void showCross(AMapNaviCross arg0) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo arg0) {
    }

    @Override
    public void hideLaneInfo() {
    }


    @Override
    public void notifyParallelRoad(int arg0) {
    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    }

    @Override
    public void showModeCross(AMapModelCross arg0) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }
}
