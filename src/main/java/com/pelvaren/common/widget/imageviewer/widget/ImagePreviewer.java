/*
 * Image viewer widget that pages through a list of ImageData, with one ImageViewerFragment per
 * image in a ViewPager. Callers fill the data and options through the setters and then call
 * show(). show() reads the list, scale type, loader and index flag, builds the fragments and
 * adapter, and jumps to the default page. The mode chosen in setAttachToDecorView drives the rest.
 * In overlay mode the close button, back key and vertical drag-to-dismiss are active and download
 * goes through the download manager. In embedded mode the close button is hidden and download
 * captures the visible image as a bitmap. Detaching clears the data and adapter and removes the
 * page listener.
 */
package com.pelvaren.common.widget.imageviewer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.pelvaren.common.widget.imageviewer.listenner.ItemChangedListener;
import com.pelvaren.common.widget.imageviewer.ui.DefaultIndexUI;
import com.pelvaren.common.widget.imageviewer.ui.IndexUI;
import com.pelvaren.common.widget.imageviewer.utils.ViewerUitls;
import com.pelvaren.common.widget.imageviewer.viewpager.HackyViewPager;
import com.pelvaren.custom.common.utils.BarUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;
import com.pelvaren.custom.utils.Utils;
import com.pelvaren.custom.widget.tablayout.viewpager.DefaultViewPagerAdapter;
import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewer extends FrameLayout {

    /**
     * Final so the same list object is refilled by setDataList. It is read by show() and the page
     * listener and emptied on detach.
     */
    public final List<ImageData> dataList = new ArrayList<>();
    public HackyViewPager viewPager;
    public AppCompatImageView closeButton;
    public AppCompatImageView downloadButton;
    /**
     * Page selected at the end of show(); ViewPager clamps an out-of-range value into the page
     * range.
     */
    public int defaultShowIndex;
    /**
     * Handed to each fragment in show() and again on attach; release() sets it to null.
     */
    public ImageLoaderListener imageLoaderListener;
    /**
     * Kept in a field so the same instance can be removed and re-added when the view is attached
     * or detached.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public ItemChangedListener itemChangedListener;
    public IndexUI indexUI;
    public boolean showIndex = true;
    public boolean draggable = true;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public DefaultViewPagerAdapter adapter;
    /**
     * Set only by setAttachToDecorView. It gates dismiss(), drag interception and touch handling.
     */
    public boolean attachedToDecorView;
    public ImageDownloadManager imageDownloadManager;
    /**
     * Rebuilt on each show(); onDetachedFromWindow leaves this list intact even though it clears
     * the adapter.
     */
    public List<Fragment> fragments;
    public DragMode dragMode = DragMode.MODE_AGILE;
    /**
     * Set when onInterceptTouchEvent takes over a vertical drag and cleared on ACTION_UP.
     */
    public boolean dragging;
    /**
     * Set on ACTION_DOWN, then overwritten on every handled move, so during a drag they hold the
     * previous move point rather than the initial touch.
     */
    public float downX, downY;
    /**
     * Created lazily with the dragMode current at the first drag; a later setDragMode does not
     * replace an existing helper.
     */
    public DragHelper dragHelper;

    public ImagePreviewer(@NonNull Context context) {
        this(context, null);
    }

    public ImagePreviewer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePreviewer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Drops the loader and removes the page listener, which is added again on attach; called
     * from onDetachedFromWindow.
     */
    public final void release() {
        imageLoaderListener = null;
        if (null != pageChangeListener) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    public final void init(@NonNull Context context) {
        viewPager = new HackyViewPager(context);
        viewPager.setId(generateViewId());
        // One page is kept on each side of the current one; show() raises this to every page when
        // preExpansion is set.
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only page selection is handled. It refreshes the index text, when shown, and reports the
        // new position and fragment to itemChangedListener.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (showIndex && null != indexUI) {
                    indexUI.onPageChanged(position, dataList.size());
                }
                if (null != itemChangedListener) {
                    itemChangedListener.onItemChanged(position, getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Replaceable through the public field; show() uses whatever instance is there.
        indexUI = new DefaultIndexUI();
        closeButton = new AppCompatImageView(context);
        closeButton.setBackgroundResource(R.drawable.icon_imageviewer_close);
        closeButton.setOnClickListener(this::onCloseClick);
        // Both buttons are 30dp squares with a 15dp right margin. For example, at density 2 that
        // is 60 px with a 30 px margin.
        int closeViewSize = Utils.dp2px(context, 30.0F);
        LayoutParams lp = new LayoutParams(closeViewSize, closeViewSize);
        lp.gravity = Gravity.TOP | Gravity.END;
        lp.rightMargin = closeViewSize/2;
        addView(closeButton, lp);
        downloadButton = new AppCompatImageView(context);
        downloadButton.setBackgroundResource(R.drawable.icon_imageviewer_download);
        LayoutParams downloadParams = new LayoutParams(closeViewSize, closeViewSize);
        downloadParams.gravity = Gravity.BOTTOM | Gravity.END;
        downloadParams.rightMargin = closeViewSize/2;
        addView(downloadButton, downloadParams);
    }

    /**
     * Configures the two modes; show() calls this before building the fragments. Each call
     * replaces the download click listener and key listener, so the last call wins.
     */
    public final void setAttachToDecorView(boolean attachToDecorView) {
        this.attachedToDecorView = attachToDecorView;
        if (attachToDecorView) {
            int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
            int navigationBarHeight = BarUtils.getNavigationBarHeight(getContext());
            LayoutParams closeButton_lp = (LayoutParams) closeButton.getLayoutParams();
            // The top margin equals the status bar height, which keeps the close button below the
            // status bar when the viewer covers the whole window.
            closeButton_lp.topMargin = statusBarHeight;
            closeButton.setLayoutParams(closeButton_lp);
            // Overlay mode downloads from the image data together with the fragment's ImageView
            // through the manager.
            downloadButton.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Without a manager, or before show() has created a current page, the click
                    // does nothing.
                    if (null != imageDownloadManager) {
                        ImageViewerFragment itemFragment = getCurrentItem();
                        if (itemFragment != null) {
                            imageDownloadManager.downloadImageWithPermission(itemFragment.getImageData(), itemFragment.getImageView());
                        }
                    }
                }
            });
            LayoutParams downloadButton_lp = (LayoutParams) downloadButton.getLayoutParams();
            downloadButton_lp.bottomMargin = navigationBarHeight;
            downloadButton.setLayoutParams(downloadButton_lp);
            // Focus is required for the view's key listener to get the back key; onKey then
            // dismisses.
            setOnKeyListener(this::onKey);
            setFocusableInTouchMode(true);
            requestFocus();
        } else {
            // No close button is shown in embedded mode, matching dismiss() returning early there.
            closeButton.setVisibility(GONE);
            downloadButton.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != imageDownloadManager) {
                        ImageViewerFragment itemFragment = getCurrentItem();
                        if (itemFragment != null) {
                            // captureBitmapAsync draws the current page on the UI thread and then
                            // calls back on an AppExecutors worker, so saveBitmap runs off the
                            // main thread.
                            ViewerUitls.captureBitmapAsync(itemFragment.getFragmentItemView(), bitmap -> saveBitmap(itemFragment, bitmap));
                        }
                    }
                }

                private void saveBitmap(ImageViewerFragment itemFragment, Bitmap bitmap) {
                    imageDownloadManager.saveBitmapWithPermission(itemFragment.getImageData(), bitmap);
                }
            });
            LayoutParams downloadButton_lp = (LayoutParams) downloadButton.getLayoutParams();
            downloadButton_lp.bottomMargin = Utils.dp2px(getContext(), 20.0F);
            downloadButton.setLayoutParams(downloadButton_lp);
            // Removing the key listener and focusability lets back presses go to the host instead
            // of this view.
            setOnKeyListener(null);
            setFocusableInTouchMode(false);
        }
    }

    /**
     * Only overlay mode removes itself. Focus is cleared before removal, and removal fires
     * onDetachedFromWindow, which empties the data and adapter. A repeated call finds no parent
     * and does nothing.
     */
    public void dismiss() {
        if (!attachedToDecorView) {
            return;
        }
        ViewGroup vp = (ViewGroup) getParent();
        if (vp != null) {
            if (isFocused()) {
                clearFocus();
            }
            vp.removeView(this);
        }
    }

    /**
     * Returns silently unless the context resolves to a FragmentActivity, because the adapter
     * needs its support FragmentManager. Each call builds new fragments from the current dataList.
     */
    public void show(boolean preExpansion, boolean attachToDecorView) {
        Activity activity = CommonHelper.getActivity(getContext());
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // Called first because the fragments and the index margin both depend on the mode.
        setAttachToDecorView(attachToDecorView);
        fragments = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ImageData ImageData = dataList.get(i);
            ImageViewerFragment imageViewerFragment = ImageViewerFragment.newInstance(ImageData, scaleType, attachToDecorView);
            imageViewerFragment.setLoaderListener(imageLoaderListener);
            // Each fragment's exit callback is dismiss(), so it only closes the viewer in overlay
            // mode.
            imageViewerFragment.setExitListener(this::dismiss);
            fragments.add(imageViewerFragment);
        }
        adapter = new DefaultViewPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With preExpansion, for example, 5 images set a limit of 5, so every page stays loaded.
        if (preExpansion) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        if (showIndex) {
            // The index appears only for more than one image. With 3 images it starts at "1 / 3",
            // and the page listener updates it if defaultShowIndex moves the pager.
            if (dataList.size() > 1) {
                indexUI.attachTo(this, 0, dataList.size(), attachToDecorView);
            } else {
                indexUI.hide();
            }
        } else {
            indexUI.hide();
        }
        // Jumps without animation; selecting a different page here still fires onPageSelected.
        viewPager.setCurrentItem(defaultShowIndex, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is removed before it is added so that repeated attaches never register it
        // twice; release() removed it on the last detach.
        if (null != pageChangeListener) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // Passes the current loader field to the fragments kept from the last show(). release()
        // nulled that field, so only a loader set since then is passed on.
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ImageViewerFragment) {
                    ((ImageViewerFragment) fragment).setLoaderListener(imageLoaderListener);
                }
            }
        }
    }

    /**
     * Afterwards getCurrentItem() returns null because the adapter is gone, so download clicks and
     * watermark calls do nothing until show() runs again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dataList.clear();
        viewPager.setAdapter(null);
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        release();
    }

    /**
     * Steals vertical swipes from the pager to start a drag, but only in overlay mode with
     * draggable set. It leaves zoomed images, multi-touch, mostly horizontal swipes and, in
     * MODE_AGILE, upward swipes to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!attachedToDecorView) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (draggable) {
            int actionMasked = ev.getAction() & ev.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                // While the page is zoomed past 1, moves stay with the image for panning.
                if (getImageViewScale() > 1) {
                    return intercept;
                }
                if (ev.getPointerCount() != 1) {
                    return intercept;
                }
                //----水平向左 水平向右 交给viewpager----
                float distanceAbsX = Math.abs(ev.getX() - downX);
                float distanceAbsY = Math.abs(ev.getY() - downY);
                // hIntercept is true when vertical travel is larger. Down at (100,100) then move
                // to (110,160) gives 10 < 60, so the drag is taken; a move to (160,110) goes to
                // the pager, and equal distances also go to the pager.
                boolean hIntercept = distanceAbsX < distanceAbsY;
                if (!hIntercept) {
                    return intercept;
                }
                if (dragMode == DragMode.MODE_AGILE) {
                    // In MODE_AGILE a finger above the down point, meaning an upward drag, is not
                    // intercepted.
                    if (ev.getY() - downY < 0f) {
                        return intercept;
                    }
                }
                //----intercept----
                dragging = true;
                if (null == dragHelper) {
                    dragHelper = new DragHelper(dragMode);
                }
                // The helper gets the current background on every drag start.
                dragHelper.setBackground(getBackground());
                intercept = true;
            }
        }
        return intercept;
    }

    /**
     * The back key dismisses and is consumed; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }

    /**
     * Returning false for other keys lets them propagate past this view.
     */
    private boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dismiss();
        return true;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Only overlay mode uses this. Each move passes the previous point and the new event to the
     * drag helper, then stores the new point. On release the drag ends in a dismiss or a reset.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!attachedToDecorView) {
            return super.onTouchEvent(event);
        }
        int actionMasked = event.getAction() & event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (draggable && dragging) {
                if (null != dragHelper) {
                    dragHelper.dragAgile(downX, downY, event, getImageView());
                }
            }
            downX = event.getX();
            downY = event.getY();
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            if (draggable && dragging) {
                if (null != dragHelper) {
                    dragging = false;
                    ImageView targetView = getImageView();
                    // Dragged far enough vertically: close, otherwise snap back
                    if (targetView != null && Math.abs(targetView.getTranslationY()) > 300) {
                        dismiss();
                    } else {
                        dragHelper.reset(targetView);
                    }
                }
            }
            // Cleared so the next gesture starts from its own ACTION_DOWN point.
            downX = 0;
            downY = 0;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 为所有页面设置水印
     */
    public void setAllWaterMark(String waterMark) {
        // The adapter is read without a null check, so this needs show() to have run with no
        // detach since. The cast relies on show() filling the adapter only with
        // ImageViewerFragment pages.
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            ImageViewerFragment item = (ImageViewerFragment) adapter.getItem(i);
            if (item != null) {
                item.setWaterMark(waterMark);
            }
        }
    }

    /*
    设置当前的watermark
     */
    public void setCurrentWaterMark(String waterMark) {
        // Affects only the current page and uses setMarkText, not setWaterMark. It does nothing
        // when there is no current page.
        ImageViewerFragment item = getCurrentItem();
        if (item == null) {
            return;
        }
        item.setMarkText(waterMark);
    }

    @Nullable
    private ImageViewerFragment getCurrentItem() {
        // Returns null while the adapter is null, which is before show() and after detach, or when
        // there is no current page.
        int position = getCurrentPosition();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        Fragment item = adapter.getItem(position);
        // The instanceof check returns null rather than failing when the adapter holds another
        // fragment type.
        if (item instanceof ImageViewerFragment) {
            return (ImageViewerFragment) item;
        }
        return null;
    }

    @Nullable
    private ImageView getImageView() {
        ImageViewerFragment currentItem = getCurrentItem();
        return currentItem == null ? null : currentItem.getImageView();
    }

    /**
     * init() always creates the pager, so after construction this returns the pager's current
     * page.
     */
    private int getCurrentPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * A missing page counts as scale 1, so drag interception treats it as not zoomed.
     */
    private float getImageViewScale() {
        ImageViewerFragment currentItem = getCurrentItem();
        return currentItem == null ? 1.0f : currentItem.getScale();
    }

    /**
     * Copies into the existing list, and null just empties it. This must come before show(), which
     * builds pages from the list.
     */
    public void setDataList(List<ImageData> ImageDataList) {
        dataList.clear();
        if (ImageDataList != null) {
            dataList.addAll(ImageDataList);
        }
    }

    public void setDefaultShowIndex(int defaultShowIndex) {
        this.defaultShowIndex = defaultShowIndex;
    }

    /**
     * Takes effect for the MODE_AGILE check right away, but an existing DragHelper keeps the mode
     * it was built with.
     */
    public void setDragMode(DragMode dragMode) {
        this.dragMode = dragMode;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Without a manager, the download button click does nothing in both modes.
     */
    public void setImageDownloadHelper(ImageDownloadManager imageDownloadManager) {
        this.imageDownloadManager = imageDownloadManager;
    }

    /**
     * Reaches the fragments at the next show() or attach, not immediately.
     */
    public void setImageLoaderListener(ImageLoaderListener imageLoaderListener) {
        this.imageLoaderListener = imageLoaderListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Read by show() and by the page listener on each page change.
     */
    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }
}
