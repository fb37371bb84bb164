/*
 * Connects a CommonTabLayout to page content in one of two ways. In the first, ViewPager2 or
 * ViewPager scroll and selection events go to the tab layout, and tab taps move the pager. In the
 * second, FragmentHelper swaps fragments by index inside one container. The ViewPager2 entry
 * points build a SimpleViewPager2Adapter from a Fragment or FragmentActivity host and funnel into
 * bindTabsAndPager. That method sets the adapter, then the titles, calls bindViewPager2, and
 * attaches a tab listener that reports through selectTab. Two static weak fields are shared by
 * every call, so a later bind can unregister the listener or callback that the previous bind
 * registered.
 */
package com.pelvaren.custom.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvaren.architecture.fragment.FragmentHelper;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.widget.tablayout.helper.FragmentScrollHelper;
import com.pelvaren.custom.widget.tablayout.listener.OnTabSelectListener;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.lang.ref.WeakReference;

public class TabBindHelper {

    /**
     * Holds the ViewPager listener from the most recent bindLegacyViewPager call, whatever layout
     * or pager it was for, so the next call can remove it before adding its own; only that one
     * listener is ever tracked.
     */
    public static WeakReference<ViewPager.OnPageChangeListener> weakPageListener;
    /**
     * Holds the ViewPager2 callback from the most recent bindViewPager2 call; the next call
     * unregisters it first, so binding the same pager twice leaves one callback from this class
     * instead of two.
     */
    public static WeakReference<ViewPager2.OnPageChangeCallback> weakPageCallback;


    /**
     * 绑定 Fragment + ViewPager2 + TabLayout
     * 使用 SimpleViewPager2Adapter
     */
    public static void bindFragmentTabs(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            Fragment host,
            String[] titleArray,
            FragmentProvider provider,
            int initIndex,
            OnTabSelectListener listener) {

        // A new adapter is made on every call, and setAdapter in bindTabsAndPager replaces
        // whatever adapter the pager held before.
        SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(host, provider);

        // initIndex passes straight through; bindViewPager2 only schedules a jump when it is above
        // 0, so 0 or a negative value leaves the pager on its first page.
        bindTabsAndPager(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                initIndex,
                listener
        );
    }

