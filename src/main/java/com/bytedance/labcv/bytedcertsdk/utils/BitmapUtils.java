/*
 * Static helpers that decode, encode, crop and resize Android bitmaps. Decoding reads the file's
 * bounds first and picks a power-of-two sample size. The resize helpers either work out a target
 * size and hand off to ThumbnailUtils, or draw the source onto a new ARGB_8888 canvas through a
 * scaling matrix. No method recycles its input.
 */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * @Description : Decode Bitmap 从文件中
     * @param pathName  文件名称
     * @param reqWidth  decode 的大小
     * @param reqHeight decode 的大小
     */
    public static Bitmap decodeBitmapFromFile(String pathName, int reqWidth, int reqHeight) {

        // An empty path returns null; a non-positive requested size decodes at full resolution.
        if (TextUtils.isEmpty(pathName)) {
            return null;
        }
        if (reqWidth <= 0 || reqHeight <= 0) {
            return BitmapFactory.decodeFile(pathName);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // The bounds come back as -1 when the decoder cannot read the header. The EXIF image
        // length and width are then used, defaulting to 1, and a failure to open the EXIF data
        // returns null.
        if (options.outHeight == -1 || options.outWidth == -1) {

            try {
                ExifInterface exifInterface = new ExifInterface(pathName);
                options.outHeight = exifInterface.getAttributeInt(exifInterface.TAG_IMAGE_LENGTH, 1);
                options.outWidth = exifInterface.getAttributeInt(exifInterface.TAG_IMAGE_WIDTH, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        new StringBuilder().append(options.outHeight).append(",").append(options.outWidth);
        // Halves both file sides until the larger fits the larger target or the smaller fits the
        // smaller target, doubling the sample size each time. E.g. a 4000x3000 file with 1280x720
        // requested goes 4000/3000 to 2000/1500 to 1000/750, giving inSampleSize 4 and a bitmap of
        // about 1000x750.
        float destMinSize = Math.min(reqWidth, reqHeight);
        float destMaxSize = Math.max(reqWidth, reqHeight);
        float fileMaxSize = Math.max(options.outHeight, options.outWidth);
        float fileMinSize = Math.min(options.outHeight, options.outWidth);

        int inSampleSize = 1;

        while (true) {
            if (fileMaxSize <= destMaxSize || fileMinSize <= destMinSize) {
                break;
            }
            fileMaxSize = fileMaxSize / 2;
            fileMinSize = fileMinSize / 2;
            inSampleSize = inSampleSize * 2;
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        new StringBuilder().append(options.inSampleSize).append("");
        Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
        if (bmp != null) {
            new StringBuilder().append(bmp.getHeight()).append(",").append(bmp.getWidth());
        }
        return bmp;

    }

    /**
     * PNG is lossless, so the quality value 100 has no effect and the bytes are the fully encoded
     * image.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Cuts a centred region whose height is heightRatio of the bitmap's height and whose width is
     * 1.577 times that new height.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, float widthRatio, float heightRatio) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 得到新的图片的宽，高
        int newHeight = (int) (bitmapHeight * heightRatio);
        int newWidth = (int) (newHeight * 1.577);

        // x is the vertical offset and y the horizontal one, which is why they are passed to
        // createBitmap in swapped order. E.g. 1000 wide by 800 high with heightRatio 0.5 gives
        // newHeight 400, newWidth 630, x 200 and y 185.
        int x = (int) (bitmapHeight / 2 - bitmapHeight * heightRatio / 2.0f);
        int y = bitmapWidth / 2 - newWidth / 2;

        if (x <= 0) x = 0;
        if (y <= 0) y = 0;

        // A region that would run past an edge is replaced by that full side starting at 0.
        if (x + newHeight > bitmapHeight) {
            x = 0;
            newHeight = bitmapHeight;
        }

        if (y + newWidth > bitmapWidth) {
            y = 0;
            newWidth = bitmapWidth;
        }
        // 切割后的图
        return Bitmap.createBitmap(bitmap, y, x, newWidth, newHeight);
    }

    /**
     * @param maxEdge 最长边 宽高中最长边不能超过maxEdge
     * @param bitmap 输入
     * @return 长不能超过maxEdge
     */
    public static Bitmap getExpectBitmap(int maxEdge, Bitmap bitmap) {
        int width, height;
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        int maxLenght = Math.max(height, width);
        int minLenght = Math.min(height, width);
        float mScaleFactor = 1.0F;
        // Scales only downward. E.g. 3000x1500 with maxEdge 1000 gives factor 3 and a 1000x500
        // result, while images already within maxEdge keep their size; extractThumbnail's centre
        // crop trims at most rounding pixels because the aspect ratio is kept.
        if(maxLenght > maxEdge) {
            mScaleFactor = (float) maxLenght / maxEdge;
        }

        double swidth = (double) width / 1.0 / mScaleFactor;
        double sheight = (double) height / 1.0 / mScaleFactor;
        return ThumbnailUtils.extractThumbnail(bitmap, (int)swidth, (int)sheight);
    }

    /**
     * Fixes the width, not the longer side, at length and scales the height by the same ratio: a
     * 400x300 source with length 200 becomes 200x150.
     */
    public static Bitmap scaleBitmapByMaxSide(Bitmap src, int length) {
        float scaleW = (float)length / 1.0F / (float)src.getWidth();
        int newWidth = length;
        int newHeight = (int)((float)src.getHeight() * scaleW);
        return scaleBitmap(src, newWidth, newHeight);
    }

    public static Bitmap scaleBitmap(Bitmap originalImage, int width, int height) {
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Matrix matrix = new Matrix();
        float scaleX = (float)width / (float)originalImage.getWidth();
        float scaleY = (float)height / (float)originalImage.getHeight();
        matrix.setScale(scaleX, scaleY);
        // Paint flags 6 combine FILTER_BITMAP_FLAG (2) and DITHER_FLAG (4), so the scaled image is
        // filtered rather than sampled nearest-neighbour.
        canvas.drawBitmap(originalImage, matrix, new Paint(6));
        return newBitmap;
    }
}
