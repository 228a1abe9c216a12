/*
 * Forwards phone notifications to a connected watch and relays music-control requests from it.
 * Each posted notification passes gates for connection and notify settings, a package blacklist,
 * several duplicate-suppression windows, an optional per-app whitelist and text/flag skip rules.
 * Surviving notifications are turned into a NotifyMessageInfo and sent through WatchSdkManagement.
 * onCreate registers EventBus, a phone-state receiver and an SMS content observer, attaches to
 * MusicSyncManager and builds the skip table; onDestroy undoes the registrations. Static fields
 * keep the last forwarded notification so that duplicates are detected across calls.
 */
package com.cyrolor.com.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.tools.MusicSyncManager;
import com.cyrolor.com.tools.SmsContentObserver;
import com.cyrolor.devices.bo.NotifyMessageInfo;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.music.MusicEvent;
import com.cyrolor.devices.tools.SystemInfo;
import com.cyrolor.devices.utils.CommonPackage;
import com.cyrolor.devices.utils.MsgTypeUtil;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知栏消息监听服务
 */
public class NotificationMonitorService extends NotificationListenerService {



    private static final String TAG = "NotificationMonitorService";

    public static final String PACKAGE_EMAIL_1 = "com.google.android.gm";// email
    public static final String PACKAGE_EMAIL_2 = "com.tencent.androidqqmail";// email
    public static final String PACKAGE_EMAIL_3 = "com.netease.mail";// email
    public static final String PACKAGE_EMAIL_4 = "com.netease.mobimail";// email
    public static final String PACKAGE_EMAIL_5 = "com.yahoo.mobile.client.android.mail";// email
    public static final String PACKAGE_EMAIL_6 = "com.microsoft.office.outlook";// email
    public static final String PACKAGE_EMAIL_7 = "com.my.mail";// email
    public static final String PACKAGE_EMAIL_8 = "com.mailbox.email";// email
    public static final String PACKAGE_EMAIL_9 = "com.appple.app.email";// email
    public static final String PACKAGE_EMAIL_10 = "com.tohsoft.mail.email.emailclient";// email
    public static final String PACKAGE_EMAIL_11 = "ru.mail.mailapp";// email
    public static final String PACKAGE_EMAIL_12 = "me.bluemail.mail";// email
    public static final String PACKAGE_EMAIL_13 = "net.daum.android.solmail";// email
    public static final String PACKAGE_EMAIL_14 = "ch.protonmail.android";// email
    public static final String PACKAGE_EMAIL_15 = "park.outlook.sign.in.clint";// email
    public static final String PACKAGE_EMAIL_16 = "park.yahoo.sign.in.app";// email
    public static final String PACKAGE_EMAIL_17 = "com.google.android.apps.inbox";// email
    public static final String PACKAGE_EMAIL_18 = "com.android.email";// email
    public static final String PACKAGE_EMAIL_19 = "com.google.android.gm.lite";// email


    public static final String PACKAGE_VIBER = "com.viber.voip";
    public static final String PACKAGE_TIKTOK = "com.ss.android.ugc.trill";
    public static final String PACKAGE_ZOOM = "us.zoom.videomeetings";
    public static final String PACKAGE_YOUTUBE = "com.google.android.youtube";

    public static final String PACKAGE_INSTAGRAM = "com.instagram.android";


    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_WHATS_APP = "com.whatsapp";
    public static final String PACKAGE_LINE = "jp.naver.line.android";
    public static final String PACKAGE_KAKAO = "com.kakao.talk";
    public static final String PACKAGE_HIKE = "com.bsb.hike";
    public static final String PACKAGE_PINTEREST = "com.pinterest";


    public static final String PACKAGE_WHATS_APP_EXTRA = "com.whatsapp.w4b";// 企业版
    public static final String PACKAGE_SKYPE = "com.skype.raider";
    public static final String PACKAGE_SKYPE_EXTRA = "com.skype.rover";
    public static final String PACKAGE_FACEBOOK = "com.facebook.katana";//facebook
    public static final String PACKAGE_FACEBOOK_MESSENGER = "com.facebook.orca";
    public static final String PACKAGE_TWITTER = "com.twitter.android";
    public static final String PACKAGE_LINKEDIN = "com.linkedin.android";//linkedin
    public static final String PACKAGE_SNAPCHAT = "com.snapchat.android";
    public static final String PACKAGE_TELEGRAM = "org.telegram.messenger";// telegram