    /**
     * 绑定 Fragment + ViewPager2 + TabLayout，从第一页开始显示
     */
    public static void bindFragmentTabsFromStart(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            Fragment host,
            String[] titleArray,
            FragmentProvider provider,
            OnTabSelectListener listener) {

        SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(host, provider);

        // The start index is fixed at 0, so bindViewPager2 posts no initial jump.
        bindTabsAndPager(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                0,
                listener
        );
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout，指定初始位置（不通知监听器）
     */
    public static void bindActivityTabsAt(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            FragmentProvider provider,
            int initIndex) {

        SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(host, provider);

        // With a null listener, bindTabsAndPager installs no tab-select listener: tab taps still
        // move the pager through bindViewPager2's select listener, but no caller code hears about
        // them.
        bindTabsAndPager(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                initIndex,
                null
        );
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout
     */
    public static void bindActivityTabs(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            FragmentProvider provider,
            int initIndex,
            OnTabSelectListener listener) {

        // Same flow as bindFragmentTabs, except the adapter is built from an activity host.
        SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(host, provider);

        bindTabsAndPager(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                initIndex,
                listener
        );
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout，从第一页开始显示
     */
    public static void bindActivityTabsFromStart(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            FragmentProvider provider,
            OnTabSelectListener listener) {

        SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(host, provider);

        bindTabsAndPager(
                tabLayout,
                viewPager,
                adapter,
                titleArray,
                0,
                listener
        );
    }

    /**
     * 绑定 Activity + 单个页面容器的 Fragment 切换
     */
    public static void bindActivityFragments(
            CommonTabLayout tabLayout,
           FragmentActivity host,
            int fragmentContainerId,
            FragmentProvider fragmentProvider,
            int initIndex,
            OnTabSelectListener listener) {

        // A null layout or host skips all binding without any error; the container id and provider
        // are not checked here.
        if(tabLayout==null||host == null){
            return;
        }

        // Both helpers are created per call and captured by the lambda below, so they stay alive
        // as long as the tab layout holds that listener.
        FragmentScrollHelper scrollHelper = new FragmentScrollHelper(tabLayout);
        FragmentHelper fragmentHelper = new FragmentHelper(
                host.getSupportFragmentManager(),
                fragmentContainerId,
                fragmentProvider
        );

        // Each tab selection first positions the tab strip, then switches the fragment in the
        // container; there is no pager here, so the smoothScroll flag is not used.
        tabLayout.setOnViewPagerSelectListener((position, smoothScroll) -> {
            scrollHelper.prepareScroll(position);
            fragmentHelper.switchToIndex(position, true);

            if (listener != null) {
                // The listener is called 100 ms after the switch is requested, and the call is
                // dropped if CommonHelper.isActivityAlive returns false for the layout's context
                // by then.
                tabLayout.postDelayed(() -> {
                    if (CommonHelper.isActivityAlive(tabLayout.getContext())){
                        listener.onTabSelect(position);
                    }
                }, 100);
            }
        });

        // 初始化显示
        scrollHelper.scrollTo(initIndex, false);
        // The initial tab-strip scroll and fragment switch happen directly, outside the select
        // listener, so the listener is not called for the initial index.
        fragmentHelper.switchToIndex(initIndex, true);
    }


    /**
     * 绑定 ViewPager2 + TabLayout（支持初始位置选择）
     */
    public static void bindTabsAndPager(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            @NonNull SimpleViewPager2Adapter adapter,
            String[] titleArray,
            int initIndex,
            OnTabSelectListener listener) {

        // If the layout or pager is null, the adapter is not set either, so the pager is left
        // exactly as it was.
        if (tabLayout == null || viewPager == null) {
            return;
        }

        // The adapter is set first because selectTabWhenReady reads the item count from
        // viewPager.getAdapter(), and the posted initial jump needs pages to move to.
        viewPager.setAdapter(adapter);

        // Tabs are built from titleArray with no comparison against the adapter's page count, so
        // the caller must keep the two lengths equal.
        tabLayout.setTabs(titleArray);

        bindViewPager2(tabLayout, viewPager, initIndex);

        if (listener != null) {
            // Each tap is routed through selectTab, so the listener hears about a position only
            // once the adapter says that page is ready.
            tabLayout.setOnTabSelectListener(position -> {
                selectTab(viewPager, adapter, listener, position);
            });
        }
    }

    /**
     * 绑定传统 ViewPager
     */
    public static void bindLegacyViewPager(CommonTabLayout tabLayout, ViewPager viewPager) {
        // A null layout or pager leaves the previous listener registered and the stored reference
        // unchanged.
        if (tabLayout == null || viewPager == null) return;

        // 进行页面监听，先移除上一次注册的监听
        if (weakPageListener != null && weakPageListener.get() != null) {
            // Only the listener stored by the latest call can be removed here.
            viewPager.removeOnPageChangeListener(weakPageListener.get());
        }
        // The tab layout is held weakly, so the pager's listener list does not keep a discarded
        // layout reachable; once it is cleared, each event becomes a no-op.
        WeakReference<CommonTabLayout> layoutRef = new WeakReference<>(tabLayout);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if(layoutRef.get()==null){
                    return;
                }
                layoutRef.get().onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(layoutRef.get()==null){
                    return;
                }
                layoutRef.get().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if(layoutRef.get()==null){
                    return;
                }
                layoutRef.get().onPageSelected(position);
            }
        };
        // The listener is stored before it is registered, so the next call to this method will
        // find and remove it.
        weakPageListener = new WeakReference<>(listener);
        viewPager.addOnPageChangeListener(listener);

        // 设置选择监听
        tabLayout.setOnViewPagerSelectListener((position, smoothScroll) -> {
            // This guard skips the pager call when the tapped tab's page is already showing, for
            // example tapping tab 2 while item 2 is current.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, smoothScroll);
            }
        });
    }

