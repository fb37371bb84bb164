/*
 * Static helpers for decoding images scaled down to an ImageView, trimming object keys, formatting
 * the current time, and checking for the main thread. Both decoders make two passes: a bounds-only
 * decode reads the image size, calculateInSampleSize picks a power-of-two reduction for the view,
 * and a second decode produces the bitmap.
 */
package com.pelvaren.common.upload.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelvaren.custom.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OssUtils {
    /**
     * 通过本地图片路径获取自适应的bitmap
     *
     * @param photoPath 图片路径
     * @param imageView ImageView
     * @return Bitmap
     * @throws IOException IO异常
     */
    public static Bitmap decodeBitmapFromFile(String photoPath, ImageView imageView)
            throws IOException {
        // An empty path or a null view yields null without touching the file.
        if (TextUtils.isEmpty(photoPath) || imageView == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        // The view's size is read as it is at call time. Before layout it is 0×0, and the loop
        // then doubles until the halves reach 0, e.g. a 2000×2000 image gives a sample size of
        // 1024.
        options.inSampleSize = calculateInSampleSize(options, imageView.getWidth(), imageView.getHeight());
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    /**
     * 通过输入流获取自适应的bitmap
     *
     * @param inputStream 输入流
     * @param imageView   ImageView
     * @return Bitmap
     * @throws IOException IO异常
     */
    public static Bitmap decodeBitmapFromStream(InputStream inputStream, ImageView imageView) throws IOException {
        if (inputStream == null || imageView == null) {
            return null;
        }
        // The stream is buffered fully into memory because it cannot be read twice, while both
        // decode passes need the whole data.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        while (true) {
            len = inputStream.read(b);
            if (len == -1) {
                break;
            }
            byteStream.write(b, 0, len);
        }
        byteStream.close();
        final byte[] bytes = byteStream.toByteArray();
        // The caller's stream is closed here once it has been read to the end.
        inputStream.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = calculateInSampleSize(options, imageView.getWidth(), imageView.getHeight());
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Doubles the sample size while both halved dimensions still exceed the request, so the result
     * keeps both sides at or above the target. For example, a 4000×3000 image and a 500×400 view
     * give halves 2000 and 1500; size 2 still gives 1000>500 and 750>400, size 4 gives 375<400, so
     * the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Only the first leading slash is removed, so "//a" becomes "/a". Null or empty keys are
     * returned unchanged.
     */
    public static String stripLeadingSlash(final String key) {
        if (!TextUtils.isEmpty(key) && key.startsWith("/")) {
            return key.replaceFirst("/", "");
        }
        return key;
    }

    public static String getCurrentTime() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Epoch milliseconds as a decimal string; DbBeanUtils stores this in its time fields.
     */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
