/*
 * Saves captured or picked photos into app folders, compresses them off the main thread, then
 * either hands the path back through Callback or queues it with OssManager for upload. Each save
 * method does the file step on the calling thread. Where an upload is needed it builds an
 * OssPendingUploadBean and records the new path. It then schedules a matching finish method,
 * mostly on the AppExecutors disk-IO executor. Stock-in finish steps can tag a container view and
 * post a Glide preview to the main thread. Other helpers empty folders by name, or read and write
 * one scan JPEG.
 */
package com.renrobex.base.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.camera.utils.ImageUtils;
import com.pelvaren.camera.utils.YuvImageUtil;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.internal.IUploadCallback;
import com.pelvaren.common.upload.upload.internal.OssManager;
import com.pelvaren.common.upload.utils.OssUtils;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.ImageCompressUtils;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import java.util.List;

public class OssImageHelper {

    /**
     * Gallery picks are copied, leaving the source in place, while camera captures are moved out
     * of their original path. The target is a fresh name in the "verify" folder, which
     * clearVerifyFiles empties. The callback fires on the disk-IO thread, not the main thread.
     */
    public static void saveVerifyImage(@NonNull final Context context, final String picturePath, boolean isFromGallery, Callback callback) {
        String path = AndroidFileUtils.createFilePath(context, "verify", AndroidFileUtils.createImageFileName(), false);
        if (isFromGallery) {
            FileUtils.copy(picturePath, path);
        } else {
            FileUtils.move(picturePath, path);
        }
        AppExecutors.getInstance().executeOnDiskIO(() -> processVerifyImage(path, callback));
    }

    /**
     * Compresses the file at path with options 0, false and no text, then reports the same path. A
     * null callback just skips the report.
     */
    public static void processVerifyImage(String path, Callback callback) {
        ImageCompressUtils.compressPathWithOptions(path, 0, false, null);
        if (callback != null) {
            callback.onResult(path);
        }
    }

    /**
     * Stores into "uploading3", the only folder clearUploadingFiles empties. It builds the bean
     * with OssBeanHelper.createIdCardUploadBean(photoType), then compresses and uploads on the
     * disk-IO thread.
     */
    @Deprecated
    public static void saveUploadPhotoDeprecated(@NonNull final Context context, final String picturePath, boolean isFromGallery, int photoType, IUploadCallback callback) {
        String path = AndroidFileUtils.createFilePath(context, "uploading3", AndroidFileUtils.createImageFileName(), false);
        if (isFromGallery) {
            FileUtils.copy(picturePath, path);
        } else {
            FileUtils.move(picturePath, path);
        }
        // The bean records the new path, not picturePath, because a camera capture has already
        // been moved away from picturePath.
        OssPendingUploadBean pendingUploadBean = OssBeanHelper.createIdCardUploadBean(photoType);
        pendingUploadBean.setPicturePath(path);

        AppExecutors.getInstance().executeOnDiskIO(() -> uploadFileBean(path, pendingUploadBean, callback));
    }

    /**
     * Compression must finish before uploadWithCallback so that the compressed file is the one
     * queued; callback receives what OssManager reports for the upload.
     */
    public static void uploadFileBean(String path, OssPendingUploadBean pendingUploadBean, IUploadCallback callback) {
        ImageCompressUtils.compressPathWithOptions(path, 0, false, null);
        OssManager.getInstance().uploadWithCallback(pendingUploadBean, callback);
    }

    /**
     * The file name is the current OSS timestamp plus photoType, so timestamp 1700000000 and type
     * 3 give "1700000000_3.jpg" in "uploading2".
     */
    public static void saveUploadPhotoWithCallback(@NonNull final Context context, final String picturePath, boolean isFromGallery, int photoType, Callback callback) {
        String path = AndroidFileUtils.createFilePath(context, "uploading2", String.format("%s_%s.jpg", OssUtils.getCurrentTimestamp(), photoType), false);
        if (isFromGallery) {
            FileUtils.copy(picturePath, path);
        } else {
            FileUtils.move(picturePath, path);
        }
        AppExecutors.getInstance().executeOnDiskIO(() -> processFeedbackImage(path, callback));
    }

    /**
     * Same work as processVerifyImage. The callback runs on the calling thread, which is the
     * disk-IO thread when reached from saveUploadPhotoWithCallback.
     */
    public static void processFeedbackImage(String path, Callback callback) {
        ImageCompressUtils.compressPathWithOptions(path, 0, false, null);
        if (callback != null) {
            callback.onResult(path);
        }
    }

