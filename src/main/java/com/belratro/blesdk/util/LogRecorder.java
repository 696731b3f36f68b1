/*
 * Buffers timestamped log lines in memory and writes them in batches to a file in the cache log
 * directory. addLog appends a line, drops any pending flush message and schedules a new one. The
 * main-looper handler then appends a snapshot of the queued lines to its current file, creating a
 * time-named file when it has none or the old one is gone. Lines that arrive during a write stay
 * queued for the next flush.
 */
package com.belratro.blesdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belratro.StorageDirs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志管理
 */
public class LogRecorder implements Serializable {
    public static SimpleDateFormat fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    public static File createLogFile(long time) {
        File logFile = new File(StorageDirs.cacheLogDir, String.format(Locale.ENGLISH, "logcat-%s.log", fullTimeFormat.format(time)));
        // Creates the log directory on first use so the writer can open the file.
        if (!logFile.getParentFile().exists()) {
            logFile.getParentFile().mkdirs();
        }
        return logFile;
    }

    public static Handler flushHandler = new Handler(Looper.getMainLooper()) {
        // Kept across flushes, so later batches append to the same file until that file is
        // deleted.
        public File file;

        @Override
        public void handleMessage(Message msg) {
            PrintWriter writer = null;
            // Only message code 0 triggers a write, and an empty queue opens no file.
            if (msg.what == 0 && !getLogLines().isEmpty()) {
                try {
                    if (file == null || !file.exists()) {
                        file = getLogFile(System.currentTimeMillis());
                    }
                    writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
                    // The snapshot fixes how many lines to remove, since the list may grow while
                    // the write runs.
                    List<String> lines = new ArrayList<>(getLogLines());
                    for (String line : lines) {
                        writer.println(line);
                    }
                    writer.flush();
                    // Cleared only after a full write. If writing throws, the lines stay queued
                    // for the next flush. Lines added meanwhile stay for the next flush.
                    getLogLines().subList(0, lines.size()).clear();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    public static File getLogFile(long time) {
        return createLogFile(time);
    }

    public static List<String> logLines = new CopyOnWriteArrayList<>();

    public static List<String> getLogLines() {
        return logLines;
    }

    public static void addLog(String log) {
        logLines.add(shortTimeFormat.format(System.currentTimeMillis()) + ":" + log);
        // 10秒内没有新日志时再写入文件
        flushHandler.removeMessages(0);
        flushHandler.sendEmptyMessageDelayed(0, 1000 * 10);
    }
}
