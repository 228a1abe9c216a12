/*
 * Plain mutable holder with a single public field.
 */
package com.cyrolor.business.module.device.entity;

/**
 * One frame thumbnail of the video being edited: its file path.
 */
public class VideoEditInfo {
    public String path;
}
