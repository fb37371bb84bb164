/*
 * Singleton Android logger that filters messages by level, formats them as tagged lines with
 * optional stack traces, and appends them to a log file on a background executor. init must run
 * first: it stores the context weakly and sets the log directory, and logging, zipping and
 * clearing return early until it has run or after the context is collected. dispatchLog reads the
 * model bits to decide whether to take the buffer path and whether to queue a file write. File
 * writes go through formatLogLine and writeMapped while holding lock. zipLogs and clearLogs also
 * run on the shared executor and work on the zip directory.
 */
package com.pelvaren.common.log.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvaren.common.log.ExecutorManager;
import com.pelvaren.common.log.LogConfig;
import com.pelvaren.common.log.callback.WriteCallback;
import com.pelvaren.common.log.callback.ZipCallback;
import com.pelvaren.common.log.utils.FileUtil;
import com.pelvaren.common.log.utils.TimeUtil;
import com.pelvaren.common.log.utils.ZipFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class LogCore {

    public static final String loggerTag = "Logger";

    /**
     * Guards writeLogFile so that reading the file length and mapping the region after it happen
     * for one line at a time; if the executor runs tasks in parallel, two unguarded writes could
     * map the same offset and overwrite each other.
     */
    public final Object lock = new Object();

    /**
     * Levels follow android.util.Log priorities, VERBOSE 2 up to ERROR 6.
     */
    public final int minLevel = 2;

    /**
     * Bit set read by dispatchLog: bit 0x01 selects the buffer path and bit 0x10 the file path, so
     * the default MODEL_DEBUG 0x11 takes both.
     */
    public int debugModel = LogModel.MODEL_DEBUG;


    /**
     * Held weakly so the logger does not keep the Context alive.
     */
    public WeakReference<Context> contextRef;

    public String logDirPath;

    private LogCore() {
    }

    /**
     * The JVM creates logCore when Holder is first used, and class initialisation guarantees this
     * happens once even under concurrent first calls.
     */
    public static class Holder {
        public static final LogCore logCore = new LogCore();

        public static LogCore getInstance() {
            return logCore;
        }
    }


    public static LogCore getInstance() {
        return Holder.getInstance();
    }


    /**
     * 初始化日志目录并在后台处理已有日志文件
     *
     * @param context
     */
    public void init(Context context, int model) {
        // A null context leaves contextRef and logDirPath unset, so later logging calls stay
        // no-ops.
        if (context == null) {
            return;
        }
        contextRef = new WeakReference<>(context);
        this.debugModel = model;
        logDirPath = FileUtil.getLogDirPath(context);
        File logFileDir = new File(logDirPath);
        // Throws if the path names a regular file or cannot be created, and the cleanup task below
        // is then never queued.
        ensureDirExists(logFileDir);
        // Expired logs are removed off the calling thread, so init returns before cleanup
        // finishes.
        ExecutorManager.execute(() -> {
            FileUtil.deleteExpiredLogs(context);
        });

    }

    public void verbose(String tag, String msg) {
        verboseWithThrowable(tag, msg, null);
    }

    public void verboseWithThrowable(String tag, String msg, Throwable throwable) {
        // Each level method passes the current debugModel as the type, so the model set by init
        // picks the output path for every call.
        dispatchLog(tag, msg, throwable, debugModel, 2, null);
    }

    public void debug(String tag, String msg) {
        debugWithThrowable(tag, msg, null);
    }

    public void debugWithThrowable(String tag, String msg, Throwable throwable) {
        dispatchLog(tag, msg, throwable, debugModel, 3, null);
    }

    public void info(String tag, String msg) {
        infoWithThrowable(tag, msg, null);
    }

    public void infoWithThrowable(String tag, String msg, Throwable throwable) {
        dispatchLog(tag, msg, throwable, debugModel, 4, null);
    }

    public void warn(String tag, String msg) {
        warnWithThrowable(tag, msg, null);
    }

    public void warnWithThrowable(String tag, String msg, Throwable throwable) {
        dispatchLog(tag, msg, throwable, debugModel, 5, null);
    }

    public void error(String tag, String msg) {
        errorWithThrowable(tag, msg, null);
    }

    public void errorWithThrowable(String tag, String msg, Throwable throwable) {
        dispatchLog(tag, msg, throwable, debugModel, 6, null);
    }

    public final void dispatchLog(String tag, String msg, Throwable throwable, int type, int level, WriteCallback callback) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        if (TextUtils.isEmpty(logDirPath)) {
            return;
        }
        // With minLevel at 2, the level methods shown never fail this check; only a lower level
        // passed to dispatchLog directly is dropped.
        if (level < minLevel) {
            return;
        }

        // Empty or null tag and message are replaced with placeholders so the formatted line
        // always has both parts.
        if (TextUtils.isEmpty(tag)) {
            tag = "TAG";
        }

        if (TextUtils.isEmpty(msg)) {
            msg = "MSG";
        }

        // Worked example: MODEL_DEBUG 0x11 & 1 is 1, so this runs; MODEL_RELEASE 0x10 & 1 is 0, so
        // release mode skips it.
        if ((type & 1) != 0) {
            logToBuffer(tag, msg, throwable, level);
        }
        // Both models have 0x10 set, so each queues a file write here; with a null executor the
        // line is silently not written.
        if ((type & LogModel.MODEL_RELEASE) != 0) {
            try {
                ExecutorService executorService = ExecutorManager.executor;
                if (executorService != null) {
                    // Copies into effectively final locals so the anonymous Runnable can capture
                    // the tag and message after their reassignment.
                    String finalMsg = msg;
                    String finalTag = tag;
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            writeLogFile(finalTag, finalMsg, throwable);
                        }
                    });
                }

            } catch (Exception e) {
                // Submission failures, such as a rejected task, are swallowed and printed only
                // when LogConfig.debug is on.
                if (LogConfig.debug) {
                    e.printStackTrace();
                }
            }


        }

    }

    public void doNothing() {
    }

    public final void logToBuffer(String tags, String msgFromUser, Throwable throwable, int level) {
        formatLog(tags, msgFromUser, throwable);
    }

    /**
     * 拼接 tag、消息和异常堆栈
     */
    public final String formatLog(String tags, String msgFromUser, Throwable throwable) {

        // For tag Net and message timeout with no throwable the result is "Net: timeout"; a
        // throwable adds a newline and the Log.getStackTraceString text.
        StringBuilder sb = new StringBuilder();

        sb.append(tags);
        sb.append(": ");
        sb.append(msgFromUser);
        if (throwable != null) {
            sb.append("\n");
            sb.append(Log.getStackTraceString(throwable));
        }

        return sb.toString();
    }


    /**
     * 使用 MappedByteBuffer 写入日志：将文件末尾区域映射到内存后逐字节写入
     *
     * @param logFile
     * @param content
     */
    public static void writeMapped(File logFile, String content) {

        if (logFile == null || content == null) {
            return;
        }
        // Bytes use the platform default charset, and len counts bytes, not characters, so
        // multi-byte text maps a larger region.
        byte[] bytes = content.getBytes();
        int len = bytes.length;
        try (RandomAccessFile raf = new RandomAccessFile(logFile, "rw");) {

            // The mapped region starts at the current file length; a READ_WRITE mapping past the
            // end grows the file by len bytes, so the bytes are appended after existing content.
            FileChannel fc = raf.getChannel();
            // logFile.length() offset 开始偏移量
            MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_WRITE, logFile.length(), len);

            // Each put advances the buffer position, so bytes land in order from the start of the
            // mapped region.
            for (byte b : bytes) {
                mbb.put(b);
            }

        } catch (Exception exception) {
            if (LogConfig.debug) {
                exception.printStackTrace();
            }
        }
    }


    public final String formatLogLine(String tags, String msgFromUser, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        // Produces a line such as "[time XdbLog] Net: timeout" ending in a newline, with the time
        // text from TimeUtil.getLogLineTime.
        sb.append("[");
        sb.append(TimeUtil.getLogLineTime());
        sb.append(" ");
        sb.append("XdbLog");
        sb.append("]");
        sb.append(" ");
        sb.append(formatLog(tags, msgFromUser, throwable));
        sb.append("\n");
        return sb.toString();

    }

    public final void writeLogFile(String tags, String msgFromUser, Throwable throwable) {
        // Runs on the executor, so the context may have been collected between dispatch and this
        // point.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Context context = contextRef.get();

        // Formatting also happens inside the lock, so lines reach the file in the same order as
        // their timestamps.
        synchronized (lock) {

            String formatLogLine = formatLogLine(tags, msgFromUser, throwable);
            String logFilePath;

            try {
                // The file name is taken again on every write, so output follows whatever file
                // FileUtil.getLogFileName currently names.
                logFilePath = FileUtil.getLogFileName();
                File logFile = new File(FileUtil.getLogFilePath(context, logFilePath));
                File parentFile = logFile.getParentFile();
                // Re-creates the directory if it was removed after init, for example by
                // deletePath.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }

                writeMapped(logFile, formatLogLine);

            } catch (Exception exception) {
                if (LogConfig.debug) {
                    exception.printStackTrace();
                }
            }


        }
    }


    /**
     * Returns normally when the directory already exists or is created; throws
     * IllegalArgumentException for an existing regular file and RuntimeException when creation
     * fails.
     */
    public static void ensureDirExists(File logFileDir) {
        Objects.requireNonNull(logFileDir, "logFileDir == null");
        // 若是存在 并且不是目录 报错
        if (logFileDir.exists() && !logFileDir.isDirectory()) {
            throw new IllegalArgumentException("logFileDir must be directory");
        }
        // mkdirs会递归建立
        if (!logFileDir.mkdirs()) {
            // 已存在则不报错
            if (!logFileDir.exists()) {
                throw new RuntimeException("logFileDir mkdirs failed:" +
                        logFileDir.getAbsolutePath());
            }
        }


    }

    public void zipLogs(ZipCallback zipCallback) {
        // Runs entirely on the shared executor; when a callback is given, a missing context or log
        // directory is reported to it as false with a null list.
        ExecutorManager.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (contextRef == null || contextRef.get() == null) {
                    if (zipCallback != null) {
                        zipCallback.onResult(false, null);
                    }
                    return;
                }
                Context context = contextRef.get();
                if (TextUtils.isEmpty(logDirPath)) {
                    if (zipCallback != null) {
                        zipCallback.onResult(false, null);
                    }
                    return;
                }
                // Expired logs are purged first so they are not packed into the archive.
                FileUtil.deleteExpiredLogs(context);

                String logPath = logDirPath;
                if (TextUtils.isEmpty(logPath)) {
                    return;
                }
                String zipDir = FileUtil.getZipDirPath(context);
                String zipPath = FileUtil.getZipFilePath(context);
                // The callback may replace the default archive path, and the returned value is
                // used as is.
                if (zipCallback != null) {
                    zipPath = zipCallback.renameFile(zipPath);
                }
                File zipFile = new File(zipPath);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                File parentFile = zipFile.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // 压缩指定文件夹下所有文件，zip为生成的压缩文件
                ZipFileUtil.zipLogFiles(logPath, zipFile);
                if (zipCallback != null) {

                    // Lists every entry in the zip directory, not only the archive just built; a
                    // missing directory or a null listing reports false instead.
                    List<String> zipFilePath = new ArrayList<>();

                    File file = new File(zipDir);
                    if (file.exists()) {
                        if (file.isDirectory()) {
                            File[] zipFiles = file.listFiles();
                            if (zipFiles != null) {
                                for (File zipInnerFile : zipFiles) {
                                    zipFilePath.add(zipInnerFile.getAbsolutePath());
                                }
                                zipCallback.onResult(true, zipFilePath);
                                return;
                            }
                        }
                    }

                    zipCallback.onResult(false, null);

                }

            }
        });
    }

    public final void clearLogs() {
        // Empties the directory from FileUtil.getZipDirPath, not logDirPath; subdirectories are
        // emptied first because File.delete fails on a non-empty directory.
        ExecutorManager.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (contextRef == null || contextRef.get() == null) {
                    return;
                }
                Context context = contextRef.get();
                String zipDir = FileUtil.getZipDirPath(context);
                if (TextUtils.isEmpty(zipDir)) {
                    return;
                }
                File logDirFile = new File(zipDir);
                if (!logDirFile.exists()) {
                    return;
                }
                File[] files = logDirFile.listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteFile(file);
                    }
                    file.delete();
                }

            }
        });
    }

    /**
     * Removes everything beneath the given directory depth-first but leaves the directory itself;
     * for a plain file listFiles returns null and nothing happens.
     */
    public static void deleteFile(File file) {
        // 获取此file对象，对应的目录下的全部文件
        File[] files = file.listFiles();
        if (files != null) {
            // 遍历目录下的文件
            for (File child : files) {
                // 判断这个目录下的对象，是否是一个目录
                if (child.isDirectory()) {
                    // 是目录的话，递归调用此方法
                    deleteFile(child);
                }
                // 删除该文件或已清空的目录
                child.delete();
            }
        }

    }

    /**
     * A directory passed here is emptied but kept, since deleteFile does not delete its argument.
     */
    public void deletePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            deleteFile(file);
        }

    }

    /**
     * 使用 FileOutputStream + 缓冲区 追加写入
     */
    public static void appendToFileStream(File logFile, String content) {
        if (logFile == null || content == null) {
            return;
        }
        byte[] bytes = content.getBytes();
        // The ByteArrayOutputStream holds the whole content and hands it to the file stream in one
        // writeTo call, and the stream opened with append true adds it at the end.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
             FileOutputStream fos = new FileOutputStream(logFile, true)) {
            // 使用缓冲区写入
            baos.write(bytes);
            baos.writeTo(fos);
        } catch (Exception e) {
            if (LogConfig.debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用 RandomAccessFile 追加写入
     */
    public static void appendToFileRaf(File logFile, String content) {
        if (logFile == null || content == null) {
            return;
        }
        byte[] bytes = content.getBytes();
        // Mode rw creates the file if it is missing, and seeking to its length makes the write
        // append rather than overwrite from offset 0.
        try (RandomAccessFile raf = new RandomAccessFile(logFile, "rw")) {
            raf.seek(raf.length()); // 定位到末尾
            raf.write(bytes);
        } catch (Exception e) {
            if (LogConfig.debug) e.printStackTrace();
        }
    }

}
