/*
 * Full-screen image preview with pinch zoom, where tapping the image or the background closes it.
 * showImage loads either a local file, watermarked first, or a remote URL into the PhotoView. The
 * download icon saves the current imagePath on a network executor thread and reports start,
 * success or failure through a main-looper Handler as centred toasts. On Android Q or later the
 * download runs directly; earlier versions first check or request the write-storage permission.
 */
package com.renrobex.home.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.UploadUtils;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.popup.dialog.BaseDialog;

public class ImagePreviewDialog extends BaseDialog {

    /**
     * Handler bound to the main looper, so toasts can be shown from the background save thread;
     * message what values are 0 start, 1 success, 2 failure.
     */
    public Handler handler;

    public PhotoView photoView;
    /**
     * Set by showImage and read on the worker thread by saveImageToGallery, so showImage must run
     * before a download is started.
     */
    public String imagePath;

    public ImagePreviewDialog(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_image_preview, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        handler = new Handler(Looper.getMainLooper(), this::showDownloadStatus);
        if (null != getWindow()) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        view.findViewById(R.id.v_bg).setOnClickListener(this::onBackgroundClick);
        photoView = view.findViewById(R.id.iv_image);
        photoView.setOnClickListener(this::onImageClick);
        ImageView downloadView = view.findViewById(R.id.iv_download);
        // OnNoDoubleClickListener routes clicks to onSafeClick, so a rapid second tap does not
        // start another save.
        downloadView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (AndroidImageUtils.isAndroidQOrLater()) {
                    startDownload();
                } else {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (AppUtils.hasPermissions(getContext(), permissions)) {
                        startDownload();
                    } else {
                        // The download is started from the grant callback passed to
                        // requestPermissions.
                        AppHelper.requestPermissions(getContext(), permissions, () -> startDownload());
                    }
                }
            }
        });
    }

    public final void startDownload() {
        // The start toast is queued before the save is handed to the executor, so it shows before
        // either result.
        handler.sendEmptyMessage(0);
        AppExecutors.getInstance().executeNetwork(() -> {
            saveImageToGallery();
        });
    }

    private boolean showDownloadStatus(Message msg) {
        String message = null;
        // Any what value other than 0 to 2 leaves message null, and no toast is shown.
        switch (msg.what) {
            case 0:
                message = "开始下载";
                break;

            case 1:
                message = "图片下载成功";
                break;

            case 2:
                message = "下载失败";
                break;
        }

        if (!TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void saveImageToGallery() {
        // For a local path nothing is downloaded; success depends on isInMediaStore finding the
        // image, otherwise message 2 is sent. Remote URLs count as successful when downloadImage
        // returns a non-null result.
        if (UploadUtils.isNotHttpUrl(imagePath)) {
            if (AndroidImageUtils.isInMediaStore(getContext(), imagePath, "yzzyb")) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        } else {
            if (null != AndroidImageUtils.downloadImage(getContext(), imagePath, "yzzyb")) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private void onImageClick(View view) {
        dismiss();
    }

    /**
     * @param imagePath 本地地址或者远程地址
     */
    public void showImage(String imagePath) {
        // Shows the dialog first if it is hidden, then stores the path and replaces the previous
        // picture.
        if (!isShowing()) {
            show();
        }
        this.imagePath = imagePath;

        // Clears the previous image so it is not seen while the new one loads.
        photoView.setImageResource(0);

        if (UploadUtils.isNotHttpUrl(imagePath)) {
            // If the file cannot be decoded, drawBitmap stays null and Glide is given null to
            // load. Otherwise the watermarked copy is shown.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            Bitmap drawBitmap = null;
            if (null != bitmap) {
                drawBitmap = AndroidImageUtils.addLocalWatermark(bitmap);
            }
            // The watermarked bitmap is built fresh on each call, so memory and disk caching are
            // turned off for it.
            Glide.with(getContext())
                    .load(drawBitmap)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(photoView);
        } else {
            // Remote images use DiskCacheStrategy.ALL, so both the source and the transformed
            // result are kept on disk for reopening.
            Glide.with(getContext())
                    .load(imagePath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photoView);
        }
    }
}
