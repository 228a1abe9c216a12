package com.cyrolor.data.constants;

public interface CommConstant {
    /**
     * The system broadcast fired when location providers change, used to notice GPS being switched
     * on or off.
     */
    public static final String GPS_SWITCH_ACTION = "android.location.PROVIDERS_CHANGED";

    /**
     * 最大联系人数
     */
    int MAX_CONTACTS_NUM = 10;

    /**
     * 网页分享
     * <br/>
     * 0  未知 <br/>
     * 1  隐私说明看服务器  <br/>
     * 2  用法说明看服务器 <br/>
     * 3  搜索绑定帮助     （官方H5页面，手机型号搜索）<br/>
     * 4  设备引导界面up_activity_guide <br/>
     * 11  下载APP CZ文件 原搜索绑定帮助与搜索推荐的H5页面
     */
    int WEB_TYPE_UNKNOWN = 0;
    int WEB_TYPE_PRIVATE = 1;
    int WEB_TYPE_USAGE = 2;
    int WEB_TYPE_SEARCH_BIND_HELP = 3;
    int WEB_DEVICE_GUIDE = 4;
    /**
     * The value jumps from 4 to 11; the gap is intentional and values 5–10 are not used.
     */
    int WEB_TYPE_DOWNLOAD_APP = 11;

}