    public static final String PACKAGE_SMS = "com.android.mms";
    /**
     * Package names whose notifications are dropped by isInBlackList; filled once by the static
     * block below and only read afterwards.
     */
    private static final List<String> blackPackages = new ArrayList<>();

    static {
        //不处理其通知的应用包名黑名单
        blackPackages.add("android");
        blackPackages.add("com.android.systemui");
        blackPackages.add("com.xiaomi.simactivate.service");
        blackPackages.add("com.cyrolor.business");
        blackPackages.add("com.cyrolor.app");
        blackPackages.add("com.pritezo.flymeta");
        blackPackages.add("com.miui.gallery");
        blackPackages.add("com.android.htmlviewer");
        blackPackages.add("com.mfashiongallery.emag");
        blackPackages.add("com.xiaomi.mi_connect_service");
    }

    /**
     * Last item actually sent by noticeNewMsg, with special characters already filtered; the 5-
     * and 10-second duplicate checks compare against it.
     */
    private static NotifyMessageInfo lastNotifyInfo;
    /**
     * Key "title:ticker:content" of the last notification that passed the skip rules; used with
     * lastNotificationPkg and lastNotificationTime for the per-package time-window check.
     */
    private static String lastNotificationMsg = "";
    private static String lastNotificationPkg = "";
    private static long lastNotificationTime = 0;
    /**
     * Created by registerPhoneReceiver only while null, which stops the receiver being registered
     * twice.
     */
    private PhoneStateReceiver mPhoneReceiver; // 电话状态监听广播
    /**
     * These package arrays serve both as SKIP_MAP keys and as the package lists for the exact-flag
     * checks in checkIsSkipNotification.
     */
    private static final String[] QQ_PACK_NAME = {"com.tencent.mobileqq"};
    private static final String[] WECHAT_PACK_NAME = {"com.tencent.mm" , "com.weipin1.mm", "com.weipin2.mm"};
    private static final String[] WHATS_APP_PACK_NAME = {"com.whatsapp"};
    private static final String[] LINE_PACK_NAME = {"jp.naver.line.android"};
    private static final String[] TELEGRAM_PACK_NAME = {"org.telegram.messenger"};
    /**
     * Keyed by String[] instances, so lookups would compare array identity; the code only iterates
     * the entries. Built lazily by initSkipNotify and shared by every instance.
     */
    private static Map<String[], String[]> SKIP_MAP;

