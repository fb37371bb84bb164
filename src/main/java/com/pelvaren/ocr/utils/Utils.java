package com.pelvaren.ocr.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 中的模型文件复制到本地目录
 */
public class Utils {

    /**
     * 复制 assets 目录（或单个文件）到 dstPath；forceCopy 为 false 时已存在的文件跳过
     */
    public static void copyAssets(Context context, String srcPath, String dstPath, boolean forceCopy) {
        try {
            String[] children = context.getAssets().list(srcPath);
            if (children == null || children.length == 0) {
                copyAsset(context, srcPath, new File(dstPath), forceCopy);
                return;
            }
            new File(dstPath).mkdirs();
            for (String child : children) {
                copyAssets(context, srcPath + "/" + child, dstPath + "/" + child, forceCopy);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制 assets/dir/fileName 到应用 files/dir/fileName
     */
    public static void copyAssetFile(Context context, String dir, String fileName, boolean forceCopy) throws IOException {
        File dst = new File(new File(context.getFilesDir(), dir), fileName);
        dst.getParentFile().mkdirs();
        copyAsset(context, dir + "/" + fileName, dst, forceCopy);
    }

    public static void copyAsset(Context context, String assetPath, File dst, boolean forceCopy) throws IOException {
        if (dst.exists() && !forceCopy) {
            return;
        }
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
