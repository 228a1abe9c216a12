/*
 * Appends timestamped log lines to a daily text file, using a single background thread. Callers go
 * through save, which formats the line, queues a directory and text pair, and signals a condition.
 * The thread started by init or by save waits on that condition, takes one pair at a time and
 * appends it to the current day's file in that directory. init must run first, because save does
 * nothing while no context is set. Each time the thread starts, it first deletes dated log files
 * older than the retention period.
 */
package com.dornerex.sdk.utils.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyrolor.basic.utils.PermissionUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * description : log 文件保存 service
 * feature : save 日志到文件
 */
public class LogWriteService implements Runnable {

    private static final String FORMAT_LOG_FILE_NAME = "yyyy-MM-dd";
    private static final String LOG_FILE_NAME_SUFFIX = ".log";
    private static final String LOG_FILE_NAME_SUFFIX_TXT = ".txt";
    private static final String FORMAT_LOG_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String LINE_BREAK = System.getProperty("line.separator");
    private static final String TAG = "LogWriteService";

    /**
     * Created lazily by the synchronized getInstance; every caller shares this one instance and
     * its state.
     */
    private static LogWriteService sLogWriteService;
    /**
     * Each entry holds the target directory at index 0 and the fully formatted line at index 1.
     */
    private final ConcurrentLinkedQueue<String[]> mLogQueue = new ConcurrentLinkedQueue<>();
    private String mRootDirectory;
    /**
     * Retention period in days used when old logs are deleted; it stays 7 unless init or
     * setLogPeriod changes it.
     */
    private int mPeriod = 7;
    /**
     * Once this is true it is never checked again.
     */
    private boolean mHasPermission;
    private Context mContext;
    private final Lock mLock = new ReentrantLock();
    /**
     * save and stop signal this while holding mLock; the writer waits on it whenever the queue is
     * empty.
     */
    private final Condition mCondition = mLock.newCondition();
    private Thread mLogThread;

    private LogWriteService() {
    }

    public static synchronized LogWriteService getInstance() {
        if (sLogWriteService == null) {
            sLogWriteService = new LogWriteService();
        }
        return sLogWriteService;
    }

    public void init(Context context, String rootDirectory) {
        init(context, rootDirectory, mPeriod);
    }

    public void init(Context context, String rootDirectory, int period) {
        mContext = context.getApplicationContext();
        mRootDirectory = rootDirectory;
        mPeriod = period;
        // On Android 13 and later, storage permission counts as granted; on older versions the
        // result is checked here and checked again by hasPermission on each save until it becomes
        // true.
        mHasPermission = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU || PermissionUtil.checkPermission(mContext, PermissionUtil.getStoragePermission());
        startThread();
    }

    @Override
    public void run() {
        // Cleanup runs once per thread start, before the first write, and only under the root
        // directory set at that moment.
        deleteOvertimeLog(mRootDirectory);
        while ((true)) {
            try {
                mLock.lock();
                // The thread waits only when the queue is empty; await releases mLock while
                // blocked, so save can enqueue and signal.
                if (mLogQueue.isEmpty()) {
                    // 释放锁并进入阻塞状态

                    mCondition.await();
                }
                // 唤醒时执行写文件操作

                String[] array = mLogQueue.poll();
                // The whole write runs while mLock is held, so a concurrent save waits at lock
                // until the current line has been written.
                if (array != null && createLogFileDir(array[0])) {
                    // write to file
                    writeLog2File(array[0], array[1]);
                } else {
                    SjLogUtil.d(TAG, "createLogFileDir failed:" + Arrays.toString(array), true);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restoring the interrupt flag and returning ends the thread; stop relies on this,
                // and a later save starts a fresh thread.
                Thread.currentThread().interrupt();
                return;
            } finally {
                mLock.unlock();
            }
        }
    }

    public void setLogRootDirectory(String directory) {
        mRootDirectory = directory;
    }

    public void setLogPeriod(int day) {
        mPeriod = day;
    }

    /**
     * Writes to the root directory given at init or set through setLogRootDirectory.
     */
    public synchronized void save(String tag, String log) {
        save(mRootDirectory, tag, log);
    }

    /**
     * Drops the line without any signal when init has not run, the directory or text is empty, or
     * storage permission is missing; a null tag is allowed.
     */
    public synchronized void save(String directory, String tag,String log) {
        if (mContext == null) {
            return;
        }

        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(log)) {
            return;
        }

        if (!hasPermission()) {
            return;
        }
        // Restarts the writer if stop cleared it or it has ended; a finished thread is replaced by
        // a new one, since it cannot be started again.
        startThread();

        mLock.lock();
        // Formatting happens here on the caller's thread, so the timestamp reflects when save was
        // called, not when the line is written.
        mLogQueue.add(new String[]{directory, createLog(tag, log)});
        mCondition.signal();
        mLock.unlock();
    }

    /**
     * Pads so that the text starts at a fixed column. With tag "Net", diff is 17, giving "[time]
     * [Net]" followed by 17 spaces and the text. A null or empty tag gives 20 spaces and no
     * brackets. Tags of 20 or more characters get no padding.
     */
    private String createLog(String tag, String log) {
        tag=tag==null?"":tag;
        String interval="";
        int diff =20-tag.length();
        for (int i = 0; i <diff ; i++) {
            interval+=" ";
        }
        if(!TextUtils.isEmpty(tag)){
            tag="["+tag+"]";
        }
        return "[" + getLogTime() + "]" + "    " +tag+ interval + log + LINE_BREAK;
    }