    /**
     * 绑定 ViewPager2（支持初始位置选择）
     */
    public static void bindViewPager2(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            int initIndex) {

        if (tabLayout == null || viewPager == null) return;

        // One helper per bind is shared by the page callback (onPageChanged), the select listener
        // (prepareScroll) and the initial jump (scrollTo).
        FragmentScrollHelper scrollHelper = new FragmentScrollHelper(tabLayout);

        // 进行页面监听，先移除上一次注册的回调
        if (weakPageCallback != null && weakPageCallback.get() != null) {
            viewPager.unregisterOnPageChangeCallback(weakPageCallback.get());
        }
        WeakReference<CommonTabLayout> layoutRef = new WeakReference<>(tabLayout);
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if(layoutRef.get()==null){
                    return;
                }
                layoutRef.get().onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(layoutRef.get()==null){
                    return;
                }
                layoutRef.get().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if(layoutRef.get()==null){
                    return;
                }
                // 如果 onTabSelect 已经处理了，这里就不需要重复处理
                if (!layoutRef.get().isPageSelected() || layoutRef.get().getCurrentTabIndex() != position) {
                    // For example, when the pager reports page 3 while the layout returns true
                    // from isPageSelected() and 3 from getCurrentTabIndex(), nothing is forwarded;
                    // any other combination updates both the layout and the scroll helper.
                    layoutRef.get().onPageSelected(position);
                    scrollHelper.onPageChanged(position);
                }
            }
        };
        // The callback is stored before it is registered, so the next bindViewPager2 call can
        // unregister it.
        weakPageCallback = new WeakReference<>(callback);
        viewPager.registerOnPageChangeCallback(callback);

        // 设置选择监听
        tabLayout.setOnViewPagerSelectListener((position, smoothScroll) -> {
            int currentItem = viewPager.getCurrentItem();
            int distance = Math.abs(currentItem - position);

            // Worked example: from item 1, a smooth tap on tab 3 has distance 2 and animates. From
            // item 0, tab 5 has distance 5, so the tab strip is prepared and the pager jumps
            // without passing through pages 1 to 4.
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
            // Index 0 is already the pager's default and negative values are skipped. The jump is
            // posted, so it runs after the current message and after the adapter set just before
            // this call.
            viewPager.post(() -> {
                // 先滚动到目标位置
                scrollHelper.scrollTo(initIndex, false);
                // This setCurrentItem triggers onPageSelected on the callback registered above,
                // which then updates the layout unless the layout already reports that index as
                // selected.
                viewPager.setCurrentItem(initIndex, false);
            });
        }
    }

    /**
     * 等待对应页面就绪后再通知选中监听
     */
    public static void selectTabWhenReady(@NonNull ViewPager2 viewPager,
                                           SimpleViewPager2Adapter adapter,
                                           OnTabSelectListener listener,
                                           int position) {
        // The check runs in a posted Runnable that reposts itself every 100 ms until it either
        // notifies the listener or hits one of the exits below.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // 防止空引用
                if (adapter == null || listener == null || viewPager.getAdapter() == null) {
                    return;
                }
                // Bounds are checked against the adapter currently on the pager, which can differ
                // from the adapter argument; for example, with 4 pages, position 4 or -1 stops
                // polling with no notification.
                int itemCount = viewPager.getAdapter().getItemCount();
                if(position<0||position>=itemCount){
                    return;
                }
                // Once the page is ready the Runnable never reposts, so the listener is called at
                // most once per tap, and not at all if the activity is no longer alive.
                if(adapter.isFragmentReady(position)){
                    if (CommonHelper.isActivityAlive(viewPager.getContext())){
                        listener.onTabSelect(position);
                    }
                } else {
                    // 100ms 后重试
                    viewPager.postDelayed(this, 100);
                }
            }
        });
    }

    /**
     * 点击选择Tab，确保内容页面准备完成后再通知选中监听
     */
    public static void selectTab(@NonNull ViewPager2 viewPager,
                                       SimpleViewPager2Adapter adapter,
                                       OnTabSelectListener listener,
                                       int position) {
        // 如果 Fragment 已就绪，则立即通知
        if (adapter.isFragmentReady(position)) {
            // No null checks are made here; bindTabsAndPager calls this only when its listener is
            // non-null, and its adapter is @NonNull. In the ready case the listener runs
            // synchronously within the tap.
            if (CommonHelper.isActivityAlive(viewPager.getContext())){
                listener.onTabSelect(position);
            }
        } else {
            // 如果 Fragment 还未就绪，则等待就绪后再通知
            selectTabWhenReady(viewPager, adapter, listener, position);
        }
    }




    //不通知监听器的方法
    /**
     * 绑定 Activity + 单个页面容器的 Fragment 切换（不通知监听器）
     */
    public static void bindActivityFragmentsSilently(
            CommonTabLayout tabLayout,
            FragmentActivity host,
            int fragmentContainerId,
            FragmentProvider fragmentProvider,
            int initIndex) {
        // A null listener means fragments still switch on each tap and at initIndex, but the
        // delayed notification is never posted.
        bindActivityFragments(tabLayout, host, fragmentContainerId, fragmentProvider, initIndex, null);
    }

    /**
     * 绑定 Fragment + ViewPager2 + TabLayout（不通知监听器）
     */
    public static void bindFragmentTabsSilently(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            Fragment host,
            String[] titleArray,
            FragmentProvider provider) {
        // Starts at index 0 and installs no tab-select listener; taps still change the pager page.
        bindFragmentTabsFromStart(tabLayout, viewPager, host, titleArray, provider, null);
    }

    /**
     * 绑定 Activity + ViewPager2 + TabLayout（不通知监听器）
     */
    public static void bindActivityTabsSilently(
            CommonTabLayout tabLayout,
            ViewPager2 viewPager,
            FragmentActivity host,
            String[] titleArray,
            FragmentProvider provider) {
        // Activity-hosted equivalent of bindFragmentTabsSilently: first page, no listener.
        bindActivityTabsFromStart(tabLayout, viewPager, host, titleArray, provider, null);
    }

}
