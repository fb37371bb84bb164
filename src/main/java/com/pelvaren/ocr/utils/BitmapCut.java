/*
 * Static helpers that crop, mask and encode Android Bitmaps. The crop methods compute a centred or
 * given rectangle and cut it with Bitmap.createBitmap. The rounding and circle methods draw a
 * shape on a new ARGB_8888 canvas, then draw the source with SRC_IN so only pixels inside the
 * shape's alpha remain. Many methods recycle their input bitmap: cropHalf, roundCorners,
 * roundCornersWithRadius, roundCornersWithBackground, toCircle and both ring methods always do,
 * while cropToRatio and cropToSquare do so only when recycle is true. Callers must not reuse a
 * passed bitmap after these calls.
 */
package com.pelvaren.ocr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BitmapCut {

    /**
     * 按比例裁剪图片
     *
     * @param bitmap
     * @param widthRatio  (宽比例)
     * @param heightRatio (高比例)
     * @param recycle     (是否回收被裁剪的图片)
     */
    public static Bitmap cropToRatio(Bitmap bitmap, int widthRatio, int heightRatio, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(); // 获取位图的宽
        int height = bitmap.getHeight(); // 获取位图的高
        int retX, retY;
        int retWidth;
        int retHeight;
        // Both ratio values must be non-zero, because integer division truncates and a zero ratio
        // throws. Example: 1920x1080 at 4:3 gives retHeight 1440, which exceeds 1080, so the else
        // branch keeps height 1080, width 4*1080/3 = 1440 and x = (1920-1440)/2 = 240.
        if (width > height) { // 裁剪规则，按比例居中裁剪
            retHeight = width * heightRatio / widthRatio;
            if (height > retHeight) {
                retX = 0;
                retY = (height - retHeight) / 2;
                retWidth = width;
            } else {
                retHeight = height;
                retWidth = widthRatio * height / heightRatio;
                retX = (width - retWidth) / 2;
                retY = 0;
            }
        } else {
            // Here the ratio is applied to height over width. For example, 1080x1920 at 4:3 gives
            // retWidth 1440, which is at least 1080, so the cut is the full width 1080 with height
            // 4*1080/3 = 1440, starting at y = 240. The result is a portrait 3:4 cut.
            retWidth = height * heightRatio / widthRatio;
            if (width <= retWidth) {
                retX = 0;
                retHeight = widthRatio * width / heightRatio;
                retY = (height - retHeight) / 2;
                retWidth = width;
            } else {
                retHeight = height;
                retX = (width - retWidth) / 2;
                retY = 0;
            }
        }
        // 抠SIZE图出来
        Bitmap ret = Bitmap.createBitmap(bitmap, retX, retY, retWidth, retHeight, null, false);
        // createBitmap can return the source itself when the rectangle covers the whole image.
        // This check keeps the returned bitmap from being recycled in that case.
        if (recycle && !bitmap.equals(ret) && !bitmap.isRecycled()) { // 若判断条件符合，则将 bitmap 清空
            bitmap.recycle();
        }
        return ret;
    }

    /**
     * 按 1:1 裁剪图片
     *
     * @param bitmap
     * @param recycle (是否回收被裁剪的图片)
     */
    public static Bitmap cropToSquare(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(); // 获取位图的宽
        int height = bitmap.getHeight(); // 获取位图的高
        int retX, retY;
        int retWidth;
        // The side is the shorter edge, centred on the longer one. Example: 1920x1080 gives a 1080
        // square at x = (1920-1080)/2 = 420.
        if (width > height) { // 裁剪规则，为了保证抠图出来为 1:1 的效果
            retWidth = height;
            retX = (width - retWidth) / 2;
            retY = 0;
        } else {
            retWidth = width;
            retX = 0;
            retY = (height - retWidth) / 2;
        }
        // 抠SIZE图出来
        Bitmap ret = Bitmap.createBitmap(bitmap, retX, retY, retWidth, retWidth, null, false);
        if (recycle && !bitmap.equals(ret) && !bitmap.isRecycled()) { // 若判断条件符合，则将 bitmap 清空
            bitmap.recycle();
        }
        return ret;
    }

    /**
     * 在 1:1 裁剪图片基础上从中间抠图，宽是正方形宽的一半
     *
     * @param bitmap 要裁剪的图片
     */
    public static Bitmap cropHalf(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(); // 获取位图的宽
        int height = bitmap.getHeight(); // 获取位图的高
        int retX, retY;
        int retWidth;

        // Takes the middle half of the centred square, with full square height. For 1920x1080 that
        // is 540x1080 at x = 690. For 1080x1920 it is 540x1080 at x = 270, y = 420.
        if (width > height) { // 裁剪规则，取居中正方形的中间一半
            retWidth = height / 2;
            retX = (width - retWidth) / 2;
            retY = 0;
        } else {
            retWidth = width / 2;
            retX = width / 4;
            retY = (height - width) / 2;
            height = width;
        }

        Bitmap ret = Bitmap.createBitmap(bitmap, retX, retY, retWidth, height, null, false);
        // There is no recycle flag here: the input is always recycled unless createBitmap returned
        // it unchanged.
        if (!bitmap.equals(ret) && !bitmap.isRecycled()) { // 若判断条件符合，则将 bitmap 清空
            bitmap.recycle();
        }
        return ret;
    }

    /**
     * 区域裁切位图图片
     *
     * @param bitmap
     * @param retX    裁切的起始X坐标
     * @param retY    裁切的起始Y坐标
     * @param canvasW 要裁剪最大宽度
     * @param canvasH 要裁剪最大高度
     */
    public static Bitmap cropRegion(Bitmap bitmap, int retX, int retY, int canvasW, int canvasH) {
        if (bitmap == null) {
            return null;
        }
        // The start point must lie within 0..canvasW and 0..canvasH, and the bitmap must cover
        // canvasW by canvasH from the start point. Otherwise this returns null. The cut is always canvasW x
        // canvasH, starting at (retX, retY).
        if (retX < 0 || retX > canvasW || retY < 0 || retY > canvasH) { // 起始坐标点在画布范围内判断
            return null;
        }
        int width = bitmap.getWidth(); // 获取位图的宽
        int height = bitmap.getHeight(); // 获取位图的高
        // Example: an 800x600 bitmap from (100, 50) with a 640x480 canvas has 700 by 550 left, so
        // it is cut. Starting at x = 200 leaves only 600 px, so the method returns null. The input
        // is never recycled here.
        if (width - retX >= canvasW && height - retY >= canvasH) { // 要裁剪的图片大小不小于裁剪的画布尺寸，进行裁剪
            return Bitmap.createBitmap(bitmap, retX, retY, canvasW, canvasH, null, false);
        }
        return null;
    }

    /**
     * 根据 resId 去decode出 bitmap 返回出来
     *
     * @param context
     * @param resId
     */
    public static Bitmap decodeRawResource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel. BitmapFactory
        // returns null if the resource cannot be decoded.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * The bitmap must be non-null. The corner radius is fixed at 7 px, and the white rounded
     * rectangle only supplies the alpha mask that SRC_IN keeps. The input is recycled after
     * drawing.
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        // 圆角半径
        int roundPx = 7;
        // 得到画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        // 创建输出的bitmap
        Bitmap desBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 得到画布
        Canvas canvas = new Canvas(desBitmap);
        // 绘制圆角矩形
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), roundPx, roundPx, paint);
        // 设置Xfermode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return desBitmap;
    }

    /**
     * 将指定路径的图片加载到 Bitmap 中 Rounded 的列表中返回
     *
     * @param filePaths 待加载的路径地址
     * @param imageNum  实际待加载的图片数量
     * @param imageSize 待加载的图片大小
     * @param roundPx   图片的弧度
     * @param backColor 图片外圈背景色
     */
    public static ArrayList<Bitmap> loadRoundedBitmaps(String[] filePaths,
                                                       int imageNum, int imageSize,
                                                       float roundPx, int backColor) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        FileInputStream bgInputStream = null; // 图片文件的输入流
        Bitmap cropBgBitmap = null; // 解码出的源图片
        Bitmap cropTempBitmap = null; // 缩放后的源图片
        Bitmap cropResultBitmap = null; // 圆角结果图片

        // The rectangle is inset by roundPx on the right and bottom only. With imageSize 200 and
        // roundPx 10 it spans 0..190, so a 10 px strip on those edges stays transparent.
        RectF rectF = new RectF(0, 0, imageSize - roundPx, imageSize - roundPx);
        for (String filePath : filePaths) {
            File file = new File(filePath);
            if (!file.exists()) {
                continue;
            }
            try {
                // 图片文件输入流
                bgInputStream = new FileInputStream(file);
                // 解码得到该路径文件对应的 bitmap
                cropBgBitmap = BitmapFactory.decodeStream(bgInputStream);
                if (cropBgBitmap != null) {
                    // 原数据进行圆角切割，并把新 bitmap 加入列表中
                    cropResultBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                    // 设置 bitmap 画布
                    Canvas canvas = new Canvas(cropResultBitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Under SRC_IN only this colour's alpha matters: image pixels are kept and
                    // scaled by it, and its RGB never appears where the image is drawn.
                    paint.setColor(backColor);
                    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
                    // 先用背景色画出圆角矩形，再设置 SRC_IN 让 bitmap 叠加上去
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // The source is stretched to imageSize square without keeping its aspect
                    // ratio.
                    cropTempBitmap = Bitmap.createScaledBitmap(cropBgBitmap, imageSize, imageSize, true); // 得到缩放后的 bitmap
                    canvas.drawBitmap(cropTempBitmap, 0, 0, paint);
                    bitmaps.add(cropResultBitmap);
                }
            } catch (FileNotFoundException e) {
                // ignore
            } finally {
                if (bgInputStream != null) {
                    try {
                        bgInputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
            // Files that are missing are skipped before this check. When imageNum exceeds the
            // number of loadable files, every path is tried.
            if (bitmaps.size() == imageNum) {
                break; // 如果待加载的图片数量到了，就跳出循环结尾，完成加载图片数据的行为
            }
        }

        // 释放变量
        if (cropTempBitmap != null && !cropTempBitmap.isRecycled()) {
            cropTempBitmap.recycle();
        }
        // These variables hold only the last file's intermediates, so only those are recycled.
        // createScaledBitmap can return the decoded bitmap itself when it already has the target
        // size, and the isRecycled checks then prevent a second recycle.
        if (cropBgBitmap != null && !cropBgBitmap.isRecycled()) {
            cropBgBitmap.recycle();
        }
        return bitmaps;
    }

    public static Bitmap toCircleWithWhiteRing(Bitmap bitmap, int desWidth, int desHeight) {
        if (bitmap == null) {
            return null;
        }

        // 创建圆形画布
        Bitmap circleBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // radius holds the shorter side, used as the scaled image size and halved for the circle
        // radii. For 200x200 the image circle has radius 100-8 = 92 and the white circle 100-4 =
        // 96, leaving a 4 px ring.
        int radius = desWidth > desHeight ? desHeight : desWidth;
        float centerX = desWidth / 2,centerY = desHeight / 2;
        int borderWidth = 8; // 留一个白边的宽度
        // The paint keeps its default opaque black, which serves only as the alpha mask for the
        // following SRC_IN draw.
        canvas.drawCircle(centerX, centerY, radius / 2 - borderWidth, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 源图缩放裁剪后，填充画布
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, radius, radius, true);
        canvas.drawBitmap(newBitmap, 0, 0, paint);

        // 绘画白环，图片尺寸为原来的 desWidth x desHeight
        Bitmap newResultBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newResultBitmap);
        Paint newCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        newCirclePaint.setColor(Color.WHITE);

        // 画一个比裁剪圆大一圈的白色圆，形成白色框线
        newCanvas.drawCircle(centerX, centerY, radius / 2 - borderWidth / 2, newCirclePaint);

        // 再画上裁剪后的圆形图片，露出外圈白环
        newCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // SRC_OVER draws the masked image on top of the larger white circle, so only the outer
        // band stays white. The input and both intermediates are then recycled, so the caller's
        // bitmap cannot be reused.
        newCanvas.drawBitmap(circleBitmap, 0, 0, newCirclePaint);

        // 清空垃圾桶
        bitmap.recycle();
        circleBitmap.recycle();
        newBitmap.recycle();

        return newResultBitmap;
    }

    public static Bitmap toCircleWithRing(Bitmap bitmap, int desWidth, int desHeight, int color) {
        if (bitmap == null) {
            return null;
        }

        // 创建圆形画布
        Bitmap circleBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Same geometry as toCircleWithWhiteRing, except the ring uses the given color. For
        // 200x200 the ring runs between radius 92 and 96.
        int radius = desWidth > desHeight ? desHeight : desWidth;
        float centerX = desWidth / 2,centerY = desHeight / 2;
        int borderWidth = 8; // 留一个彩边的宽度
        canvas.drawCircle(centerX, centerY, radius / 2 - borderWidth, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 源图缩放裁剪后，填充画布
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, radius, radius, true);
        canvas.drawBitmap(newBitmap, 0, 0, paint);

        // 绘画彩环，图片尺寸为原来的 desWidth x desHeight
        Bitmap newResultBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newResultBitmap);
        Paint newCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        newCirclePaint.setColor(color);

        // 画一个比裁剪圆大一圈的彩色圆，形成彩色框线
        newCanvas.drawCircle(centerX, centerY, radius / 2 - borderWidth / 2, newCirclePaint);

        // 再画上裁剪后的圆形图片，露出外圈彩环
        newCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // The ring circle is drawn first and the masked image over it. The input bitmap is
        // recycled below along with the intermediates.
        newCanvas.drawBitmap(circleBitmap, 0, 0, newCirclePaint);

        // 清空垃圾桶
        bitmap.recycle();
        circleBitmap.recycle();
        newBitmap.recycle();

        return newResultBitmap;
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality is fixed at 60 of 100. Closing a ByteArrayOutputStream has no effect, so
        // toByteArray still returns the data afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);

        try {
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return os.toByteArray();
    }


    /**
     * 处理图片，将图片处理为圆角
     *
     * @param bitmap 没有被处理的图片
     * @param pixels 圆角像素
     */
    public static Bitmap roundCornersWithRadius(Bitmap bitmap, int pixels) {
        // 绘制圆角时的画布
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Inset by pixels on the right and bottom. For 100x100 with pixels 10, the rounded area
        // spans 0..90 with 10 px corners, and the outer 10 px strip becomes transparent.
        final Rect rect = new Rect(0, 0, bitmap.getWidth() - pixels, bitmap.getHeight() - pixels);
        final RectF roundedRect = new RectF(rect);
        final float roundPx = pixels;
        // 抗锯齿
        paint.setAntiAlias(true);
        // 清空画布
        canvas.drawARGB(0, 0, 0, 0);
        // 绘制圆角矩形
        canvas.drawRoundRect(roundedRect, roundPx, roundPx, paint);
        // 只保留与圆角矩形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps source pixels only inside the rounded shape. The input is then recycled, so
        // the caller must use the returned bitmap.
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    public static Bitmap toCircle(Bitmap source) {
        if (source == null) {
            return null;
        }
        /**计算图片需要裁剪的区域，并对两个Bitmap对象进行初始化**/
        float radius;
        Bitmap output;
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        Rect dst;
        Rect src;

        float top = 0f;
        float bottom;
        float left;
        float right;
        // Output is a square whose side is the shorter edge. For a portrait source, top stays 0
        // and bottom equals the width, so the top square is used rather than a centred one.
        if (srcW <= srcH) {
            radius = (float)(srcW / 2);
            output = Bitmap.createBitmap(srcW, srcW, Bitmap.Config.ARGB_8888);
            bottom = source.getWidth();
            left = 0f;
            right = (float)srcW;
        } else {
            radius = (float)(srcH / 2);
            output = Bitmap.createBitmap(srcH, srcH, Bitmap.Config.ARGB_8888);
            // Example: 300x200 gives left 50 and right 250, so the centred 200x200 square is drawn
            // into a 200x200 output.
            left = (float)((srcW - srcH) / 2);
            right = (float)srcW - left;
            bottom = (float)srcH;
        }

        // 创建画布
        src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        // bottom equals the output side in both branches, so dst covers the whole output.
        dst = new Rect(0, 0, (int) bottom, (int) bottom);
        RectF rectF = new RectF(dst);


        Canvas canvas = new Canvas(output);

        // 创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 去除画布上的全部颜色
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);  //-12434878

        // 绘制圆形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A rounded rectangle whose corner radius is half its side is a full circle, so SRC_IN
        // leaves a circular image and transparent corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, src, dst, paint);

        if (!source.isRecycled()) {
            source.recycle();
        }
        return output;
    }


    /**
     * 处理图片，将图片处理为圆角
     *
     * @param bitmap 没有被处理的图片
     * @param pixels 圆角像素
     */
    public static Bitmap roundCornersWithBackground(Bitmap bitmap, int pixels) {
        // 绘制圆角时的画布
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Unlike roundCornersWithRadius, this rectangle covers the whole bitmap, so no edge strip
        // is cut away.
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF roundedRect = new RectF(rect);
        final float roundPx = pixels;
        // 抗锯齿
        paint.setAntiAlias(true);
        // 清空画布
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // 绘制圆角矩形
        canvas.drawRoundRect(roundedRect, roundPx, roundPx, paint);
        // 只保留与圆角矩形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing rect to rect copies pixels one to one at the same size. The input is recycled
        // afterwards.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }
}
