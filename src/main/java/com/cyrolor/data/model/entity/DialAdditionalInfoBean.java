/*
 * Serializable holder with a single public integer field, download.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class DialAdditionalInfoBean implements Serializable{
    public int download;
}
