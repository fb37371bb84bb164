/*
 * Shows a list of images as full-size pages in a ViewPager2, one ImageViewerFragment per
 * ImageData, with an optional index indicator. setDataList copies the data, builds the fragments
 * and adapter when the context resolves to a FragmentActivity, then attaches or hides the index
 * UI. A page-change callback registered in initView keeps the index in step with the selected
 * page. Leaving the window clears the data and loader listener and unregisters the callback, and
 * attaching registers it again.
 */
package com.pelvaren.common.widget.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.widget.imageviewer.fragment.ImageViewerFragment;
import com.pelvaren.common.widget.imageviewer.listenner.ImageLoaderListener;
import com.pelvaren.common.widget.imageviewer.ui.DefaultIndexUI;
import com.pelvaren.common.widget.imageviewer.ui.IndexUI;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.DefaultViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ImageViewer2 extends FrameLayout {
    /**
     * Filled by setDataList and emptied on detach; its size is also the page count the index UI
     * receives on each page change.
     */
    public final List<ImageData> imageDataList = new ArrayList<>();

    public ImageLoaderListener imageLoaderListener;
    public boolean showIndex = true;
    public IndexUI indexUI;

    public ViewPager2 viewPager;
    public DefaultViewPager2Adapter adapter;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Read only when setDataList builds fragments, so a change affects only pages created by a
     * later setDataList call.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public ImageViewer2(@NonNull Context context) {
        this(context, null);
    }

    public ImageViewer2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewer2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 关闭 ViewPager2 内部 RecyclerView 的缓存与预取
     */
    public final void disableRecyclerViewCache() {
        // The pager's first child is its internal RecyclerView; the try block covers a null child
        // or a null layout manager.
        try {
            // 通过ViewPager2获取RecyclerView并设置缓存大小为0
            ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(0);
            // 禁用预取
            ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        } catch (NullPointerException e) {
            // 忽略任何可能由于RecyclerView未初始化而产生的空指针异常
        }
    }

    /**
     * 初始化View
     */
    public final void initView(@NonNull Context context) {
        viewPager = new ViewPager2(context);
        // Keeps one neighbouring page on each side of the selected one laid out.
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // On each selection the index UI gets the new position and the current list size, for
        // example position 2 of 5 images.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (showIndex && indexUI != null) {
                    indexUI.onPageChanged(position, imageDataList.size());
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Replaceable through the public field; setting it to null makes setDataList skip both
        // attaching and hiding the index.
        indexUI = new DefaultIndexUI();
        // Must run after the ViewPager2 is created and added, since it reaches into the pager's
        // child view.
        disableRecyclerViewCache();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageDataList.clear();
        imageLoaderListener = null;
        if (pageChangeCallback != null) {
            // The callback is kept after unregistering so that it is registered again on attach.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the callback from being registered twice, whether or not detach
        // already removed it.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }
    }

    /**
     * 设置数据
     */
    public void setDataList(List<ImageData> dataList) {
        // The caller's list is copied, so its later changes do not reach the pages; a null list
        // yields zero pages.
        imageDataList.clear();
        if (dataList != null) {
            imageDataList.addAll(dataList);
        }

        // Fragments need a FragmentActivity host; for any other context the data is stored but no
        // adapter is set and the index UI is left untouched.
        Activity activity = CommonHelper.getActivity(getContext());
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        // A fresh fragment list and adapter are built on every call, replacing the previous
        // adapter.
        List<Fragment> fragments = new ArrayList<>();
        for (ImageData imageData : imageDataList) {
            ImageViewerFragment fragment = ImageViewerFragment.newInstance(imageData, scaleType, true);
            fragments.add(fragment);
        }
        adapter = new DefaultViewPager2Adapter((FragmentActivity) activity, fragments);
        viewPager.setAdapter(adapter);

        if (indexUI == null) {
            return;
        }
        // The index is attached at page 0 only when showIndex is true and there are at least two
        // images; otherwise it is hidden.
        if (showIndex) {
            if (imageDataList.size() > 1) {
                indexUI.attachTo(this, 0, imageDataList.size(), true);
            } else {
                indexUI.hide();
            }
        } else {
            indexUI.hide();
        }
    }

    /**
     * ========== Setting ==========
     */
    public void setImageLoaderListener(ImageLoaderListener imageLoaderListener) {
        this.imageLoaderListener = imageLoaderListener;
    }
}
