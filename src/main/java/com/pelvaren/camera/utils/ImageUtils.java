/*
 * Bitmap helpers for camera frames. drawRectOnBitmap outlines a rectangle in red on a mutable copy
 * of a bitmap. saveYuvAsJpeg converts NV21 bytes to a bitmap through YuvImageUtil and saves it as
 * JPEG, and saveYuvToPreview supplies a default "Preview" path for it.
 */
package com.pelvaren.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.AndroidImageUtils;

public class ImageUtils {

    public static Bitmap drawRectOnBitmap(Bitmap sourceBitmap, Rect faceRect) {
        if (null == sourceBitmap || faceRect == null) {
            return null;
        }
        // A mutable copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap tempBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        // The source is recycled at this point, so callers must use only the returned bitmap
        // afterwards.
        sourceBitmap.recycle();
        Canvas canvas = new Canvas(tempBitmap);
        Paint p = new Paint();
        p.setColor(Color.RED);
        p.setStrokeWidth(2f);
        p.setStyle(Paint.Style.STROKE);
        canvas.drawBitmap(tempBitmap, 0, 0, p);
        // Draws a 2-pixel red outline using the rectangle's own coordinates, with no clipping to
        // the bitmap's bounds.
        canvas.drawRect(faceRect.left, faceRect.top, faceRect.right, faceRect.bottom, p);
        return tempBitmap;
    }


    /**
     * 将NV21类型的2进制数据转成jpg并保存到文件中
     *
     * @param context  context
     * @param fileFullName fileFullName
     * @param data     NV21类型的2进制数据
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @return 结果
     */
    public static boolean saveYuvAsJpeg(Context context, String fileFullName, byte[] data,int imageWidth,int imageHeight) {
        // Returns false without converting anything when context or data is null.
        if (context == null || data == null) {
            return false;
        }
        Bitmap rawBitMap = YuvImageUtil.nv21ToBitmap(data, imageWidth, imageHeight);
        // The frame is converted before the path is checked, and a null or empty fileFullName
        // returns false.
        if (!TextUtils.isEmpty(fileFullName)) {
            return AndroidImageUtils.saveBitmapToFile(rawBitMap, fileFullName, Bitmap.CompressFormat.JPEG);
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean saveYuvToPreview(Context context, byte[] data,int imageWidth,int imageHeight){
        // The default file path is built from the context under the name "Preview".
        return saveYuvAsJpeg(context, AndroidFileUtils.createDefaultFilePath(context,"Preview",false), data,imageWidth,imageHeight);
    }
}
