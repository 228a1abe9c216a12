/*
 * Describes one video file on the phone, with its name, location, byte length, a display size
 * string and two UI flags. It extends SortModel and adds plain accessors only, so nothing is
 * computed or validated here.
 */
package com.cyrolor.devices.bo;

import com.cyrolor.data.model.bean.SortModel;

import java.io.Serializable;

/**
 * 手机里可传到手表的视频文件
 */
public class VideoBean extends SortModel implements Serializable {
    private String fileName;
    private String fileUrl;
    /**
     * Public, unlike the other fields, so it can be changed without the setter; size is a separate
     * string and is never recomputed from it.
     */
    public long fileLen;
    private String size;
    private boolean selected;
    private boolean sent;

    public VideoBean() {
    }

    /**
     * selected and sent both start false; only the setters change them.
     */
    public VideoBean(String fileName, String fileUrl, long fileLen, String size) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.fileLen = fileLen;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileLen() {
        return fileLen;
    }

    public void setFileLen(long fileLen) {
        this.fileLen = fileLen;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
