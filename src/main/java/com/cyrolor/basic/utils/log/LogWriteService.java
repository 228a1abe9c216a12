/*
 * Singleton that appends timestamped lines to one file per day from a single background thread.
 * save formats a line, queues it with its root directory and signals a condition under a lock.
 * run, started on demand, first prunes expired .log and .txt files and empty folders under the
 * root, then waits for lines and appends each to the current day's file. init must come before
 * save, since save drops everything while no context is set; stop empties the queue and ends the
 * thread until the next save.
 */
package com.cyrolor.basic.utils.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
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

class LogWriteService implements Runnable {
    private static final String FORMAT_LOG_FILE_NAME = "yyyy-MM-dd";
    private static final String FORMAT_LOG_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String LOG_FILE_NAME_SUFFIX = ".log";
    private static final String LOG_FILE_NAME_SUFFIX_TXT = ".txt";
    private static final String TAG = "LogWriteService";

    private static final String LINE_BREAK = System.getProperty("line.separator");

    private static LogWriteService sLogWriteService;

    private String mRootDirectory;

    /**
     * Each entry is {root directory, formatted line}; save fills the queue and run drains it.
     */
    private final ConcurrentLinkedQueue<String[]> mLogQueue = new ConcurrentLinkedQueue<>();
    private Thread mLogThread;
    private Context mContext;

    /**
     * Retention in days for pruning: a file whose date falls before now minus this many days is
     * deleted.
     */
    private int mPeriod = 7;

    /**
     * Guards run's wait-and-poll against save and stop; the writer holds the lock while writing,
     * so save blocks during a file write.
     */
    private final Lock mLock = new ReentrantLock();

    private final Condition mCondition = mLock.newCondition();

    private LogWriteService() {}

    public static synchronized LogWriteService getInstance() {
        if (sLogWriteService == null) {
            sLogWriteService = new LogWriteService();
        }
        return sLogWriteService;
    }

    public void init(Context context, String rootDir) {
        init(context, rootDir, mPeriod);
    }

    public void init(Context context, String rootDir, int period) {
        mContext = context.getApplicationContext();
        mRootDirectory = rootDir;
        mPeriod = period;
        startThread();
    }

    /**
     * Takes effect only at the next pruning, which runs when a writer thread starts.
     */
    public void setLogPeriod(int day) {
        mPeriod = day;
    }

    public void setLogRootDirectory(String pathName) {
        mRootDirectory = pathName;
    }

    synchronized void save(String folder, String content){
        save(mRootDirectory, folder, content);
    }

