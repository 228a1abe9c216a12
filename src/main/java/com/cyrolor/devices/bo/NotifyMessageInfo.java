/*
 * One phone notification or call captured for forwarding: caller name and number, text fields,
 * source package and two type codes.
 */
package com.cyrolor.devices.bo;

public class NotifyMessageInfo {
    public long date;
    public int type;
    public String callingName;
    public String callingNumber;
    public String content;
    public String title;
    public String tickerText;
    /**
     * Starts as an empty string rather than null.
     */
    public String packageName = "";
    public int msgType;



    @Override
    public String toString() {
        // msgType is not part of the output.
        return "NotifyMessageInfo{" +
                "date=" + date +
                ", type=" + type +
                ", callingName='" + callingName + '\'' +
                ", callingNumber='" + callingNumber + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", tickerText='" + tickerText + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
