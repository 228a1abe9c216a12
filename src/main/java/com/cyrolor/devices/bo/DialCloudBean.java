/*
 * Holds one downloadable dial's catalogue entry plus the app's local tracking of it. Three version
 * numbers are compared: version from the catalogue against installVer on the watch and against
 * localVer of the downloaded file, so callers can tell whether the installed or downloaded copy is
 * behind.
 */
package com.cyrolor.devices.bo;

import java.io.Serializable;
import java.util.Arrays;

public class DialCloudBean implements Serializable {

    public String language;
    public String skin_id;
    public String deviceDialId;
    public String name;
    public String imgs;
    public int installVer;
    public int localVer;
    public int version;
    public String fileUrl;
    public String fileSize;
    public String dialVersion;
    public String dialUpdate;
    public String md5;
    public String[] detail_imgs;
    public String intro;
    public int min_ver;
    public int status;
    public int progress;
    public int typeId;
    public int width;
    public int height;
    public int dialFileSize;
    public boolean isSupport;
    public boolean canDelete;

    /**
     * True only when the installed version is strictly lower: installVer 3 with version 5 gives
     * true, and equal values give false, so with both unset at 0 the result is false.
     */
    public boolean installedDialHasUpdate(){
        return installVer < version;
    }

    public boolean downloadedDialHasUpdate() {
        return localVer < version;
    }

    @Override
    public String
    toString() {
        // Leaves out dialVersion, dialUpdate and dialFileSize.
        return "DialCloudBean{" +
                "language='" + language + '\'' +
                ", skin_id='" + skin_id + '\'' +
                ", deviceDialId='" + deviceDialId + '\'' +
                ", name='" + name + '\'' +
                ", imgs='" + imgs + '\'' +
                ", installVer=" + installVer +
                ", localVer=" + localVer +
                ", version=" + version +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", md5='" + md5 + '\'' +
                ", detail_imgs=" + Arrays.toString(detail_imgs) +
                ", intro='" + intro + '\'' +
                ", min_ver=" + min_ver +
                ", status=" + status +
                ", progress=" + progress +
                ", typeId=" + typeId +
                ", width=" + width +
                ", height=" + height +
                ", isSupport=" + isSupport +
                ", canDelete=" + canDelete +
                '}';
    }
}
