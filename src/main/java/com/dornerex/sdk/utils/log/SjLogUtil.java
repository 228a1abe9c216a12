/*
 * Static logging front end that prints to Logcat and, for the Save variants, passes lines to
 * LogWriteService for the file under FilePathManager's log path. When no tag is given, the
 * caller's source file name, method and line are read from a stack trace and stored in three
 * static fields, which createLog then reads back. For that reason, getMethodNames must run before
 * createLog within the same call. init must run first, so that both the writer and the log path
 * are set.
 */
package com.dornerex.sdk.utils.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.FilePathManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

public class SjLogUtil {

    /**
     * These three fields hold the caller found by the most recent getMethodNames call; className
     * is a source file name such as Foo.java.
     */
    private static String className;
    private static String methodName;
    private static int lineNumber;

    /**
     * Both the writer and the log path manager get the same root directory.
     */
    public static void init(Context context, String rootDirectory) {
        LogWriteService.getInstance().init(context,  rootDirectory);
        FilePathManager.getInstance().init(rootDirectory);
    }

    public static void init(Context context, String rootDirectory, int period) {
        LogWriteService.getInstance().init(context,  rootDirectory, period);
        FilePathManager.getInstance().init(rootDirectory);
    }

    /**
     * Prints at error level, and only when printSignal is true; nothing is saved.
     */
    public static void e(String tag, String message, boolean printSignal) {
        if (isLogEmpty(tag, message)) return;
        if (printSignal) {
            Log.e(tag, message);
        }
    }

    public static void eSave(String message, boolean printSignal) {
        eSave(null, message, printSignal);
    }

    public static void eSave(String tag, String message, boolean printSignal) {
        if (isLogEmpty(message)) return;
        // With a tag, the message is saved unchanged; without one, the tag becomes the caller's
        // file name and the message gets a location prefix.
        if (TextUtils.isEmpty(tag)) {
            // Frames inside this class are skipped, so the tag becomes the file name of the
            // first caller outside it.
            getMethodNames(outsideFrames(new Throwable().getStackTrace()));
            tag = className;
            message = createLog(message);
        }
        if (printSignal) {
            e(tag, message, true);
        }
        saveLog(FilePathManager.getInstance().getLogPath(), tag, message);
    }

    /**
     * Prints at info level, not debug, and only when printSignal is true.
     */
    public static void d(String tag, String message, boolean printSignal) {
        if (isLogEmpty(tag, message)) return;
        if (printSignal) {
            Log.i(tag, message);
        }
    }

    public static void dSave(String message, boolean printSignal) {
        dSave(null, message, printSignal);
    }

    public static void dSave(String tag, String message, boolean printSignal) {
        // Untagged messages go through printAndSave, which looks up the caller itself.
        if (TextUtils.isEmpty(tag)) {
            printAndSave(FilePathManager.getInstance().getLogPath(), message, printSignal);
            return;
        }
        printAndSave(FilePathManager.getInstance().getLogPath(), tag, message, printSignal);
    }

    /**
     * The stack lookup runs even when printSignal is false, because the untagged printAndSave
     * reads className right after calling this.
     */
    public static void d(String message, boolean printSignal) {
        if (isLogEmpty(message)) return;
        // Frames inside this class (such as printAndSave) are skipped, so the original
        // caller is recorded.
        getMethodNames(outsideFrames(new Throwable().getStackTrace()));
        if (printSignal) {
            Log.d(className, createLog(message));
        }
    }

    public static void i(String tag, String message, boolean printSignal) {
        if (isLogEmpty(tag, message)) return;
        if (printSignal) {
            Log.i(tag, message);
        }
    }

    public static void iSave(String message, boolean printSignal) {
        iSave(null, message, printSignal);
    }

    public static void iSave(String tag, String message, boolean printSignal) {
        if (isLogEmpty(message)) return;
        if (TextUtils.isEmpty(tag)) {
            getMethodNames(outsideFrames(new Throwable().getStackTrace()));
            tag = className;
            message = createLog(message);
        }
        if (printSignal) {
            i(tag, message, true);
        }
        saveLog(FilePathManager.getInstance().getLogPath(), tag, message);
    }

    public static void i(String message, boolean printSignal) {
        if (isLogEmpty(message)) return;
        // Uses the raw trace, so frame 1 is whatever directly called this method.
        getMethodNames(new Throwable().getStackTrace());
        if (printSignal) {
            Log.i(className, createLog(message));
        }
    }

    public static void v(String tag, String message, boolean printSignal) {
        if (isLogEmpty(tag, message)) return;
        if (printSignal) {
            Log.v(tag, message);
        }
    }

    public static void printObject(String tag, Object object, boolean printSignal) {
        if (object == null) return;
        // Serializes the object with GsonUtil and passes it to d, so it is printed only, never
        // saved.
        d(tag, GsonUtil.toJson(object), printSignal);
    }

   public static void printAndSave(String filePath,String tag,String message,boolean printSignal){
       if (isLogEmpty(tag, message)) return;
       d(tag, message, printSignal);
       saveLog(filePath, tag,message);
   }

    public static void printAndSave(String filePath,String message,boolean printSignal){
        if (isLogEmpty(message)) return;
        d(message, printSignal);
        // className and the location prefix both come from the lookup done inside the d call just
        // above.
        saveLog(filePath, className, createLog(message));

    }

    public static String createLog(String log) {
        return "[(" + className + ":" + lineNumber + ")#" + methodName + "]" + printIfJson(log);
    }

    public static void saveLog(String filePath , String tag,String message) {
        // Skips saving when no log path is set, as before init, or when the message is empty.
        if(TextUtils.isEmpty(filePath)||TextUtils.isEmpty(message))
            return;
        LogWriteService.getInstance().save(filePath, tag, message);
    }

    public static void stopLogService() {
        LogWriteService.getInstance().stop();
    }

    /**
     * Index 0 of a raw trace is the method that built the Throwable, so index 1 is its caller; the
     * array needs at least two frames.
     */
    public static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    /**
     * For a trace of d, printAndSave, dSave and then Caller.foo, i stops at 3 and the copy starts
     * at dSave, so index 1 of the result is Caller.foo. The loop never passes the last frame.
     */
    private static StackTraceElement[] outsideFrames(StackTraceElement[] sElements) {
        int i = 1;
        while (i < sElements.length - 1
                && SjLogUtil.class.getName().equals(sElements[i].getClassName())) {
            i++;
        }
        return Arrays.copyOfRange(sElements, i - 1, sElements.length);
    }

    /**
     * True when no arguments are given or any argument is null or empty, so a null tag stops the
     * tagged variants.
     */
    private static boolean isLogEmpty(String... logs) {
        if (logs == null || logs.length <= 0) {
            return true;
        }
        for (String s : logs) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits at the first brace, or at the first bracket if there is no brace, and pretty-prints
     * the rest with four-space indents. For example, resp={"a":1} becomes resp= followed by an
     * indented object. When parsing fails, the prefix and the remainder are rejoined unchanged.
     */
    private static String printIfJson(String message) {
        StringBuilder builder = new StringBuilder();
        try {
            int index = -1;
            if (message.contains("{")) {
                index = message.indexOf("{");
            } else if (message.contains("[")) {
                index = message.indexOf("[");
            }
            if (index != -1) {
                builder.append(message.substring(0, index));
                message = message.substring(index);
            }
            if (message.startsWith("{")) {
                message = new JSONObject(message).toString(4);
            } else if (message.startsWith("[")) {
                message = new JSONArray(message).toString(4);
            }
        } catch (Exception ignored) {
        }
        builder.append(message);
        return builder.toString();
    }
}
