/*
 * Decodes, downsamples, rotates, watermarks and JPEG-compresses images taken from files,
 * resources, content URIs or existing bitmaps. The main path is compressPathWithScale. It decodes
 * a file, sampled toward 1280x720 when the file is large, and rotates it when the requested angle
 * differs from the EXIF angle. It then hands the bitmap to compressAndSaveScaled, which watermarks
 * it, squeezes it under a size limit with compressToSize and writes it back over the source path.
 * Sample sizes come from two-pass decoding: a bounds-only decode fills outWidth and outHeight, a
 * helper turns those into inSampleSize, and a second decode reads the pixels. compressToSize and
 * compressAndSaveScaled recycle the bitmap they are given, so callers must not reuse it
 * afterwards.
 */
package com.pelvaren.custom.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelvaren.custom.common.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtils {

    /**
     * Passes rotation 0. A file whose EXIF orientation is nonzero therefore still goes through
     * rotateBitmap, with an angle of 0.
     */
    public static String compressPath(String sourcePath) {
        return compressPathWithOptions(sourcePath, 0, false, null);
    }

    public static String compressPathWithOptions(String sourcePath,
                                                 int rotation,
                                                 boolean addWatermark,
                                                 String watermarkText) {
        return compressPathWithScale(sourcePath, rotation, addWatermark, watermarkText, -1.0f);
    }

    /**
     * Samples by the longer side. A landscape image wider than 480, or a portrait image taller
     * than 800, gets the factor side / limit truncated; for example, 1920x1080 gives 1920/480 = 4.
     * Square images match neither branch and keep factor 1. The decoded bitmap is then re-encoded
     * by compressBitmapQuality, so the result has passed through JPEG.
     */
    public static Bitmap decodeScaledFile(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;
        int targetMaxWidth = 480;
        int targetMaxHeight = 800;
        int roughScale = 1;
        if (opts.outWidth > opts.outHeight && opts.outWidth > targetMaxWidth) {
            roughScale = (int) (opts.outWidth / (float) targetMaxWidth);
        } else if (opts.outWidth < opts.outHeight && opts.outHeight > targetMaxHeight) {
            roughScale = (int) (opts.outHeight / (float) targetMaxHeight);
        }
        if (roughScale <= 0) {
            roughScale = 1;
        }
        opts.inSampleSize = roughScale;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        return compressBitmapQuality(bitmap);
    }

    public static String compressPathWithScale(String sourcePath,
                                               int rotation,
                                               boolean addWatermark,
                                               String watermarkText,
                                               float scale) {
        File file = new File(sourcePath);
        Bitmap originBitmap = null;
        boolean bigImgFlag = false;
        try {
            // Files whose size divided by 1024 (integer division) exceeds 100 are decoded with
            // sampling toward 1280x720; smaller files are decoded at full size. If reading the
            // size fails, the flag stays false and the full-size decode is used.
            bigImgFlag = AndroidFileUtils.getFileSize(file) / 1024 > 100;
        } catch (Exception e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        if (bigImgFlag) {
            originBitmap = decodeSampledFile(sourcePath, 1280, 720);
        } else {
            originBitmap = BitmapFactory.decodeFile(sourcePath);
        }
        int readExifRotation = readExifRotation(sourcePath);
        Bitmap targetBitmap = originBitmap;
        // rotation is the absolute angle the caller wants. When it differs from the EXIF angle,
        // the bitmap is rotated by rotation itself, not by the difference between the two. When
        // the angles match, no rotation is applied.
        if (readExifRotation != rotation) {
            targetBitmap = rotateBitmap(rotation, originBitmap);
        }
        // targetPath is the source path, so the compressed output replaces the original file. An
        // existing file is deleted first; a missing file only gets its parent directories created.
        String targetPath = file.getPath();
        File tempFile = new File(targetPath);
        try {
            // A failed decode returns the source path before anything on disk has changed.
            if (targetBitmap == null) {
                return sourcePath;
            }
            if (!tempFile.exists()) {
                tempFile.getParentFile().mkdirs();
            } else {
                tempFile.delete();
            }
            long compressStartTime = System.currentTimeMillis();
            // Both branches cap the output at 100 KB. A positive scale only changes which
            // watermark routine is used.
            if (scale > 0) {
                compressAndSaveScaled(
                        targetBitmap,
                        100,
                        tempFile,
                        addWatermark,
                        watermarkText,
                        scale
                );
            } else {
                compressAndSave(
                        targetBitmap,
                        100,
                        tempFile,
                        addWatermark,
                        watermarkText
                );
            }
            long compressToTime = System.currentTimeMillis();
        } catch (Exception e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            // Any failure while writing or compressing reports the error and returns the source
            // path.
            return sourcePath;
        }

        return tempFile.getPath();
    }

    public static void compressAndSave(Bitmap bitmap, long maxSizeKb, File file,
                                       boolean addWatermark, String watermarkText) throws IOException {
        compressAndSaveScaled(bitmap, maxSizeKb, file, addWatermark, watermarkText, -1f);
    }

    /**
     * Watermarks the bitmap only when a watermark is requested and the text is non-empty. It then
     * compresses to at most maxSizeKb kilobytes, recycles the bitmap, and writes the bytes,
     * replacing any existing contents of the file.
     */
    public static void compressAndSaveScaled(Bitmap bitmap, long maxSizeKb, File file,
                                             boolean addWatermark, String watermarkText,
                                             float scale) throws IOException {
        if (bitmap == null) {
            return;
        }
        if (addWatermark && !TextUtils.isEmpty(watermarkText)) {
            if (scale > 0) {
                bitmap = AndroidImageUtils.drawTextWatermark(bitmap, watermarkText, scale);
            } else {
                bitmap = AndroidImageUtils.addTextWatermark(bitmap, watermarkText);
            }
        }
        // compressToSize already recycles its argument, so the isRecycled check prevents a second
        // recycle of the same bitmap.
        byte[] result = compressToSize(bitmap, maxSizeKb);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(result);
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    /**
     * Lowers JPEG quality from 100 in steps of 10 until the encoded size in whole kilobytes is at
     * most 100, or until quality reaches 0, then decodes those bytes into a new Bitmap. Because of
     * the integer division, anything under 101 KB passes. The input bitmap is neither modified nor
     * recycled.
     */
    public static Bitmap compressBitmapQuality(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Shrinks a bitmap toward a 512-pixel longer side. It re-encodes at quality 80 only if the
     * quality-100 JPEG exceeds 1024 KB. It then reads the bounds of those bytes to choose the
     * sample factor (for example, 2048x1536 gives 2048/512 = 4), decodes with that factor, and
     * finally runs compressBitmapQuality.
     */
    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 512f;
        float ww = 512f;
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (w / ww);
        } else if (w < h && h > hh) {
            be = (int) (h / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        // A new stream is needed because the bounds-only decode consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressBitmapQuality(bitmap);
    }

    /**
     * An empty path returns null without touching the file system. Otherwise it decodes in two
     * passes: bounds only, then pixels with the sample size from calculateSampleSizeFromFile.
     */
    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateSampleSizeFromFile(filePath, options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap decodeSampledResource(Resources res, int id, int reqWidth, int reqHeight) {
        if (res == null) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, options);
    }

    public static Bitmap decodeExistingFile(String pathName) {
        if (!FileUtils.isFileExistsSimple(pathName)) {
            return null;
        }
        return BitmapFactory.decodeFile(pathName);
    }

    public static Bitmap decodeSampledUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        if (context == null || uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The URI is opened twice because the bounds-only decode consumes the first stream.
            // Any exception leaves the result null.
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null,
                    options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri),
                    null, options);
        } catch (Exception e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        return bitmap;
    }

    /**
     * Returns 1 when either requested dimension is 0, which also avoids dividing by zero.
     * Otherwise it takes the smaller of the rounded height and width ratios, so the larger
     * dimension may stay above its bound. For example, 4000x3000 toward 1280x720 gives
     * round(3000/720) = 4 and round(4000/1280) = 3, hence 3. A very narrow image can round to 0,
     * which the decoder treats as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (reqWidth == 0 || reqHeight == 0) {
            return 1;
        }
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    public static int calculateSampleSizeFromFile(String filePath, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The local named width holds outHeight and is compared with reqHeight, and the local
        // named height holds outWidth and is compared with reqWidth. For a header that decoded,
        // this gives the same result as calculateInSampleSize.
        int width = options.outHeight;
        int height = options.outWidth;
        // Both values are -1 when the bounds decode could not read the header. The EXIF width and
        // length tags then stand in, each defaulting to 1 if the tag is absent. If the file cannot
        // be read, the values stay -1 and the sample size stays 1.
        if (width == -1 || height == -1) {
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
                height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
            } catch (IOException e) {
                com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            }
        }
        int inSampleSize = 1;
        if (width > reqHeight || height > reqWidth) {
            final int heightRatio = Math.round((float) width / (float) reqHeight);
            final int widthRatio = Math.round((float) height / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Every other value, including the
     * mirrored orientations and a missing tag, returns 0, and so does any read failure.
     */
    public static int readExifRotation(String sourcePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotate = 0;
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
            return rotate;
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
        return 0;
    }

    /**
     * Looks up the path stored in the MediaStore DATA column for the URI. A null cursor, a missing
     * column or an empty result all reach the catch and return null. The cursor is closed in every
     * case.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // 获取图片的路径：
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // 将光标移至开头
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Opens the URI read-only and decodes the full-size bitmap from its descriptor. Any failure,
     * including a null descriptor, reports the error and returns null.
     */
    public static Bitmap decodeFromUri(Context context, Uri uri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver()
                    .openFileDescriptor(uri, "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            return null;
        }
    }

    /**
     * A null bitmap is returned unchanged. Otherwise createBitmap applies the rotation with
     * filtering, and the source bitmap is not recycled.
     */
    public static Bitmap rotateBitmap(float degree, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
        }
        return bitmap;
    }

    /**
     * Encodes the bitmap as JPEG under maxLength kilobytes by binary search on quality. With
     * maxLength 100, the target window is 81920 < size <= 102400 bytes. Quality 100 is tried first
     * and kept if it fits. If not, quality 0 is tried; if even that is not under the limit, its
     * bytes are returned as they are. Otherwise quality is bisected between 0 and 100, stopping
     * early when a size falls inside the window. A null bitmap yields an empty array, and any
     * other bitmap is recycled before returning.
     */
    public static byte[] compressToSize(Bitmap bitmap, long maxLength) {
        if (bitmap == null) {
            return new byte[0];
        }
        long maxK = maxLength * 1024;
        long minK = (long) (maxK * 0.8);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int min = 0;
        int max = 100;
        int ratio = 0;
        bitmap.compress(Bitmap.CompressFormat.JPEG, max, bos);
        byte[] bytes = null;
        if (bos.size() > maxK) {
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, bos);//Jpeg的质量压缩到0，如果比要求大小还大,就直接返回
            if (bos.size() < maxK) {
                while (min < max) {
                    ratio = (max + min) / 2;
                    bos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, bos);
                    long size = bos.size();
                    if (size <= maxK && size > minK) {
                        break;
                    } else if (size > maxK) {
                        max = ratio - 1;
                    } else {
                        min = ratio + 1;
                    }
                }
                // If the last probe was too large, the buffer still holds that oversized result,
                // so the image is re-encoded at min, where the search ended.
                if (max == ratio - 1) {
                    bos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, min, bos);
                }
            }
        } else {
            bytes = bos.toByteArray();
        }
        if (bytes == null) {
            bytes = bos.toByteArray();
        }

        bitmap.recycle();
        return bytes;
    }

    /**
     * Returns null for null or empty input, and the input unchanged when its length is at most
     * maxLength. Otherwise it decodes the bytes and re-encodes them through compressToSize with
     * the same maxLength.
     */
    public static byte[] compressBytesToSize(byte[] bytes, long maxLength) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        if (bytes.length <= maxLength) {
            return bytes;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        byte[] result = compressToSize(bitmap, maxLength);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return result;
    }

    //逐渐减低质量，没处理Exif
    public static void saveBitmapWithQuality(Bitmap bitmap, File file, int heightPixels, int widthPixels) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is first scaled down by the sample size toward widthPixels x heightPixels, then
        // JPEG quality drops from 100 in steps of 10 until the output is at most 100 KB.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the dimensions are filled in by hand, so calculateInSampleSize can be applied to an
        // in-memory bitmap without a decode.
        opts.outWidth = bitmap.getWidth();
        opts.outHeight = bitmap.getHeight();
        // Math.max keeps the factor at least 1, because calculateInSampleSize can round to 0 and
        // the integer divisions below would then throw. For example, 3000x4000 toward 1080x1920
        // gives round(4000/1920) = 2 and round(3000/1080) = 3, so the factor is 2 and the bitmap
        // is scaled to 1500x2000.
        int sampleSize = Math.max(1, calculateInSampleSize(opts, widthPixels, heightPixels));
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / sampleSize, bitmap.getHeight() / sampleSize, true);
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // The stream truncates any existing file before the JPEG bytes are written.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(baos.toByteArray());
        fileOutputStream.flush();
        fileOutputStream.close();
    }
}
