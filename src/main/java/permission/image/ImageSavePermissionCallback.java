package permission.image;

import android.graphics.Bitmap;

import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.permission.OnPermissionsCallBackDefaults;
import com.pelvaren.common.permission.PermissionUtils;

import java.util.List;

final public class ImageSavePermissionCallback implements PermissionUtils.OnPermissionsCallBack {
    /**
     * These fields are captured in the constructor and used only by onGranted to save the bitmap.
     */
    public final ImageData data;
    public final ImageDownloadManager downloadManager;

    public final Bitmap bitmap;

    public ImageSavePermissionCallback(ImageDownloadManager imageDownloadManager, ImageData imageData, Bitmap bitmap) {
        this.downloadManager = imageDownloadManager;
        this.data = imageData;
        this.bitmap = bitmap;
    }

    @Override
    public void onPermissionResult(List permissions, String message, boolean isGranted) {
        OnPermissionsCallBackDefaults.onPermissionResult(this, permissions, message, isGranted);
    }

    @Override
    final public void onGranted() {
        // Saves the bitmap only after permission is granted. Other results are left to the shared
        // default implementation.
        ImageDownloadManager.doSaveBitmap(downloadManager, data, bitmap);
    }
}
