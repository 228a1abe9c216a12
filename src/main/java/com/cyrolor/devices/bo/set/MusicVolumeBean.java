package com.cyrolor.devices.bo.set;

/**
 * @ClassName: MusicVolumeBean
 * @Description: 音量
 */
public class MusicVolumeBean {
    /**
     * currentVolume is expected to lie between 0 and maxVolume.
     */
    public int currentVolume;// 当前音量
    public int maxVolume;// 最大音量
}
