/*
 * Loads one ImageData into a FragmentItemView when the page becomes active. newInstance puts the
 * data, the scale type ordinal and the decor flag into the arguments. initView reads them back,
 * styles the view and applies bar insets, and lazyLoad then asks the weakly held
 * ImageLoaderListener to fill the image, with progress shown until a callback arrives. Exit taps
 * from the view come in through onExit and are passed on to the exit listener. onDestroy drops the
 * listeners and data and clears the image.
 */
package com.pelvaren.common.widget.imageviewer.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.architecture.base.common.BaseLazyFragment;
import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.widget.imageviewer.listenner.ImageLoaderListener;
import com.pelvaren.common.widget.imageviewer.listenner.OnExitListener;
import com.pelvaren.common.widget.imageviewer.ui.DefaultProgressUI;
import com.pelvaren.common.widget.imageviewer.ui.ProgressUI;
import com.pelvaren.custom.common.utils.BarUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.lang.ref.WeakReference;

public class ImageViewerFragment extends BaseLazyFragment implements OnExitListener {
    public static final String KEY_IMAGE_DATA = "ARGS_KEY_IMAGE_DATA";
    public static final String KEY_SCALE_TYPE = "ARGS_KEY_SCALE_TYPE";
    // true：图片顶部会对齐状态栏，底部会对齐导航栏
    public static final String KEY_ATTACH_TO_DECOR = "ARGS_KEY_ATTACH_TO_DECOR";
    public ImageData imageData;
    /**
     * Weak reference: once the loader has been collected, lazyLoad skips loading.
     */
    public WeakReference<ImageLoaderListener> loaderListenerRef;
    public ImageView.ScaleType scaleType;
    public boolean attachToDecor;
    public OnExitListener exitListener;

