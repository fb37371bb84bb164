/*
 * Saves images into a gallery folder named by folderName, either a given Bitmap or an image
 * described by ImageData, and reports progress with short toasts. The public entry points first
 * check their arguments. Below Android Q they also check WRITE_EXTERNAL_STORAGE, and when it is
 * missing they request it with a callback object that holds this manager and the arguments; on Q
 * and later they go straight on. The actual work runs on the AppExecutors network executor. Each
 * outcome is posted as a what code (0 start, 1 success, 2 failure) to a main-looper Handler, which
 * turns it into a Toast.
 */
package com.pelvaren.common.manager;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.permission.PermissionUtils;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.AppUtils;

import permission.image.ImageLoadPermissionCallback;
import permission.image.ImageSavePermissionCallback;

/**
 * 图片下载管理器
 *  * 提供图片下载、保存功能，支持Android 10+分区存储适配
 *  * 主要功能：
 *  * 1. 下载单张图片到本地存储
 *  * 2. 从ImageView获取位图并保存到文件
 *  * 3. Android Q+分区存储支持
 *  * 4. 权限检查和下载结果通知
 */
public class ImageDownloadManager {
    /**
     * Used for toasts on the main thread and also by the file and media utilities on the executor
     * thread.
     */
    public final Context context;

    /**
     * Folder name passed to every save, download and media-store lookup, so all output of one
     * manager goes to the same folder.
     */
    public final String folderName;

