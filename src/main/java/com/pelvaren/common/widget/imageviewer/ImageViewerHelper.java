/*
 * Builds and displays an ImagePreviewer from a list of images. Builder collects the images and
 * options; buildPreviewer creates the previewer with an image loader, sets the first page and
 * download manager and calls its show, and the static show adds it full-screen to the activity's
 * decor view with a short fade, replacing an earlier viewer. The loader prefers an existing local
 * file, optionally watermarked, over the remote URL, and loads either through Glide without
 * caching.
 */
package com.pelvaren.common.widget.imageviewer;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.widget.imageviewer.widget.ImagePreviewer;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerHelper {
    /**
     * Collects options; show() builds the previewer and puts it on screen, while buildPreviewer
     * only builds it.
     */
    public static class Builder {
        public final AppCompatActivity activity;
        /**
         * Ignored when showLast is true.
         */
        public int defaultShowIndex;
        public List<ImageData> imageDataList;
        public ImageDownloadManager imageDownloadManager;
        public boolean offscreenPageAll;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        /**
         * When true the last image is shown first, overriding defaultShowIndex.
         */
        public boolean showLast;
        /**
         * When true, decoded local images get the local watermark before display; remote images
         * are loaded unchanged.
         */
        public boolean showLocalMark;

        public Builder(@NonNull AppCompatActivity activity) {
            this.activity = activity;
        }

        /**
         * Uses the fragment's host activity, cast to AppCompatActivity.
         */
        public Builder(@NonNull Fragment fragment) {
            this((AppCompatActivity) fragment.getActivity());
        }

        @Nullable
        public static ImagePreviewer createPreviewer(Context context,
                                                     List<ImageData> imageDataList,
                                                     @NonNull ImageView.ScaleType scaleType,
                                                     boolean showLocalMark) {
            // A null context or a null or empty list yields no previewer, which buildPreviewer and
            // show() then skip.
            if (context == null || imageDataList == null || imageDataList.isEmpty()) {
                return null;
            }
            ImagePreviewer imagePreviewer = new ImagePreviewer(context);
            // Called for each image to load; when there is neither a usable local file nor a URL,
            // nothing is loaded and the callback is not called.
            imagePreviewer.setImageLoaderListener((imageData, imageView, callback) -> {
                if (imageData == null) {
                    return;
                }
                // 优先展示本地图片
                if (AndroidImageUtils.isLocalPath(imageData.getImagePath())
                        && FileUtils.isFileExists(context, imageData.getImagePath())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageData.getImagePath());
                    // A failed decode leaves bitmap null and skips the watermark.
                    if (bitmap != null && showLocalMark) {
                        bitmap = AndroidImageUtils.addLocalWatermark(bitmap);
                    }
                    // Both listener methods return false, so Glide still sets the result or error
                    // on imageView after the callback; memory and disk caches are skipped, so each
                    // display loads the image again.
                    Glide.with(context)
                            .load(bitmap)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    CompatUtils.runSafely(() -> callback.onFailure(null));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    CompatUtils.runSafely(() -> callback.onSuccess(resource));
                                    return false;
                                }
                            })
                            .apply(new RequestOptions())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView);
                } else if (!TextUtils.isEmpty(imageData.getImageOssUrl())) {
                    // Remote images load from the URL with the same fade, listener and no-cache
                    // settings.
                    Glide.with(context)
                            .load(imageData.getImageOssUrl())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    CompatUtils.runSafely(() -> callback.onFailure(null));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    CompatUtils.runSafely(() -> callback.onSuccess(resource));
                                    return false;
                                }
                            })
                            .apply(new RequestOptions())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView);
                }
            });
            // The previewer is configured but not shown here; the caller decides when to call its
            // show.
            imagePreviewer.setScaleType(scaleType);
            imagePreviewer.setDataList(imageDataList);
            return imagePreviewer;
        }

        public static void show(@NonNull AppCompatActivity activity, @NonNull ImagePreviewer imageViewer) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            LayoutTransition transition = new LayoutTransition();
            // The target is null because LayoutTransition sets the view to animate when it runs
            // the animator; views added to the decor view fade from alpha 0 to 1 in 50 ms, and the
            // transition stays set on the decor view afterwards.
            ObjectAnimator animator = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
            animator.setDuration(50);
            transition.setAnimator(LayoutTransition.APPEARING, animator);
            decorView.setLayoutTransition(transition);

            // The tag is set before the search, but the new viewer is not in the decor view yet,
            // so a match is an earlier viewer; removing it makes repeated calls replace rather
            // than stack viewers.
            imageViewer.setTag("ImageViewer");
            View oldImageViewer = decorView.findViewWithTag("ImageViewer");
            if (oldImageViewer != null) {
                decorView.removeView(oldImageViewer);
            }

            // Added last so the viewer fills the window above the existing content.
            decorView.addView(imageViewer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public final ImagePreviewer buildPreviewer() {
            // When createPreviewer returns null nothing else is set and null is returned.
            ImagePreviewer imageViewer = createPreviewer(activity, imageDataList, scaleType, showLocalMark);
            if (imageViewer != null) {
                // With 4 images and showLast, index 3 is shown first regardless of
                // defaultShowIndex.
                if (showLast) {
                    if (imageDataList != null && !imageDataList.isEmpty()) {
                        imageViewer.setDefaultShowIndex(imageDataList.size() - 1);
                    }
                } else {
                    imageViewer.setDefaultShowIndex(defaultShowIndex);
                }
                imageViewer.setImageDownloadHelper(imageDownloadManager);

                // The pages are built here, before the viewer is added to a window; the indicator
                // flag is always true on this path.
                imageViewer.show(offscreenPageAll,true);
            }
            return imageViewer;
        }

        public Builder setDefaultShowIndex(int defaultShowIndex) {
            this.defaultShowIndex = defaultShowIndex;
            return this;
        }

        /**
         * Each path goes to imagePath if it is a local path and to imageOssUrl otherwise; a null
         * list clears the data, which later makes buildPreviewer return null.
         */
        public Builder setImagePaths(List<String> imagePathList) {
            if (imagePathList == null) {
                imageDataList = null;
                return this;
            }
            List<ImageData> imageDataList = new ArrayList<>();
            for (String imagePath : imagePathList) {
                ImageData imageData = new ImageData();
                if (AndroidImageUtils.isLocalPath(imagePath)) {
                    imageData.setImagePath(imagePath);
                } else {
                    imageData.setImageOssUrl(imagePath);
                }
                imageDataList.add(imageData);
            }
            this.imageDataList = imageDataList;
            return this;
        }

        /**
         * Keeps the caller's list by reference until the previewer is built.
         */
        public Builder setDataList(List<ImageData> imageDataList) {
            this.imageDataList = imageDataList;
            return this;
        }

        public Builder setImageDownloadManager(@NonNull ImageDownloadManager imageDownloadManager) {
            this.imageDownloadManager = imageDownloadManager;
            return this;
        }

        public Builder setOffscreenPageAll(boolean offscreenPageAll) {
            this.offscreenPageAll = offscreenPageAll;
            return this;
        }

        public Builder setScaleType(@NonNull ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setShowLast(boolean showLast) {
            this.showLast = showLast;
            return this;
        }

        public Builder setShowLocalMark(boolean showLocalMark) {
            this.showLocalMark = showLocalMark;
            return this;
        }

        /**
         * Builds the previewer and, only if there was data to show, adds it to the activity's
         * decor view.
         */
        public void show() {
            ImagePreviewer imageViewer = buildPreviewer();
            if (imageViewer != null) {
                show(activity, imageViewer);
            }
        }
    }

}
