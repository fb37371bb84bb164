package com.bytedance.labcv.bytedcertsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import java.io.FileInputStream;

/**
 * 模型、视频等文件的存取
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * 应用私有目录下的文件路径
     */
    public static String getFilePath(Context context, String name) {
        return new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), name).getAbsolutePath();
    }

    /**
     * assets 中的文件不存在于私有目录时拷贝过去
     */
    public static void copyFileIfNeed(Context context, String name) {
        File file = new File(getFilePath(context, name));
        if (file.exists()) return;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            BLog.e(TAG, "copyFileIfNeed fail: " + name, e);
            file.delete();
        }
    }

    public static boolean deleteFileByPath(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * 视频文件存在且非空
     */
    public static boolean isVideoAvailable(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * 保存到临时目录，返回文件路径，失败返回 null
     */
    public static String saveBytesToFile(byte[] bytes, String name) {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            BLog.e(TAG, "saveBytesToFile fail: " + name, e);
            return null;
        }
    }

    public static void unzip(String zipPath, String outDir) throws IOException {
        File dir = new File(outDir);
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zin, os);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
