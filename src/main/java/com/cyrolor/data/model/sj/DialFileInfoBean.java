/*
 * Plain Serializable record of one file's metadata, URL and checksum.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

public class DialFileInfoBean implements Serializable {

    /**
     * Fixed stream version, so older serialized copies stay readable after compatible field
     * changes.
     */
    public static final long serialVersionUID = 10022L;

    public String id;
    public String userId;
    public int size;
    public int fileModifyAt;
    public String md5;
    public String originalFilename;
    public String url;
    public String mimeType;
    public String access;
    public String description;
    public long createdAt;

}
