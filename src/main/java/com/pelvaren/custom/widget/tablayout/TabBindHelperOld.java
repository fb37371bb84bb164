/*
 * Marked @Deprecated; binds tabs to a ViewPager2 backed by a fixed List<Fragment> through
 * DefaultViewPager2Adapter, alongside the same legacy ViewPager and single-container bindings. The
 * ViewPager2 entry points funnel into bindTabsAndPagerLegacy, which sets the adapter and titles
 * and calls bindViewPager2Legacy. When a listener is given, it is notified once the tapped
 * fragment's isAdded() is true, checking every 100 ms for at most five retries. This class keeps
 * its own static weak fields, separate from those in TabBindHelper, so each class unregisters only
 * what it registered itself.
 */
package com.pelvaren.custom.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvaren.architecture.fragment.FragmentHelper;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.widget.tablayout.helper.FragmentScrollHelper;
import com.pelvaren.custom.widget.tablayout.listener.OnTabSelectListener;
import com.pelvaren.custom.widget.tablayout.viewpager.DefaultViewPager2Adapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 旧版绑定逻辑，基于 Fragment 列表
 */
@Deprecated
public class TabBindHelperOld {

    /**
     * Holds the ViewPager listener from the latest bindLegacyViewPagerOld call, so the next such
     * call can remove it before adding a new one.
     */
    public static WeakReference<ViewPager.OnPageChangeListener> weakPageListener;
    /**
     * Holds the ViewPager2 callback from the latest bindViewPager2Legacy call, which the next such
     * call unregisters first.
     */
    public static WeakReference<ViewPager2.OnPageChangeCallback> weakPageCallback;

