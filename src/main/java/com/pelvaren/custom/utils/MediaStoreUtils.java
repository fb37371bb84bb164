/*
 * Publishes local files into the shared DCIM collection through Android's MediaStore, and looks
 * up, lists, updates and deletes image rows. All three save entry points end in
 * saveImageToMediaStore. It inserts a ContentValues row into the image or video collection,
 * streams the file bytes into the returned Uri and reports that Uri, or null, through
 * MediaSaveCallBack. deleteMedia and updateMediaByPath first turn a path into a row Uri with
 * findImageUri. A SecurityException raised by a delete or update goes to
 * handleRecoverableSecurityException, which on Android 10 and later can show the system consent
 * screen for result.
 */
package com.pelvaren.custom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.thread.AppExecutors;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 保存图片到相册 公共目录:Environment.DIRECTORY_DCIM
 */
public class MediaStoreUtils {

    public static final String TAG = "MediaStoreUtils";

    /**
     * 删除媒体请求码
     */
    public static final int DELETE_REQUEST_CODE = 0x100;

    /**
     * 更新媒体请求码
     */
    public static final int UPDATE_REQUEST_CODE = 0x101;

    //-------------------------------------------Manager回调接口-------------------------------------------//

    /**
     * 保存媒体回调
     */
    public interface MediaSaveCallBack {
        /**
         * Receives the content Uri of the new row once its bytes are written, or null on every
         * failure path, including an invalid file, a rejected insert or a failed copy.
         */
        void onSaved(Uri uri);
    }

    /**
     * 更新媒体回调
     */
    public interface MediaUpdateCallBack{
        /**
         * isSuccess is true when the resolver reported at least one updated row and false for a
         * null Uri or zero rows; it is not called when the update was handed to the consent
         * screen.
         */
        void onUpdated(boolean isSuccess);
    }

    /**
     * 删除媒体回调
     */
    public interface MediaDeleteCallBack{
        /**
         * isSuccess is true when at least one row was deleted and false for an unknown path or
         * zero rows; it is not called when the delete was handed to the consent screen.
         */
        void onDeleted(boolean isSuccess);
    }

    /**
     * 权限回执
     */
    public interface MediaPermissionListener {
        /**
         * 当权限被授予时执行
         */
        void onGranted();
    }

    /**
     * 权限回调
     */
    public interface MediaPermissionCallBack {
        void onPermissionRequest(MediaPermissionListener listener);
    }

    //-------------------------------------------公开方法-------------------------------------------//

    /**
     * 保存媒体到相册
     * @param context 上下文
     * @param filePath 媒体文件路径
     * @param subPath 媒体相册子路径
     * @param isMoveFile true为{移动文件到相册}
     * @param callBack 保存回调
     */
    public static void saveMedia(Context context, String filePath,String subPath, boolean isMoveFile, MediaSaveCallBack callBack) {
        // Runs on the calling thread, including the whole file copy, so a call from the main
        // thread blocks it until the write ends.
        saveImageToMediaStore(context,filePath,subPath,isMoveFile,callBack);
    }

    /**
     * 异步保存图片到相册
     * @param context 上下文
     * @param filePath 媒体文件路径
     * @param subPath 媒体相册子路径
     * @param isMoveFile true为{移动文件到相册}
     * @param callBack 保存回调
     */
    public static void saveMediaAsync(Context context, String filePath, String subPath,boolean isMoveFile, MediaSaveCallBack callBack) {
        // saveMedia calls the callback on whatever thread runs it, so here the callback fires on
        // the executor's worker thread, not the caller's.
        AppExecutors.getInstance().executeNetwork(() -> {
            saveMedia(context, filePath, subPath, isMoveFile, callBack);
        });
    }

    /**
     * 阻塞保存图片到相册并获取媒体Uri
     * @param context 上下文
     * @param filePath 媒体文件路径
     * @param subPath 媒体相册子路径
     * @param isMoveFile true为{移动文件到相册}
     * @return 媒体Uri
     */
    public static Uri saveImageBlocking(Context context, String filePath, String subPath, boolean isMoveFile) {
        // saveMedia invokes the callback before each return, so the latch is normally already at
        // zero when await runs; the latch and one-element array only carry the Uri out of the
        // lambda.
        CountDownLatch latch = new CountDownLatch(1);
        final Uri[] resultUri = {null};
        saveMedia(context,filePath,subPath,isMoveFile,uri -> {
            resultUri[0] = uri;
            latch.countDown();
        });
        try {
            // On interruption the exception goes to CompatUtils and whatever Uri was captured so
            // far, possibly null, is returned.
            latch.await();
        } catch (InterruptedException e) {
            CompatUtils.handleThrowable(e);
        }
        return resultUri[0];
    }

