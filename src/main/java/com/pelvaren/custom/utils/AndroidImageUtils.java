/*
 * Saves images to app storage and the system gallery, captures views and activities as bitmaps,
 * and draws text watermarks onto bitmaps. ImageView and View saves share one route. The bitmap is
 * built on the calling thread, because that step reads view sizes and drawables. It is then handed
 * to AppExecutors' network executor, compressed to JPEG in the app's external Image directory by
 * saveBitmapToFile, and registered through MediaStoreUtils.saveImageBlocking. The file counts as
 * saved only when that registration returns non-null, and the outcome goes back through
 * ResultCallback. Several scanner-broadcast helpers are kept but marked deprecated.
 */
package com.pelvaren.custom.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.callback.ResultCallback;
import com.pelvaren.custom.common.utils.BarUtils;
import com.pelvaren.custom.common.utils.FileIOUtils;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.thread.AppExecutors;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

public class AndroidImageUtils {
    /**
     * drawTextWatermark splits its text on this marker to get one drawn line per piece;
     * String.split reads it as a regex, and these two characters match literally.
     */
    public static final String DELIMITER = "##";

    /**
     * Compares the running SDK level against Android Q, API level 29.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * When the view or its drawable is null, the callback gets failure at once and no background
     * work starts. Otherwise the gallery save runs on the executor, and the callback is invoked on
     * that executor thread, not the caller's.
     */
    public static void saveImageViewAsync(Context context, ImageView view, String fileName, @Nullable String title, ResultCallback callback) {
        if (view == null) {
            if (callback != null) {
                callback.onResult(false, "图片保存失败!");
            }
            return;
        }
        Bitmap b;
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            if (callback != null) {
                callback.onResult(false, "图片保存失败.");
            }
            return;
        }
        // A BitmapDrawable's own bitmap is reused directly; any other drawable is rendered into a
        // new ARGB_8888 bitmap the size of the view, and createBitmap rejects a zero width or
        // height with an exception.
        if (drawable instanceof BitmapDrawable) {
            b = ((BitmapDrawable) drawable).getBitmap();
        } else {
            b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            drawable.setBounds(0,0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // Copied into an effectively final local so the lambda can capture it; b is assigned in
        // two branches and cannot be captured itself.
        Bitmap bitmap = b;
        AppExecutors.getInstance().executeNetwork(() -> {
            File file = saveBitmapToGallery(context, bitmap, fileName, title);
            if (callback != null) {
                callback.onResult(file != null, file != null ? "图片保存成功" : "图片保存失败");
            }
        });
    }

    /**
     * Returns null on a null context or bitmap, an empty name, or an empty Image directory path.
     * Any file already at that name is deleted first so the JPEG is written fresh, and a failed
     * compress removes the partial file. The extension in fileName is not inspected, so a name
     * ending in .png still receives JPEG data.
     */
    public static File saveBitmapToGallery(Context context, Bitmap bitmap, String fileName, String title) {
        if (context == null || bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        String dir = AndroidFileUtils.getOrCreateExternalFilesPath(context, "Image");
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        File file = new File(dir, fileName);
        FileUtils.deleteFile(file);
        // Success needs both the write and a non-null result from saveImageBlocking with its last
        // argument true; either failing yields null.
        if (saveBitmapToFile(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG)) {
            return MediaStoreUtils.saveImageBlocking(context, file.getAbsolutePath(), title, true) != null ? file : null;
        } else {
            FileUtils.deleteFile(file);
        }
        return null;
    }

    /**
     * Same work as saveImageViewAsync with a null callback, so the outcome is reported nowhere.
     */
    public static void saveImageView(Context context, ImageView view, String fileName, @Nullable String title) {
        saveImageViewAsync(context, view, fileName, title, null);
    }

    /**
     * Answers by calling saveImageBlocking with false as its last argument, where the save paths
     * pass true; the answer is whether that call returns non-null.
     */
    public static boolean isInMediaStore(Context context, String absolutePath, String title) {
        return context != null
                && !TextUtils.isEmpty(absolutePath)
                && MediaStoreUtils.saveImageBlocking(context, absolutePath, title, false) != null;
    }

    /**
     * The HTTP request runs on the calling thread, so Android forbids calling this from the main
     * thread. The local name comes from AndroidFileUtils.getFileName(url) inside the external
     * Image directory, and any file already there is deleted first.
     */
    public static File downloadImage(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) return null;
        String dir = AndroidFileUtils.getOrCreateExternalFilesPath(context, "Image");
        if (TextUtils.isEmpty(dir)) return null;

        String fileName = AndroidFileUtils.getFileName(url);
        File file = new File(dir, fileName);
        FileUtils.deleteFile(file);
        boolean result = false;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)imageUrl.openConnection();
            // Connect and read each give up after 10000 ms, that is 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream is = connection.getInputStream();
            FileIOUtils.writeFileFromIS(file, is, false, null);
            result = true;
        } catch (Exception e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        if (result) {
            return MediaStoreUtils.saveImageBlocking(context, file.getAbsolutePath(), title, true) != null ? file : null;
        }
        return null;
    }

