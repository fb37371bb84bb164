/*
 * Resolves a per-app directory path for a given name. It uses app-specific external storage when
 * that is mounted and available, and otherwise a path under the internal cache directory.
 */
package com.renrobex.base.bgunutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static String getStorageDir(Context context, String dirName) {
        if (isExternalStorageMounted()) {
            // getExternalFilesDir can return null even when the storage state reads mounted, so it
            // is checked before use. It is then called a second time for the path.
            if (context.getExternalFilesDir(dirName) != null) {
                return context.getExternalFilesDir(dirName).getPath();
            }
        }

        // The fallback is only built as a string; nothing here creates that directory.
        return context.getCacheDir().getPath() + File.separator + dirName;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
