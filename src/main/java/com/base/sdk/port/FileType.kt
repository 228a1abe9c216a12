package com.base.sdk.port

/**
 * 文件类型
 */
enum class FileType(val type: Int) {
    /**
     * Each constant carries an explicit numeric type starting at 0x01, so reordering entries does
     * not change the values.
     */
    MUSIC(0x01), //音频
    OTA(0x02), //升级文件
    DIAL(0x03), //表盘文件
    DIAL_COVER(0x04), //表盘封面
    OTA_UPEX(0x05),  //升级外部资源
    TXT(0x06), //墨水屏文件
    AVI(0x07), //视频播放
    SPORT(0x08) //自定义运动文件
    ;
}