    /**
     * Delegates to MediaStoreUtils.saveMediaAsync; with a null context or empty path the callback
     * instead receives null immediately on the calling thread, so callers see one failure signal
     * either way.
     */
    public static void saveToMediaStore(Context context,
                                        String filePath,
                                        String title, boolean copyFile,
                                        MediaStoreUtils.MediaSaveCallBack back) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            MediaStoreUtils.saveMediaAsync(context, filePath, title, copyFile, back);
        } else {
            if (back != null) {
                back.onSaved(null);
            }
        }
    }

    /**
     * 将一个view转为图片保存到系统相册中
     * @param context context
     * @param view 待保存的view
     * @param fileName 文件名(包含后缀)
     * @param title 文件标题
     */
    public static void saveViewAsync(Context context, View view, String fileName, @Nullable String title, ResultCallback callback) {
        if (view == null) {
            if (callback != null) {
                callback.onResult(false, "图片保存失败!");
            }
            return;
        }
        // Unlike saveImageViewAsync this draws the whole view, with background and children, at
        // its current width and height; a view not yet laid out has zero size, which createBitmap
        // rejects.
        final Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        view.draw(canvas);
        AppExecutors.getInstance().executeNetwork(() -> {
            File file = saveBitmapToGallery(context, b, fileName, title);
            if (callback != null) {
                callback.onResult(file != null, file != null ? "图片保存成功" : "图片保存失败");
            }
        });
    }

    /**
     * Encodes to PNG fully in memory first, then writes the bytes in one call, so the file is
     * opened only after compression finishes. Quality 100 has no effect because PNG is lossless.
     * Returns false for a null bitmap, an empty path, a file that cannot be created, or an
     * IOException.
     */
    public static boolean saveBitmapAsPng(Bitmap bm, String filePath) {
        if (bm == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        boolean saved = false;
        try {
            if (!FileUtils.createOrExistsFile(filePath)) return false;
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] datas = baos.toByteArray();
            fos = new FileOutputStream(filePath);
            fos.write(datas);
            fos.flush();
            saved = true;
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return saved;
    }

    /**
     * 保存bitmap
     *
     * @param bitmap   图像数据
     * @param file       文件名字
     * @param format  图片格式
     * @return true：成功
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String file, Bitmap.CompressFormat format) {
        if (bitmap == null || TextUtils.isEmpty(file)) {
            return false;
        }
        if (!FileUtils.createOrExistsFile(file)) return false;
        boolean ret = false;
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedOutputStream os = new BufferedOutputStream(fos)) {
            // The result is what compress reports; quality 100 is the maximum for JPEG. An
            // IOException on open or flush leaves ret false, though the file may already exist,
            // which is why saveBitmapToGallery deletes it on failure.
            ret = bitmap.compress(format, 100, os);
            os.flush();
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        return ret;
    }

    /**
     * exif is used as a rotation angle in degrees, not as an EXIF orientation tag. Zero copies the
     * encoded bytes unchanged, ignoring format. Any other value decodes, rotates by that many
     * degrees and re-encodes at quality 100. For example, 90 applied to a 4000x3000 image writes a
     * 3000x4000 one.
     */
    public static boolean saveBytesToFile(byte[] bytes, int exif, String filePath, Bitmap.CompressFormat format) {
        if (bytes == null || TextUtils.isEmpty(filePath)) return false;
        boolean success = FileUtils.createOrExistsFile(filePath);
        if (!success) return false;

        boolean ret = false;
        try (OutputStream os = new FileOutputStream(filePath);
             BufferedOutputStream bos = new BufferedOutputStream(os)) {
            if (exif != 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Matrix matrix = new Matrix();
                matrix.setRotate(exif);
                bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.compress(format, 100, bos);
                bos.flush();
            } else {
                bos.write(bytes);
                bos.flush();
            }
            ret = true;
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        return ret;
    }

    /**
     * 将bitmap保存为png文件并插入到系统媒体库
     */
    @Deprecated
    public static void saveBitmapToMediaStore(Context c, Bitmap bm) {
        // Writes the bitmap as PNG under the app's external files root, named by the current time
        // in milliseconds. It then asks MediaStore.Images.Media.insertImage to add a gallery entry
        // from that path, using the file name as the title.
        String path = AndroidFileUtils.getOrCreateExternalFilesPath(c, null);
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        String fileName = System.currentTimeMillis() + ".png";
        String targetPath = file + File.separator + fileName;
        File targetFile = new File(targetPath);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        AndroidImageUtils.saveBitmapToFile(bm, targetPath, Bitmap.CompressFormat.PNG);
        // Insert it into the gallery.
        try {
            MediaStore.Images.Media.insertImage(c.getContentResolver(), targetPath, fileName,
                    null);
        } catch (FileNotFoundException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        // Notify the media scanner about the new file so that it is
        // immediately available to the user.
        c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
    }

    @Deprecated
    public static void scanMediaPath(Context context, String path) {
        // Resolves the path to a File and forwards to scanMediaFile, which skips null or missing
        // files.
        File file = FileUtils.getFileByPath(path);
        scanMediaFile(context, file);
    }

    @Deprecated
    public static void scanMediaFile(Context context, File file) {
        if (context != null && file != null && file.exists()) {
            scanMediaUri(context, Uri.fromFile(file));
        }
    }

    @Deprecated
    public static void scanMediaUri(Context context, Uri uri) {
        if (context != null && uri != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    @Deprecated
    public static void scanMediaFiles(Context context, String[] paths) {
        // Hands the whole array to MediaScannerConnection in one call with no MIME types and no
        // listener, so the caller is not told when or whether scanning finishes.
        if (context != null && paths != null && paths.length != 0) {
            MediaScannerConnection.scanFile(context, paths, null, null);
        }
    }

    /**
     * Writes the bitmap as PNG under the given name into a fixed subdirectory of /sdcard/,
     * creating that directory if absent. Returns true when opening, compressing, flushing and
     * closing raise no IOException, and false otherwise.
     */
    public static boolean saveBitmapToSdcard(Context context, Bitmap bitmap, String fileName) {
        File appDir = new File("/sdcard/", "111");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String path = appDir.getAbsoluteFile() + File.separator + fileName;
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            return false;
        }
    }

    /**
     * Writes through saveBytesToFile as JPEG, so a nonzero exif rotates the image first; returns
     * null for a null context or null bytes.
     */
    public static String saveImageBytes(Context context, byte[] bytes, int exif,
                                    @NonNull String filePath, boolean forceUsePublicMediaStore) {
        if (context == null || bytes == null) return null;
        // createDefaultFilePath decides the destination; an empty result returns null, and the write result
        // itself is not reported back.
        String destPath = AndroidFileUtils.createDefaultFilePath(context, filePath, forceUsePublicMediaStore);
        if (!TextUtils.isEmpty(destPath)) {
            saveBytesToFile(bytes, exif, destPath, Bitmap.CompressFormat.JPEG);
        } else {
            destPath = null;
        }
        return destPath;
    }

    /**
     * With measure true the view is measured with UNSPECIFIED specs, taking its wanted size with
     * no parent limits, and laid out at its current left and top, so a view never attached to a
     * window can still be captured.
     */
    public static Bitmap captureView(View view, boolean measure) {
        if (measure) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(view.getLeft(), view.getTop(), view.getMeasuredWidth() + view.getLeft(), view.getMeasuredHeight() + view.getTop());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Capture view bitmap
     * @param view The view you want to capture to a bitmap.
     * @return The bitmap of the view.
     */
    public static Bitmap captureViewBitmap(View view) {
        return captureView(view, false);
    }

    /**
     * 捕获屏幕Bitmap
     * @param activity target activity
     * @param includeStatusBar 为true时裁掉顶部状态栏区域
     * @return Bitmap
     */
    public static Bitmap captureActivity(@NonNull Activity activity, boolean includeStatusBar) {
        // Draws the whole decor view, then crops to the display metrics. When the flag is true the
        // top statusBarHeight rows are dropped: a 1080x2340 display with a 90 px status bar gives
        // a 1080x2250 bitmap starting at row 90.
        Bitmap bitmap = getViewBitmap(activity.getWindow().getDecorView());
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (includeStatusBar) { //截取屏幕
            int statusBarHeight = BarUtils.getStatusBarHeight(activity);
            return Bitmap.createBitmap(bitmap, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight);
        } else {
            return Bitmap.createBitmap(bitmap, 0, 0, dm.widthPixels, dm.heightPixels);
        }
    }

    /**
     * 获取包含状态栏的屏幕bitmap
     * @param activity target activity
     * @return Bitmap
     */
    public static Bitmap captureActivityWithStatusBar(@NonNull Activity activity) {
        // Passes false, so the status bar rows stay in the capture.
        return captureActivity(activity, false);
    }

    /**
     * 保存一个屏幕截图
     * @param activity target activity
     */
    @Deprecated
    public static void saveScreenShot(Activity activity) {
        // Writes a PNG named with the current milliseconds into the public ScreenShot directory,
        // then asks the media scanner to index it; nothing happens when that directory path is
        // null.
        String dir = AndroidFileUtils.getExternalPublicDirPath("ScreenShot");
        if (dir != null) {
            String path = dir + File.separator + "screenshot_" + System.currentTimeMillis() + ".png";
            Bitmap bm = captureActivityWithStatusBar(activity);
            AndroidImageUtils.saveBitmapToFile(bm, path, Bitmap.CompressFormat.PNG);
            AndroidImageUtils.scanMediaPath(activity, path);
        }
    }

    /**
     * Create the view bitmap.
     * @param v The view you want to capture to a bitmap.
     * @return The bitmap of the view. If the view is null, return null.
     */
    public static Bitmap getViewBitmap(View v) {
        return createViewBitmap(v, -1, 1);
    }

    /**
     * 根据高度限制获取view的bitmap
     * @param v target view
     * @param maxPixel 最大高度(小于等于0代表无限制)
     * @param sampleSize 1 or 0 代表不进行缩放, 其它值控制缩小比例
     * @return the bitmap, view为null时返回null
     */
    public static Bitmap createViewBitmap(View v, int maxPixel, int sampleSize) {
        // The view's drawing-cache flags are forced on so a cache can be read, then restored to
        // their earlier values, leaving the caller's settings unchanged. Three sources are tried
        // in order: the existing cache; a cache rebuilt after measuring with UNSPECIFIED specs and
        // laying out at 0,0; and finally a direct draw into a new bitmap of the measured size.
        if (v == null) {
            return null;
        }
        boolean drawingCacheEnabled = v.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = v.willNotCacheDrawing();
        v.setDrawingCacheEnabled(true);
        v.setWillNotCacheDrawing(false);
        Bitmap drawingCache = v.getDrawingCache();
        Bitmap temp;
        if (drawingCache != null && !drawingCache.isRecycled()) {
            // A positive maxPixel limits the bitmap height, capped at the cached height so
            // createBitmap stays inside the source.
            int height = maxPixel <= 0 ? drawingCache.getHeight() : Math.min(maxPixel, drawingCache.getHeight());
            temp = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), height);
        } else {
            //如果第一次拿不到，则开始调用测量方法，手动绘制
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth()
                    , v.getMeasuredHeight());
            //手动绘制的方法
            v.buildDrawingCache();
            Bitmap cacheBitmap = v.getDrawingCache();
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                int height = maxPixel <= 0 ? cacheBitmap.getHeight() : Math.min(maxPixel, cacheBitmap.getHeight());
                temp = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(), height);
            } else {
                // In this fallback a positive maxPixel is used as the height directly, not capped
                // by the measured height, so rows below the view stay transparent.
                final int height = maxPixel <= 0 ? v.getMeasuredHeight() : maxPixel;
                temp = Bitmap.createBitmap(v.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(temp));
            }
        }
        // The cache is torn down before the flags are restored, the reverse of the order in which
        // they were set.
        v.destroyDrawingCache();//手动销毁缓存
        v.setWillNotCacheDrawing(willNotCacheDrawing);
        v.setDrawingCacheEnabled(drawingCacheEnabled);
        // Scaling uses temp's size. For example, a 1080x1920 bitmap with sampleSize 2 gives
        // 540x960.
        if (sampleSize != 1 && sampleSize != 0) {
            int width = temp.getWidth();
            int height = temp.getHeight();
            final Bitmap result = Bitmap.createScaledBitmap(temp, width / sampleSize, height / sampleSize, true);
            // createScaledBitmap may return its source when the size does not change, so temp is
            // recycled only when it is a different bitmap from result.
            if (!temp.isRecycled() && temp != result) {
                temp.recycle();
            }
            return result;
        }
        return temp;
    }

    /**
     * 将assets中的图片以字节数组形式返回
     * @param context context
     * @param path 图片路径
     * @return byte array
     */
    public static byte[] readAssetBitmapBytes(Context context, String path) {
        // Returns the decoded pixels copied out of the bitmap, getByteCount long, not the asset's
        // encoded file bytes; an ARGB_8888 image of 100x100 gives 100 × 100 × 4 = 40000 bytes.
        // Returns null when the asset cannot be opened.
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(buffer);
            return buffer.array();
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
                }
            }
        }
        return null;
    }

    /**
     * 判断是否是本地图片
     * @param url url
     * @return true or false
     */
    public static boolean isLocalPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            return !url.startsWith("http:") && !url.startsWith("https:");
        }
        return false;
    }

    /**
     * 将文件内容写入到指定的Uri, 写入后删除源文件
     * @param context context
     * @param filePath 源文件路径
     * @param uri 目标uri
     * @return true：成功
     */
    public static boolean moveFileToUri(Context context, String filePath, Uri uri) {
        // Copies through the ContentResolver stream in 1024-byte chunks and deletes the source
        // only after the whole copy succeeds, so an IOException leaves the source in place.
        // Returns false for a null context or uri, a missing source, or an IOException.
        boolean result = false;
        if (context != null && uri != null) {
            if (!FileUtils.isFileExistsSimple(filePath)) {
                return false;
            }
            try (FileInputStream is = new FileInputStream(filePath);
                 OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                FileUtils.delete(filePath);
                result = true;
            } catch (IOException e) {
                com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            }
        }
        return result;
    }

    /**
     * 将文件内容写入到指定的媒体Uri, 写入后删除源文件
     * @param context context
     * @param filePath 源文件路径
     * @param uri 目标uri
     * @return true：成功
     */
    public static boolean moveFileToMediaUri(Context context, String filePath, Uri uri) {
        // Same steps and return rules as moveFileToUri.
        boolean result = false;
        if (context != null && uri != null) {
            if (!FileUtils.isFileExistsSimple(filePath)) {
                return false;
            }
            try (FileInputStream is = new FileInputStream(filePath);
                 OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                FileUtils.delete(filePath);
                result = true;
            } catch (IOException e) {
                com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            }
        }
        return result;
    }

    /**
     * 将字符串追加写入到私有文件中
     * @param context ctx
     * @param fileName 文件名
     * @param content 文件内容
     */
    public static void writeTextFile(Context context, String fileName, String content) {
        // MODE_APPEND creates the app-private file when absent and otherwise adds to its end, so
        // each call appends content and then a line separator. Closing the writer in finally also
        // closes the underlying file stream.
        BufferedWriter bufferedWriter = null;
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_APPEND);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            bufferedWriter.write(content);
            bufferedWriter.flush();
            bufferedWriter.newLine();
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
                }
            }
        }
    }

    /**
     * 给bitmap加本地水印
     * @param bitmap 目标bitmap
     * @return 带水印效果的bitmap
     */
    public static Bitmap addLocalWatermark(@NonNull Bitmap bitmap) {
        // The input is recycled right after copying, so callers may use only the returned mutable
        // copy. The text is drawn in bold red at 40 px, starting 80 px from the left, with its
        // baseline 40 px above the bottom.
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        bitmap.recycle();
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FF3333"));
        paint.setTextSize(40);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        canvas.drawBitmap(result, 0, 0, paint);
        canvas.drawText("本地", 80, result.getHeight() - 40, paint);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * 给bitmap添加文字效果
     * @param bitmap target bitmap
     * @param text 文字内容, 多行以 DELIMITER 分隔
     * @return 带水印效果的bitmap
     */
    public static Bitmap addTextWatermark(@NonNull Bitmap bitmap, String text) {
        // The 13 px base size scales linearly with width against 375; a 1080 px wide bitmap gives
        // 13 × 1080 / 375 = 37.44 px.
        int width = bitmap.getWidth();
        float textSize = 13;
        textSize *= (width / 375f);
        return drawTextWatermark(bitmap, text, textSize);
    }

    /**
     * As in addLocalWatermark, the input is recycled and a mutable copy is returned. A translucent
     * black band across the full width at the top is sized to fit every line, and the lines are
     * then drawn in white inside it.
     */
    public static Bitmap drawTextWatermark(@NonNull Bitmap bitmap, String text, float fontSize) {
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        bitmap.recycle();
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);

        // Padding values come from Utils.dp2px with 10f and 5f and the application object.
        // horizontalPadding serves both as the left inset and as the band's top and bottom margin.
        Application application = com.pelvaren.custom.common.utilcode.Utils.getApp();
        final float horizontalPadding = Utils.dp2px(application, 10f);
        final float verticalPadding = Utils.dp2px(application, 5f);

        // A null text becomes empty, and splitting an empty string yields one empty element, so
        // the band still gets the height of one line.
        if (text == null) {
            text = "";
        }
        // 按 DELIMITER 拆分为多行
        String[] content = text.split(DELIMITER);

        // Line height is descent minus ascent, with ascent negative. For example, with
        // horizontalPadding 30, verticalPadding 15, singleHeight 40 and two lines, rectHeight = 60
        // + 15 + 80 = 155.
        final float singleHeight = paint.descent() - paint.ascent();
        final int totalWidth = result.getWidth();
        // 背景区域上下留白与左边距相同, 行间距为 verticalPadding
        int rectHeight = (int) (2 * horizontalPadding + (content.length - 1) * verticalPadding + content.length * singleHeight);
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawRect(0, 0, totalWidth, rectHeight, paint);
        paint.setColor(Color.WHITE);
        // The first baseline sits |ascent| below the top margin, so the tops of the glyphs meet
        // that margin. Each following baseline moves down by one line height plus verticalPadding.
        float fontOffset = Math.abs(paint.ascent());
        float totalHeight = fontOffset + horizontalPadding;
        for (String line : content) {
            canvas.drawText(line, horizontalPadding, totalHeight, paint);
            totalHeight += singleHeight + verticalPadding;
        }
        return result;
    }

}
