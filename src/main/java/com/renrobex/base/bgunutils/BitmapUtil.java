/*
 * Static Android bitmap helpers: decoding files under a size limit, with a sample size or with
 * rotation; scaling, rotating and overlaying; JPEG compression toward a kilobyte budget;
 * conversions among Bitmap, YUV buffers, RGB bytes and Base64; and saving to files. compressToSize
 * runs scaleToMaxKb, which uses scaleBitmap, before stepping JPEG quality down. convertNv21ToJpeg
 * reorders chroma with nv21ToI420 and then encodes with nv21ToJpeg, and bitmapToNv21 fills its
 * buffer through fillNv21Buffer. Static maps keep lists and counts per Context class.
 * rotateBitmap, saveBitmapWithRecycle and recycleBitmap recycle the bitmap passed in, and
 * compressToSize may too.
 */
package com.renrobex.base.bgunutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;
import android.util.Log;

import com.pelvaren.camera.utils.YuvImageUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitmapUtil {

    public static boolean enabled = true;
    /**
     * These registries are keyed by the Context's runtime class rather than the instance, so all
     * instances of one Activity class share a single list or count. Nothing in this class removes
     * an entry.
     */
    public static Map<Class<?>, List<Bitmap>> bitmapListsByClass = new HashMap<>();
    public static Map<Class<?>, List<String>> tagsByClass = new HashMap<>();
    public static Map<Class<?>, List<String>> urlsByClass = new HashMap<>();
    public static Map<Class<?>, List<String>> pathsByClass = new HashMap<>();
    public static Map<Class<?>, Integer> countsByClass = new HashMap<>();

    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BitmapUtil.context = context;
    }

    /**
     * Delegates to YuvImageUtil; nv21_data must already hold width*height*3/2 bytes and argb
     * width*height pixels, as bitmapToNv21 allocates them.
     */
    public static void fillNv21Buffer(byte[] nv21_data, int[] argb, int width, int height) {
        YuvImageUtil.convertArgbToNv21(nv21_data, argb, width, height);
    }

    /**
     * decode a bitmap file with a specific limit
     *
     * @param pathName file path
     * @return bitmap
     * @throws IOException ex
     */
    public static Bitmap decodeLimited(String pathName) throws IOException {
        //In most cases we just need to acquire it's outside bounds(size), so we can resize it
        //for safe usage
        BufferedInputStream boundsStream = new BufferedInputStream(
                new FileInputStream(new File(pathName)));
        // The first pass decodes only the header dimensions into tmpOps; the file is opened again
        // below because this stream has already been read.
        BitmapFactory.Options tmpOps = new BitmapFactory.Options();
        tmpOps.inJustDecodeBounds = true; //only decode bounds to fast load
        BitmapFactory.decodeStream(boundsStream, null, tmpOps);
        boundsStream.close();

        // Finds the smallest power-of-two shrink that brings both sides to 1000 or less: a
        // 4000x3000 image stops at sampleSize 2 (1000x750), so inSampleSize becomes 4.
        int sampleSize = 0; //scale factor
        int maxScale = 1000; //max scale length for width and height
        while ((tmpOps.outWidth >> sampleSize) > maxScale
                || (tmpOps.outHeight >> sampleSize) > maxScale) {
            //halve both sides until they fit into maxScale
            sampleSize++;
        }
        BufferedInputStream stream = new BufferedInputStream(
                new FileInputStream(new File(pathName)));
        BitmapFactory.Options finalOptions = new BitmapFactory.Options();
        finalOptions.inSampleSize = (int) Math.pow(2, sampleSize);
        finalOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, finalOptions);
        stream.close();
        return bitmap;
    }

    /**
     * rotate a bitmap just like the camera orientation
     *
     * @param ratio clockwise angle, such as 90、180、270 and so on
     * @param bmp   bitmap object
     * @return rotated bitmap
     */
    public static Bitmap rotateBitmap(int ratio, Bitmap bmp) {
        // The source is recycled whenever createBitmap returns a different object, so callers must
        // use only the returned bitmap.
        Matrix matrix = new Matrix(); //rotate matrix
        matrix.postRotate(ratio);
        //create a bitmap rotated by the given angle
        Bitmap cloneBitmap =
                Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        if (bmp != cloneBitmap) {
            bmp.recycle(); //release original bitmap object
        }
        return cloneBitmap;
    }

    /**
     * compress a specific bitmap
     *
     * @param maxSize max size of file length in KB
     * @param bitmap  bitmap object
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // First shrinks the pixel dimensions by encoded size, then lowers JPEG quality, and
        // finally decodes the last JPEG back into a new Bitmap.
        Bitmap scaledBitmap = scaleToMaxKb(bitmap, maxSize);
        int quality = 100;
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Quality steps through 100, 90, ... 0 until the encoded size in whole KB is at most
        // maxSize; if even quality 0 is too large, that result is kept.
        while (outputStream.toByteArray().length / 1024 > maxSize && quality != 0) {
            quality -= 10;
            //make sure quality not less than 0
            if (quality < 0) {
                quality = 10;
            }
            outputStream.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        Bitmap compressedBitmap = BitmapFactory.decodeStream(inputStream, null, null);
        // When scaleToMaxKb did not scale, scaledBitmap is the caller's own bitmap, so the input
        // is recycled here; otherwise only the scaled copy is.
        scaledBitmap.recycle();
        return compressedBitmap;
    }

    /**
     * Compress scale by file's length
     *
     * @param bitmap    original bitmap
     * @param maxLength max file length
     * @return compressed bitmap
     */
    public static Bitmap scaleToMaxKb(Bitmap bitmap, int maxLength) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Size is measured as a full-quality JPEG, divided down to whole KB with integer division
        // before the comparison.
        double bitmapLength = outputStream.toByteArray().length / 1024;
        double scale = 1.0;
        if (bitmapLength > maxLength) {
            // Each side is divided by sqrt(ratio), so the area, and roughly the JPEG size, falls
            // by the ratio: 400 KB against a 100 KB limit gives scale 4 and halves both sides.
            // scaleBitmap takes target sizes, not factors.
            scale = (bitmapLength / maxLength);
            bitmap = BitmapUtil.scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(scale),
                                            bitmap.getHeight() / Math.sqrt(scale));
        }
        return bitmap;
    }

    /**
     * merge two bitmaps horizontally
     *
     * @param first  first bitmap
     * @param second second bitmap
     * @return merged bitmap
     */
    public static Bitmap mergeBitmaps(Bitmap first, Bitmap second) {
        // A single null input returns the other bitmap unchanged, and two nulls return null, so no
        // new bitmap is made in those cases.
        if (first == null && second == null) {
            return null;
        }
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        //create first bitmap to initialize the bounds
        Bitmap baseBitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(),
                                                Bitmap.Config.RGB_565);
        // The result has first's size in RGB_565, so alpha is dropped. second is drawn over first
        // with right edges aligned at the top, and any part of second outside first's bounds is
        // cut off.
        Canvas canvas = new Canvas(baseBitmap);
        canvas.drawBitmap(first, new Matrix(), null); //bitmap,matrix,paint
        canvas.drawBitmap(second, first.getWidth() - second.getWidth(), 0, null);
        canvas.save();
        canvas.restore();
        return baseBitmap;
    }

    /**
     * YUV420sp nv21 to jpg
     */
    public static byte[] nv21ToJpeg(byte[] nv21_data, int width, int height) {
        // Input must be NV21 of width*height*3/2 bytes; the whole frame is encoded at JPEG quality
        // 100.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        new YuvImage(nv21_data, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), 100, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * YUV420p yuv to i420
     */
    public static byte[] nv21ToI420(byte[] yuv_data, int width, int height) {
        // Copies the Y plane, then interleaves the two chroma planes after it. For a 4x2 frame
        // (len 8), output bytes 8, 9, 10 and 11 come from input bytes 8, 10, 9 and 11: the plane
        // at len feeds the even slots and the plane at len + len/4 the odd slots.
        byte[] i420bytes = new byte[width * height * 3 / 2];
        int len = width * height;
        System.arraycopy(yuv_data, 0, i420bytes, 0, len);
        for (int i = 0, j = 0; j < len / 2; i += 1, j += 2) {
            i420bytes[len + j] = yuv_data[len + i];
            i420bytes[len + j + 1] = yuv_data[len + len / 4 + i];
        }
        return i420bytes;
    }

    /**
     * bitmap to nv21
     */
    public static byte[] bitmapToNv21(int width, int height, Bitmap bitmap) {
        // width and height must match the bitmap, since getPixels reads a full width*height block
        // with stride width; a 640x480 bitmap gives 307200 pixels and a 460800-byte buffer.
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21_data = new byte[width * height * 3 / 2];
        fillNv21Buffer(nv21_data, argb, width, height);
        return nv21_data;
    }

    /**
     * Scale bitmap
     */
    public static Bitmap scaleBitmap(Bitmap src, double scaleWidth, double scaleHeight) {
        float widthReal = src.getWidth();
        float heightReal = src.getHeight();
        Matrix matrix = new Matrix();
        // The arguments are target pixel sizes, each turned into a factor of target over current
        // size: 800x600 to 400x450 uses 0.5 and 0.75.
        matrix.postScale((float) scaleWidth / widthReal, (float) scaleHeight / heightReal);
        return Bitmap.createBitmap(src, 0, 0, (int) widthReal, (int) heightReal, matrix, true);
    }

    /**
     * Scale bitmap proportionally to the given width
     */
    public static Bitmap scaleToWidth(Bitmap src, float targetWidth) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // One factor for both axes keeps the aspect ratio: 800x600 with targetWidth 400 gives
        // scale 0.5 and a 400x300 result.
        float scale = targetWidth / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    /**
     * Save bitmap to file as jpeg
     */
    public static void saveBitmap(File file, Bitmap bitmap) {
        // Does nothing when either argument is null; otherwise writes a full-quality JPEG,
        // overwriting any existing file.
        if (file != null && bitmap != null) {
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // Failures are logged and not rethrown.
                Log.e("BitmapUtil", "saveBitmap error:" + e.getMessage(), e);
            }
        }
    }

    /**
     * Save bitmap to file as jpeg, then recycle it
     */
    public static void saveBitmapWithRecycle(File file, Bitmap bitmap) {
        if (file != null && bitmap != null) {
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // The bitmap is recycled only after the write succeeds; when an exception is
                // caught it is left unrecycled.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                Log.e("BitmapUtil", "saveBitmapWithRecycle error:" + e.getMessage(), e);
            }
        }
    }

    public static void setBitmapList(Context context_, List<Bitmap> data) {
        bitmapListsByClass.put(context_.getClass(), data);
    }

    public static void setTags(Context context_, List<String> data) {
        tagsByClass.put(context_.getClass(), data);
    }

    public static void setUrls(Context context_, List<String> data) {
        urlsByClass.put(context_.getClass(), data);
    }

    public static void setPaths(Context context_, List<String> data) {
        pathsByClass.put(context_.getClass(), data);
    }

    /**
     * Creates and stores an empty list on first access, so the caller gets the stored list itself,
     * and additions to it are seen by later calls for the same Context class.
     */
    public static List<Bitmap> getBitmapList(Context context_) {
        if (bitmapListsByClass.get(context_.getClass()) == null) {
            bitmapListsByClass.put(context_.getClass(), new ArrayList<>());
        }
        return bitmapListsByClass.get(context_.getClass());
    }

    /**
     * Same create-on-first-access pattern as getBitmapList, as are getPaths and getUrls below.
     */
    public static List<String> getTags(Context context_) {
        if (tagsByClass.get(context_.getClass()) == null) {
            tagsByClass.put(context_.getClass(), new ArrayList<>());
        }
        return tagsByClass.get(context_.getClass());
    }

    public static List<String> getPaths(Context context_) {
        if (pathsByClass.get(context_.getClass()) == null) {
            pathsByClass.put(context_.getClass(), new ArrayList<>());
        }
        return pathsByClass.get(context_.getClass());
    }

    public static List<String> getUrls(Context context_) {
        if (urlsByClass.get(context_.getClass()) == null) {
            urlsByClass.put(context_.getClass(), new ArrayList<>());
        }
        return urlsByClass.get(context_.getClass());
    }

    public static void setCount(Context context_, int count_) {
        countsByClass.put(context_.getClass(), count_);
    }

    /**
     * An unknown Context class gets a stored count of 0.
     */
    public static int getCount(Context context_) {
        if (countsByClass.get(context_.getClass()) == null) {
            countsByClass.put(context_.getClass(), 0);
        }
        return countsByClass.get(context_.getClass());
    }

    /**
     * File to Bitmap
     */
    public static Bitmap decodeFile(String path_) {
        // Returns null when the file cannot be opened (the IOException is printed) or when its
        // content cannot be decoded.
        Bitmap image = null;
        try (FileInputStream in = new FileInputStream(path_)) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static String bitmapToBase64(Bitmap src) {
        // A null bitmap yields an empty string; otherwise the result is a full-quality JPEG as
        // single-line Base64, since NO_WRAP adds no line breaks.
        if (src == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * @param src rgba
     */
    public static byte[] toRgbBytes(Bitmap src) {
        // Requires a bitmap with four bytes per pixel; every fourth byte is skipped, so a 2x1
        // bitmap's 8 bytes become 6.
        ByteBuffer buf = ByteBuffer.allocate(src.getByteCount());
        src.copyPixelsToBuffer(buf);
        //android使用的是RGBA 所以取前3个元素就是需要的RGB
        byte[] rgbData = new byte[buf.array().length / 4 * 3];
        for (int i = 0; i < buf.array().length / 4; i++) {
            //去掉A,获取rgb
            rgbData[3 * i] = buf.array()[4 * i]; //R
            rgbData[3 * i + 1] = buf.array()[4 * i + 1]; //G
            rgbData[3 * i + 2] = buf.array()[4 * i + 2]; //B
        }
        return rgbData;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap decodeRotated90(String path_) {
        Bitmap image = null;
        // A file that fails to decode leaves this null, and null is returned.
        image = BitmapFactory.decodeFile(path_);
        if (image == null) {
            return null;
        }

        // The 90-degree turn swaps the dimensions: a 640x480 file comes back as 480x640.
        Matrix m = new Matrix();//图片的旋转工具类
        m.reset();
        m.postRotate(90);//设置旋转角度
        int width = image.getWidth();
        int height = image.getHeight();
        image = Bitmap.createBitmap(image, 0, 0, width, height, m,
                                    true);//重新生成新的图片

        return image;
    }

    public static Bitmap decodeScaledRotated(String path_, float orn, int scaleFactor) {
        Bitmap image;
        // Decodes at 1/scaleFactor in RGB_565, then rotates by orn degrees; path_ must point to a
        // decodable image, since the result is used directly.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = scaleFactor;
        option.inScaled = true;
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inJustDecodeBounds = false;

        image = BitmapFactory.decodeFile(path_, option);

        Matrix m = new Matrix();//图片的旋转工具类
        m.reset();
        m.postRotate(orn);//设置旋转角度
        int width = image.getWidth();
        int height = image.getHeight();
        image = Bitmap.createBitmap(image, 0, 0, width, height, m,
                                    true);//重新生成新的图片

        return image;
    }

    public static byte[] convertNv21ToJpeg(byte[] data, int width, int height) {
        // The two chroma planes after Y are interleaved into NV21 layout before being passed to the
        // NV21 JPEG encoder.
        byte[] nv21 = nv21ToI420(data, width, height);
        return nv21ToJpeg(nv21, width, height);
    }

    public static Bitmap decodeSampled(String path_) {
        Bitmap image = null;
        // Decodes with inSampleSize 3 in RGB_565, which stores two bytes per pixel instead of
        // four.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inJustDecodeBounds = false; //真正读入内存
        option.inSampleSize = 3; //缩放比例
        image = BitmapFactory.decodeFile(path_, option);
        return image;
    }

}
