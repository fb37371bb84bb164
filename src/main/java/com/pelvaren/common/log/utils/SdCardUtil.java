/*
 * Resolves a base folder for app files or cache and appends an optional subfolder name.
 * App-specific external storage is used when it is mounted, and internal storage otherwise. Both
 * methods only build a path string and never create the folder.
 */
package com.pelvaren.common.log.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class SdCardUtil {

    /**
     * 文件缓存父目录
     */
    public static String getCacheDirPath(Context context, String dirName) {
        String basePath = null;
        // The context must be non-null here; FileUtil checks for null before it calls in.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                basePath = cacheDir.getAbsolutePath();
            }
        } else {
            basePath = context.getCacheDir().getAbsolutePath();
        }
        // A null or empty dirName returns the base folder unchanged.
        if (!TextUtils.isEmpty(dirName)) {
            basePath += File.separator + dirName;
        }
        return basePath;
    }

    /**
     * 文件父目录
     */
    public static String getFilesDirPath(Context context, String dirName) {
        String basePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                basePath = externalFilesDir.getAbsolutePath();
            }
        } else {
            basePath = context.getFilesDir().getAbsolutePath();
        }
        if (!TextUtils.isEmpty(dirName)) {
            basePath += File.separator + dirName;
        }
        return basePath;
    }

}
