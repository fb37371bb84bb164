// Stand-in for Logan (com.dianping.logan, Meituan's log library, not served): appends each log line
// to a file per day (yyyy-MM-dd) under the temp directory's "logan" folder, and uploads a day's file
// by HTTP POST to the given address.
package com.dianping.logan;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Logan {

    private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "logan");

    private Logan() {
    }

    /** Writes one log line of the given type. */
    public static synchronized void w(String log, int type) {
        DIR.mkdirs();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(DIR, day), true)) {
            writer.write(System.currentTimeMillis() + "\t" + type + "\t" + log + "\n");
        } catch (IOException ignored) {
        }
    }

    /** Flushes pending logs; lines are written straight away, so there is nothing left to do. */
    public static void f() {
    }

    /** Log files by day, with their sizes in bytes. */
    public static Map<String, Long> getAllFilesInfo() {
        Map<String, Long> files = new HashMap<>();
        File[] list = DIR.listFiles();
        if (list != null) {
            for (File file : list) {
                files.put(file.getName(), file.length());
            }
        }
        return files;
    }

    /** Uploads the log file of the given day on a background thread. */
    public static void s(String url, String date, String appId, String unionId, String deviceId,
                         String buildVersion, String appVersion, SendLogCallback callback) {
        File file = new File(DIR, date);
        if (!file.isFile()) {
            return;
        }
        new Thread(() -> {
            int code = -1;
            byte[] body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "binary/octet-stream");
                connection.setRequestProperty("fileDate", date);
                connection.setRequestProperty("appId", appId);
                connection.setRequestProperty("unionId", unionId);
                connection.setRequestProperty("deviceId", deviceId);
                connection.setRequestProperty("buildVersion", buildVersion);
                connection.setRequestProperty("appVersion", appVersion);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
                code = connection.getResponseCode();
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    body = in == null ? null : in.readAllBytes();
                }
            } catch (IOException | RuntimeException ignored) {
            }
            if (callback != null) {
                callback.onLogSendCompleted(code, body);
            }
        }, "logan-upload").start();
    }
}
