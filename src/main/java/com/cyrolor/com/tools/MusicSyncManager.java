/*
 * Watches the media sessions visible to a notification listener service and picks one controller
 * as current. It forwards that controller's title, play state and music-stream volume to
 * DeviceSetActions.refreshMusicControl. attachedNotificationListenerService must run first,
 * because it supplies the service, session manager and main-thread handler that the refresh and
 * send paths use. getMusicInfo rebuilds all tracking: it unregisters old callbacks, registers a
 * MediaControllerCallBack on every active session, and installs a listener that pushes changes
 * through sendMusicData, which drops exact repeats. Titles taken from notifications fill in when a
 * session has no metadata, and media key commands go to the current controller or else through
 * AudioManager.
 */
package com.cyrolor.com.tools;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.constants.MusicStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MusicSyncManager {
    private static final String TAG = "MusicSyncManager";
    /**
     * Secure settings key whose value lists the enabled notification listener components as
     * flattened names separated by colons. isEnabled reads it.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static MusicSyncManager musicSyncManager;

    private NotificationListenerService mService;
    private MediaSessionManager mMediaSessionManager;
    private Handler mHandler;
    /**
     * Maps each registered controller to its own callback. Callbacks use it to find their
     * controller, and setMusicListener uses it to unregister them all. setCallBack creates it
     * lazily.
     */
    private ConcurrentHashMap<MediaController, MediaControllerCallBack> mControllerMap = null;
    /**
     * The current controller is the last session found playing, or else the first active session.
     * Media key commands and callback forwarding target it.
     */
    private MediaController mMediaController;
    private MediaController.TransportControls mMediaControllerCntrl;

    /**
     * Replaced on every getMusicInfo call. Callbacks report state and title through it.
     */
    private MusicSyncListener musicSyncListener;
    /**
     * Static, and filled by the constructor. Because getInstance creates only one instance, the
     * entries are added once.
     */
    private static List<String> musicPackages = new ArrayList<>();
    private AudioManager mAudioManager;
    //媒体控制器的状态和title
    private int mMusicState = 0;// 2 播放中 3 未播放
    private String mMusicTitle = "";
    //包名 -> 通知栏中的音乐标题
    private ConcurrentHashMap<String, String> mAuxiliaryMap;

    //为true时，下一次标题回调无论是否变化都发送
    private boolean isDeviceGet = true;
    //过滤连续相同的发送
    private int mLastState = -1;
    /**
     * Together with mLastState and mLastVolume, holds the values last passed to
     * refreshMusicControl. They are compared before each send so that identical updates are
     * skipped.
     */
    private String mLastTitle = null;
    private int mLastVolume = -1;

    private MusicSyncManager() {
        // isMusicPackageName compares names against these exact package names before falling back
        // to a substring test.
        musicPackages.add("com.tencent.qqmusic");
        musicPackages.add("com.netease.cloudmusic");
        musicPackages.add("com.kugou.android");
        musicPackages.add("com.android.bbkmusic");
        musicPackages.add("cn.kuwo.player");
    }

    /**
     * Double-checked locking creates the single instance on the first call.
     */
    public static MusicSyncManager getInstance() {
        if (musicSyncManager == null) {
            synchronized (MusicSyncManager.class) {
                if (musicSyncManager == null)
                    musicSyncManager = new MusicSyncManager();
            }
        }
        return musicSyncManager;
    }

    /**
     * A null service is logged and ignored, leaving any earlier service in place. The handler is
     * bound to the main looper, so debounced refreshes run on the main thread.
     */
    public void attachedNotificationListenerService(NotificationListenerService listenerService) {
        if (listenerService == null) {
            LogUtil.i(TAG, "NotificationListenerService = null");
            return;
        }
        mService = listenerService;
        mMediaSessionManager = (MediaSessionManager) listenerService.getSystemService(Context.MEDIA_SESSION_SERVICE);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stores the listener before any checks, so it is replaced even when the method returns early
     * for a missing service or listener access that is not enabled. It then unregisters old
     * callbacks, resets the current title, state and controller, and registers callbacks on every
     * active session. A playing session found by setCallBack becomes current. Otherwise the first
     * session is used, with its metadata or notification title and its state.
     */
    private void setMusicListener(MusicSyncListener musicSyncListener) {
        LogUtil.i(TAG, "setMusicListener init");
        this.musicSyncListener = musicSyncListener;
        if (mService == null) {
            LogUtil.i(TAG, "NotificationListenerService  = null");
            return;
        }
        if (!isEnabled(mService)) {
            LogUtil.i(TAG, "NotificationListenerService is not start");
            return;
        }
        if (mControllerMap != null) {
            Set<MediaController> keyseSet = mControllerMap.keySet();
            // Removing entries while iterating works because ConcurrentHashMap key sets are weakly
            // consistent. The following clear also drops any entry whose callback was missing.
            for (MediaController mc : keyseSet) {
                if (mc == null) {
                    continue;
                }
                MediaControllerCallBack oldmcc = mControllerMap.get(mc);
                if (oldmcc != null) {
                    mc.unregisterCallback(oldmcc);
                    mControllerMap.remove(mc);
                    LogUtil.i(TAG, mc.getPackageName() + " -> unregisterCallback");
                }
            }
            mControllerMap.clear();
        }
        if (mMediaSessionManager == null) {
            mMediaSessionManager = (MediaSessionManager) mService.getSystemService(Context.MEDIA_SESSION_SERVICE);
        }

        mMusicState = 0;
        mMusicTitle = "";
        mMediaController = null;
        mMediaControllerCntrl = null;
        // getActiveSessions takes this listener service's component. The isEnabled check above
        // confirms that a listener from this package is enabled.
        List<MediaController> controllers = mMediaSessionManager.getActiveSessions(new ComponentName(mService, mService.getClass()));
        if (controllers.size() == 0) {
            LogUtil.i(TAG, "暂无媒体控制器存在");
            // The title was just reset to empty, so sendMusicData tells the device to close music.
            sendMusicData();
            return;
        } else {
            for (int i = 0; i < controllers.size(); i++) {
                LogUtil.i(TAG, "注册监听的媒体控制器 packname=" + controllers.get(i).getPackageName() + "  index=" + i);
                setCallBack(controllers.get(i));
            }
        }
        // Still 0 and empty means setCallBack found no session in STATE_PLAYING, because a playing
        // session would have set the state to PLAYING. The first active session is then used as a
        // fallback.
        if (mMusicState == 0 && TextUtils.equals(mMusicTitle, "")) {
            mMediaController = controllers.get(0);
            mMediaControllerCntrl = mMediaController.getTransportControls();
            MediaMetadata mediaMetadata = mMediaController.getMetadata();
            if (mediaMetadata != null) {
                String artist = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                mMusicTitle = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                if (mAuxiliaryMap != null) {
                    mAuxiliaryMap.remove(mMediaController.getPackageName());
                }
            } else {
                //元数据为空时，使用通知栏中的标题
                auxiliaryMusicTitle(mMediaController.getPackageName());
            }
            // Defaults to paused when the session reports no playback state at all.
            mMusicState = MusicStatus.PAUSED;
            PlaybackState playbackState = mMediaController.getPlaybackState();
            if (playbackState != null) {
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    mMusicState = MusicStatus.PLAYING;
                } else {
                    mMusicState = MusicStatus.PAUSED;
                }
            }
            LogUtil.d(TAG, "未播放的音乐信息 --> " + mMusicTitle + "," + mMusicState);
            // Goes to the listener installed by getMusicInfo. That listener sends when isDeviceGet
            // is still true or when the title differs.
            musicSyncListener.onMetadataChanged(mMusicTitle);
        }
    }

    /**
     * Splits the secure setting on ':' and returns true if any parsable component belongs to this
     * context's package. An unset or empty value gives false. Example: with
     * "a.b/a.b.Svc:c.d/c.d.L" and package c.d, the second entry matches and the method returns
     * true.
     */
    public boolean isEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A session in STATE_PLAYING becomes the current controller, takes its metadata title (or the
     * notification title), and reports it. When several sessions are playing, the last one in the
     * loop wins. Every non-null controller then gets its own callback registered and stored,
     * whatever its state.
     */
    private void setCallBack(MediaController mediaController) {
        if (mediaController == null) {
            return;
        }
        PlaybackState playbackState = mediaController.getPlaybackState();
        if (playbackState != null) {
            if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                mMediaController = mediaController;
                if (mMediaController != null) {
                    mMediaControllerCntrl = mMediaController.getTransportControls();
                    MediaMetadata mediaMetadata = mMediaController.getMetadata();
                    if (mediaMetadata != null) {
                        mMusicTitle = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                        if (mAuxiliaryMap != null) {
                            mAuxiliaryMap.remove(mMediaController.getPackageName());
                        }
                    } else {
                        //元数据为空时，使用通知栏中的标题
                        auxiliaryMusicTitle(mMediaController.getPackageName());
                    }
                    mMusicState = MusicStatus.PLAYING;
                }
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    mMusicState = MusicStatus.PLAYING;
                } else {
                    mMusicState = MusicStatus.PAUSED;
                }
                LogUtil.d(TAG, "播放中音乐 --> " + mMusicTitle + "," + mMusicState);
                if (musicSyncListener != null) {
                    // The listener may still be null if this runs before any getMusicInfo call, so
                    // it is checked here.
                    musicSyncListener.onMetadataChanged(mMusicTitle);
                }
            }
        }
        MediaControllerCallBack mediaControllerCallBack = new MediaControllerCallBack();
        mediaController.registerCallback(mediaControllerCallBack);
        if (mControllerMap == null) {
            mControllerMap = new ConcurrentHashMap<>();
        }
        mControllerMap.put(mediaController, mediaControllerCallBack);
    }


    /**
     * Uses the title last posted from a notification for this package. If there is none,
     * mMusicTitle is left unchanged, which is empty right after setMusicListener's reset.
     */
    private void auxiliaryMusicTitle(final String packname) {
        String title = "";
        if (mAuxiliaryMap != null) {
            title = mAuxiliaryMap.get(packname);
            LogUtil.d(TAG, "auxiliaryMusicTitle =" + title);
        }
        if (TextUtils.isEmpty(title)) {
            LogUtil.d(TAG, "系统当前的媒体控制器获取音乐信息失败 --->packname=" + packname + ",Metadata==null&Notification_title==null");
        }
        if (!TextUtils.isEmpty(title)) {
            mMusicTitle = title;
        }
    }

    /**
     * Created once, so that removeCallbacks can find the pending post by identity.
     */
    private Runnable mDelayedRefRunnable;

    /**
     * 避免在短时间内多次回调，减少CPU开销
     */
    public void delayedGetMusicInfo() {
        // Each call cancels the pending refresh and schedules a new one 500 ms later, so a burst
        // of calls leads to a single getMusicInfo. mHandler only exists after
        // attachedNotificationListenerService has run.
        if (mDelayedRefRunnable == null) {
            mDelayedRefRunnable = this::getMusicInfo;
        }
        mHandler.removeCallbacks(mDelayedRefRunnable);
        mHandler.postDelayed(mDelayedRefRunnable, 500);
    }

    /**
     * 获取音乐信息
     */
    public void getMusicInfo() {
        // Setting isDeviceGet to true means the first title reported after this rebuild is passed
        // to sendMusicData even if it equals the current title.
        synchronized (this) {
            LogUtil.i(TAG, "音乐 getMusicInfo ");
            isDeviceGet = true;
            setMusicListener(new MusicSyncListener() {
                @Override
                public void onPlaybackStateChanged(PlaybackState state) {
                    if (state == null) {
                        return;
                    }
                    LogUtil.d("音乐-播放状态 Music onPlaybackStateChanged: " + state.getState());
                    // Any state other than STATE_PLAYING counts as paused. A state change is acted
                    // on only when it differs from the stored state.
                    int tempMusicState = state.getState() == PlaybackState.STATE_PLAYING ? MusicStatus.PLAYING : MusicStatus.PAUSED;
                    if (mMusicState != tempMusicState) {
                        mMusicState = tempMusicState;
                        // With no title yet, the state alone is not sent. A debounced rebuild
                        // tries to find a title first.
                        if (TextUtils.isEmpty(mMusicTitle)) {
                            delayedGetMusicInfo();
                        } else {
                            sendMusicData();
                        }
                    }
                }

                @Override
                public void onMetadataChanged(String title) {
                    if (title == null) {
                        return;
                    }
                    LogUtil.d("音乐-歌曲名称 Music onMetadataChanged: " + title + " isDeviceGet = " + isDeviceGet);
                    // The first title after a rebuild is sent unconditionally. After that, only
                    // titles that differ from mMusicTitle are sent.
                    if (isDeviceGet) {
                        isDeviceGet = false;
                        mMusicTitle = title;
                        sendMusicData();
                    } else {
                        if (!title.equals(mMusicTitle)) {
                            mMusicTitle = title;
                            sendMusicData();
                        }
                    }
                }
            });
        }
    }

    /**
     * With no service, tells the device to close music without pause permission. With a title,
     * reads the music-stream volume and sends only if title, state or volume differs from the last
     * send. Example: same title and state, but volume 7 after 6, is sent again. An empty title
     * sends a close message along with the current notification-access result.
     */
    public void sendMusicData() {
        LogUtil.d(TAG, "发送音乐信息 sendMusicData start: " + "title:" + mMusicTitle + ", mMusicState:" + mMusicState);

        if (mService == null) {
            LogUtil.d(TAG, "mService is null");
            //关闭音乐
            DeviceSetActions.refreshMusicControl("", 0, false);
            return;
        }
        if (!TextUtils.isEmpty(mMusicTitle)) {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) mService.getSystemService(Context.AUDIO_SERVICE);
            }
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (TextUtils.equals(mMusicTitle, mLastTitle)
                    && mMusicState == mLastState
                    && volume == mLastVolume) {
                //过滤重复的数据
                LogUtil.d(TAG, "过滤重复音乐信息 title:" + mMusicTitle + ", mMusicState:" + mMusicState);
            } else {
                mLastTitle = mMusicTitle;
                mLastState = mMusicState;
                mLastVolume = volume;
                // canPause is the result of NotifyStatusTools' notification-access check and is
                // passed along with the title and state.
                boolean canPause = NotifyStatusTools.checkNotificationAccessPermission(mService, false);
                DeviceSetActions.refreshMusicControl(mLastTitle, mLastState, canPause);
            }
        } else {
            boolean canPause = NotifyStatusTools.checkNotificationAccessPermission(mService, false);
            //关闭音乐
            DeviceSetActions.refreshMusicControl("", 0, canPause);
        }
    }

    /**
     * Forgets what was last sent, so the next sendMusicData with a title passes the repeat filter.
     * The values null and -1 never equal a real title, state or volume.
     */
    public void clearLastData() {
        mLastTitle = null;
        mLastState = -1;
        mLastVolume = -1;
    }

    /**
     * Moves the music stream by a step of max/15 (at least 1) for ADJUST_RAISE or ADJUST_LOWER,
     * clamped to 0..max, and shows the system volume UI. Example: max 30 and current 10, raise
     * gives step 2 and target 12. A max of 7 gives step 0, which becomes 1. Any other direction
     * keeps the target at the current volume, so it returns true with no change. A
     * SecurityException returns false.
     */
    public boolean controlVolume(Context context, int direct) {
        try {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (mAudioManager != null) {
                int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                //将音量等份
                int step = (maxVolume / 15);

                //如果音量等份后小于1，每次增减的音量为1
                if (step < 1) {
                    step = 1;
                }
                //目标音量，未调节时为当前音量
                int tar = cur;
                if (direct == AudioManager.ADJUST_RAISE) {
                    tar = cur + step;
                    if (tar >= maxVolume) {
                        tar = maxVolume;
                    }
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tar, AudioManager.FLAG_SHOW_UI);
                } else if (direct == AudioManager.ADJUST_LOWER) {
                    tar = cur - step;
                    if (tar <= 0) {
                        tar = 0;
                    }
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tar, AudioManager.FLAG_SHOW_UI);
                }
                //如果设置的值未生效，则使用adjustStreamVolume
                if (tar == mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                    LogUtil.d("setStreamVolume volume ：" + tar);
                    return true;
                } else {
                    LogUtil.d("setStreamVolume失效，使用adjustStreamVolume : ");
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            direct, AudioManager.FLAG_SHOW_UI);
                    if (tar == mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                        LogUtil.d("adjustStreamVolume volume ：" + tar);
                        return true;
                    }
                }
            }
            // Reached when no AudioManager is available or neither attempt reached the target.
            LogUtil.d("adjustStreamVolume失效");
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 播放
     */
    public boolean play() {
        return dispatchKeyCode(mMediaController, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    /**
     * 暂停
     */
    public boolean pause() {
        return dispatchKeyCode(mMediaController, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    /**
     * 下一首
     */
    public boolean next() {
        return dispatchKeyCode(mMediaController, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * 上一首
     */
    public boolean previous() {
        return dispatchKeyCode(mMediaController, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /**
     * 停止播放
     */
    public boolean stop() {
        return dispatchKeyCode(mMediaController, KeyEvent.KEYCODE_MEDIA_STOP);
    }

    /**
     * Returns false without sending anything until DeviceCache reports music ready. Builds
     * matching down and up events with the same timestamp, as virtual keyboard keys. With a
     * current controller, both go to its session; otherwise AudioManager dispatches them to the
     * system's media-key handling. If no AudioManager can be obtained, nothing is sent but true is
     * still returned. A RuntimeException returns false.
     */
    private boolean dispatchKeyCode(MediaController controller, int keyCode) {
        if (!DeviceCache.isMusicReady()) {
            return false;
        }
        final long eventTime = SystemClock.uptimeMillis();

        KeyEvent downEvent = new KeyEvent(eventTime, eventTime,
                KeyEvent.ACTION_DOWN, keyCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                0, InputDevice.SOURCE_KEYBOARD);
        KeyEvent upEvent = new KeyEvent(eventTime, eventTime,
                KeyEvent.ACTION_UP, keyCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                0, InputDevice.SOURCE_KEYBOARD);
        try {
            if (controller != null) {
                controller.dispatchMediaButtonEvent(downEvent);
                controller.dispatchMediaButtonEvent(upEvent);
            } else {
                if (mAudioManager == null && mService != null) {
                    mAudioManager = (AudioManager)mService.getSystemService(Context.AUDIO_SERVICE);
                }
                if (mAudioManager != null) {
                    mAudioManager.dispatchMediaKeyEvent(downEvent);
                    mAudioManager.dispatchMediaKeyEvent(upEvent);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The context argument is not used. The AudioManager comes from mService when it is not
     * already cached. isMusicActive reports whether any music is playing on the device, not just
     * the current session.
     */
    public boolean isPlaying(Context context) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mService.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            return mAudioManager.isMusicActive();
        }
        return false;
    }

    /**
     * One instance is created per registered controller. Each callback finds its controller by
     * scanning mControllerMap for the entry whose value is itself. Events from the current
     * controller are forwarded, while events from other sessions trigger a debounced rebuild so
     * that a newly playing session can become current.
     */
    class MediaControllerCallBack extends MediaController.Callback {

        /**
         * If the destroyed session was the current controller, its callback entry and the current
         * controller are dropped. Either way, getMusicInfo rebuilds immediately instead of waiting
         * for the debounce.
         */
        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            LogUtil.d(TAG, "onSessionDestroyed");
            if (mControllerMap != null) {
                MediaController oldMC = null;
                Set<MediaController> keyseSet = mControllerMap.keySet();
                MediaControllerCallBack oldmcc =null;
                for (MediaController mc : keyseSet) {
                    oldmcc = mControllerMap.get(mc);
                    if(oldmcc== this){
                        oldMC = mc;
                    }
                }

                if (oldMC == mMediaController && oldmcc!=null) {
                    mMediaController.unregisterCallback(oldmcc);
                    mControllerMap.remove(oldMC);
                    mMediaController = null;
                    mMediaControllerCntrl = null;
                }
            }
            //当音乐APP误杀后，数据重置
            getMusicInfo();
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
            LogUtil.d(TAG, "onSessionEvent extras=" + extras);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            if (state == null) {
                return;
            }
            LogUtil.i(TAG, "onPlaybackStateChanged state=" + state.getState() + " speed=" + state.getPlaybackSpeed());
            try {
                if (mControllerMap != null) {
                    MediaController tMediaController = null;
                    Set<MediaController> keyseSet = mControllerMap.keySet();
                    for (MediaController tager : keyseSet) {
                        MediaControllerCallBack mediaControllerCallBack = mControllerMap.get(tager);
                        if (mediaControllerCallBack == this) {
                            tMediaController = tager;
                        }
                    }
                    if (tMediaController != null) {
                        if (tMediaController == mMediaController) {
                            if (mMediaController.getPlaybackState() != null) {
                                // Only stopped, paused and playing states are forwarded; buffering
                                // and other states are ignored. The forwarded state is read again
                                // from the controller rather than taken from the argument.
                                if (mMediaController.getPlaybackState().getState() == PlaybackState.STATE_STOPPED //1
                                        || mMediaController.getPlaybackState().getState() == PlaybackState.STATE_PAUSED //2
                                        || mMediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING //3
                                ) {
                                    musicSyncListener.onPlaybackStateChanged(mMediaController.getPlaybackState());
                                    if (mService != null) {
                                        if (mMediaController.getPlaybackState().getState() == 1
                                                || mMediaController.getPlaybackState().getState() == 2) {
                                            // After a stop or pause, a rebuild is requested 500 ms
                                            // later, and that rebuild waits a further 500 ms. This
                                            // gives another playing session the chance to become
                                            // current.
                                            mHandler.postDelayed(MusicSyncManager.this::delayedGetMusicInfo, 500);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-current session changed state, so a rebuild lets a newly
                            // playing session take over.
                            delayedGetMusicInfo();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            if (metadata == null) {
                return;
            }

            if (mControllerMap != null) {
                MediaController tMediaController = null;
                Set<MediaController> keyseSet = mControllerMap.keySet();
                for (MediaController tager : keyseSet) {
                    MediaControllerCallBack mediaControllerCallBack = mControllerMap.get(tager);
                    if (mediaControllerCallBack == this) {
                        tMediaController = tager;
                    }
                }
                if (tMediaController != null) {
                    // Only the current controller's title is forwarded. A null title is dropped,
                    // and the listener decides whether the title is new.
                    if (tMediaController == mMediaController) {
                        String artist = metadata
                                .getString(MediaMetadata.METADATA_KEY_ARTIST);
                        String title = metadata
                                .getString(MediaMetadata.METADATA_KEY_TITLE);

                        LogUtil.d(TAG, "onMetadataChanged ==============================" + " title =" + title);
                        if (title == null) {
                            return;
                        }
                        if (musicSyncListener != null) {
                            musicSyncListener.onMetadataChanged(title);
                        }
                    } else {
                        delayedGetMusicInfo();
                    }
                }
            }
        }

        /**
         * Queue, queue-title, extras and audio-info changes are only logged and have no other
         * effect.
         */
        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);
            LogUtil.d(TAG, "onQueueChanged");
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            super.onQueueTitleChanged(title);
            LogUtil.d(TAG, "onQueueTitleChanged " + title);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
            LogUtil.d(TAG, "onExtrasChanged");
        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            super.onAudioInfoChanged(info);
            LogUtil.d(TAG, "onAudioInfoChanged");
        }
    }

    /**
     * Receives the current controller's state and title. The implementation installed by
     * getMusicInfo decides what reaches sendMusicData.
     */
    public interface MusicSyncListener {
        void onPlaybackStateChanged(PlaybackState state);

        void onMetadataChanged(String title);
    }

    /**
     * True for the listed packages, or for any name containing the lowercase substring "music".
     * Null or empty names give false. Example: "com.example.musicplayer" matches through the
     * substring test.
     */
    public boolean isMusicPackageName(String name){
        if(!TextUtils.isEmpty(name)){
            for (String temp : musicPackages){
                if(name.equals(temp)){
                    return true;
                }
            }

            if(name.contains("music")){
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a notification's title for its package, replacing any earlier one, then schedules a
     * debounced rebuild that can use it when session metadata is missing. An empty package or
     * title is ignored.
     */
    public void notificationAncillaryMusicTitle(String packName,String title){
        LogUtil.d(TAG, "notificationAncillaryMusicTitle packageNam:" + packName + ", title:" + title);
        if (TextUtils.isEmpty(packName) || TextUtils.isEmpty(title)) {
            return;
        }
        if (mAuxiliaryMap == null) {
            mAuxiliaryMap = new ConcurrentHashMap<>();
        }
        mAuxiliaryMap.put(packName, title);
        delayedGetMusicInfo();
    }
}
