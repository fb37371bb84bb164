/*
 * Builds bitmaps for display. overlayLogo draws a logo scaled to one fifth of the base image's
 * width into the centre of a new ARGB_8888 copy of the base image. The two loaders create a
 * barcode or QR bitmap on the disk-IO executor, then post a task to the main thread that sets it
 * on an ImageView.
 */
package com.pelvaren.common.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.BarcodeCreator;

public class ImageUtils {
    public static Bitmap overlayLogo(Bitmap bitmap, Bitmap logo) {
        // A missing or zero-sized base gives null. A missing or zero-sized logo gives back the
        // same base bitmap, not a new one.
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }

        // 底图宽高
        int bitmapWidth;
        int bitmapHeight;
        // logo宽高
        int wLogo;
        int hLogo;
        // logo缩放系数
        float sx;

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        wLogo = logo.getWidth();
        hLogo = logo.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (wLogo == 0 || hLogo == 0) {
            return bitmap;
        }

        // logo缩放后宽度为底图宽度的五分之一
        sx = bitmapWidth * 1.0f / 5 / wLogo;

        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // The scale pivots on the base's centre, and the logo is then placed with its own
            // centre at that pivot. The scaled logo therefore stays centred whatever sx is.
            canvas.scale(sx, sx, bitmapWidth / 2.0f, bitmapHeight / 2.0f);

            canvas.drawBitmap(logo, (bitmapWidth - wLogo) / 2.0f , (bitmapHeight - hLogo) / 2.0f , null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
        return result;
    }

    public static void loadBarcodeImage(String content, int width, int height, ImageView imageView) {
        // The bitmap is built off the main thread even when imageView is null. The null check only
        // runs later, on the main thread, before setImageBitmap.
        AppExecutors.getInstance().executeOnDiskIO(() -> {
            Bitmap bitmap = BarcodeCreator.createBarcode(content, width, height);
            AppExecutors.getInstance().postToMainThread(() -> {
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    public static void loadQrCodeImage(String content, int width, int height, ImageView imageView) {
        AppExecutors.getInstance().executeOnDiskIO(() -> {
            Bitmap bitmap = BarcodeCreator.createQrCode(content, width, height);
            AppExecutors.getInstance().postToMainThread(() -> {
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
