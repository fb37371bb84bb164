/*
 * Decodes captured photo bytes off the UI thread, crops the image and hands the result back to the
 * OCR activity. run() first saves the bytes to a temporary file, opens it with ExifInterface and
 * deletes it. It then posts to the UI thread either a success result holding the cropped image as
 * a data URL, or a failure with an empty string, and finishes the activity in both cases.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.bytedance.labcv.bytedcertsdk.utils.BitmapUtils;
import com.bytedance.labcv.bytedcertsdk.utils.FileUtils;

public class OcrPhotoCropTask implements Runnable {

    public final OCRTakePhotoActivity activity;
    public final byte[] imageBytes;

    public OcrPhotoCropTask(OCRTakePhotoActivity activity, byte[] imageBytes) {
        this.activity = activity;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        activity.getIntent().getStringExtra("type");
        // decodeByteArray returns null when the bytes cannot be decoded, and that null is what
        // selects the failure branch below.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        String path = FileUtils.saveBytesToFile(imageBytes, "img_old.jpg");
        try {
            // The temporary file is removed only when saving gave a non-empty path; any exception
            // from ExifInterface or the delete is printed and the crop still goes ahead.
            if (!TextUtils.isEmpty(path)) {
                new ExifInterface(path);
                FileUtils.deleteFileByPath(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The decoded bitmap is cropped by BitmapUtils with a factor of 0.7 on both axes before it
        // is converted and returned.
        if (null != bitmap) {
            //裁剪
            final Bitmap croppedBitmap = BitmapUtils.cropBitmap(bitmap, 0.7f, 0.7f);

            // Delivering the result and calling finish() act on the activity, so both are posted
            // through runOnUiThread; finishWithResult runs before finish().
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finishWithResult(true, OCRTakePhotoActivity.bitmapToDataUrl(croppedBitmap));
                    activity.finish();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finishWithResult(false, "");
                    activity.finish();
                }
            });
        }
    }
}
