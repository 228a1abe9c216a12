/*
 * Serializable theme description: an end time, a background image URL, separate female and male
 * URLs, and three text colours for the normal, success and failure refresh states. Each colour is
 * a ColorEntity that stores alpha, red, green and blue as separate ints, and toString embeds each
 * colour's compact form.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class HomeThemeEntity implements Serializable{

    public long endTime;
    public String mainPageBackgroundUrl;
    public String femaleUrl;
    public String maleUrl;
    public ColorEntity normalRefreshFont;
    public ColorEntity successRefreshFont;
    public ColorEntity failRefreshFont;

    @Override
    public String toString() {
        return "HomeThemeEntity{" +
                "endTime=" + endTime +
                ", mainPageBackgroundUrl='" + mainPageBackgroundUrl + '\'' +
                ", femaleUrl='" + femaleUrl + '\'' +
                ", maleUrl='" + maleUrl + '\'' +
                ", normalRefreshFont=" + normalRefreshFont +
                ", successRefreshFont=" + successRefreshFont +
                ", failRefreshFont=" + failRefreshFont +
                '}';
    }

    /**
     * Channels are plain ints with no range check. toString prints them in alpha, blue, green, red
     * order rather than field meaning order.
     */
    public static class ColorEntity{
        public int refreshFontAlpha;
        public int refreshFontBlue;
        public int refreshFontGreen;
        public int refreshFontRed;

        @Override
        public String toString() {
            return "{" +
                    "refreshFontAlpha=" + refreshFontAlpha +
                    ", refreshFontBlue=" + refreshFontBlue +
                    ", refreshFontGreen=" + refreshFontGreen +
                    ", refreshFontRed=" + refreshFontRed +
                    '}';
        }
    }
}
