/*
 * Full-screen image viewer on a HackyViewPager, with a close button, a download button for the
 * current image, back-key dismissal and vertical drag-to-dismiss. Callers set data and options
 * through the setters, then call show(), which builds one ImageViewerFragment per image, sets the
 * adapter, the index UI and the first page; attaching to a window then hands the loader listener
 * to those fragments. dismiss() removes the view from its parent, and detachment clears the data,
 * adapter and listeners. onInterceptTouchEvent decides when a vertical gesture becomes a drag;
 * onTouchEvent feeds it to DragHelper and decides on release.
 */
package com.pelvaren.common.widget.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.widget.imageviewer.dragger.DragHelper;
import com.pelvaren.common.widget.imageviewer.dragger.DragMode;
import com.pelvaren.common.widget.imageviewer.fragment.ImageViewerFragment;
import com.pelvaren.common.widget.imageviewer.listenner.ImageLoaderListener;
import com.pelvaren.common.widget.imageviewer.ui.DefaultIndexUI;
import com.pelvaren.common.widget.imageviewer.ui.IndexUI;
import com.pelvaren.common.widget.imageviewer.viewpager.HackyViewPager;
import com.pelvaren.custom.common.utils.BarUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;
import com.pelvaren.custom.utils.Utils;
import com.pelvaren.custom.widget.tablayout.viewpager.DefaultViewPagerAdapter;
import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ImageViewer3 extends FrameLayout {
    /**
     * Read only by show(), so it must be set before show() is called.
     */
    public int defaultShowIndex;

    /**
     * Built by show(), one fragment per image; onAttachedToWindow passes them the loader listener.
     */
    public List<Fragment> fragments;
    public DefaultViewPagerAdapter adapter;

    public final List<ImageData> imageDataList = new ArrayList<>();
    public ImageDownloadManager imageDownloadManager;
    /**
     * During a drag these hold the last handled pointer position rather than the down position,
     * because onTouchEvent overwrites them on every move.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Set when onInterceptTouchEvent claims a vertical gesture; cleared on the next ACTION_UP
     * handled by onTouchEvent.
     */
    public boolean dragging;

    public ImageLoaderListener imageLoaderListener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public boolean showIndex = true;
    public IndexUI indexUI;

    public boolean dragEnabled = true;
    public DragHelper dragHelper;
    /**
     * Under MODE_AGILE an upward vertical move is not intercepted; other modes intercept vertical
     * moves in both directions.
     */
    public DragMode dragMode = DragMode.MODE_AGILE;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public ImageViewer3(@NonNull Context context) {
        this(context, null);
    }

    public ImageViewer3(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewer3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * @see #onDetachedFromWindow()
     */
    public final void clearPageListener() {
        // Also drops the loader listener. The page listener is kept after removal so that it is
        // added again on attach.
        imageLoaderListener = null;
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Assigned in initView, which every constructor reaches, so it is non-null once construction
     * finishes.
     */
    public HackyViewPager viewPager;

    /**
     * 初始化View
     */
    public final void initView(@NonNull Context context) {
        viewPager = new HackyViewPager(context);
        // The pages are fragments placed in this pager, which needs a view id to serve as their
        // container.
        viewPager.setId(View.generateViewId());
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only selection matters here; the index UI gets the new position and the current list
        // size.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (showIndex && indexUI != null) {
                    indexUI.onPageChanged(position, imageDataList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        indexUI = new DefaultIndexUI();

        // 顶部 的 关闭按钮
        AppCompatImageView closeBtn = new AppCompatImageView(context);
        closeBtn.setBackgroundResource(R.drawable.icon_imageviewer_close);
        closeBtn.setOnClickListener(this::onCloseClick);
        // The close button sits one status-bar height below the top and the download button one
        // navigation-bar height above the bottom, both inset from the end edge by half their 30dp
        // size, that is 15dp.
        int statusBarHeight = BarUtils.getStatusBarHeight(context);
        int navigationBarHeight = BarUtils.getNavigationBarHeight(context);
        int btnSize = Utils.dp2px(context, 30);
        LayoutParams lpClose = new LayoutParams(btnSize, btnSize);
        lpClose.gravity = Gravity.TOP | Gravity.END;
        lpClose.topMargin = statusBarHeight;
        lpClose.rightMargin = btnSize / 2;
        addView(closeBtn, lpClose);

        // 底部 的 下载按钮
        AppCompatImageView downloadBtn = new AppCompatImageView(context);
        downloadBtn.setBackgroundResource(R.drawable.icon_imageviewer_download);
        // Downloads the image of the page selected at click time, only when a download manager is
        // set and that page is an ImageViewerFragment.
        downloadBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (imageDownloadManager != null) {
                    ImageViewerFragment fragment = getCurrentItem();
                    if (fragment != null) {
                        imageDownloadManager.downloadImageWithPermission(fragment.getImageData(), fragment.getImageView());
                    }
                }
            }
        });
        LayoutParams lpDownload = new LayoutParams(btnSize, btnSize);
        lpDownload.gravity = Gravity.BOTTOM | Gravity.END;
        lpDownload.bottomMargin = navigationBarHeight;
        lpDownload.rightMargin = btnSize / 2;
        addView(downloadBtn, lpDownload);

        // Being focusable in touch mode and focused lets key events such as back be dispatched to
        // this view and reach onPreviewKey.
        setOnKeyListener(this::onPreviewKey);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * 关闭按钮
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 按键监听
     *
     * @param v       the view where the key is dispatched to
     * @param keyCode the code for the physical key that was pressed
     * @param event   the KeyEvent object containing full information about
     *                the event
     * @return true if the listener has consumed the event, false otherwise.
     */
    private boolean onPreviewKey(View v, int keyCode, KeyEvent event) {
        // Only the back key dismisses the viewer and is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * 销毁
     */
    public void dismiss() {
        // Removal from the parent leads to onDetachedFromWindow, which clears data, adapter and
        // listeners; a viewer without a parent is left as it is.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * 显示
     */
    public void show(boolean offscreenPageAll, boolean withindicatorview) {
        // Without a FragmentActivity host nothing is built and the pager stays empty.
        Activity activity = CommonHelper.getActivity(getContext());
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        fragments = new ArrayList<>();
        for (ImageData imageData : imageDataList) {
            ImageViewerFragment fragment = ImageViewerFragment.newInstance(imageData, scaleType, true);
            // Each page can close the whole viewer through dismiss.
            fragment.setExitListener(this::dismiss);
            fragments.add(fragment);
        }
        adapter = new DefaultViewPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive: with 5 images the limit becomes 5 instead of the 1 set in
        // initView.
        if (offscreenPageAll) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }

        // The index is attached at page 0 only with at least two images and showIndex true;
        // withindicatorview is passed through unchanged.
        if (showIndex) {
            if (imageDataList.size() > 1) {
                indexUI.attachTo(this, 0, imageDataList.size(), withindicatorview);
            } else {
                indexUI.hide();
            }
        } else {
            indexUI.hide();
        }

        // Jumps without animation to the first page to show; this has to follow setAdapter, since
        // the pager has no pages before that.
        viewPager.setCurrentItem(defaultShowIndex, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener from being added twice.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        // Only fragments already built by show() receive the listener, so setImageLoaderListener
        // and show() must run before the view is attached for the pages to use it.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // 将 ImageLoaderListener 设置给各 Fragment
        for (Fragment fragment : fragments) {
            if (fragment instanceof ImageViewerFragment) {
                ((ImageViewerFragment) fragment).setLoaderListener(imageLoaderListener);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        {
            imageDataList.clear();
        }

        // The pager lets go of the adapter before the adapter's fragments are cleared.
        viewPager.setAdapter(null);

        if (adapter != null) {
            adapter.clear();
        }

        // This also nulls imageLoaderListener, so a viewer attached again needs the listener set
        // again.
        clearPageListener();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The pager's own decision is returned unless this method claims a vertical drag.
        boolean result = super.onInterceptTouchEvent(ev);
        if (!dragEnabled) {
            return result;
        }

        final int action = ev.getAction();
        int ev_type = action & MotionEvent.ACTION_MASK;
        // Only the down position is stored; the drag decision is taken on the following moves,
        // measured from it.
        if (ev_type == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getX();
            touchDownY = ev.getY();
        } else if (ev_type == MotionEvent.ACTION_MOVE) {
            // Multi-touch such as a pinch, and images zoomed above scale 1, are left to the pager
            // and the image view.
            if (ev.getPointerCount() > 1) {
                return result;
            }

            if (getImageViewScale() > 1) {
                return result;
            }

            float xOffset = ev.getX() - touchDownX;
            float yOffset = ev.getY() - touchDownY;
            // For example dx=10, dy=40 counts as vertical and is intercepted, while dx=40, dy=10
            // stays a page swipe; under MODE_AGILE dx=10, dy=-40 is also left alone.
            if (Math.abs(xOffset) < Math.abs(yOffset)) { // 移动距离y 大于 x
                if (dragMode == DragMode.MODE_AGILE && yOffset < 0) { // 敏捷滑动则不处理上滑
                    return result;
                }
                dragging = true;

                // Created lazily on the first drag with the mode current at that moment; later
                // changes to dragMode do not replace it.
                if (dragHelper == null) {
                    dragHelper = new DragHelper(dragMode);
                }

                // Passed again on every intercepted drag, so DragHelper gets the current
                // background.
                dragHelper.setBackground(getBackground());

                return true;
            }
        }
        return result;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 对于返回键的特殊处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int ev_type = action & MotionEvent.ACTION_MASK;
        // Each move passes the previous position and the event to DragHelper, then stores the
        // current position, so the next move is measured from this one.
        if (ev_type == MotionEvent.ACTION_MOVE) {
            if (dragEnabled && dragging && dragHelper != null) {
                dragHelper.onDrag(touchDownX, touchDownY, event, getImageView());
            }

            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (ev_type == MotionEvent.ACTION_UP) {
            if (dragEnabled && dragging && dragHelper != null) {
                dragging = false;

                ImageView imageView = getImageView();
                // Release rule in pixels: translationY of -320 dismisses the viewer, while 250
                // hands the image back to reset; with no image view it is always reset.
                if (imageView != null && Math.abs(imageView.getTranslationY()) > 300) {
                    dismiss();
                } else {
                    dragHelper.reset(imageView);
                }
            }

            // Zeroed on every ACTION_UP, whether or not a drag was active.
            touchDownX = 0;
            touchDownY = 0;
        }
        return super.onTouchEvent(event);
    }

    /**
     * ========== Helper ==========
     */
    @Nullable
    private ImageViewerFragment getCurrentItem() {
        // Returns null when there is no current page or it is not an ImageViewerFragment.
        int position = getCurrentPosition();
        // Guards against no adapter and a position outside the adapter's page count.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        Fragment fragment = adapter.getItem(position);
        return fragment instanceof ImageViewerFragment ? (ImageViewerFragment) fragment : null;
    }

    private int getCurrentPosition() {
        int currentPosition;
        // Falls back to page 0 when there is no pager.
        if (viewPager != null) {
            currentPosition = viewPager.getCurrentItem();
        } else {
            currentPosition = 0;
        }
        return currentPosition;
    }

    @Nullable
    private ImageView getImageView() {
        ImageViewerFragment fragment = getCurrentItem();
        return fragment == null ? null : fragment.getImageView();
    }

    /**
     * Defaults to 1 when there is no current fragment, which onInterceptTouchEvent treats as not
     * zoomed.
     */
    private float getImageViewScale() {
        float scale = 1f;
        ImageViewerFragment fragment = getCurrentItem();
        if (fragment != null) {
            scale = fragment.getScale();
        }
        return scale;
    }

    /**
     * ========== Setting ==========
     */
    public void setDefaultShowIndex(int defaultShowIndex) {
        this.defaultShowIndex = defaultShowIndex;
    }

    /**
     * Copies the given list; null leaves the viewer with no images. Pages are built from it only
     * by the next show().
     */
    public void setDataList(List<ImageData> imageDataList) {
        this.imageDataList.clear();
        if (imageDataList != null) {
            this.imageDataList.addAll(imageDataList);
        }
    }

    public void setImageDownloadHelper(ImageDownloadManager imageDownloadManager) {
        this.imageDownloadManager = imageDownloadManager;
    }

    public void setImageLoaderListener(ImageLoaderListener imageLoaderListener) {
        this.imageLoaderListener = imageLoaderListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