    private String getLogTime() {
        Date date = Calendar.getInstance().getTime();
        // A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // among the threads calling save.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_LOG_TIME, Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Discards queued lines that have not yet been written, then wakes and interrupts the writer;
     * does nothing when no live thread exists.
     */
    public void stop() {
        if (mLogThread != null && mLogThread.isAlive()) {
            mLock.lock();
            mLogQueue.clear();
            mCondition.signal();
            // Interrupting ends the old thread's loop; clearing the reference lets the next save
            // start a new one.
            mLogThread.interrupt();
            mLock.unlock();
            mLogThread = null;
        }
    }

    private void startThread() {
        // A Thread can be started only once, so a finished thread is replaced rather than
        // restarted.
        if (mLogThread == null || !mLogThread.isAlive()) {
            mLogThread = new Thread(this);
            mLogThread.start();
        }
    }

    private boolean hasPermission() {
        if (mHasPermission) {
            return true;
        }
        mHasPermission = PermissionUtil.checkPermission(mContext, PermissionUtil.getStoragePermission());
        return mHasPermission;
    }

    /**
     * Any existing path counts as usable; mkdirs also creates missing parent directories and
     * returns false if it fails.
     */
    private boolean createLogFileDir(String directory) {
        if (TextUtils.isEmpty(directory)) {
            return false;
        }
        File file = new File(directory);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * 获取当天日志文件名
     */
    private String getLogFileName() {
        // The name is the current date in the default time zone plus .txt, so writing moves to a
        // new file when the date changes.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_LOG_FILE_NAME,Locale.ENGLISH);
        return   sdf.format(System.currentTimeMillis()).concat(LOG_FILE_NAME_SUFFIX_TXT);
    }

    /**
     * 删除逾期日志
     */
    private void deleteOvertimeLog(String directory) {
        if (TextUtils.isEmpty(directory)) {
            return;
        }
        File file = new File(directory);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] array = file.listFiles();
        // A directory with no listable entries is deleted outright, which can include the root
        // itself.
        if (array == null || array.length == 0) {
            SjLogUtil.d("delete empty directory : " + file.getAbsolutePath(), true);
            file.delete();
            return;
        }
        for (File temp : array) {
            if (!temp.exists()) {
                continue;
            }
            if (temp.isDirectory()) {
                // Subdirectories are cleaned recursively under the same rules.
                deleteOvertimeLog(temp.getAbsolutePath());
            } else {
                if (isOvertimeLog(temp)) {
                    boolean success = temp.delete();
                    SjLogUtil.d("delete overtime log : " + temp.getAbsolutePath() + "----" + success, true);
                }
            }
        }
    }

    private boolean isOvertimeLog(File file) {
        if (file == null || !file.exists() || file.isDirectory() || TextUtils.isEmpty(file.getAbsolutePath())) {
            return false;
        }
        String name = file.getName();
        // Only .log and .txt files are considered; any other file is kept regardless of age.
        if (!name.endsWith(LOG_FILE_NAME_SUFFIX) && !name.endsWith(LOG_FILE_NAME_SUFFIX_TXT)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_LOG_FILE_NAME,Locale.ENGLISH);
        Date date = null;
        // 文件名为日志创建日期
        if (!TextUtils.isEmpty(name)) {
            try {
                // Both suffixes are stripped and the rest is parsed as yyyy-MM-dd; parse reads
                // only a leading date, so text after the date in the name is ignored.
                date = sdf.parse(name.replace(LOG_FILE_NAME_SUFFIX, "")
                        .replace(LOG_FILE_NAME_SUFFIX_TXT, "").trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // When the name holds no date, API 26 and later fall back to the file system creation
        // time, whose text form begins with the date; on older devices such files are kept.
        if (date == null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 如果文件名不是日期，则使用文件的创建日期
            try {
                date = sdf.parse(Files.readAttributes(Paths.get(file.getAbsolutePath()), BasicFileAttributes.class).creationTime().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (date == null) {
            return false;
        }
        return isOvertime(date, mPeriod);
    }

    /**
     * The file date is compared with the current moment shifted back by the given number of days.
     * With day 7 at 10:00, a file named seven days back parses to midnight, which is before 10:00
     * seven days back, so it is deleted; a file named six days back is kept.
     */
    private boolean isOvertime(Date date, int day) {
        Calendar now = Calendar.getInstance();
        Calendar old = (Calendar) now.clone();
        now.setTimeInMillis(date.getTime());
        old.add(Calendar.DATE, -day);
        return now.before(old);
    }

    private  void  writeLog2File(String dir, String logStr) {
        // Each line reopens the file in append mode and closes it again, so nothing stays buffered
        // between queue entries.
        File file = new File(dir, getLogFileName());
        boolean isFileExist = file.exists();
        if (!isFileExist) {
            try {
                isFileExist = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!isFileExist) {
            SjLogUtil.d(TAG, "create log file failed!", true);
            return;
        }

        BufferedWriter bufferedWriter = null;
        try {
            FileWriter fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(logStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    // Closing the BufferedWriter flushes the line and closes the underlying
                    // FileWriter.
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