    /**
     * Same copy-or-move step into "uploading2", paired with the bean from
     * OssBeanHelper.createUserInfoUploadBean and uploaded through uploadScannedFile.
     */
    public static void saveAndUploadPhoto(@NonNull final Context context, final String imagePath, boolean isFromGallery, IUploadCallback callback) {
        String path = AndroidFileUtils.createFilePath(context, "uploading2", AndroidFileUtils.createImageFileName(), false);
        if (isFromGallery) {
            FileUtils.copy(imagePath, path);
        } else {
            FileUtils.move(imagePath, path);
        }
        OssPendingUploadBean pendingUploadBean = OssBeanHelper.createUserInfoUploadBean();
        pendingUploadBean.setPicturePath(path);

        AppExecutors.getInstance().executeOnDiskIO(() -> uploadScannedFile(path, pendingUploadBean, callback));
    }

    public static void uploadScannedFile(String path, OssPendingUploadBean pendingUploadBean, IUploadCallback callback) {
        ImageCompressUtils.compressPathWithOptions(path, 0, false, null);
        OssManager.getInstance().uploadWithCallback(pendingUploadBean, callback);
    }

    /**
     * Writes the in-memory bitmap as a JPEG rather than moving a file, then builds a stock-in bean
     * for sourceType. The finish step uploads it and previews the saved path in imageView.
     */
    public static void saveStockInBitmap(@NonNull final Activity activity, Bitmap bitmap, @NonNull final View containerView, @NonNull final AppCompatImageView imageView,
                                         @NonNull StockInEntity stockInEntity, Enums.SourceType sourceType) {
        String path = AndroidFileUtils.createFilePath(activity, "uploading", AndroidFileUtils.createImageFileName(), false);
        AndroidImageUtils.saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG);

        YzPendingUploadBean pendingUploadBean = OssBeanHelper.createStockInUploadBean(stockInEntity, sourceType);
        pendingUploadBean.setPicturePath(path);

