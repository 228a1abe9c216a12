/*
 * Turns an Android Notification's extras into a title and content pair wrapped in
 * NotificationTitleContent. Fixed parsers cover WhatsApp, QQ/WeChat, WeChat and Gmail layouts.
 * parserNotification is a general form that tries text sources in the order set by a caller-given
 * priority array. A parser returns "" in place of each missing value. Each PRIORITY_ value falls
 * into a band of ten that picks the source, and a value above its band's base also asks for the
 * title as a prefix.
 */
package com.cyrolor.com.service;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class StatusBarNotificationUtil {
    /**
     * Bands are 0–9 for ticker text, 10–19 for EXTRA_TEXT, 20–29 for EXTRA_TEXT_LINES and 30 and
     * above for big text.
     */
    public static final int PRIORITY_TICKER_TEXT = 0;
    public static final int PRIORITY_TICKER_TEXT_ADD_TITLE = 1;
    public static final int PRIORITY_EXTRA_TEXT = 10;
    public static final int PRIORITY_EXTRA_TEXT_ADD_TITLE = 11;
    public static final int PRIORITY_EXTRA_TEXT_LINES = 20;
    public static final int PRIORITY_EXTRA_TEXT_LINES_ADD_TITLE = 21;
    /**
     * 22 adds the title only when there is exactly one text line; 23 adds it only when there is
     * more than one.
     */
    public static final int PRIORITY_EXTRA_TEXT_LINES_ADD_TITLE_SINGLE_LINE = 22;
    public static final int PRIORITY_EXTRA_TEXT_LINES_ADD_TITLE_MULTIPLE_LINE = 23;
    public static final int PRIORITY_EXTRA_BIG_TEXT = 30;
    public static final int PRIORITY_EXTRA_BIG_TEXT_ADD_TITLE = 31;

    /**
     * Bit flags that can be combined with |; for example, SKIP_FLAG_EXTRA_TITLE |
     * SKIP_FLAG_EXTRA_TEXT is 3.
     */
    public static final int SKIP_FLAG_NONE = 0;
    public static final int SKIP_FLAG_EXTRA_TITLE = 1;
    public static final int SKIP_FLAG_EXTRA_TEXT = 1 << 1;
    public static final int SKIP_FLAG_EXTRA_TEXT_LINES = 1 << 2;
    public static final int SKIP_FLAG_TICKER_TEXT = 1 << 3;

    /**
     * Content comes from the last EXTRA_TEXT_LINES entry, then EXTRA_TEXT, then tickerText. The
     * title is prefixed unless it is "WhatsApp". For example, title "Team" with lines ["hi","bye"]
     * gives content "Team: bye".
     */
    public static NotificationTitleContent parserWhatsApp(Notification notification) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (notification.category == null) {
                Log.i("LogUtil", "============");
            }
        }
        CharSequence titleText = null;
        CharSequence textText = null;
        Bundle bundle = notification.extras;

        if (bundle != null) {
            CharSequence[] textLines = bundle.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);

            boolean isValidTextLines = textLines != null && textLines.length > 0;
            if (isValidTextLines) {
                textText = textLines[textLines.length - 1];
            }
            if (TextUtils.isEmpty(textText)) {
                textText = bundle.getCharSequence(Notification.EXTRA_TEXT);
            }
            if (!TextUtils.isEmpty(textText)) {
                // The title is read only when the extras produced text, so content taken from the
                // ticker fallback comes back with title "".
                titleText = bundle.getCharSequence(Notification.EXTRA_TITLE);
                if (titleText != null && !"WhatsApp".contentEquals(titleText)) {
                    textText = titleText + ": " + textText;
                }

            }
        }
        if (TextUtils.isEmpty(textText)) {
            // Also reached when extras are null, so the ticker is the only source in that case.
            textText = notification.tickerText;
        }
        String filterTitle = titleText != null ? titleText.toString() : "";
        String filterContent = textText != null ? textText.toString() : "";
        return new NotificationTitleContent(filterTitle, filterContent);
    }

    /**
     * Returns EXTRA_TITLE and EXTRA_TEXT as they are, or two empty strings when extras are null.
     */
    public static NotificationTitleContent parserQQWeChat(Notification notification) {
        String newTitle = "";
        String newContent = "";

        Bundle bundle = notification.extras;
        if (bundle != null) {
            CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence content = bundle.getCharSequence(Notification.EXTRA_TEXT);
            newTitle = title != null ? title.toString() : "";
            newContent = content != null ? content.toString() : "";

            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                newTitle = title.toString();
                CharSequence tickerText = notification.tickerText;
            }
        }
        return new NotificationTitleContent(newTitle, newContent);
    }

    /**
     * When both title and text are present and a ticker exists, the ticker replaces the content
     * unless the ticker contains the title. For example, title "Group", text "[2] x" and ticker
     * "hello" give content "hello", while ticker "Group: x" keeps "[2] x".
     */
    public static NotificationTitleContent parserWeChat(Notification notification) {
        Bundle bundle = notification.extras;
        if (bundle == null) {
            return new NotificationTitleContent("", "");
        }

        CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence content = bundle.getCharSequence(Notification.EXTRA_TEXT);
        String newTitle = title != null ? title.toString() : "";
        String newContent = content != null ? content.toString() : "";
        NotificationTitleContent n = new NotificationTitleContent(newTitle, newContent);

        //这种情况则去tickertext
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            CharSequence tickertText = notification.tickerText;
            if (tickertText != null) {
                if (tickertText.toString().contains(title)) {// tickertext中有名字
                    n = new NotificationTitleContent(title.toString(), content.toString());
                } else {
                    n = new NotificationTitleContent(title.toString(), tickertText.toString());
                }
            }
        }
        return n;
    }

    /**
     * Extras must be non-null here because they are read without a check. Any non-empty
     * EXTRA_TEXT_LINES makes the result an empty pair.
     */
    public static NotificationTitleContent parserGmail(Notification notification) {
        Bundle bundle = notification.extras;
        CharSequence[] textLines = bundle.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        if (textLines != null && textLines.length > 0) {
            return new NotificationTitleContent("", "");
        }
        CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence content = bundle.getCharSequence(Notification.EXTRA_TEXT);

        String newTitle = title != null ? title.toString() : "";
        String newContent = content != null ? content.toString() : "";

        return new NotificationTitleContent(newTitle, newContent);
    }

    /**
     * Each priority is tried in array order, and the first one whose text is non-empty is used.
     * firstTextLines picks the first or the last line. A null separator becomes ":". Extras must
     * be non-null. An empty priorities array gives content "".
     */
    public static NotificationTitleContent parserNotification(Notification notification, int skipFlags, int[] priorities,
                                                              boolean firstTextLines, String separator) {
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence textMessage = extras.getCharSequence(Notification.EXTRA_TEXT);
        CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        boolean isValidTextLines = textLines != null && textLines.length > 0;

        CharSequence signalText = "";
        for (int priority : priorities) {
            boolean addTitle;
            if ((priority >= PRIORITY_TICKER_TEXT) && (priority < PRIORITY_EXTRA_TEXT)) {
                signalText = notification.tickerText;
                addTitle = priority > PRIORITY_TICKER_TEXT;
            } else if (priority >= PRIORITY_EXTRA_TEXT && priority < PRIORITY_EXTRA_TEXT_LINES) {
                signalText = textMessage;
                addTitle = priority > PRIORITY_EXTRA_TEXT;
            } else if ((priority >= PRIORITY_EXTRA_TEXT_LINES)&& (priority < PRIORITY_EXTRA_BIG_TEXT)) {
                if (isValidTextLines) {
                    // With no text lines, signalText keeps the earlier iteration's value, which is
                    // empty; otherwise the loop would already have stopped.
                    signalText = firstTextLines ? textLines[0] : textLines[textLines.length - 1];
                }
                if (priority == PRIORITY_EXTRA_TEXT_LINES_ADD_TITLE_SINGLE_LINE) {
                    addTitle = textLines != null && textLines.length == 1;
                } else if (priority == PRIORITY_EXTRA_TEXT_LINES_ADD_TITLE_MULTIPLE_LINE) {
                    addTitle = textLines != null && textLines.length > 1;
                } else {
                    addTitle = priority > PRIORITY_EXTRA_TEXT_LINES;
                }
            } else if (priority >= PRIORITY_EXTRA_BIG_TEXT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                signalText = extras.getCharSequence("android.bigText");
                if (TextUtils.isEmpty(signalText)) {
                    // An empty big text moves the search on to the next priority.
                    continue;
                }
                addTitle = priority > PRIORITY_EXTRA_BIG_TEXT;
            } else {
                addTitle = false;
            }

            if (addTitle) {
                // The prefix is added only when both parts are non-empty. For example, title
                // "Bob", text "hi" and a null separator give "Bob:hi", with no space.
                if (!TextUtils.isEmpty(signalText) && !TextUtils.isEmpty(title)) {
                    StringBuilder builder = new StringBuilder();
                    separator = separator != null ? separator : ":";
                    builder.append(title).append(separator).append(signalText);
                    signalText = builder.toString();
                }
            }
            // Example: priorities {30, 11} with no big text continue past 30, then return the
            // title-prefixed EXTRA_TEXT.
            if (!TextUtils.isEmpty(signalText)) {
                break;
            }
        }

        // The returned title is always the bare EXTRA_TITLE, even when it was also prefixed into
        // the content.
        return new NotificationTitleContent(title != null ? title.toString() : "",
                signalText != null ? signalText.toString() : "");
    }

}