    private SmsContentObserver mSmsContentObserver;
    /**
     * Guarded by synchronized(this) in both register and unregister, so the observer is registered
     * at most once until onDestroy clears it.
     */
    public boolean isRegisterSmsContentObserver = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the @Subscribe methods below receive MusicEvent and BaseEvent on the main thread;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);// 注册EventBus事件监听
        registerPhoneReceiver();
        registerReadMsgContentObserver();
        MusicSyncManager.getInstance().attachedNotificationListenerService(this);
        // Must run before any notification arrives: while SKIP_MAP is null,
        // checkIsSkipNotification returns false straight away and its flag and SMS checks never
        // run.
        initSkipNotify();
        LogUtil.iSave(TAG + " --- 启动了---");
    }

    /**
     * Idempotent thanks to the flag. It is called from onCreate, again from onNotificationPosted
     * while the flag is false, and on a BaseEvent of type 64. A failed registration is only logged
     * and leaves the flag false, so a later call retries.
     */
    private void registerReadMsgContentObserver() {
        synchronized (this) {
            try {
                if (!isRegisterSmsContentObserver) {
                    /*注册短信监听服务*/
                    mSmsContentObserver = new SmsContentObserver(getApplicationContext(), new Handler());
                    // The true argument also delivers changes made under child URIs of the SMS
                    // content URI.
                    getContentResolver().registerContentObserver(Telephony.Sms.CONTENT_URI, true, mSmsContentObserver);
                    isRegisterSmsContentObserver = 	true;
                    LogUtil.iSave(TAG,"registerReadMsgContentObserver success");
                }
            } catch (Exception e) {
                LogUtil.eSave(TAG,"registerReadMsgContentObserver Exception");
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);

    }

    @Override
    public void onDestroy() {
        unRegisterPhoneReceiver();
        // Same lock as registerReadMsgContentObserver, so teardown cannot interleave with a retry
        // from another thread.
        synchronized (this) {
            if (mSmsContentObserver != null) {
                getContentResolver().unregisterContentObserver(mSmsContentObserver);
                mSmsContentObserver = null;
                isRegisterSmsContentObserver = false;
            }
        }
        EventBus.getDefault().unregister(this);// 解注册EventBus事件监听
         LogUtil.iSave(TAG + " --- 销毁了---");
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        LogUtil.iSave(TAG + " --- 连接了---");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        // Cheap global gates come first: nothing is parsed while no watch is connected or
        // notification forwarding is switched off.
        if(!DeviceBindActions.isConnected()){
            return;
        }
        if (!DeviceSetActions.getNotifyStatus()) {
            return;
        }

        // Retries the SMS observer registration in case it failed or was not yet possible at
        // onCreate.
        if(!isRegisterSmsContentObserver){
            registerReadMsgContentObserver();
        }

        if (sbn == null) {
            return;
        }

        // When isNotifyAppsUnfold is false, key 3 of the cached status map must be true or the
        // notification is dropped. The same flag later decides whether the per-app whitelist check
        // applies.
        boolean  hasValue = DeviceSetActions.isNotifyAppsUnfold();
        if(!hasValue){
            Boolean state =  DeviceCache.getNotifyListStatus().get(3);
            if(state == null ||!state){
                return;
            }
        }

        String notificationPkg = sbn.getPackageName();
        Notification notification = sbn.getNotification();

        if (notification == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();

        // The ticker falls back to the text extra, so a notification with neither ticker nor text
        // is dropped at the empty-ticker check below.
        String notificationTicker = notification.tickerText != null ? sbn.getNotification().tickerText.toString() : "";
        Object obj = notification.extras.get(Notification.EXTRA_TITLE);
        Object objContent = notification.extras.get(Notification.EXTRA_TEXT);
        String title = obj != null ? obj.toString() : "";
        String content = objContent != null ? String.valueOf(objContent) : "";
        if (StringUtil.isNullStr(notificationTicker) && StringUtil.isNotNullStr(content)) {
            notificationTicker = content;
        }

        // Music apps feed MusicSyncManager with the first non-empty value among ticker, title and
        // text. Processing then continues, so the same notification can still be forwarded as a
        // message.
        if (MusicSyncManager.getInstance().isMusicPackageName(notificationPkg)) {
            LogUtil.iSave("isMusicPackageName notification" + notificationTicker + ":" + title + ":" + content);

            CharSequence playInfo = null;
            if (TextUtils.isEmpty(playInfo))
                playInfo = notification.tickerText;
            if (TextUtils.isEmpty(playInfo))
                playInfo = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (TextUtils.isEmpty(playInfo))
                playInfo = notification.extras.getCharSequence(Notification.EXTRA_TEXT);

            if (!TextUtils.isEmpty(playInfo)) {
                MusicSyncManager.getInstance().notificationAncillaryMusicTitle(notificationPkg, playInfo.toString());
            }
        }

        if(StringUtil.isNullStr(notificationTicker)){
            return;
        }

        if (isInBlackList(notificationPkg)) {
            return;
        }
        // Window for the repeat check below. Example: the same package posting the same
        // "title:ticker:content" 30 s later is dropped for an ordinary package (30 s < 60 s) but
        // passes for a filter package (30 s is not < 1 s).
        long compareTime;
        if(CommonPackage.isInFilterPackage(notificationPkg)){
            compareTime = 1*1000;
        }else{
            compareTime = 60*1000L;
        }
        //通知栏按时间戳过滤
        if  (!TextUtils.isEmpty(lastNotificationMsg) && !TextUtils.isEmpty(lastNotificationPkg) && lastNotificationMsg.equals(title + ":" + notificationTicker + ":" + content) &&
                lastNotificationPkg.equals(notificationPkg) && lastNotificationTime > 0 && System.currentTimeMillis()-lastNotificationTime < compareTime) {
            LogUtil.eSave("【提示】短时间内收到相同的推送消息，不用重复处理!");
            return;
        }

        //过滤重复的通知消息
        if(lastNotifyInfo!=null&&Math.abs(lastNotifyInfo.date-currentTime)<5*1000&&lastNotifyInfo.title.equalsIgnoreCase(StringUtil.filterSpecialChar(title))&& lastNotifyInfo.tickerText.equalsIgnoreCase(StringUtil.filterSpecialChar(notificationTicker))&& lastNotifyInfo.content.equalsIgnoreCase(StringUtil.filterSpecialChar(content))){
            LogUtil.eSave("【提示】收到重复内容的推送消息，不用处理!");
            return;
        }
        //过滤华为手机在10秒内重复收到的两条短信息
        if(lastNotifyInfo!=null&&lastNotifyInfo.title.equalsIgnoreCase(StringUtil.filterSpecialChar(title))&& lastNotifyInfo.tickerText.equalsIgnoreCase(StringUtil.filterSpecialChar(notificationTicker))&& lastNotifyInfo.content.equalsIgnoreCase(StringUtil.filterSpecialChar(content)) &&SystemInfo.isHUAWEIPhone()&&CommonPackage.isSMS(notificationPkg)&&Math.abs(lastNotifyInfo.date-currentTime)<10*1000){
            LogUtil.eSave("【提示】过滤华为手机收到10秒内重复的两条短信消息");
            return;
        }
        // Same field comparison as above but with a 10-second window and for any package, which
        // also covers the 5-second and Huawei cases.
        if(lastNotifyInfo!=null&&lastNotifyInfo.title.equalsIgnoreCase(StringUtil.filterSpecialChar(title))&& lastNotifyInfo.tickerText.equalsIgnoreCase(StringUtil.filterSpecialChar(notificationTicker))&& lastNotifyInfo.content.equalsIgnoreCase(StringUtil.filterSpecialChar(content))&&Math.abs(lastNotifyInfo.date-currentTime)<10*1000){
            LogUtil.eSave("【提示】过滤掉10秒之内相同标题跟内容的消息");
            return;
        }
        // Whitelist mode is on only when key 2 of the notify status map is present and true; a
        // null map or a missing key leaves it off.
        boolean isTurnOnWhiteList = false;
        Boolean newFlag;
        Map<Integer, Boolean> map = DeviceSetActions.getNotifyListStatus();
        if (map != null&&(newFlag = map.get(2)) != null &&newFlag) {
            isTurnOnWhiteList = true;
        }
        //白名单开关是否打开
        if(!hasValue|| (DeviceSetActions.getNotifyStatus()&&NotificationTools.isPackageOpen(isTurnOnWhiteList, DeviceSetActions.getUserId(), notificationPkg, DeviceSetActions.getSupportApps())) ){

            // 过滤掉 skype 中【智能群组消息】通知
            if (PACKAGE_SKYPE.equalsIgnoreCase(notificationPkg) && Build.VERSION.SDK_INT >= 26) {
                if (notification != null && "skype_smart_group_messages_channel_id".equalsIgnoreCase(notification.getChannelId())) {
                    return;
                }
            }
            // The combined string is the one stored in lastNotificationMsg, so text skip rules and
            // duplicate detection see the same key.
            if(checkIsSkipNotification(notification, notificationPkg, title+":"+notificationTicker+":"+content)){
                return;
            }
            // Dedup state is refreshed here, before forwarding, so the time-window check above
            // uses the latest notification that got this far.
            lastNotificationPkg = notificationPkg;
            lastNotificationMsg = title+":"+notificationTicker+":"+content;
            lastNotificationTime = System.currentTimeMillis();

            // Keeps the part before the last full-width colon: a title "Alice：Bob：hi" becomes
            // "Alice：Bob". A title without that colon is left unchanged.
            if (PACKAGE_TWITTER.equalsIgnoreCase(notificationPkg) && !TextUtils.isEmpty(title) && title.contains("：")) {
                // 标题只保留最后一个全角冒号之前的部分
                title = title.substring(0, title.lastIndexOf("："));
            }
            LogUtil.iSave(TAG,"notificationPkg:"+notificationPkg+" notificationTitle："+title+" notificationContent:"+content);

            // The app label from getApplicationNameByPackageName becomes callingName on the item
            // sent to the watch.
            noticeNewMsg(currentTime,notificationPkg,getApplicationNameByPackageName(notificationPkg),notificationTicker,title,content);

        }
    }

    /**
     * Resolves the user-visible app label; when the package cannot be found, the package name
     * itself is returned, so the result is never empty for a non-empty input.
     */
    public String getApplicationNameByPackageName(String packageName) {
        PackageManager packageManager = getApplication().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return packageName;
        }
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    /** 新消息推送 */
    public void noticeNewMsg(long currentTime, String notificationPkg, String titleTemp, String notificationTicker, String notificationTitle, String notificationContent) {
        // Title, ticker and content are stored filtered, which is why the duplicate checks in
        // onNotificationPosted filter the incoming values before comparing them.
        NotifyMessageInfo item = new NotifyMessageInfo();
        item.date = currentTime;
        item.packageName = notificationPkg;
        item.callingName = titleTemp;
        item.content = StringUtil.filterSpecialChar(notificationContent);// 过滤特殊符号
        item.title = StringUtil.filterSpecialChar(notificationTitle);// 过滤特殊符号
        item.tickerText = StringUtil.filterSpecialChar(notificationTicker);// 过滤特殊符号
        item.type = 2;// 接收推送
        // Message category derived from the package name, so the watch can tell apps apart.
        item.msgType = MsgTypeUtil.getMsgType(notificationPkg);// 通知类型

        LogUtil.iSave("接收通知栏消息---去推送---> ", item.toString());
        WatchSdkManagement watchSdkManagement = WatchSdkManagement.getInstance();
        if (watchSdkManagement!=null) {
            watchSdkManagement.sendNotifyMessage(item, null);
        }
        // Recorded even when WatchSdkManagement.getInstance() returns null, so duplicate
        // suppression still applies to the next notification.
        lastNotifyInfo = item;

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {}


    /**
     * 控制音乐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPosting(MusicEvent event) {

        LogUtil.printObject("收到音乐控制事件--->", event);
        if (event == null){
            return;
        }

        // keyCode -1 is a request for the current track info; the other cases map Android media
        // and volume key codes to MusicSyncManager actions. Unknown key codes match no case.
        switch (event.keyCode) {
            case -1: {// 设备请求音乐信息
                LogUtil.iSave("设备请求音乐信息");
                // Clearing the cached data first means getMusicInfo does not reuse the last
                // values.
                MusicSyncManager.getInstance().clearLastData();// 清理缓存信息,重新请求
                MusicSyncManager.getInstance().getMusicInfo();
            }
            break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {// 播放/暂停按键
                // The single play/pause key toggles according to the current playing state.
                if (MusicSyncManager.getInstance().isPlaying(this)) {
                    LogUtil.iSave("暂停" + " " + MusicSyncManager.getInstance().pause());
                } else {
                    LogUtil.iSave("播放" + " " + MusicSyncManager.getInstance().play());
                }
            }
            break;

            case KeyEvent.KEYCODE_VOLUME_UP: {// 增加音量
                LogUtil.iSave("增加音量" + " " + MusicSyncManager.getInstance().controlVolume(this,AudioManager.ADJUST_RAISE));
            }
            break;

            case KeyEvent.KEYCODE_VOLUME_DOWN: {// 减少音量
                LogUtil.iSave("减少音量" + " " + MusicSyncManager.getInstance().controlVolume(this,AudioManager.ADJUST_LOWER));

            }
            break;


            case KeyEvent.KEYCODE_MEDIA_NEXT: {// 下一曲
                LogUtil.iSave("下一曲" + " " + MusicSyncManager.getInstance().next());

            }
            break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {// 上一曲
                LogUtil.iSave("上一曲" + " " + MusicSyncManager.getInstance().previous());

            }
            break;

            case KeyEvent.KEYCODE_MEDIA_STOP: {// 停止
                LogUtil.iSave("停止" + " " + MusicSyncManager.getInstance().stop());
            }
            break;
        }

        // After any key other than -1 and the two volume keys, including key codes that matched no
        // case, the current music data is pushed to the watch.
        if (event.keyCode != -1&& event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 发送音乐信息给设备端
            MusicSyncManager.getInstance().sendMusicData();

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SmsPerReady(BaseEvent baseEvent){
        // Only events of type 64 trigger a new attempt to register the SMS observer; other event
        // types and null are ignored.
        if(baseEvent!=null&&baseEvent.type ==64){
            registerReadMsgContentObserver();

        }
    }
    /**
     * Exact, case-sensitive match against blackPackages; a null or empty package name is never
     * blacklisted.
     */
    private boolean isInBlackList(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (String key : blackPackages) {
                if (str.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 注册广播
     */
    private void registerPhoneReceiver() {
        // Besides the standard phone-state and outgoing-call actions, the filter lists extra
        // PHONE_STATE action names so one receiver handles all of them.
        if (mPhoneReceiver == null) {
            LogUtil.iSave("registerPhoneReceiver");
            final IntentFilter instatFilter = new IntentFilter();
            instatFilter.addAction("android.intent.action.PHONE_STATE");
            instatFilter.addAction("android.intent.action.PHONE_STATE_2");
            instatFilter.addAction("android.intent.action.PHONE_STATE2");
            instatFilter.addAction("android.intent.action.PHONE_STATE_EXT");
            instatFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");// 监听去电广播

            mPhoneReceiver = new PhoneStateReceiver(this);
            // Above API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older versions
            // use the two-argument call.
            if (Build.VERSION.SDK_INT > 33){
                this.registerReceiver(mPhoneReceiver, instatFilter, Context.RECEIVER_NOT_EXPORTED);
            }else {
                this.registerReceiver(mPhoneReceiver, instatFilter);
            }

        }
    }

    /**
     * Unregisters only when a receiver was created.
     */
    private void unRegisterPhoneReceiver() {
        if (mPhoneReceiver != null) {
            unregisterReceiver(mPhoneReceiver);// 注销电话状态监听广播
        }

    }

    /**
     * Returns true when the notification must not be forwarded. Checks run in order: text rules
     * from SKIP_MAP (substring match on "title:ticker:content"), then exact whole-value flag
     * matches for QQ, WeChat, WhatsApp and LINE, then every package that CommonPackage.isSMS
     * accepts. Example: a WeChat notification whose text contains "点击了解详情或停止应用" returns true at
     * the first stage.
     */
    private boolean checkIsSkipNotification(Notification notification, String packName, String titleAndText){

        // An empty or unbuilt map returns false here, before the flag and SMS checks.
        if(SKIP_MAP==null||SKIP_MAP.isEmpty()){
            return false;
        }
        for(Map.Entry<String[], String[]> entry : SKIP_MAP.entrySet()){
            String[] pName = entry.getKey();
            for(String pn : pName){
                if(pn.equals(packName)){

                    String[] skipTitle = entry.getValue();
                    for(String st : skipTitle){
                        // A single matching phrase is enough; phrases are case-sensitive
                        // substrings of the combined string.
                        if(titleAndText.contains(st)){
                            return true;
                        }
                    }
                }
            }
        }
        LogUtil.iSave("notification :packName:"+packName+",flags:"+notification.flags+",titleAndText:"+titleAndText);
        for(String pa : QQ_PACK_NAME){

            // The flags are compared with == against whole values, so any extra bit set makes the
            // check fail.
            if(pa.equals(packName) &&(notification.flags == 42 || notification.flags == 106)){
                return true;
            }

        }

        for(String pa : WECHAT_PACK_NAME){
            if(pa.equals(packName) &&(notification.flags == 2 || notification.flags == 98)){
                return true;
            }

        }
        for(String pa : WHATS_APP_PACK_NAME){
            if(pa.equals(packName) &&(notification.flags == 512)){
                return true;
            }

        }
        for(String pa : LINE_PACK_NAME){
            if(pa.equals(packName) &&(notification.flags == 529)){
                return true;
            }

        }
        // Notifications from SMS packages are always skipped, so SMS is never forwarded along this
        // path.
        if (CommonPackage.isSMS(packName)) {
            return true;
        }

        return false;
    }
    /**
     * Builds the shared skip table only while it is still null, so later instances reuse it. The
     * WeChat key is WECHAT_PACK_NAME, so its text rules cover all three listed package names.
     */
    private void initSkipNotify(){
        if(SKIP_MAP==null){
            SKIP_MAP = new HashMap<>();
            SKIP_MAP.put(new String[]{"com.skype.raider", "com.skype.rover","com.skype.insiders"}, new String[]{"未接通", "在线", "無法接通", "上線", "Not connected", "Available", "上一条消息"});
            SKIP_MAP.put(WECHAT_PACK_NAME, new String[]{"“微信”正在运行", "触摸即可了解详情或停止应用", "点击了解详情或停止应用"});
            SKIP_MAP.put(QQ_PACK_NAME, new String[]{"QQ正在后台运行", "了解详情或停止应用"});
            SKIP_MAP.put(new String[]{"com.facebook.katana", "com.facebook.orca"}, new String[]{"浮动聊天头像使用中", "聊天大頭貼使用中", "Chat heads active"});
            SKIP_MAP.put(new String[]{"com.snapchat.android"}, new String[]{"Running...", "Running…", "正在更新消息...", "正在更新消息…"});
            SKIP_MAP.put(new String[]{"com.icq.mobile.client"}, new String[]{"条新讯息"});
            SKIP_MAP.put(TELEGRAM_PACK_NAME, new String[]{"new messages from"});
            SKIP_MAP.put(new String[]{"com.google.android.gm"}, new String[]{"封新邮件"});
        }
    }

}