    /**
     * 处理不同操作状态的消息
     */
    public final Handler handler;

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public ImageDownloadManager(@NonNull Context context, String folderName) {
        this.context=context;
        this.folderName=folderName;
        // Bound to the main looper so the Toast calls in handleMessage run on the UI thread even
        // when messages are sent from executor threads.
        handler=new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    /**
     * 显示图片下载结果提示
     * @param success 下载是否成功
     * @param message 回调附带的信息
     */
    private void notifyDownloadResult(boolean success, String message) {
        // Only the flag decides the outcome: success maps to what=1 and failure to what=2, the
        // same codes the direct paths send.
        if (success) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Unknown what codes leave text null and show nothing. Returning false lets the Handler's own
     * handleMessage run as well, which does nothing for a plain Handler.
     */
    private boolean handleMessage(Message msg) {
        String text = null;
        switch (msg.what) {
            case 0 -> text = "开始下载";
            case 1 -> text = "图片下载成功";
            case 2 -> text = "下载失败";
            default -> {
            }
        }
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 保存Bitmap到本地文件（后台线程执行）
     * 根据OSS地址或图片路径生成文件名，调用工具类保存
     * @param p 图片参数对象
     * @param bt 要保存的Bitmap位图
     */
    private void saveBitmapToFile(ImageData p, Bitmap bt) {
        // Prefers the file name taken from the OSS URL, and falls back to the local path when the
        // URL is empty or getFileName returns null for it.
        String imageName = null;
        if (!TextUtils.isEmpty(p.getImageOssUrl())) {
            imageName = AndroidFileUtils.getFileName(p.getImageOssUrl());
        }
        if (imageName == null) {
            imageName = AndroidFileUtils.getFileName(p.getImagePath());
        }

        // Runs on the executor thread; a non-null return from saveBitmapToGallery counts as
        // success.
        if (AndroidImageUtils.saveBitmapToGallery(context, bt, imageName, folderName) != null) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 在后台线程执行保存位图操作
     * 避免在主线程进行文件I/O操作，防止界面卡顿
     * @param bt 要保存的位图对象
     * @param p 图片参数
     */
    public final void saveBitmapAsync(ImageData p, @NonNull Bitmap bt) {
        // The start message is queued before the task is submitted, so the start toast always
        // comes ahead of the matching success or failure toast.
        handler.sendEmptyMessage(0);
        AppExecutors.getInstance().executeNetwork(() -> saveBitmapToFile(p, bt));
    }

    /**
     * 在后台线程执行下载操作
     * 支持从ImageView保存图片或直接下载网络图片，避免阻塞主线程
     * @param p 图片参数对象
     * @param imageView 可选的ImageView，用于保存已加载的图片
     */
    public final void downloadImageAsync(ImageData p, @Nullable ImageView imageView) {
        handler.sendEmptyMessage(0);
        AppExecutors.getInstance().executeNetwork(() -> downloadImageToView(p, imageView));
    }

    /**
     * 保存Bitmap到本地文件
     * 检查权限后提交后台任务执行保存操作
     * @param p 图片参数
     * @param bt 要保存的位图
     */
    public void saveBitmapWithPermission(ImageData p, Bitmap bt) {
        // A null bitmap or a null ImageData returns silently, with no toast and no permission
        // request.
        if (bt == null) {
            return;
        }
        if (p == null) {
            return;
        }
        // From Q on, no runtime permission is checked before saving.
        if (!AndroidImageUtils.isAndroidQOrLater()) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (AppUtils.hasPermissions(context, permissions)) {
                saveBitmapAsync(p, bt);
            } else {
                // While the permission is missing nothing is saved here; the callback object is
                // given this manager, p and bt.
                PermissionUtils.requestPermissions(context, permissions, new ImageSavePermissionCallback(this, p, bt));
            }
        } else {
            saveBitmapAsync(p, bt);
        }
    }

    /**
     * 下载单张图片的主要接口
     * 检查Android版本和权限，在适当时机调用下载
     * @param p 图片参数对象
     */
    public void downloadImage(ImageData p) {
        // With no ImageView, a local path that is neither an existing file nor backed by an OSS
        // URL ends in the failure toast.
        downloadImageWithPermission(p, null);
    }

    /**
     * 下载图片并显示进度提示
     * 负责整个下载流程：权限检查、参数验证、文件保存
     * 支持ImageView保存和网络图片下载两种模式
     * @param p 图片参数对象
     * @param imageView 可选的ImageView，用于保存已加载的图片
     */
    public void downloadImageWithPermission(ImageData p, @Nullable ImageView imageView) {
        // 参数验证
        if (p == null) {
            return;
        }

        // 检查Android版本
        if (!AndroidImageUtils.isAndroidQOrLater()) {
            // Android 10以下需要检查存储权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (AppUtils.hasPermissions(context, permissions)) {
                downloadImageAsync(p, imageView);
            } else {
                PermissionUtils.requestPermissions(context, permissions, new ImageLoadPermissionCallback(this, p, imageView));
            }
        } else {
            // Android 10+直接下载，使用分区存储
            downloadImageAsync(p, imageView);
        }
    }

    /**
     * Runs on the executor thread. For a local path that exists as a file nothing is copied;
     * success only means the file is already found in the media store under folderName. For a
     * local path with no file, it downloads the OSS URL, or, when there is no URL, saves the
     * ImageView's current image.
     */
    private void downloadImageToView(ImageData p, @Nullable ImageView imageView) {
        if(AndroidImageUtils.isLocalPath(p.getImagePath())){ //如果是本地路径
            //检查指定路径是否文件
            if(FileUtils.isFileExists(context, p.getImagePath())){ //如果是文件
                if(AndroidImageUtils.isInMediaStore(context, p.getImagePath(), folderName)){
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(2);
                }
            }else { //如果不是文件
                //尝试下载OSS路径
                if(!TextUtils.isEmpty(p.getImageOssUrl())){
                    if(AndroidImageUtils.downloadImage(context, p.getImageOssUrl(), folderName)!=null){
                        handler.sendEmptyMessage(1);
                    }else{
                        handler.sendEmptyMessage(2);
                    }
                }else { //如果没有OSS地址，则从imageview中提取
                    if(imageView!=null){
                        String fileName = AndroidFileUtils.getFileName(p.getImagePath());
                        // The callback's flag is forwarded to notifyDownloadResult, which posts to
                        // the handler, so the toast still shows on the main thread whatever thread
                        // the callback runs on.
                        AndroidImageUtils.saveImageViewAsync(context, imageView, fileName, folderName, (isSuccess, path) -> notifyDownloadResult(isSuccess, path));
                    }else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }else{ //如果是URL路径
            // For a non-local path the OSS URL is downloaded, not the path itself; with an empty
            // OSS URL no result message is sent, so only the start toast appears.
            if(!TextUtils.isEmpty(p.getImageOssUrl())){
                if(AndroidImageUtils.downloadImage(context, p.getImageOssUrl(), folderName)!=null){
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }


    /**
     * 重试保存位图操作（供权限回调使用）
     * 权限获取后重新执行保存操作
     * @param p 图片参数
     * @param bt 要保存的位图
     */
    public static void doSaveBitmap(ImageDownloadManager manager, ImageData p, Bitmap bt) {
        // Static bridges that let code outside this class reach the private retry methods; they go
        // straight to the async work without rechecking the arguments or the permission.
        manager.retrySaveBitmap(p, bt);
    }

    public static void doDownloadImage(ImageDownloadManager manager, ImageData p, ImageView imageView){
        manager.retryDownloadImage(p, imageView);
    }


    /**
     * 重试下载图片操作（供权限回调使用）
     * 权限获取后重新执行下载操作
     */
    private void retryDownloadImage(ImageData p, ImageView imageView) {
        // Skips the null check and the version and permission logic of
        // downloadImageWithPermission.
        downloadImageAsync(p, imageView);
    }

    /**
     * 重试保存位图操作（供权限回调使用）
     * 权限获取后重新执行保存操作
     * @param p 图片参数
     * @param bt 要保存的位图
     */
    private void retrySaveBitmap(ImageData p, Bitmap bt) {
        saveBitmapAsync(p, bt);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