    /**
     * folder only becomes the bracketed tag in the line, not a subdirectory; the file is written
     * directly in rootDir.
     */
    synchronized void save(String rootDir, String folder, String content) {
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(rootDir) || TextUtils.isEmpty(content)) {
            return;
        }
        startThread();
        mLock.lock();
        String logInfo[] = new String[]{rootDir, createLog(folder, content)};
        mLogQueue.add(logInfo);
        // Signalling while holding the lock wakes a writer blocked in await for this entry.
        mCondition.signal();
        mLock.unlock();
    }

    private void startThread() {
        if (mLogThread == null || !mLogThread.isAlive()) {
            mLogThread = new Thread(this);
            mLogThread.start();
        }
    }

    void stop() {
        // Clears pending lines and interrupts the writer so its loop ends; the next save starts a
        // new thread.
        if (mLogThread != null && mLogThread.isAlive()) {
            mLock.lock();
            mLogQueue.clear();

            mCondition.signal();
            mLogThread.interrupt();
            mLock.unlock();
            mLogThread = null;
        }
    }

    /**
     * Pads to 20 characters counted on the bare tag, before brackets. For tag BLE the line is
     * [time], four spaces, [BLE], 17 spaces, then the content and a line break. A null or empty
     * tag gives no brackets and 20 spaces.
     */
    private String createLog(String tag, String content) {
        StringBuffer buffer = new StringBuffer();
        if (tag == null){
            tag = "";
        }
        int len = tag.length();
        String space = "";
        for (int i = len; i<20; i++){
            space += " ";
        }
        String logTag = tag;
        if (!TextUtils.isEmpty(tag)) {
            logTag = "[" + tag + "]";
        }
        buffer.append("[").append(getLogTime()).append("]")
                .append("    ").append(logTag).append(space).append(content).append(LINE_BREAK);
        return buffer.toString();
    }

    private String getLogTime() {
        //日志时间
        Date currentDate = Calendar.getInstance().getTime();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        SimpleDateFormat pathDateFormat = new SimpleDateFormat(FORMAT_LOG_TIME, Locale.ENGLISH);
        return pathDateFormat.format(currentDate);
    }

    /**
     * True when the path already exists, whatever kind it is, or when mkdirs succeeds; false for
     * an empty path.
     */
    private boolean createLogFileDir(String logDir) {
        if(TextUtils.isEmpty(logDir)) {
            return false;
        }
        boolean create = true;
        File distDir = new File(logDir);
        if(!distDir.exists()) {
            create = distDir.mkdirs();
        }
        return create;
    }

    @Override
    public void run() {
        // Pruning runs once per thread start, with the root as it is at that moment.
        deleteOvertimeLog(mRootDirectory);
        while (true) {
            try {
                mLock.lock();
                // A single check, not a loop: after a wakeup with nothing queued, poll returns
                // null and that pass goes through the failure branch.
                if (mLogQueue.isEmpty()) {
                    mCondition.await();
                }

                String logInfo[] = mLogQueue.poll();
                if (logInfo == null || !createLogFileDir(logInfo[0])) {
                    LogUtil.d(TAG, "createLogFileDir failed:" + Arrays.toString(logInfo));
                    continue;
                }
                writeLog2File(logInfo[0], logInfo[1]);

            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            } finally {
                mLock.unlock();
            }
        }
    }

    private void writeLog2File(String dirPath, String content) {
        // The file name is taken at write time, so a line queued just before midnight can land in
        // the next day's file.
        File logFile = new File(dirPath, getLogFileName());
        boolean isExsits = logFile.exists();
        if (!isExsits) {
            try {
                isExsits = logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(!isExsits) {
            LogUtil.d(TAG, "create log file failed!");
            return;
        }
        BufferedWriter bufferedWriter = null;
        try {
            // Append mode, opened and closed for each line.
            bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
            bufferedWriter.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getLogFileName() {
        SimpleDateFormat pathDateFormat = new SimpleDateFormat(FORMAT_LOG_FILE_NAME, Locale.ENGLISH);
        long currentTimeMillis = System.currentTimeMillis();
        String dateFormat = pathDateFormat.format(currentTimeMillis);
        return dateFormat.concat(LOG_FILE_NAME_SUFFIX);
    }

    /**
     * Walks the tree depth first. A directory that is empty or cannot be listed is deleted when
     * entered, the root included. A folder emptied during this pass stays until the next pass,
     * because its listing was taken first.
     */
    private void deleteOvertimeLog(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            LogUtil.d("delete empty directory : " + file.getAbsolutePath());
            file.delete();
            return;
        }

        for (File child:files) {
            if (!child.exists()) {
                continue;
            }
            if (child.isDirectory()) {
                deleteOvertimeLog(child.getAbsolutePath());
                continue;
            }
            if (!isOvertimeLog(child)) {
                continue;
            }
            boolean isSuccess = child.delete();
            LogUtil.d("delete overtime log : " + child.getAbsolutePath() + "----" + isSuccess);
        }
    }

    private boolean isOvertimeLog(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return false;
        }
        if (TextUtils.isEmpty(file.getAbsolutePath())) {
            return false;
        }
        // Only names ending in .log or .txt are considered; any other file is kept.
        String fileName = file.getName();
        if (!fileName.endsWith(LOG_FILE_NAME_SUFFIX) && !fileName.endsWith(LOG_FILE_NAME_SUFFIX_TXT)) {
            return false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_LOG_FILE_NAME, Locale.ENGLISH);
        Date createTime = null;
        String dateStr = "";
        if (!TextUtils.isEmpty(fileName)) {
            try {
                // parse reads a date from the start of the string and ignores trailing text, so a
                // name that begins with a yyyy-MM-dd date parses; otherwise createTime stays null.
                dateStr = fileName.replace(LOG_FILE_NAME_SUFFIX, "").replace(LOG_FILE_NAME_SUFFIX_TXT, "");
                dateStr = dateStr.trim();
                createTime = formatter.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // fall back to the file's creation time (API 26+)
        if(createTime == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path path;
            try {
                path = Paths.get(file.getAbsolutePath());
                BasicFileAttributes attri = Files.readAttributes(path, BasicFileAttributes.class);
                FileTime time = attri.creationTime();
                // FileTime.toString gives ISO-8601 text, so its leading date fits the same
                // pattern.
                dateStr = time.toString();
                createTime = formatter.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no date from either source, the file is kept.
        if(createTime == null){
            return false;
        }
        if(isOvertime(createTime, mPeriod)){
            return true;
        }
        return false;
    }

    /**
     * The parsed date is midnight of that day and the cutoff is now minus days. With 7 at noon,
     * the file from seven days ago is deleted and the one from six days ago stays; with 0, even
     * today's file is older than now and is deleted.
     */
    private boolean isOvertime(Date createTime, int days) {
        Calendar fileCreateTime = Calendar.getInstance();
        Calendar workTime = (Calendar) fileCreateTime.clone();
        fileCreateTime.setTimeInMillis(createTime.getTime());
        workTime.add(Calendar.DATE, -days);
        if (fileCreateTime.before(workTime)) {
            return true;
        }
        return false;
    }
}
