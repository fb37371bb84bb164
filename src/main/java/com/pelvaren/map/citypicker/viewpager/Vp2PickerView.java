/*
 * Hosts a multi-level address picker inside a dialog: a tab strip of the chosen levels above a
 * horizontal ViewPager2 whose pages list the candidates for each level. Tapping an item on page n
 * loads that item's children through the data proxy. onDataLoaded then writes the item into tab n,
 * trims later tabs and pages, and appends a placeholder tab and a children page while below
 * maxLevel. When the last level is picked, the tab items and the tapped item are copied into an
 * AddressBean, handed to the listener, and the dialog is dismissed. selectByCodes instead loads
 * all levels for given codes and rebuilds tabs and pages in one step. Tab position, page position
 * and level index are used interchangeably.
 */
package com.pelvaren.map.citypicker.viewpager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;
import com.pelvaren.map.bean.AddressBaseBean;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.AddressType;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;
import com.pelvaren.map.citypicker.data.AddressDataDB;
import com.pelvaren.map.citypicker.data.IAddressDataProxy;
import com.pelvaren.map.citypicker.viewpager.adapter.AddressTabAdapter;
import com.pelvaren.map.citypicker.viewpager.adapter.ViewPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 地址选择器 View
 */
public class Vp2PickerView extends FrameLayout {

    // =====================================================
    // 核心成员
    // =====================================================
    public final Context context;
    public final LayoutInflater inflater;
    public final IAddressDataProxy dataProxy;
    /**
     * Held weakly, so this view does not by itself keep the dialog reachable. dismissDialog checks
     * for a cleared reference.
     */
    public final WeakReference<Dialog> dialogRef;

    // =====================================================
    // UI 组件
    // =====================================================
    public View rootView;
    public TextView titleView;
    public ImageView closeView;
    public RecyclerView tabRecycler;
    public ViewPager2 viewPager;

    // =====================================================
    // Adapter / Listener
    // =====================================================
    public AddressTabAdapter tabAdapter;
    public ViewPagerAdapter pagerAdapter;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * May be null. In that case a completed selection still dismisses the dialog, but no
     * AddressBean is built.
     */
    public OnAddressSelectedListener selectedListener;

    // =====================================================
    // 状态 / 配置
    // =====================================================
    @IntRange(from = 2) public int maxLevel = 4;

    /**
     * 标记：当前是否由 selectByCodes 驱动恢复选中
     * 为 true 时跳过 onAttachedToWindow 的自动加载省份
     */
    public boolean suppressAutoLoad = false;

    /**
     * Set by the page-change callback: true while the pager is being dragged or is settling.
     */
    public boolean scrolling;

    // =====================================================
    // 构造
    // =====================================================

    public Vp2PickerView(Context context, Dialog dialog) {
        // Order matters here. initViews creates the views that setupAdapters and setupListeners
        // attach to.
        super(context);
        this.scrolling = false;
        this.context = context;
        this.dialogRef = new WeakReference<>(dialog);
        this.inflater = LayoutInflater.from(context);
        // Each picker view creates its own AddressDataDB, and all address queries go through it
        // with callbacks.
        this.dataProxy = new AddressDataDB(context);

        initViews();
        setupAdapters();
        setupListeners();
    }

