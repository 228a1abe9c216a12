/*
 * A plain holder whose public fields are set by the full constructor or directly. The empty
 * constructor leaves the strings null, iconRes 0 and isSave2Local false.
 */
package com.cyrolor.share;

/**
 * An app a sport picture can be shared to (its package and the activity that takes the picture), or
 * the "save to the gallery" entry.
 */
public class SharePlatform {
    public String pkgName;
    public String classFullName;
    public int iconRes;
    public String name;
    public boolean isSave2Local;

    public SharePlatform() {
    }

    public SharePlatform(String pkgName, String classFullName, int iconRes, String name, boolean isSave2Local) {
        this.pkgName = pkgName;
        this.classFullName = classFullName;
        this.iconRes = iconRes;
        this.name = name;
        this.isSave2Local = isSave2Local;
    }
}