    /**
     * 通过Uri查询媒体文件
     * @param context 上下文
     * @param uri 媒体Uri
     * @return 媒体文件路径
     */
    @Nullable
    public static String getImagePath(Context context,Uri uri) {
        // Returns null for a null context or Uri, and also when the query yields no row.
        if (context == null || uri == null) return null;
        String filePath = null;
        String[] projection;
        // Android 10 and later read RELATIVE_PATH and DISPLAY_NAME instead of DATA, and the two
        // are joined with no separator added, so DCIM/Camera/ and a.jpg give DCIM/Camera/a.jpg, a
        // path relative to the volume; older versions return the DATA column as stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.RELATIVE_PATH,
                    MediaStore.Images.Media.DISPLAY_NAME,
            };
        } else {
            projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
            };
        }
        // The cursor is closed by try-with-resources, and only its first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                @SuppressLint("Range")
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    @SuppressLint("Range")
                    String relativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH));
                    @SuppressLint("Range")
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    String pathName = relativePath + fileName;
                    filePath = pathName;
                }
                else {
                    @SuppressLint("Range")
                    String data = cursor
                            .getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    filePath = data;
                }
            }
        }
        return filePath;
    }

    /**
     * 通过文件路径查找媒体Uri
     * @param context 上下文
     * @param uri 媒体文件路径
     * @return 媒体Uri
     */
    @Nullable
    public static Uri findImageUri(Context context, String uri) {
        // Only the external images collection is searched, so rows in the video collection are
        // never matched.
        if(context == null || TextUtils.isEmpty(uri)) return null;
        Uri mediaUri = null;
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
        };
        // On Android 10 and later AndroidFileUtils splits the path into a relative path and a file
        // name, and both must match exactly; older versions compare the DATA column with the whole
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Images.Media.RELATIVE_PATH + "=?" +
                    " AND " + MediaStore.Images.Media.DISPLAY_NAME + "=?" ;
            final String relativePath = AndroidFileUtils.getRelativePath(uri);
            final String fileName = AndroidFileUtils.getFileName(uri);
            selectionArgs = new String[]{relativePath, fileName};
        } else {
            selection = MediaStore.Images.Media.DATA + "=?";
            selectionArgs = new String[]{uri};
        }
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                @SuppressLint("Range")
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // The result is the collection Uri with the row id appended, so id 42 gives
                // .../images/media/42; when several rows match, the first one the provider returns
                // wins.
                mediaUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                );
                return mediaUri;
            }
        }
        return mediaUri;
    }

    /**
     * 查询相册图片
     * @param context 上下文
     * @return 媒体列表
     */
    public static List<Uri> queryAllImages(Context context) {
        return queryImages(context, false);
    }

    /**
     * 查询相册图片
     * @param context 上下文
     * @param showLog true为{显示日志}
     * @return 媒体列表
     */
    public static List<Uri> queryImages(Context context, boolean showLog) {
        // Never returns null: a null context or an empty query yields an empty list.
        List<Uri> uriList = new ArrayList<>();
        if(context == null) return uriList;
        // 查询指定路径下的图片
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };

        List<String> mediaPathList = null;
        if(showLog) {
            mediaPathList = new ArrayList<>();
            AndroidFileUtils.getExternalStoragePath();
        }
        // Every row of the external images collection is read with no selection and no sort order,
        // so the list follows the provider's order.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            // 遍历查询结果
            if (cursor != null && cursor.moveToFirst()) {
                // The do-while runs only after moveToFirst succeeded, so an empty cursor adds
                // nothing.
                do {
                    // 获取图片的 ID
                    @SuppressLint("Range")
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    // 构建图片的 Uri
                    Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    // 将Uri 添加到 list 中
                    uriList.add(imageUri);
                    if(showLog){
                        @SuppressLint("Range")
                        String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        @SuppressLint("Range")
                        String data1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        mediaPathList.add(data + "\n" + data1 + "\n");
                    }
                } while (cursor.moveToNext());
            }
        }

        if(showLog) mediaPathList.toString();

        return uriList;
    }

    /**
     * 保存媒体到相册
     * @param context 上下文
     * @param filePath 媒体文件路径
     * @param subdirectory 媒体相册子路径
     * @param moveFile true为{移动文件到相册}
     * @param callBack 保存回调
     */
    public static void saveImageToMediaStore(Context context, String filePath, String subdirectory, boolean moveFile, MediaSaveCallBack callBack) {
        // Both validation failures report null through the callback instead of throwing.
        if (context == null || TextUtils.isEmpty(filePath)) {
            if (callBack != null) callBack.onSaved(null);
            return;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            if (callBack != null) callBack.onSaved(null);
            return;
        }
        ContentValues values = new ContentValues();
        // MediaStore date columns hold seconds since the epoch, hence the division: 12345 ms
        // becomes 12 s.
        long time = System.currentTimeMillis();
        time = time / 1000;
        values.put(MediaStore.Images.Media.DATE_ADDED, time);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time);
        String fileName = AndroidFileUtils.getFileName(filePath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        String fileExtension = AndroidFileUtils.getFileExtension(filePath, false);
        // The test uses contains, so extensions holding jpg, jpeg, png or mp4 get a MIME type, and
        // any other extension leaves MIME_TYPE unset.
        if(fileExtension.contains("jpeg") || fileExtension.contains("jpg"))
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        else if(fileExtension.contains("png"))
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        else if(fileExtension.contains("mp4"))
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        String publicPath;
        // From Android 10 the provider places the file by RELATIVE_PATH: an empty subdirectory
        // gives DCIM, and Shots gives DCIM/Shots.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 文件的相对路径
            if(TextUtils.isEmpty(subdirectory))
                subdirectory = Environment.DIRECTORY_DCIM;
            else subdirectory = Environment.DIRECTORY_DCIM + "/" + subdirectory;
            values.put(MediaStore.Images.Media.RELATIVE_PATH, subdirectory);
            publicPath = subdirectory;
        } else {
            // Before Android 10 the row names an absolute DATA path, so the directory is created
            // first; a null public DCIM path ends the save with a null callback.
            publicPath = AndroidFileUtils.getExternalPublicDirPath(Environment.DIRECTORY_DCIM);
            if (publicPath == null) {
                if (callBack != null) callBack.onSaved(null);
                return;
            }
            if(!TextUtils.isEmpty(subdirectory))
                publicPath = publicPath + "/" + subdirectory;
            // 创建公共目录
            FileUtils.createOrExistsDir(publicPath);
            // 文件的完整路径
            values.put(MediaStore.Images.Media.DATA, publicPath + "/" + fileName);
        }
        // 将该条目标记为等待状态，防止其它应用能够看到这个条目
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri externalContent;
        Uri resultUri = null;
        // An extension holding mp4 routes the row to the video collection; the Images.Media column
        // names used above are the shared MediaColumns constants, so the same values suit either
        // collection.
        externalContent = fileExtension.contains("mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // Only before Android 10 is a name clash checked. If a row already has this DATA path, the
        // name gets a seconds suffix, so a.jpg becomes a_<seconds>.jpg, and DATA is rewritten
        // before the insert.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (findImageUri(context, values.getAsString(MediaStore.Images.Media.DATA)) == null) {
                resultUri = resolver.insert(externalContent, values);
            } else {
                // 获取当前时间戳秒
                String newFileName = System.currentTimeMillis() / 1000 + "";
                // 获取文件后缀
                String fileExtensionWithDot = "." + AndroidFileUtils.getFileExtension(fileName, false);
                // 获取文件后缀索引
                int extensionIndex = fileName.lastIndexOf(fileExtensionWithDot);
                // If the dotted extension is not found in the name, the new name cannot be built
                // and the save ends with a null callback.
                if (extensionIndex < 0) {
                    if (callBack != null) callBack.onSaved(null);
                    return;
                }
                // 获取文件名
                String fileNameWithoutExtension = fileName.substring(0, extensionIndex);
                fileName = fileNameWithoutExtension + "_" + newFileName + fileExtensionWithDot;
                String filePathPublic = publicPath + File.separator + fileName;
                values.put(MediaStore.Images.Media.DATA, filePathPublic);
                resultUri = resolver.insert(externalContent, values);
            }
        } else {
            // 将图片插入到媒体库中
            resultUri = resolver.insert(externalContent, values);
        }
        // A null insert result means the provider did not create a row, and no bytes have been
        // written.
        if (resultUri == null) {
            if (callBack != null) callBack.onSaved(null);
            return;
        }
        boolean success = false;
        // 复制文件内容到媒体库
        try (InputStream inputStream = new FileInputStream(filePath);
             OutputStream outputStream = resolver.openOutputStream(resultUri);
             BufferedInputStream bis = new BufferedInputStream(inputStream);
             BufferedOutputStream bos = new BufferedOutputStream(outputStream)) {
            // Bytes are copied in 1024-byte chunks, and try-with-resources closes all four streams
            // even when the copy throws.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.flush();
            // The source is deleted only after the flush returned, so a failed copy leaves the
            // original file in place.
            if(moveFile){
                // 删除临时图片文件
                FileUtils.deleteFile(new File(filePath));
            }
            success = true;
        } catch (IOException e) {
            CompatUtils.handleThrowable(e);
        }
        if (success) {
            // 准备好文件后清除等待状态，共享给其它应用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // values is cleared so the update changes only IS_PENDING, and that happens only
                // after a complete copy.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(resultUri, values, null, null);
            }
        }
        // The callback gets the new Uri only when the copy completed, and null otherwise.
        if (callBack != null) callBack.onSaved(success ? resultUri : null);
    }

    /**
     * 删除媒体
     * @param context 上下文
     * @param filePath 媒体文件路径
     * @param callBack 删除回调
     */
    public static void deleteMedia(Context context, String filePath, MediaDeleteCallBack callBack){
        // A null context or an empty path makes findImageUri return null, which is reported as
        // false.
        Uri uri = findImageUri(context,filePath);
        if(uri == null) {
            if (callBack != null) callBack.onDeleted(false);
            return;
        }
        // delete stays -1 when a SecurityException was handed off, so no callback fires here; the
        // outcome instead reaches the Activity's result callback under DELETE_REQUEST_CODE. A
        // count of 0 reports false, and 1 or more reports true.
        int delete = -1;
        try {
            delete = context.getContentResolver().delete(uri, null, null);
        } catch (SecurityException e) {
            handleRecoverableSecurityException(context,e, DELETE_REQUEST_CODE);
        }
        if (delete >= 0 && callBack != null) callBack.onDeleted(delete > 0);
    }

    /**
     * 更新媒体
     * @param context 上下文
     * @param uri 媒体Uri
     * @param values 媒体参数
     * @param callBack 更新回调
     */
    public static void updateMedia(Context context,Uri uri,ContentValues values,MediaUpdateCallBack callBack) {
        if(context == null || uri == null) {
            if (callBack != null) callBack.onUpdated(false);
            return;
        }
        // update stays -1 when a SecurityException was handed off, so no callback fires here; the
        // outcome instead reaches the Activity's result callback under UPDATE_REQUEST_CODE.
        int update = -1;
        try {
            update = context.getContentResolver().update(uri,values,null,null);
        } catch (SecurityException e) {
            handleRecoverableSecurityException(context,e, UPDATE_REQUEST_CODE);
        }
        if (update >= 0 && callBack != null) callBack.onUpdated(update > 0);
    }

    /**
     * 更新媒体
     * @param context 上下文
     * @param filePath 媒体文件路径
     * @param values 媒体参数
     * @param callBack 更新回调
     */
    public static void updateMediaByPath(Context context,String filePath,ContentValues values,MediaUpdateCallBack callBack) {
        // A path with no matching image row gives a null Uri, which updateMedia reports as false.
        Uri mediaUri = findImageUri(context, filePath);
        updateMedia(context,mediaUri,values,callBack);
    }

    /**
     * 处理安全性异常
     */
    public static void handleRecoverableSecurityException(Context context,SecurityException e,int code)
            throws RuntimeException{
        // Before Android 10 every SecurityException is rethrown wrapped in a RuntimeException.
        // From Android 10 only a RecoverableSecurityException with an Activity within reach is
        // absorbed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            throw new RuntimeException(e.getMessage(),e);
        }
        //Android10或以上才有RecoverableSecurityException
        if (e instanceof RecoverableSecurityException){
            Activity activity = null;
            // Activity is itself a ContextWrapper, so it must be tested first. A wrapper is
            // unwrapped only one level; if that base is not an Activity, the exception is
            // rethrown.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if(baseContext instanceof Activity){
                    activity = (Activity) baseContext;
                } else {
                    throw new RuntimeException(e.getMessage(),e);
                }
            } else {
                throw new RuntimeException(e.getMessage(),e);
            }
            if(activity != null){
                RecoverableSecurityException rse = (RecoverableSecurityException) e;
                // The exception carries the system PendingIntent for the consent screen, and
                // launching it for result with code lets the Activity's onActivityResult learn
                // whether the user allowed the change.
                PendingIntent pi = rse.getUserAction().getActionIntent();
                IntentSender is = pi.getIntentSender();
                try {
                    activity.startIntentSenderForResult(is,code,null,0,0,0,null);
                } catch (IntentSender.SendIntentException ex) {
                    // If the launch fails, the error only goes to CompatUtils, and the caller
                    // receives neither a callback nor a result.
                    CompatUtils.handleThrowable(ex);
                }
            }
        }else{
            throw new RuntimeException(e.getMessage(),e);
        }
    }

}