        AppExecutors.getInstance().executeOnDiskIO(() -> finishStockInUpload(pendingUploadBean, path, activity, containerView, imageView));
    }

    public static void finishStockInUpload(YzPendingUploadBean pendingUploadBean, String path, Activity activity, View containerView, AppCompatImageView imageView) {
        // The compression label reads "入库时间：<current time>##<express name>：<express no>", with
        // "##" between the stock-in time part and the express part, so it must be built after the
        // bean holds its express fields.
        ImageCompressUtils.compressPathWithOptions(path, 0, true,
                String.format("入库时间：%s%s%s：%s", OssUtils.getCurrentTime(), "##",
                        pendingUploadBean.getExpressName(), pendingUploadBean.getExpressNo()));

        // Upload is queued with true and no callback, so no result comes back here. The preview is
        // shown from the local file straight after queuing, without waiting for the upload.
        OssManager.getInstance().upload(pendingUploadBean, true, null);
        showPictureWithActivity(activity, containerView, imageView, pendingUploadBean.getBusinessId(), path);
    }

    /**
     * Saves one bitmap as picture "1" of the stock entry; the stock-out label is added in
     * finishStockPictureUpload.
     */
    public static void saveStockBitmap(@NonNull final Context context, Bitmap bitmap, @NonNull StockEntity stockEntity) {
        String path = AndroidFileUtils.createFilePath(context, "uploading", AndroidFileUtils.createImageFileName(), false);
        AndroidImageUtils.saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG);

        YzPendingUploadBean pendingUploadBean = OssBeanHelper.createStockPictureUploadBean(stockEntity, "1");
        pendingUploadBean.setPicturePath(path);

        AppExecutors.getInstance().executeOnDiskIO(() -> finishStockPictureUpload(pendingUploadBean, path));
    }

    public static void finishStockPictureUpload(YzPendingUploadBean pendingUploadBean, String path) {
        // Same label shape as the stock-in path, but starting with "出库时间" (stock-out time).
        ImageCompressUtils.compressPathWithOptions(path, 0, true,
                String.format("出库时间：%s%s%s：%s", OssUtils.getCurrentTime(), "##",
                        pendingUploadBean.getExpressName(), pendingUploadBean.getExpressNo()));

        OssManager.getInstance().upload(pendingUploadBean, true, null);
    }

    /**
     * Each path is moved, not copied, and numbered by its 1-based list position, so three paths
     * give picture indexes "1", "2" and "3". One log line is written for the whole batch, and each
     * picture gets its own disk-IO task.
     */
    public static void saveStockPhotos(@NonNull final Context context, final List<String> picturePathList, @NonNull StockEntity stockEntity) {
        if (picturePathList == null || picturePathList.isEmpty()) {
            return;
        }
        LogUtils.writeLog(String.format("(UID:%s)%s，出库拍照保存成功", StorageUtils.getUid(), stockEntity.getWaybillNo()), Enums.LogType.UPLOAD);
        for (int i = 0; i < picturePathList.size(); i++) {
            String picturePath = picturePathList.get(i);
            String path = AndroidFileUtils.createFilePath(context, "uploading", AndroidFileUtils.createImageFileName(), false);
            FileUtils.move(picturePath, path);

            YzPendingUploadBean pendingUploadBean = OssBeanHelper.createStockPictureUploadBean(stockEntity, String.valueOf(i + 1));
            pendingUploadBean.setPicturePath(path);

            // The bean and path are declared inside the loop body, so each queued task captures
            // its own pair rather than the last one.
            AppExecutors.getInstance().executeOnDiskIO(() -> finishStockOutUpload(pendingUploadBean, path));
        }
    }

    /**
     * Returns the new path at once, before compression and upload have run, or null for an empty
     * source path. picIndex is used as given, unlike the position-based numbering in
     * saveStockPhotos.
     */
    public static String saveStockPhoto(@NonNull final Context context, final String picturePath, final int picIndex, @NonNull StockEntity stockEntity) {
        if (TextUtils.isEmpty(picturePath)) {
            return null;
        }
        LogUtils.writeLog(String.format("(UID:%s)%s，出库拍照保存成功", StorageUtils.getUid(), stockEntity.getWaybillNo()), Enums.LogType.UPLOAD);
        String savePath = AndroidFileUtils.createFilePath(context, "uploading", AndroidFileUtils.createImageFileName(), false);
        FileUtils.move(picturePath, savePath);

        YzPendingUploadBean pendingUploadBean = OssBeanHelper.createStockPictureUploadBean(stockEntity, String.valueOf(picIndex));
        pendingUploadBean.setPicturePath(savePath);

        // This uses the network executor, unlike the other stock-out paths.
        AppExecutors.getInstance().executeNetwork(() -> finishStockOutPicture(pendingUploadBean, savePath));
        return savePath;
    }

    /**
     * Same compress-then-upload steps as finishStockPictureUpload, reached through the network
     * executor.
     */
    public static void finishStockOutPicture(YzPendingUploadBean pendingUploadBean, String path) {
        ImageCompressUtils.compressPathWithOptions(path, 0, true,
                String.format("出库时间：%s%s%s：%s", OssUtils.getCurrentTime(), "##",
                        pendingUploadBean.getExpressName(), pendingUploadBean.getExpressNo()));
        OssManager.getInstance().upload(pendingUploadBean, true, null);
    }

    /**
     * Same stock-out steps again, used for each picture queued by saveStockPhotos.
     */
    public static void finishStockOutUpload(YzPendingUploadBean pendingUploadBean, String path) {
        ImageCompressUtils.compressPathWithOptions(path, 0, true,
                String.format("出库时间：%s%s%s：%s", OssUtils.getCurrentTime(), "##",
                        pendingUploadBean.getExpressName(), pendingUploadBean.getExpressNo()));
        OssManager.getInstance().upload(pendingUploadBean, true, null);
    }

    /**
     * Only the first path in the list is used, and the caller supplies the bean. The stock-in
     * label is added in uploadBeanWithCallback before the upload result goes to callback.
     */
    public static void uploadPickedPhotos(@NonNull final Activity activity, final List<String> picturePathList, @NonNull YzPendingUploadBean pendingUploadBean, IUploadCallback callback) {
        LogUtils.writeLog(String.format("(UID:%s)%s，入库拍照保存成功", StorageUtils.getUid(), pendingUploadBean.getBusinessId()), Enums.LogType.UPLOAD);
        String picturePath = picturePathList.get(0);
        String path = AndroidFileUtils.createFilePath(activity, "uploading", AndroidFileUtils.createImageFileName(), false);
        FileUtils.move(picturePath, path);
        pendingUploadBean.setPicturePath(path);

        AppExecutors.getInstance().executeOnDiskIO(() -> uploadBeanWithCallback(pendingUploadBean, path, callback));
    }

    public static void uploadBeanWithCallback(YzPendingUploadBean pendingUploadBean, String path, IUploadCallback callback) {
        ImageCompressUtils.compressPathWithOptions(path, 0, true,
                String.format("入库时间：%s%s%s：%s", OssUtils.getCurrentTime(), "##",
                        pendingUploadBean.getExpressName(), pendingUploadBean.getExpressNo()));
        OssManager.getInstance().uploadWithCallback(pendingUploadBean, callback);
    }

    /**
     * A fragment with no context gets nothing saved or uploaded. A Glide manager tied to the
     * fragment is made only when both views are given; its presence later decides whether a
     * preview is shown.
     */
    public static void uploadPhotosWithFragment(@NonNull final Fragment fragment, final List<String> picturePathList,
                                                @Nullable final View containerView, @Nullable final AppCompatImageView imageView,
                                                @NonNull YzPendingUploadBean pendingUploadBean) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        RequestManager glide = null;
        if (containerView != null && imageView != null) {
            glide = Glide.with(fragment);
        }
        uploadPhotoList(context, glide, picturePathList, containerView, imageView, pendingUploadBean);
    }

    /**
     * Activity version of uploadPhotosWithFragment, with the same rule: no views means no Glide
     * manager and no preview.
     */
    public static void uploadPhotosWithActivity(@NonNull final Activity activity, final List<String> picturePathList,
                                                @Nullable final View containerView, @Nullable final AppCompatImageView imageView,
                                                @NonNull YzPendingUploadBean pendingUploadBean) {
        RequestManager glide = null;
        if (containerView != null && imageView != null) {
            glide = Glide.with(activity);
        }
        uploadPhotoList(activity, glide, picturePathList, containerView, imageView, pendingUploadBean);
    }

    /**
     * Builds the stock-in bean from the entity and delegates. Unlike saveStockInBitmap, the
     * preview views may be null here.
     */
    public static void uploadStockInPhotos(@NonNull final Activity activity, final List<String> picturePathList,
                                           @Nullable final View containerView, @Nullable final AppCompatImageView imageView,
                                           @NonNull StockInEntity stockInEntity, Enums.SourceType sourceType) {
        uploadPhotosWithActivity(activity, picturePathList, containerView, imageView, OssBeanHelper.createStockInUploadBean(stockInEntity, sourceType));
    }

    /**
     * Shared by the fragment and activity entry points. It returns quietly on a null or empty
     * list, then moves only the first picture into "uploading" before queuing the finish step.
     */
    public static void uploadPhotoList(@NonNull final Context context, @Nullable final RequestManager glide, final List<String> picturePathList,
                                       @Nullable final View containerView, @Nullable final AppCompatImageView imageView,
                                       @NonNull YzPendingUploadBean pendingUploadBean) {
        if (picturePathList == null || picturePathList.isEmpty()) {
            return;
        }
        LogUtils.writeLog(String.format("(UID:%s)%s，入库拍照保存成功", StorageUtils.getUid(), pendingUploadBean.getBusinessId()), Enums.LogType.UPLOAD);
        String picturePath = picturePathList.get(0);
        String path = AndroidFileUtils.createFilePath(context, "uploading", AndroidFileUtils.createImageFileName(), false);
        FileUtils.move(picturePath, path);
        pendingUploadBean.setPicturePath(path);

        AppExecutors.getInstance().executeOnDiskIO(() -> finishUploadAndShow(pendingUploadBean, path, containerView, imageView, glide));
    }

    /**
     * 在子线程调用
     */
    public static void finishUploadAndShow(YzPendingUploadBean pendingUploadBean, String path, View containerView, AppCompatImageView imageView, RequestManager glide) {
        // Compress, queue, then preview. The preview runs only when containerView, imageView and
        // glide are all present, and showPicture posts the actual view work to the main thread.
        ImageCompressUtils.compressPathWithOptions(path, 0, true,
                String.format("入库时间：%s%s%s：%s", OssUtils.getCurrentTime(), "##",
                        pendingUploadBean.getExpressName(), pendingUploadBean.getExpressNo()));
        OssManager.getInstance().upload(pendingUploadBean, true, null);
        if (containerView != null && imageView != null && glide != null) {
            showPicture(glide, containerView, imageView, pendingUploadBean.getBusinessId(), path);
        }
    }

    /**
     * Everything, including compression, runs on the caller's thread, so the returned path already
     * holds the compressed file and the caller blocks until then.
     */
    public static String saveFeedbackImage(@NonNull final Context context, final String picturePath, boolean isFromGallery) {
        String path = AndroidFileUtils.createFilePath(context, "feedback", AndroidFileUtils.createImageFileName(), false);
        if (isFromGallery) {
            FileUtils.copy(picturePath, path);
        } else {
            FileUtils.move(picturePath, path);
        }
        ImageCompressUtils.compressPathWithOptions(path, 0, false, null);
        return path;
    }

    /**
     * Deletes the files inside the "verify" folder used by saveVerifyImage.
     */
    public static void clearVerifyFiles(@NonNull final Context context) {
        FileUtils.deleteFilesInDir(AndroidFileUtils.getOrCreateExternalFilesPath(context, "verify"));
    }

    public static void clearFeedbackFiles(@NonNull final Context context) {
        FileUtils.deleteFilesInDir(AndroidFileUtils.getOrCreateExternalFilesPath(context, "feedback"));
    }

    /**
     * Scan data lives in two folders, "scan" and "bar_gun", and both are emptied here.
     */
    public static void clearScanFiles(@NonNull final Context context) {
        FileUtils.deleteFilesInDir(AndroidFileUtils.getOrCreateExternalFilesPath(context, "scan"));
        FileUtils.deleteFilesInDir(AndroidFileUtils.getOrCreateExternalFilesPath(context, "bar_gun"));
    }

    /**
     * Only "uploading3" is cleared; files in "uploading" and "uploading2" stay.
     */
    public static void clearUploadingFiles(@NonNull final Context context) {
        FileUtils.deleteFilesInDir(AndroidFileUtils.getOrCreateExternalFilesPath(context, "uploading3"));
    }

    public static void showPictureWithActivity(@NonNull final Activity activity,
                                               @NonNull final View containerView, @NonNull final AppCompatImageView imageView,
                                               @NonNull final String id, @NonNull final String uriStr) {
        showPicture(Glide.with(activity), containerView, imageView, id, uriStr);
    }

    /**
     * The path and id tags are set on containerView on the calling thread before the load is
     * posted, so code reading the tags sees them even before the image appears.
     */
    public static void showPicture(@NonNull final RequestManager glide,
                                   @NonNull final View containerView, @NonNull final AppCompatImageView imageView,
                                   @NonNull final String id, @NonNull final String uriStr) {
        CommonHelper.setPathTag(containerView, uriStr);
        CommonHelper.setIdTag(containerView, id);
        AppExecutors.getInstance().postToMainThread(() -> loadImageIntoView(containerView, glide, uriStr, imageView));
    }

    /**
     * Must run on the main thread. It shows both the container and its parent, which is cast to
     * ViewGroup, so the container must be attached. Disk caching is off, so Glide keeps no disk
     * copy of the local file.
     */
    public static void loadImageIntoView(@NonNull final View containerView, @NonNull final RequestManager glide, @NonNull final String uriStr, @NonNull final AppCompatImageView imageView) {
        containerView.setVisibility(View.VISIBLE);
        ((ViewGroup) containerView.getParent()).setVisibility(View.VISIBLE);
        glide.load(uriStr)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * 把 NV21 帧保存为扫描图片
     */
    public static void saveScanFrame(@NonNull final Context context, byte[] yuvData, int imageWidth, int imageHeight) {
        // Every frame is written to the same fixed name "scan_scan.jpg", replacing the previous
        // one; loadScanBitmap reads that same path.
        String path = AndroidFileUtils.createFilePath(context, "scan", "/scan_scan.jpg", false);
        if (!TextUtils.isEmpty(path)) {
            ImageUtils.saveYuvAsJpeg(context, path, yuvData, imageWidth, imageHeight);
        }
    }

    /**
     * Returns null when the path is empty or no file exists yet, as before any saveScanFrame call;
     * otherwise it decodes the whole JPEG.
     */
    public static Bitmap loadScanBitmap(Context context) {
        String path = AndroidFileUtils.createFilePath(context, "scan", "/scan_scan.jpg", false);
        if (!TextUtils.isEmpty(path) && FileUtils.isFileExists(context, path)) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }

    /**
     * Converts the detector's raw NV21 data using its width and height; a null result gives null.
     */
    public static Bitmap detectorResultToBitmap(DetectorResultEntity result) {
        if (result == null) {
            return null;
        }
        return YuvImageUtil.nv21ToBitmap(result.imageData, result.width, result.height);
    }

    /**
     * Receives the final file path after compression; in this file it is called from the disk-IO
     * thread.
     */
    public interface Callback {
        void onResult(String path);
    }
}