    /**
     * 绑定 Fragment + ViewPager2 + TabLayout
     */
    public static void bindFragmentTabsLegacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            Fragment host,
            String[] titleArray,
            List<Fragment> fragmentList,
            OnTabSelectListener listener) {

        // The adapter serves pages from fragmentList, and the same list is passed on so the tab
        // listener can check the very fragment instances by position.
        FragmentStateAdapter adapter = new DefaultViewPager2Adapter(
                host,
                fragmentList
        );

        // The start index is fixed at 0, so no initial jump is posted.
        bindTabsAndPagerLegacy(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                fragmentList,
                0,
                listener
        );
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout，指定初始位置（不通知监听器）
     */
    public static void bindActivityTabsAtLegacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            List<Fragment> fragmentList,
            int initIndex) {

        FragmentStateAdapter adapter = new DefaultViewPager2Adapter(
                host,
                fragmentList
        );

        // A null listener means no tab-select listener is installed; tab taps still move the pager
        // to initIndex and beyond.
        bindTabsAndPagerLegacy(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                fragmentList,
                initIndex,
                null
        );
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout 从第一个选择
     */
    public static void bindActivityTabsFromStartLegacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            List<Fragment> fragmentList,
            OnTabSelectListener listener) {

        FragmentStateAdapter adapter = new DefaultViewPager2Adapter(
                host,
                fragmentList
        );

        // Same as bindActivityTabsAtLegacy, but the first page is shown and the listener is passed
        // through.
        bindTabsAndPagerLegacy(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                fragmentList,
                0,
                listener
        );
    }

    /**
     * 绑定 Activity + 单个页面容器的 Fragment 切换
     */
    public static void bindActivityFragmentsLegacy(
            CommonTabLayout tabLayout,
            FragmentActivity host,
            int fragmentContainerId,
            FragmentProvider fragmentProvider,
            int initIndex,
            OnTabSelectListener listener) {

        // A null layout or host skips all binding; the container id and provider are not checked.
        if (tabLayout == null || host == null) {
            return;
        }

        FragmentScrollHelper scrollHelper = new FragmentScrollHelper(tabLayout);
        FragmentHelper fragmentHelper = new FragmentHelper(
                host.getSupportFragmentManager(),
                fragmentContainerId,
                fragmentProvider
        );

        // Each tap positions the tab strip, then switches the fragment in the container; the
        // smoothScroll flag is not used.
        tabLayout.setOnViewPagerSelectListener((position, smoothScroll) -> {
            scrollHelper.prepareScroll(position);
            fragmentHelper.switchToIndex(position, true);

            if (listener != null) {
                // The listener runs 100 ms after the switch is requested, with no further check
                // before the call.
                tabLayout.postDelayed(() -> listener.onTabSelect(position), 100);
            }
        });

        // 初始化显示
        scrollHelper.scrollTo(initIndex, false);
        // The initial scroll and switch happen directly, so the listener is not called for
        // initIndex.
        fragmentHelper.switchToIndex(initIndex, true);
    }

    /**
     * 绑定 ViewPager2 + TabLayout（支持初始位置选择）
     */
    public static void bindTabsAndPagerLegacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            @NonNull FragmentStateAdapter adapter,
            String[] titleArray,
            List<Fragment> fragmentList,
            int initIndex,
            OnTabSelectListener listener) {

        if (tabLayout == null || viewPager == null) {
            return;
        }

        // The adapter is set before the posted initial jump in bindViewPager2Legacy runs, so the
        // pager has pages to move to.
        viewPager.setAdapter(adapter);

        // Titles come from titleArray with no comparison against fragmentList's size; the caller
        // must keep them the same length.
        tabLayout.setTabs(titleArray);

        bindViewPager2Legacy(tabLayout, viewPager, initIndex);

        if (listener != null) {
            tabLayout.setOnTabSelectListener(position -> {
                // Tab index maps directly to a list index, so every tab position must exist in
                // fragmentList.
                Fragment fragment = fragmentList.get(position);
                // A fragment whose isAdded() is already true is reported at once; otherwise the
                // check is retried, up to five times.
                if (fragment.isAdded()) {
                    listener.onTabSelect(position);
                } else {
                    selectTabWhenFragmentAdded(viewPager, fragment, listener, position, 5);
                }
            });
        }
    }

    /**
     * 等待 Fragment 添加后再通知选中监听，最多重试 maxRetry 次
     */
    public static void selectTabWhenFragmentAdded(@NonNull ViewPager2 viewPager,
                                                   Fragment fragment,
                                                   OnTabSelectListener listener,
                                                   int position,
                                                   int maxRetry) {
        // A one-element array lets the anonymous Runnable increment the count across reposts,
        // since captured locals must be effectively final.
        final int[] retryCount = {0};

        // With maxRetry 5, the check runs once when posted and then up to five more times at 100
        // ms intervals, about 500 ms after the first run. If isAdded() is still false, it gives up
        // with no notification.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // A null fragment or listener ends the attempt at once.
                if (fragment == null || listener == null) {
                    return;
                }

                // Unlike the activity-alive check used elsewhere in this package, the only
                // condition checked here is isAdded().
                if (fragment.isAdded()) {
                    listener.onTabSelect(position);
                } else if (retryCount[0] < maxRetry) {
                    retryCount[0]++;
                    // 100ms 后重试
                    viewPager.postDelayed(this, 100);
                }
            }
        });
    }

    /**
     * 绑定传统 ViewPager
     */
    public static void bindLegacyViewPagerOld(CommonTabLayout tabLayout, ViewPager viewPager) {
        // A null layout or pager leaves the stored listener unchanged.
        if (tabLayout == null || viewPager == null) return;

        // 进行页面监听，先移除上一次注册的监听
        if (weakPageListener != null && weakPageListener.get() != null) {
            // Only the listener stored by the latest call of this method can be removed here.
            viewPager.removeOnPageChangeListener(weakPageListener.get());
        }
        // The tab layout is held weakly, so the pager's listener list does not keep it reachable;
        // events are dropped once it is cleared.
        WeakReference<CommonTabLayout> layoutRef = new WeakReference<>(tabLayout);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (layoutRef.get() == null) {
                    return;
                }
                layoutRef.get().onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (layoutRef.get() == null) {
                    return;
                }
                layoutRef.get().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (layoutRef.get() == null) {
                    return;
                }
                layoutRef.get().onPageSelected(position);
            }
        };
        // Stored before it is registered, so the next call can remove it.
        weakPageListener = new WeakReference<>(listener);
        viewPager.addOnPageChangeListener(listener);

        // 设置选择监听
        tabLayout.setOnViewPagerSelectListener((position, smoothScroll) -> {
            // Skips the pager call when the tapped tab's page is already current.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, smoothScroll);
            }
        });
    }

    /**
     * 绑定 ViewPager2（支持初始位置选择）
     */
    public static void bindViewPager2Legacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            int initIndex) {

        if (tabLayout == null || viewPager == null) return;

        // One helper is shared by the page callback, the select listener and the initial jump.
        FragmentScrollHelper scrollHelper = new FragmentScrollHelper(tabLayout);

        // 进行页面监听，先移除上一次注册的回调
        if (weakPageCallback != null && weakPageCallback.get() != null) {
            viewPager.unregisterOnPageChangeCallback(weakPageCallback.get());
        }
        // The weak hold means a discarded layout turns each callback event into a no-op.
        WeakReference<CommonTabLayout> layoutRef = new WeakReference<>(tabLayout);
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (layoutRef.get() == null) {
                    return;
                }
                layoutRef.get().onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (layoutRef.get() == null) {
                    return;
                }
                layoutRef.get().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (layoutRef.get() == null) {
                    return;
                }
                // 如果 onTabSelect 已经处理了，这里就不需要重复处理
                if (!layoutRef.get().isPageSelected() || layoutRef.get().getCurrentTabIndex() != position) {
                    // If isPageSelected() is true and getCurrentTabIndex() already equals the
                    // reported page, this update is skipped.
                    layoutRef.get().onPageSelected(position);
                    scrollHelper.onPageChanged(position);
                }
            }
        };
        // Stored before it is registered, so the next bindViewPager2Legacy call can unregister it.
        weakPageCallback = new WeakReference<>(callback);
        viewPager.registerOnPageChangeCallback(callback);

        // 设置选择监听
        tabLayout.setOnViewPagerSelectListener((position, smoothScroll) -> {
            int currentItem = viewPager.getCurrentItem();
            int distance = Math.abs(currentItem - position);

            // From item 2, a smooth tap on tab 4 (distance 2) animates; from item 2, tab 6
            // (distance 4) jumps without animation after the strip is prepared.
            if (distance <= 2 && smoothScroll) {
                // 距离较近且需要平滑滚动
                viewPager.setCurrentItem(position, smoothScroll);
            } else {
                // 距离较远或不需要平滑滚动，使用优化滚动
                scrollHelper.prepareScroll(position);
                viewPager.setCurrentItem(position, false);
            }
        });

        // 初始位置大于 0 时跳转到该位置
        if (initIndex > 0) {
            // Only indices above 0 post a jump, since 0 is the pager's default; the post runs
            // after the current message.
            viewPager.post(() -> {
                // 先滚动到目标位置
                scrollHelper.scrollTo(initIndex, false);
                viewPager.setCurrentItem(initIndex, false);
            });
        }
    }



    //不通知监听器的方法

    /**
     * 绑定 Fragment + ViewPager2 + TabLayout（不通知监听器）
     */
    public static void bindFragmentTabsSilentlyLegacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            Fragment host,
            String[] titleArray,
            List<Fragment> fragmentList) {
        // Starts at index 0 with no tab-select listener installed.
        bindFragmentTabsLegacy(tabLayout, viewPager, host, titleArray, fragmentList, null);
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout（不通知监听器）
     */
    public static void bindActivityTabsSilentlyLegacy(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            List<Fragment> fragmentList) {
        // Activity-hosted, first page, no listener.
        bindActivityTabsFromStartLegacy(tabLayout, viewPager, host, titleArray, fragmentList, null);
    }

    /**
     * 绑定 Activity + 单个页面容器的 Fragment 切换（不通知监听器）
     */
    public static void bindActivityFragmentsSilentlyLegacy(
            CommonTabLayout tabLayout,
            FragmentActivity host,
            int fragmentContainerId,
            FragmentProvider fragmentProvider,
            int initIndex) {
        // Fragments still switch on taps and at initIndex, but nothing is posted to a listener.
        bindActivityFragmentsLegacy(tabLayout, host, fragmentContainerId, fragmentProvider, initIndex, null);
    }
}
