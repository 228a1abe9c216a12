/*
 * Static logging front end that prints to Logcat when isReleasePrint is set and, in the save
 * variants, hands lines to the imported LogWriteService singleton with FilePathManager's log
 * folder as the path. Calls without a tag find the calling frame in a stack trace and keep its
 * file, line and method in shared static fields. createLog then prefixes the message with those
 * values and pretty-prints any JSON tail. init passes the same root to both the writer and
 * FilePathManager; until then, FilePathManager's paths lack it.
 */
package com.cyrolor.basic.utils.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolor.basic.utils.GsonUtil;
import com.dornerex.sdk.utils.log.LogWriteService;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUtil {
    /**
     * Caller details written by getMethodNames or getCallerNames and read by createLog; a capture
     * must come right before createLog, since any capture in between, from any thread, overwrites
     * them.
     */
    private static String className;
    private static String methodName;
    private static int lineNumber;
    /**
     * Gates every Logcat print in this class; saving to file does not check it.
     */
    private static boolean isReleasePrint;

    public static void init(Context context, String logRoot) {
        LogWriteService.getInstance().init(context , logRoot);
        FilePathManager.getInstance().init(logRoot);
    }

    public static void init(Context context, String logRoot, int period) {
        LogWriteService.getInstance().init(context , logRoot, period);
        FilePathManager.getInstance().init(logRoot);
    }

    /**
     * Prints at info level when enabled; a null or empty tag or message drops the call.
     */
    public static void d(String tag, String msg) {
        if (isLogEmpty(tag, msg)) {
            return;
        }
        if (isReleasePrint) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isLogEmpty(tag, msg)) {
            return;
        }
        if (isReleasePrint) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isLogEmpty(tag, msg)) {
            return;
        }
        if (isReleasePrint) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEmpty(tag, msg)) {
            return;
        }
        if (isReleasePrint) {
            Log.e(tag, msg);
        }
    }

    /**
     * Frame 1 of a fresh stack trace is the method that called e, so that frame's file becomes the
     * tag.
     */
    public static void e(String msg) {
        if (isLogEmpty(msg)) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        if (isReleasePrint) {
            Log.e(className, createLog(msg));
        }
    }

    /**
     * Unlike e and i, this skips every LogUtil frame, so calls routed through printAndSave or
     * dSave still name the outside caller.
     */
    public static void d(String msg) {
        if (isLogEmpty(msg)) {
            return;
        }
        getCallerNames();
        if (isReleasePrint) {
            Log.d(className, createLog(msg));
        }
    }

    public static void i(String msg) {
        if (isLogEmpty(msg)) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        if (isReleasePrint) {
            Log.i(className, createLog(msg));
        }
    }

    public static void printAndSave(String filePath, String msg) {
        if (isLogEmpty(msg)) {
            return;
        }
        // Also records the caller. d(msg) captures the first caller outside this class, so
        // className here holds the original caller's file.
        d(msg);
        saveLog(filePath, className, createLog(msg));
    }

    public static void printAndSave(String filePath, String tag, String msg) {
        if (isLogEmpty(tag, msg)) {
            return;
        }
        // The tagged form skips caller capture, so the message is printed and saved exactly as
        // given.
        d(tag, msg);
        saveLog(filePath, tag, msg);
    }

    public static void saveLog(String filePath, String tag, String msg) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(msg)) {
            return;
        }
        LogWriteService.getInstance().save(filePath, tag, msg);
    }

    public static void stopLogService() {
        LogWriteService.getInstance().stop();
    }

    /**
     * True when there are no arguments or any one of them is null or empty, so a single empty part
     * suppresses the whole log.
     */
    private static boolean isLogEmpty(String... msg) {
        if (msg == null || msg.length <=0) {
            return true;
        }
        for (String s:msg) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index 1 is the caller of whichever method built the trace, which is not necessarily code
     * outside this class.
     */
    public static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    /**
     * Stops at the first frame from another class; if every frame belongs to LogUtil, the fields
     * keep their old values.
     */
    private static void getCallerNames() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!LogUtil.class.getName().equals(element.getClassName())) {
                className = element.getFileName();
                methodName = element.getMethodName();
                lineNumber = element.getLineNumber();
                return;
            }
        }
    }

    public static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer
                .append("[")
                .append("(")
                .append(className)
                .append(":")
                .append(lineNumber)
                .append(")#")
                .append(methodName)
                .append("]");

        String msg = printIfJson(log);

        buffer.append(msg);

        return buffer.toString();

    }

    /**
     * Takes the first '{', and only when there is none the first '['; text before it is kept as is
     * and the rest is re-indented with four spaces. For resp:{"a":1}, resp: is kept and the object
     * follows on indented lines. A parse failure is swallowed and the tail is appended unchanged,
     * so the text stays as it was.
     */
    private static String printIfJson(String msg) {
        StringBuilder retMsg = new StringBuilder();
        try {
            int index = -1;
            if (msg.contains("{")) {
                index = msg.indexOf("{");
            } else if (msg.contains("[")) {
                index = msg.indexOf("[");
            }
            if(index != -1) {
                retMsg.append(msg.substring(0, index));
                msg = msg.substring(index);
            }
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }

        } catch (Exception e) {

        }
        retMsg.append(msg);
        return retMsg.toString();
    }

    public static void printObject(String tag, Object object) {
        if(object == null) {
            return;
        }
        // The Gson output goes through d(tag, msg), so an empty string is dropped and nothing is
        // saved to file.
        String json = GsonUtil.toJson(object);
        LogUtil.d(tag, json);
    }

    public static void dSave(String logStr){
        dSave(null, logStr);
    }

    /**
     * An empty tag takes the caller-capturing path; both branches write to FilePathManager's log
     * folder.
     */
    public static void dSave(String tag, String logStr){
        if(TextUtils.isEmpty(tag)) {
            printAndSave(FilePathManager.getInstance().getLogPath(), logStr);
        } else {
            printAndSave(FilePathManager.getInstance().getLogPath(), tag, logStr);
        }
    }
    public static void iSave(String log) {
        iSave(null, log);
    }

    public static void iSave(String tag, String log) {
        if (isLogEmpty(log)) {
            return;
        }
        // Without a tag, the caller's file name becomes the tag and the message gets the caller
        // prefix; with a tag, the message is saved as given.
        if (TextUtils.isEmpty(tag)) {
            getCallerNames();
            tag = className;
            log = createLog(log);
        }
        if (isReleasePrint) {
            i(tag, log);
        }
        // The line is saved whether or not it was printed.
        saveLog(FilePathManager.getInstance().getLogPath(), tag, log);
    }

    public static void eSave(String log) {
        eSave(null, log);
    }

    public static void eSave(String tag, String log) {
        if (isLogEmpty(log)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            getCallerNames();
            tag = className;
            log = createLog(log);
        }
        if (isReleasePrint) {
            e(tag, log);
        }
        saveLog(FilePathManager.getInstance().getLogPath(), tag, log);
    }
}
