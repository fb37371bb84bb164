package com.pelvaren.custom.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class FileIOUtils {

    /**
     * 把输入流写入文件，listener 可为 null（每写一段回调进度 0~1）
     */
    public static boolean writeFileFromIS(File file, InputStream is, boolean append, OnProgressUpdateListener listener) {
        if (is == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        try (InputStream in = is; OutputStream os = new BufferedOutputStream(new FileOutputStream(file, append))) {
            double total = in.available();
            long current = 0;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                current += len;
                if (listener != null && total > 0) {
                    listener.onProgressUpdate(current / total);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(double progress);
    }
}
