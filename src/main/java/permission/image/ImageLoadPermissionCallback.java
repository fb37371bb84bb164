package permission.image;

import android.widget.ImageView;

import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.permission.OnPermissionsCallBackDefaults;
import com.pelvaren.common.permission.PermissionUtils;

import java.util.List;

final public class ImageLoadPermissionCallback implements PermissionUtils.OnPermissionsCallBack {
    /**
     * These fields are captured in the constructor and used only by onGranted.
     */
    public final ImageData data;
    public final ImageView imageView;
    public final ImageDownloadManager downloadManager;

    public ImageLoadPermissionCallback(ImageDownloadManager imageDownloadManager, ImageData imageData, ImageView imageView) {
        this.downloadManager = imageDownloadManager;
        this.data = imageData;
        this.imageView = imageView;
    }

    @Override
    public void onPermissionResult(List permissions, String message, boolean isGranted) {
        OnPermissionsCallBackDefaults.onPermissionResult(this, permissions, message, isGranted);
    }

    @Override
    final public void onGranted() {
        // Starts the download only once permission is granted. Denial paths go through
        // onPermissionResult and the shared default implementation instead.
        ImageDownloadManager.doDownloadImage(downloadManager, data, imageView);
    }
}
