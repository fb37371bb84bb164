/*
 * Builds system camera and gallery Intents and launches them with startActivityForResult, so each
 * outcome reaches the calling Activity's result callback under the given request code. The photo
 * methods also return the Uri they pass as EXTRA_OUTPUT. The camera writes the image to that Uri
 * instead of returning it, so the caller must keep it. From Android 7.0 the Uri is a FileProvider
 * content Uri built with the authority from AndroidFileUtils; earlier versions use a plain file
 * Uri. The video and pick methods return nothing and rely on the result Intent.
 */
package com.pelvaren.custom.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;

/**
 * 调用系统相机拍照工具类
 */

public class TakePhotoUtils {

    /**所有图片类型*/
    @Deprecated
    public static final String MIME_TYPE_IMAGE_ALL = "image/*";
    /**图片*/
    public static final String MIME_TYPE_IMAGE = "image/*";
    /**视频*/
    public static final String MIME_TYPE_VIDEO = "video/*";
    /**
     * Passed as the name argument to AndroidFileUtils.createTempFile, together with the .jpg
     * suffix, in takeTempPhotoWithExtras.
     */
    public static final String TEMP_FILE_NAME = "TEMP";  //临时文件[用于拍照]

    /**
     * 录制视频
     * @param activity 触发时的Activity
     * @param backCamera true的话是后摄像头
     * @param requestCode 请求码
     */
    public static void startVideoCapture(Activity activity,boolean backCamera,int requestCode){
        if(activity==null)
            return;
        try {
            // No output Uri is set, so the camera app chooses where to store the recording and
            // reports it in the result Intent's data.
            Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //画质0低-1高
            videoCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(!backCamera){
                // This extra is not part of the public Android API, so camera apps may ignore it.
                videoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);//前置摄像头
            }
            activity.startActivityForResult(videoCaptureIntent,requestCode);
        } catch (Exception e) {
            // A failed launch, such as when no camera app is installed, is only printed, so no
            // result comes back.
            e.printStackTrace();
        }
    }

    /**
     * 拍照
     * @param activity 触发时的Activity
     * @param dstFilePath 拍照后的目标文件路径
     * @param requestCode 请求码
     * @return 目标文件Uri
     */
    public static Uri takePhotoToPath(Activity activity, String dstFilePath, int requestCode) {
        Map<String, String> paramsMap = null;
        return takePhotoToPathWithExtras(activity, dstFilePath, requestCode, paramsMap);
    }

    /**
     * 拍照
     * @param activity 触发时的Activity
     * @param dstFilePath 拍照后的目标文件路径
     * @param requestCode 请求码
     * @param paramsMap 附加参数
     * @return 目标文件Uri
     */
    public static Uri takePhotoToPathWithExtras(Activity activity, String dstFilePath, int requestCode, Map<String, String> paramsMap) {
        // An empty target path returns null without launching anything; activity must be non-null,
        // because it is dereferenced below.
        if(TextUtils.isEmpty(dstFilePath))
            return null;
        Uri dstFileUri = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app handles image capture, nothing is launched and null is returned.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File dstFile = new File(dstFilePath);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//Android7.0+
                // From Android 7.0 a file Uri passed to another app raises
                // FileUriExposedException, so a FileProvider content Uri is used; its authority
                // must match a provider declared in the manifest.
                dstFileUri = FileProvider.getUriForFile(activity,AndroidFileUtils.getFileProviderAuthority(activity), dstFile);
            } else {
                dstFileUri = Uri.fromFile(dstFile);
            }
            // Each map entry becomes a String extra. They are added before EXTRA_OUTPUT, so an
            // entry with that same key is replaced by the output Uri.
            if(paramsMap != null && paramsMap.size() > 0){
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    takePictureIntent.putExtra(key, value);
                }
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, dstFileUri);
            activity.startActivityForResult(takePictureIntent, requestCode);
        }
        // The Uri is returned before the camera has written anything, so callers read the file in
        // their result handler.
        return dstFileUri;
    }

    /**
     * 拍照
     * @param activity 触发时的Activity
     * @param requestCode 请求码
     * @return 临时文件Uri
     */
    public static Uri takeTempPhoto(Activity activity, int requestCode) {
        Map<String, String> paramsMap = null;
        return takeTempPhotoWithExtras(activity, requestCode, paramsMap);
    }

    /**
     * 拍照
     * @param activity 触发时的Activity
     * @param requestCode 请求码
     * @param paramsMap 附加参数
     * @return 临时文件Uri
     */
    public static Uri takeTempPhotoWithExtras(Activity activity, int requestCode, Map<String, String> paramsMap) {
        Uri dstFileUri = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The photo goes to a new temp file from AndroidFileUtils; if that file cannot be
            // created, the method returns null without launching.
            File dstFile = AndroidFileUtils.createTempFile(activity,TEMP_FILE_NAME,".jpg");
            if(dstFile == null)
                return dstFileUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//Android7.0+
                dstFileUri = FileProvider.getUriForFile(activity,AndroidFileUtils.getFileProviderAuthority(activity), dstFile);
            } else {
                dstFileUri = Uri.fromFile(dstFile);
            }
            // Extras are added exactly as in takePhotoToPathWithExtras, so a map entry keyed like
            // EXTRA_OUTPUT is again replaced by the output Uri.
            if(paramsMap != null && paramsMap.size() > 0){
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    takePictureIntent.putExtra(key, value);
                }
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, dstFileUri);
            activity.startActivityForResult(takePictureIntent, requestCode);
        }
        return dstFileUri;
    }

    /**
     * 选择照片
     * @param activity 触发时的Activity
     * @param requestCode 请求码
     */
    public static void pickImage(Activity activity,int requestCode){
        if(activity==null)
            return;
        // ACTION_PICK on the images collection lets the user choose one existing image, and its
        // content Uri comes back as the result Intent's data.
        Intent albumpickturesIntent = new Intent(Intent.ACTION_PICK);
        albumpickturesIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_TYPE_IMAGE);
        activity.startActivityForResult(albumpickturesIntent, requestCode);
    }

    /**
     * 选取视频
     * @param activity 触发时的Activity
     * @param requestCode 请求码
     */
    public static void pickVideo(Activity activity,int requestCode){
        if(activity==null)
            return;
        // ACTION_PICK on the video collection lets the user choose one existing video, and its
        // content Uri comes back as the result Intent's data.
        Intent albumpickturesIntent = new Intent(Intent.ACTION_PICK);
        albumpickturesIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MIME_TYPE_VIDEO);
        activity.startActivityForResult(albumpickturesIntent, requestCode);
    }

}