    // =====================================================
    // 初始化
    // =====================================================
    public final void initViews() {
        // Inflated with a null root, so the layout's root layout_ attributes are dropped, and
        // addView applies FrameLayout's default match-parent params.
        rootView = inflater.inflate(R.layout.citypicker_vp2, null);
        titleView = rootView.findViewById(R.id.tv_address_title);
        closeView = rootView.findViewById(R.id.iv_address_close);
        tabRecycler = rootView.findViewById(R.id.rv_address_tab);
        viewPager = rootView.findViewById(R.id.vp_address_pager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        addView(rootView);
    }

    public final void setupAdapters() {
        tabAdapter = new AddressTabAdapter(context, 2, false);
        tabAdapter.setOnTabSelectListener(new AddressTabAdapter.OnTabSelectListener() {
            @Override
            public boolean onTabSelected(RecyclerView recyclerView, int position) {
                // Locks the anonymous listener instance, not the picker view.
                synchronized (this) {
                    // Tapping tab n shows page n, resets that tab to the placeholder, and trims
                    // tabs and pages after n, so the user picks level n again.
                    if (getViewPager(Vp2PickerView.this).getCurrentItem() != position) {
                        getViewPager(Vp2PickerView.this).setCurrentItem(position);
                    }
                    getTabAdapter(Vp2PickerView.this)
                            .replaceItem(position, AddressTabAdapter.PLACEHOLDER);
                    getTabAdapter(Vp2PickerView.this).removeAfter(position);
                    getPagerAdapter(Vp2PickerView.this).removeAfter(position);
                    moveToTab(Vp2PickerView.this, position);
                    return true;
                }
            }
        });
        tabRecycler.setAdapter(tabAdapter);

        pagerAdapter = new ViewPagerAdapter(context);
        // Item clicks report the page index as the level, along with the item index within that
        // page.
        pagerAdapter.setOnItemClickListener((pagePosition, itemPosition) ->
                onPageItemClick(pagePosition, itemPosition));
        viewPager.setAdapter(pagerAdapter);
    }

    public final void setupListeners() {
        closeView.setOnClickListener(v -> dismissDialog(v));
        // Created here, but registered only in onAttachedToWindow and removed in
        // onDetachedFromWindow, so it runs only while the view is attached.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            public int currentState = ViewPager2.SCROLL_STATE_IDLE;
            public int previousState;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = (state == ViewPager2.SCROLL_STATE_DRAGGING
                        || state == ViewPager2.SCROLL_STATE_SETTLING);
                previousState = currentState;
                currentState = state;
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip and both adapters' selected index in step with the page
                // shown, whether that page was reached by a swipe, a tab tap or setCurrentItem.
                moveToTab(Vp2PickerView.this, position);
                getTabAdapter(Vp2PickerView.this).setSelectedIndex(position);
                getPagerAdapter(Vp2PickerView.this).setSelectedIndex(getViewPager(Vp2PickerView.this).getCurrentItem());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        };
    }



