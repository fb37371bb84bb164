package imageviewer;

import com.pelvaren.common.widget.imageviewer.listenner.ImageLoaderListener;

/**
 * 图片加载回调协助类。
 */
public final class ImageLoadCallbacks {

    /**
     * 加载图的默认实现，不做任何处理。
     *
     * @param callback         图片加载回调
     * @param placeholderImage 加载图
     */
    public static void setPlaceholder(ImageLoaderListener.LoadCallback callback, Object placeholderImage) {
    }

    /**
     * 错误图的默认实现，不做任何处理。
     *
     * @param callback   图片加载回调
     * @param errorImage 错误图
     */
    public static void setErrorImage(ImageLoaderListener.LoadCallback callback, Object errorImage) {
    }

    /**
     * 已加载图片的默认实现，不做任何处理。
     *
     * @param callback 图片加载回调
     * @param resource 外部资源
     */
    public static void setImage(ImageLoaderListener.LoadCallback callback, Object resource) {
    }

    /**
     * 进度的默认实现，不做任何处理。
     *
     * @param callback   图片加载回调
     * @param percentage 百分比
     */
    public static void setProgress(ImageLoaderListener.LoadCallback callback, float percentage) {
    }
}
