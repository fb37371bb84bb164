package com.pelvaren.custom.common.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * 文件名（含扩展名）
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separator);
        return index == -1 ? filePath : filePath.substring(index + 1);
    }

    /**
     * 文件是否存在，也支持 content:// 路径
     */
    public static boolean isFileExists(Context context, String filePath) {
        if (isFileExistsSimple(filePath)) {
            return true;
        }
        if (filePath == null || !filePath.startsWith("content://")) {
            return false;
        }
        try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r")) {
            return afd != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFileExistsSimple(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File file = getFileByPath(dirPath);
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或目录（含其内容）
     */
    public static boolean delete(String filePath) {
        return deleteFile(getFileByPath(filePath));
    }

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            deleteAllInDir(file.getPath());
        }
        return file.delete();
    }

    /**
     * 删除目录中的文件和子目录，保留目录本身
     */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!deleteFile(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 只删除目录中的文件，不删子目录
     */
    public static boolean deleteFilesInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 复制文件，目标已存在时覆盖
     */
    public static boolean copy(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        if (!createOrExistsFile(dest)) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 移动文件：先尝试重命名，不行则复制后删除源文件
     */
    public static boolean move(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (src.equals(dest)) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (dest.exists()) {
            dest.delete();
        }
        if (src.renameTo(dest)) {
            return true;
        }
        return copy(srcPath, destPath) && src.delete();
    }
}