    // =====================================================
    // 生命周期
    // =====================================================

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // The flag is consumed once. Clearing it means a later re-attach loads provinces again,
        // and only a selectByCodes call made before attaching skips this load.
        if (suppressAutoLoad) {
            // selectByCodes 模式：不自动加载省份列表，等待数据就绪后恢复选中
            suppressAutoLoad = false;
        } else {
            // 默认模式：加载省份
            post(() -> loadProvinces());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistered on detach, so the callback no longer drives tab and selection updates while
        // the view is off-window.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    // =====================================================
    // 数据加载（点击模式）
    // =====================================================

    private void loadProvinces() {
        // A null parent and -1 indexes send the result into onDataLoaded's reset branch.
        loadChildren(AddressType.PROVINCE, null, -1, -1);
    }

    public final void loadChildren(AddressType type, final AddressBaseBean parent, final int tabIndex, final int pagerIndex) {
        // The province query passes a null parent code. The callback carries the tab and page
        // indexes so the children land at the right level.
        dataProxy.getAddresses(type, parent == null ? null : parent.getCode(), childrenList ->
                onChildrenLoaded(tabIndex, pagerIndex, parent, childrenList));
    }

    private void onChildrenLoaded(int tabIndex, int pagerIndex, AddressBaseBean parent, List childrenList) {
        onDataLoaded(tabIndex, pagerIndex, parent, childrenList);
    }

    /**
     * 数据加载成功
     * level 当前 Tab 层
     * index 当前页中点击的条目位置
     * pbb 当前选中的地址，为 null 时表示加载省份
     * childrenList 当前 Child-List
     */
    public final void onDataLoaded(int level, int index, AddressBaseBean pbb, List<AddressBaseBean> childrenList) throws IllegalArgumentException {
        // 加载再更新tab数据
        if (pbb == null) {
            // At the root level a null list is rejected before any adapter state is touched.
            if (childrenList == null) {
                throw new IllegalArgumentException("dataList can't be null!");
            }
            // The reset branch rebuilds from scratch with one placeholder tab and the province
            // page, then shows page 0.
            tabAdapter.clear(); // 清空老数据
            pagerAdapter.clear(); // 清空老数据
            tabAdapter.addData(AddressTabAdapter.PLACEHOLDER); // 初始化新数据
            pagerAdapter.addData(childrenList); // 初始化新数据
            getViewPager(Vp2PickerView.this).setCurrentItem(0);
        } else {
            // level is the page where the item was tapped, and its children go on page level + 1.
            int nextLevel = level + 1;

            // Example with maxLevel 4: choosing a city on page 1 puts it in tab 1, trims after tab
            // 1, appends a placeholder at tab 2, trims pages after page 1, appends the area list
            // as page 2 and scrolls there.
            if (getTabAdapter(Vp2PickerView.this).getItemCount() > level) {
                tabAdapter.replaceItem(level, pbb); // 替换数据
                tabAdapter.removeAfter(level);
            }

            // 判断是否需要增加一个新的 Tab Title: 非最后一个时
            if (nextLevel < maxLevel) {
                tabAdapter.addData(AddressTabAdapter.PLACEHOLDER); // 初始化新数据
                tabAdapter.scrollToPosition(nextLevel);
            }

            if (getPagerAdapter(Vp2PickerView.this).getItemCount() > level) {
                getPagerAdapter(Vp2PickerView.this).removeAfter(level);
            }
            // 判断是否要 update pager 并跳转新的一项
            if (nextLevel < maxLevel) {
                // This null check runs after the tabs were already rewritten above, so a null list
                // here leaves the tabs updated but the pages trimmed.
                if (childrenList == null) {
                    throw new IllegalArgumentException("dataList can't be null!");
                }
                // 更新选项并跳转
                pagerAdapter.addData(childrenList); // 初始化新数据
                // Animated move to the new page. onPageSelected then scrolls the tab strip and
                // syncs the selected index.
                getViewPager(Vp2PickerView.this).setCurrentItem(nextLevel, true);
            }
            // Marks the tapped item as checked on its own page.
            getPagerAdapter(Vp2PickerView.this).setCheckedItem(level, index);
        }
    }

    // =====================================================
    // 点击事件与通知
    // =====================================================

    /**
     * 点击事件: 最终选择的AddressBaseBean
     * level 当前 Tab 层
     * index 当前页中点击的条目位置
     */
    public final void onItemSelected(final int level, final int index, boolean fromClick) {
        // The tapped item is read from page level, so index must be within that page's list.
        AddressBaseBean pbb = getPagerAdapter(this).getItem(level).get(index);
        boolean selectionComplete = false;

        // Each type loads the next type down unless level is the last one allowed (maxLevel - 1),
        // and STREET always completes. For example, with maxLevel 3, a city tapped on page 1 loads
        // areas, and an area tapped on page 2 completes the selection.
        switch (pbb.getAddressType()) {
            case PROVINCE:
                if (level < maxLevel - 1) {
                    loadChildren(AddressType.CITY, pbb, level, index);
                } else {
                    selectionComplete = true;
                }
                break;

            case CITY:
                if (level < maxLevel - 1) {
                    loadChildren(AddressType.AREA, pbb, level, index);
                } else {
                    selectionComplete = true;
                }
                break;

            case AREA:
                if (level < maxLevel - 1) {
                    loadChildren(AddressType.STREET, pbb, level, index);
                } else {
                    selectionComplete = true;
                }
                break;

            case STREET:
                selectionComplete = true;
                break;
        }

        // 最终选择的AddressBaseBean
        if (selectionComplete) {
            if (selectedListener != null) {
                AddressBean result = new AddressBean();
                // The tab count decides the fill. Earlier levels come from tab items, and the last
                // comes from the tapped item, because its tab still holds the placeholder. For
                // example, 3 tabs give tab 0 as province, tab 1 as city and pbb as district.
                // Counts outside 1 to 4 leave the result unfilled.
                switch (tabAdapter.getItemCount()) {
                    case 1:
                        fillProvince(pbb, result);
                        break;
                    case 2:
                        fillProvince(getTabAdapter(Vp2PickerView.this).getItem(0), result);
                        fillCity(pbb, result);
                        break;
                    case 3:
                        fillProvince(getTabAdapter(Vp2PickerView.this).getItem(0), result);
                        fillCity(getTabAdapter(Vp2PickerView.this).getItem(1), result);
                        fillDistrict(pbb, result);
                        break;
                    case 4:
                        fillProvince(getTabAdapter(Vp2PickerView.this).getItem(0), result);
                        fillCity(getTabAdapter(Vp2PickerView.this).getItem(1), result);
                        fillDistrict(getTabAdapter(Vp2PickerView.this).getItem(2), result);
                        fillTownship(pbb, result);
                        break;
                }
                // The listener is called through CompatUtils.runSafely.
                CompatUtils.runSafely(() -> notifySelected(result));
            }
            // The dialog is dismissed on completion whether or not a listener is set.
            dismissDialog(this);
        }
    }

    private void onPageItemClick(int pagePosition, int itemPosition) {
        onItemSelected(pagePosition, itemPosition, true);
    }

    private void notifySelected(AddressBean result) {
        selectedListener.onAddressSelected(result);
    }

    private void dismissDialog(View v) {
        // The weak reference may already be cleared, in which case nothing happens.
        if (dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismiss();
        }
    }

    // =====================================================
    // 编程指定模式 （selectByCodes）
    // =====================================================

    /**
     * 根据地址编码自动滚动选中并展示到当前地址层级
     *
     * @param province 省级 code（maxLevel >= 2 时使用）
     * @param city     市级 code（maxLevel >= 3 时使用）
     * @param district 区级 code（maxLevel >= 4 时使用）
     * @param township 街道/乡镇 code
     *
     * <p><b>使用方式：</b>
     * 复用当前 Vp2PickerView 实例，直接调用此方法即可动态切换选中项。
     * 内部会自动清空旧的 Tab/Pager 状态并按新编码重建。</p>
     */
    public void selectByCodes(String province, String city, String district, String township) {
        // Set before anything else, so an attach that follows this call skips the province load.
        // onAttachedToWindow clears it.
        suppressAutoLoad = true;
        // 1. 清空旧状态
        tabAdapter.clear();
        pagerAdapter.clear();

        // 2. 加载各级数据，在 onSelectionDataLoaded 回调中恢复选中项并渲染 UI
        String[] parentCodes = new String[3];
        if (maxLevel >= 4) {
            parentCodes[0] = province;
            parentCodes[1] = city;
            parentCodes[2] = district;
        } else if (maxLevel == 3) {
            // 3 级只有省市区，不需要区 code
            parentCodes[0] = province;
            parentCodes[1] = city;
        } else if (maxLevel == 2) {
            // 2 级只有省市，不需要市 code
            parentCodes[0] = province;
        } else {
            // 未知 maxLevel，不执行选中恢复
            return;
        }

        // 开始加载，由 onSelectionDataLoaded 接收并恢复选中
        Vp2PickerView view = this;
        // levelLists arrives ordered province, city, area, street, with one list per loaded level.
        dataProxy.getLevelLists(parentCodes[0], parentCodes[1], parentCodes[2],
                levelLists -> view.onSelectionDataLoaded(province, city, district, township, levelLists));
    }

    /**
     * 由 selectByCodes 加载完成后调用，恢复选中状态并渲染 UI
     */
    private void onSelectionDataLoaded(String province, String city, String district,
                                      String township, List levelLists) {
        restoreSelection(province, city, district, township, levelLists);
    }

    /**
     * 根据地址编码恢复选中状态并渲染 UI
     */
    public final void restoreSelection(String province, String city,
                                   String district, String township,
                                   List<List<AddressBaseBean>> levelLists) throws IllegalArgumentException {
        // Walks the levels in order and matches each code by equality. It stops descending at the
        // first code that is empty or not found. Matched beans are marked checked so their pages
        // show them as selected.
        List<AddressBaseBean> chosenTabItems = new ArrayList<>();

        // Level 0: 省
        AddressBaseBean provinceBean = null;
        List<AddressBaseBean> provList = levelLists.get(0);
        for (int i = 0; i < provList.size(); i++) {
            AddressBaseBean pbb = provList.get(i);
            // A null province code matches nothing, which leads to the same result as an unknown
            // code.
            if (pbb.getCode().equals(province)) {
                provinceBean = pbb;
                provinceBean.setChecked(true);
                break;
            }
        }

        boolean lastSelectedNotFind = false;
        if (provinceBean == null) {
            // With no province match, chosenTabItems stays empty, so the result is a single
            // placeholder tab over the province page.
            lastSelectedNotFind = true;
        } else {
            chosenTabItems.add(provinceBean);
        }

        // Level 1: 市
        if (!lastSelectedNotFind && !TextUtils.isEmpty(city) && levelLists.size() > 1) {
            AddressBaseBean cityBean = null;
            List<AddressBaseBean> cityList = levelLists.get(1);
            for (int i = 0; i < cityList.size(); i++) {
                AddressBaseBean AddressBaseBean = cityList.get(i);
                if (AddressBaseBean.getCode().equals(city)) {
                    cityBean = AddressBaseBean;
                    cityBean.setChecked(true);
                    break;
                }
            }

            if (cityBean == null) {
                lastSelectedNotFind = true;
            } else {
                chosenTabItems.add(cityBean);
            }

            // Level 2: 区
            if (!lastSelectedNotFind && !TextUtils.isEmpty(district) && levelLists.size() > 2) {
                AddressBaseBean distBean = null;
                List<AddressBaseBean> distList = levelLists.get(2);
                for (int i = 0; i < distList.size(); i++) {
                    AddressBaseBean AddressBaseBean = distList.get(i);
                    if (AddressBaseBean.getCode().equals(district)) {
                        distBean = AddressBaseBean;
                        distBean.setChecked(true);

                        break;
                    }
                }

                if (distBean == null) {
                    lastSelectedNotFind = true;
                } else {
                    chosenTabItems.add(distBean);
                }

                // Level 3: 街道
                if (!lastSelectedNotFind && !TextUtils.isEmpty(township) && levelLists.size() > 3) {
                    AddressBaseBean towBean = null;
                    List<AddressBaseBean> townList = levelLists.get(3);
                    for (int i = 0; i < townList.size(); i++) {
                        AddressBaseBean AddressBaseBean = townList.get(i);
                        if (AddressBaseBean.getCode().equals(township)) {
                            towBean = AddressBaseBean;
                            towBean.setChecked(true);

                            break;
                        }
                    }

                    // A missing township sets no flag, because no deeper level follows it.
                    if (towBean != null) {
                        chosenTabItems.add(towBean);
                    }
                }
            }
        }

        // At most one placeholder is added, and pages beyond the tabs are dropped. For example,
        // 3 lists with only the province matched give 2 tabs and 2 pages.
        if (chosenTabItems.size() < levelLists.size()) {
            chosenTabItems.add(AddressTabAdapter.PLACEHOLDER);
        }
        if (chosenTabItems.size() < levelLists.size()) {
            // Copied into a new ArrayList, so the pager gets its own list instead of a view backed
            // by the loaded list.
            levelLists = new ArrayList<>(levelLists.subList(0, chosenTabItems.size()));
        }

        // ===== 渲染 UI =====
        int currentTabItemPosition = levelLists.size() - 1;
        tabAdapter.setData(chosenTabItems);
        tabAdapter.scrollToPosition(currentTabItemPosition);

        pagerAdapter.setData(levelLists);
        // Jumps without animation. If the callback is registered, onPageSelected then syncs the
        // tab and selection.
        getViewPager(Vp2PickerView.this).setCurrentItem(currentTabItemPosition, false);
    }

    // =====================================================
    // 辅助方法（Tab 滚动）
    // =====================================================

    public final void scrollTabTo(int position) {
        tabAdapter.scrollToPosition(position);
    }

    /**
     * Static accessors through which the anonymous callbacks read the outer view's fields.
     */
    public static ViewPager2 getViewPager(Vp2PickerView view) {
        return view.viewPager;
    }

    public static void moveToTab(Vp2PickerView view, int position) {
        view.scrollTabTo(position);
    }

    public static AddressTabAdapter getTabAdapter(Vp2PickerView view) {
        return view.tabAdapter;
    }

    public static ViewPagerAdapter getPagerAdapter(Vp2PickerView view) {
        return view.pagerAdapter;
    }

    // =====================================================
    // AddressBean 构建辅助
    // =====================================================

    public final void fillProvince(@NonNull AddressBaseBean p, @NonNull AddressBean result) {
        result.setProvince(p.getName());
        result.setProvinceCode(p.getCode());
        // 拼接 provinceLongCode：补全到 6 位
        StringBuilder longCode = new StringBuilder(p.getCode());
        while (longCode.length() < 6) {
            longCode.append("0");
        }
        result.setProvinceLongCode(longCode.toString());
    }

    public final void fillCity(@NonNull AddressBaseBean p, @NonNull AddressBean result) {
        result.setCity(p.getName());
        result.setCityCode(p.getCode());
        // 拼接 cityLongCode：补全到 6 位
        StringBuilder longCode = new StringBuilder(p.getCode());
        while (longCode.length() < 6) {
            longCode.append("0");
        }
        result.setCityLongCode(longCode.toString());
    }

    /**
     * District and township codes are stored as they are, with no padding.
     */
    public final void fillDistrict(@NonNull AddressBaseBean p, @NonNull AddressBean result) {
        result.setDistrict(p.getName());
        result.setAdCode(p.getCode());
    }

    public final void fillTownship(@NonNull AddressBaseBean p, @NonNull AddressBean result) {
        result.setTownship(p.getName());
        result.setTowncode(p.getCode());
    }

    // =====================================================
    // 公共配置 API
    // =====================================================

    public void setMaxLevel(@IntRange(from = 2) int maxLevel) {
        // The new value is read by later calls to onDataLoaded, onItemSelected and selectByCodes.
        // Tabs and pages that are already built are not changed.
        this.maxLevel = maxLevel;
    }

    /**
     * Passing null turns off notification. Completion then only dismisses the dialog.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.selectedListener = listener;
    }
}
