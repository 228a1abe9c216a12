/*
 * Pairs two strings in public fields; the constructor fills both, and either may be null.
 */
package com.cyrolor.com.service;

/**
 * 从通知里解析出的标题和内容
 */
public class NotificationTitleContent {
    public String title;
    public String content;

    public NotificationTitleContent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
