/*
 * Full-screen camera screen for photographing an identity document. Once the camera permission is
 * granted, the 'type' extra picks the overlay mask and tip text, and the shutter, flash and cancel
 * controls get their listeners. Each onResume applies the tip text and flash state again, and
 * onStop clears captureState to -1 so a restarted screen leaves the flash alone. Results go back
 * to the caller as an intent with 'status' and 'imageBase64' extras, built by finishWithResult.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.utils.BitmapUtils;
import com.bytedance.labcv.bytedcertsdk.utils.PermissionUtils;
import com.bytedance.labcv.bytedcertsdk.utils.UiUtils;
import com.bytedance.labcv.bytedcertsdk.view.camera.MyPreview;

import sybero.OcrCloseClickListener;
import sybero.OcrFlashToggleListener;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class OCRTakePhotoActivity extends AppCompatActivity {
    public Resources resources;
    public ImageView maskView;
    public ImageView ledView;
    public TextView tipText;
    public Button cancelButton;
    public MyPreview preview = null;
    public String tipString = null;
    /**
     * Flash state read by onResume, where -1 means the state is unknown.
     */
    public int captureState = -1;
    /**
     * 0 when the shutter is free and 1 while a capture is running; TakePhotoClickListener checks
     * and sets it.
     */
    public int takingPicture = 0;

    static {
        new HashMap<>();
    }

    /**
     * Only records the result, so the caller must still finish the activity. Success gives status
     * 0, the image and RESULT_OK; failure gives status 1, an empty image and RESULT_CANCELED.
     */
    public final void finishWithResult(boolean success, String imageBase64) {
        Intent intent = new Intent();
        if (success) {
            intent.putExtra("status", 0);
            intent.putExtra("imageBase64", imageBase64);
            setResult(RESULT_OK, intent);
        } else {
            intent.putExtra("status", 1);
            intent.putExtra("imageBase64", "");
            setResult(RESULT_CANCELED, intent);
        }
    }

    /**
     * Shrinks the bitmap to an 800-pixel target, encodes it as JPEG at quality 85 and returns a
     * data URL. NO_WRAP keeps the Base64 text free of line breaks.
     */
    public static String bitmapToDataUrl(Bitmap bitmap) {
        // Portrait or square images, such as 600 by 900, go through getExpectBitmap; landscape
        // ones, such as 900 by 600, go through scaleBitmapByMaxSide.
        if (bitmap.getWidth() <= bitmap.getHeight()) {
            bitmap = BitmapUtils.getExpectBitmap(800, bitmap);
        } else {
            bitmap = BitmapUtils.scaleBitmapByMaxSide(bitmap, 800);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed finishes the activity, so it reaches
        // the caller.
        finishWithResult(false, "");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UiUtils.setFullScreen(this);
        setContentView(R.layout.byted_activity_ocr_take_photo);
        BytedSybeRoManager.getInstance();
        this.maskView = (ImageView) findViewById(R.id.ocr_take_photo_mask);
        this.ledView = (ImageView) findViewById(R.id.ocr_take_photo_led);
        this.resources = getResources();
        // Views that depend on the camera are wired only after permission is granted; a denial
        // returns a cancel result and closes the screen.
        PermissionUtils.checkPermissionAndStart(this, new String[]{"android.permission.CAMERA"}, new PermissionCallback() {
            @Override // com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback
            public void allow() {
                OCRTakePhotoActivity activity = OCRTakePhotoActivity.this;
                activity.preview = (MyPreview) activity.findViewById(R.id.ocr_take_photo_surface);
                ((ImageView) activity.findViewById(R.id.ocr_take_photo_take)).setOnClickListener(new TakePhotoClickListener(activity));
                activity.cancelButton = (Button) activity.findViewById(R.id.ocr_take_photo_cancle);
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.byted_poweroff);
                activity.ledView.setImageDrawable(drawable);
                String type = activity.getIntent().getStringExtra("type");
                type.getClass();
                int photoType = -1;
                // Any value other than back, hold or front leaves photoType at -1, so no mask is
                // set and tipString stays null.
                switch (type) {
                    case "back":
                        photoType = 0;
                        break;
                    case "hold":
                        photoType = 1;
                        break;
                    case "front":
                        photoType = 2;
                        break;
                    default:
                        break;
                }
                switch (photoType) {
                    case 0:
                        activity.maskView.setImageDrawable(activity.resources.getDrawable(R.mipmap.byted_back));
                        activity.tipString = activity.getString(R.string.byted_ocr_take_back);
                        break;
                    case 1:
                        activity.maskView.setImageDrawable(activity.resources.getDrawable(R.mipmap.byted_hold));
                        activity.tipString = activity.getString(R.string.byted_ocr_handheld);
                        break;
                    case 2:
                        activity.maskView.setImageDrawable(activity.resources.getDrawable(R.mipmap.byted_front));
                        activity.tipString = activity.getString(R.string.byted_ocr_take_front);
                        break;
                    default:
                        break;
                }
                activity.ledView.setOnClickListener(new OcrFlashToggleListener(activity));
                activity.cancelButton.setOnClickListener(new OcrCloseClickListener(activity));
            }

            @Override // com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback
            public void deny() {
                OCRTakePhotoActivity.this.finishWithResult(false, "");
                OCRTakePhotoActivity.this.finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result on to PermissionUtils, the same helper that started the request
        // in onCreate.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        int screenWidth = UiUtils.getScreenWidth(this);
        // The tip view is looked up on each resume and shifted left by three tenths of the screen
        // width plus 19 dp. On a 1080-pixel-wide screen the first part is 324 pixels.
        this.tipText = (TextView) findViewById(R.id.ocr_take_photo_ver_text);
        this.tipText.setTranslationX(-(int) (screenWidth / 10.0d * 3.0d + UiUtils.dp2px(this, 19.0f)));
        String tip = this.tipString;
        // A null tipString shows empty text. This happens for an unknown type, or when the
        // permission has not been granted yet.
        if (tip != null) {
            this.tipText.setText(tip);
        } else {
            this.tipText.setText("");
        }
        // Freeing the shutter here lets a new capture start once the screen comes back.
        this.takingPicture = 0;
        // 1 = flash on, 0 = flash off
        int flashState = this.captureState;
        // preview is assigned only in allow(), so these calls need the camera permission to have
        // been granted first.
        if (flashState == 1) {
            this.preview.turnOnFlash();
        } else if (flashState == 0) {
            this.preview.turnOffFlash();
        }
        // Only captureState 1 shows the on icon; 0 and -1 both show the off icon.
        if (this.captureState != 1) {
            this.ledView.setImageDrawable(getResources().getDrawable(R.mipmap.byted_poweroff));
        } else if (flashState != 1) {
        } else {
            this.ledView.setImageDrawable(getResources().getDrawable(R.mipmap.byted_poweron));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After a stop, the next onResume calls neither turnOnFlash nor turnOffFlash and shows the
        // off icon.
        this.captureState = -1;
    }
}
