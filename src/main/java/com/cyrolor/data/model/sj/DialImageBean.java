/*
 * Plain Serializable holder of an image file's id, user id, size, name, md5, URL, mime type and
 * access.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

public class DialImageBean  implements Serializable{

    public String id;
    public String userId;
    public int size;
    public String originalFilename;
    public String md5;
    public String url;
    public String mimeType;
    public String  access;
    public String  description;
}
