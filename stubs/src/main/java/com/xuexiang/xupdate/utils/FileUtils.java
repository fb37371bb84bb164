// Stand-in for XUpdate (com.xuexiang.xupdate, not served): file helpers.
package com.xuexiang.xupdate.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }
}