    public static ImageViewerFragment newInstance(ImageData imageData, @NonNull ImageView.ScaleType scaleType, boolean attachToDecor) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_IMAGE_DATA, imageData);
        // Stored as an ordinal; toScaleType turns it back into a constant.
        args.putInt(KEY_SCALE_TYPE, scaleType.ordinal());
        args.putBoolean(KEY_ATTACH_TO_DECOR, attachToDecor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Out-of-range ordinals such as -1 or values().length fall back to FIT_CENTER.
     */
    public final ImageView.ScaleType toScaleType(int ordinal) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        if (ordinal < 0 || ordinal >= types.length) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        return types[ordinal];
    }

    @Nullable
    public final ImageLoaderListener getLoaderListener() {
        if (loaderListenerRef == null) {
            return null;
        }
        return loaderListenerRef.get();
    }

    @Nullable
    public FragmentItemView getFragmentItemView() {
        // getView is null before the view is created or after it is destroyed, so every view-based
        // method here then returns null or does nothing.
        View contentView = getView();
        if (contentView instanceof FragmentItemView) {
            return (FragmentItemView) contentView;
        } else {
            return null;
        }
    }

    @Nullable
    public ImageView getImageView() {
        FragmentItemView contentView = getFragmentItemView();
        if (contentView == null) {
            return null;
        }
        return contentView.getImageView();
    }

    public ImageData getImageData() {
        return imageData;
    }

    public float getScale() {
        FragmentItemView itemView = getFragmentItemView();

        if (itemView == null) {
            // Without a view, the scale defaults to 1.
            return 1f;
        }

        return itemView.getScale();
    }

    /**
     * Unlike setMarkText, this also updates the mark's visibility, imageData and the arguments, so
     * the mark is still there when the arguments are read again.
     */
    public void setWaterMark(String waterMark) {
        FragmentItemView itemView = getFragmentItemView();
        if (itemView == null) {
            return;
        }
        itemView.getMarkTextView().setText(waterMark);
        itemView.updateMarkVisibility();
        imageData.setWaterMark(waterMark); // 更新数据
        // 同时更新 arguments
        Bundle args = getArguments();
        if (args != null) {
            // The arguments are re-written so that a later initView reads the new mark.
            args.putSerializable(KEY_IMAGE_DATA, imageData);
        }
    }

    /**
     * Changes only the text; visibility and stored data stay as they were, so a hidden mark stays
     * hidden until updateMarkVisibility runs.
     */
    public void setMarkText(String waterMark) {
        FragmentItemView itemView = getFragmentItemView();
        if (itemView == null) {
            return;
        }
        itemView.getMarkTextView().setText(waterMark);
    }

    public void setLoaderListener(ImageLoaderListener loaderListener) {
        loaderListenerRef = new WeakReference<>(loaderListener);
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onExit() {
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the content view is built in code in createContentView instead.
        return 0;
    }

    @Override
    public View createContentView(@NonNull Context inflater) {
        FragmentItemView contentView = new FragmentItemView(inflater, this);
        // Every page gets a DefaultProgressUI, centred by setProgressUi.
        ProgressUI progressUi = new DefaultProgressUI();
        contentView.setProgressUi(progressUi);
        return contentView;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle data = getArguments();
        if (data != null) {
            imageData = CompatUtils.getSerializable(data, KEY_IMAGE_DATA, ImageData.class);
            // A missing key reads as 0, which maps to the first ScaleType constant.
            scaleType = toScaleType(data.getInt(KEY_SCALE_TYPE));
            attachToDecor = data.getBoolean(KEY_ATTACH_TO_DECOR, false);
        }
        FragmentItemView itemView = getFragmentItemView();
        if (itemView != null) {
            itemView.setBackgroundColor(Color.parseColor("#99999999"));
            // With attachToDecor, margins keep the image below the status bar and above the
            // navigation bar; photoView sits in a FrameLayout, so its params are
            // FrameLayout.LayoutParams.
            if (attachToDecor) {
                Context context = getContext();
                if (context != null) {
                    int statusBarHeight = BarUtils.getStatusBarHeight(context);
                    int navigationBarHeight = BarUtils.getNavigationBarHeight(context);

                    FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) itemView.getImageView().getLayoutParams());
                    params.topMargin = statusBarHeight;
                    params.bottomMargin = navigationBarHeight;

                    itemView.getImageView().setLayoutParams(params);
                }
            }
            itemView.getImageView().setScaleType(scaleType);
        }
    }

    @Override
    public void onDestroy() {
        // Listener references and data are dropped before the view is cleared, so later callbacks
        // find nothing to act on.
        exitListener = null;
        if (loaderListenerRef != null) {
            loaderListenerRef.clear();
            loaderListenerRef = null;
        }
        imageData = null;
        FragmentItemView itemView = getFragmentItemView();
        if (itemView != null) {
            itemView.clearImage();
        }
        super.onDestroy();
    }

    @Override
    public void lazyLoad() {
        FragmentItemView itemView = getFragmentItemView();
        ImageLoaderListener loaderListener = getLoaderListener();
        // Nothing is loaded unless the data, the view and the loader are all present.
        if (imageData == null || itemView == null || loaderListener == null) {
            return;
        }

        // The mark stays hidden while loading and is shown again only on success.
        itemView.hideMark();

        // Shown before load() is called, so a loader that calls back synchronously hides it
        // afterwards.
        itemView.showProgress();
        loaderListener.load(imageData, itemView.getImageView(), new ImageLoaderListener.LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                itemView.hideProgress();
                // In attachToDecor mode the mark stays hidden; it also stays hidden when onDestroy
                // has nulled imageData before the callback arrives.
                if (attachToDecor || imageData == null) {
                    return;
                }

                itemView.getMarkTextView().setText(imageData.getWaterMark());
                itemView.updateMarkVisibility();
            }

            @Override
            public void onFailure(Object error) {
                // On failure only the progress is hidden; the mark stays hidden.
                itemView.hideProgress();
            }
        });
    }

}
