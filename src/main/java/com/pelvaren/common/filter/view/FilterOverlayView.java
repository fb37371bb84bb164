/*
 * Shows filter categories as a horizontal row of tabs above a content list, and routes picks to an
 * OnFilterSelectListener. setFilterData or setFilterEntities stores the entity list, and
 * updateFilterList feeds it to the tab adapter. A tab click runs selectTabItem. That method makes
 * the tab the only selected one, then tells the listener to cancel, rebuilds the content list in
 * place when inPopup is true, or otherwise shows a lazily created FilterOverlayPopupWindow. Node
 * picks in the content list arrive through onNodeSelected from the base class, and every visible
 * child is stretched to the full size of this view.
 */
package com.pelvaren.common.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.NodeActionType;
import com.pelvaren.common.filter.internal.FilterGroup;
import com.pelvaren.common.filter.internal.FilterNode;
import com.pelvaren.common.filter.popup.FilterOverlayPopupWindow;
import com.pelvaren.common.filter.utils.FilterDataUtils;
import com.pelvaren.common.widget.recyclerview.EqualSizeLinearLayoutManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.RecyclerViewItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.util.List;
import java.util.Map;

/**
 * The content list uses the adapter and setupRecyclerView of BaseFilterTreeView, while the tab row
 * has its own adapter, tabAdapter.
 */
public class FilterOverlayView extends BaseFilterTreeView {

    public ShapeLinearLayout containLayout;
    public RecyclerView titleRecyclerView;
    public RelativeLayout tabLayout;
    /**
     * This is the list last passed to setFilterEntities; updateFilterList and the popup both read
     * it, and selectTabItem changes the selected flags on the entities the tab adapter holds.
     */
    public List<FilterEntity> filterList;
    public SimpleMultiTypeAdapter<FilterEntity> tabAdapter;
    public RecyclerView contentRecyclerView;
    /**
     * It is created on the first tab click made with inPopup false, then reused for later clicks.
     */
    public FilterOverlayPopupWindow popupWindow;
    public OnFilterSelectListener selectListener;

    //是否以弹窗的模式展示，默认比较复杂，以列表模式展示
    public boolean inPopup;

    public FilterOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public FilterOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs once per instance, after the base
     * class is built.
     */
    public FilterOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public final void initViews(@NonNull Context context) {
        // Because the layout is attached to this view, rootView is this view itself, and the
        // lookups below search its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.filter_view_overlay, this, true);

        // The right-hand control only reports a cancel to the listener and changes no selection.
        titleRecyclerView = rootView.findViewById(R.id.rv_list_title);
        ((LinearLayout) rootView.findViewById(R.id.ll_filter_right)).setOnClickListener(this::onFilterRightClick);
        containLayout = rootView.findViewById(R.id.ll_contain);
        tabLayout = rootView.findViewById(R.id.rl_tab);

        contentRecyclerView = rootView.findViewById(R.id.rv_list);
        // The adapter field used by onNodeSelected and updateFilterList belongs to
        // BaseFilterTreeView, which receives the content list here.
        super.setupRecyclerView(contentRecyclerView);

        //禁用item的变更动画
        titleRecyclerView.setItemAnimator(null);
        // Tabs run horizontally and are not reversed.
        EqualSizeLinearLayoutManager linearLayoutManager = new EqualSizeLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        titleRecyclerView.setLayoutManager(linearLayoutManager);

        // Each FilterEntity becomes one tab with its group display name as title. Only when
        // inPopup is true, the icon gets a float of 180 for the selected tab and 0 for the rest.
        SimpleItemViewBinder<FilterEntity> Binder = new SimpleItemViewBinder<>(R.layout.item_filter_overlay_tab_list, new RecyclerViewItemViewBinder.ItemBindView<FilterEntity>() {
            @Override
            public void bind(ViewHolderHelper helper, FilterEntity obj, int position) {
                helper.setTextValue(R.id.tv_title, obj.getGroupDisplayName());
                if (inPopup) {
                    helper.setFloatValue(R.id.iv_icon, obj.isSelected() ? 180f : 0f);
                }
                helper.setVisible(R.id.ll_item);
                // The click listener is set again on every bind, so a recycled tab view always
                // acts on the entity now bound to it.
                helper.setOnItemChildClickListener((parent, childView, clickPosition) -> onTabClick(obj, parent, childView, clickPosition));
            }

            private void onTabClick(FilterEntity obj, ViewGroup parent, View view, int position) {
                int viewId = view.getId();
                // Only clicks on the ll_item child select a tab; clicks on any other child id are
                // ignored.
                if (R.id.ll_item == viewId) {
                    selectTabItem(obj, position);
                }
            }
        });

        tabAdapter = new SimpleMultiTypeAdapter<>();
        tabAdapter.register(FilterEntity.class, Binder);
        titleRecyclerView.setAdapter(tabAdapter);
    }

    /**
     * Every tab item's flag is cleared and then obj's is set, so obj ends up the only selected tab
     * in the list. For example, with three tabs and the second selected, clicking the third leaves
     * only the third selected. If obj holds a selected time item, the listener gets onCancel;
     * otherwise the tabs refresh and the content is shown inline or in the popup.
     */
    public final void selectTabItem(FilterEntity obj, int position) {
        //单选
        for (FilterEntity entity : tabAdapter.getItems()) {
            entity.setSelected(false);
        }
        obj.setSelected(true);

        // Groups and then items are scanned until the first match. Two breaks are needed, because
        // a break leaves only the inner loop.
        boolean containTimeFilterNode = false;
        for (FilterEntity.FilterGroupData groupData : obj.getGroupList()) {
            for (FilterEntity.FilterItemData itemData : groupData.getItemList()) {
                // A TIME_SELECT or TIME_SELECT_CUSTOMER item counts only when it is selected.
                if (itemData.isSelected() && (NodeActionType.TIME_SELECT == itemData.getActionType()
                        || NodeActionType.TIME_SELECT_CUSTOMER == itemData.getActionType())) {
                    containTimeFilterNode = true;
                    break;
                }
            }
            if (containTimeFilterNode) {
                break;
            }
        }

        // On this path the listener's onCancel is the only effect besides the flag changes above,
        // and tabAdapter is not notified.
        if (containTimeFilterNode) {
            if (selectListener != null) {
                CompatUtils.runSafely(this::notifyRangeCleared);
            }
        } else {
            tabAdapter.notifyDataSetChanged();
            //调整展示样式
            if (inPopup) {
                // The content list in this view is rebuilt from the tab now selected.
                updateFilterList();
            } else {
                // The popup is built once. Its listener refreshes the tabs on a result and passes
                // both results and cancels on to selectListener, which is read at call time, so a
                // listener set later is still used.
                if (popupWindow == null) {
                    popupWindow = new FilterOverlayPopupWindow(FilterOverlayView.this.getContext(), FilterOverlayView.this, new OnFilterSelectListener() {
                        @Override
                        public void onResult(@NonNull Map<String, Object> filterData, @NonNull List<FilterEntity.FilterItemData> selectedItemList) {
                            // A tab row refresh is requested before the result is forwarded.
                            onFilterReset();
                            if (selectListener != null) {
                                CompatUtils.runSafely(() -> notifyResult(filterData, selectedItemList));
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (selectListener != null) {
                                CompatUtils.runSafely(this::notifyCancel);
                            }
                        }

                        private void notifyCancel() {
                            selectListener.onCancel();
                        }

                        private void notifyResult(Map filterData, List selectedItemList) {
                            selectListener.onResult(filterData, selectedItemList);
                        }
                    });
                }

                // The popup is shown on every such tab click and always gets the full entity list,
                // not just obj.
                popupWindow.show(filterList);
            }
        }
    }

    private void onFilterRightClick(View view) {
        if (selectListener != null) {
            CompatUtils.runSafely(this::notifyFilterCancel);
        }
    }

    @Override
    public void onFilterReset() {
        //复原筛选条件
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNodeSelected(final FilterNode node) {
        if (node.isSpecial()) {
            return;
        }
        if (node.getParent().isSingleSelect()) {
            // The node notifies its parent with true when the parent is single-select, and this
            // happens before the action type is checked.
            node.notifyParent(true);
        }

        if (NodeActionType.TIME_SELECT == node.getActionType() || NodeActionType.TIME_SELECT_CUSTOMER == node.getActionType()) {
            if (selectListener != null) {
                CompatUtils.runSafely(this::notifyTimeFilterCleared);
            }
        } else {
            adapter.notifyDataSetChanged();

            if (selectListener != null) {
                CompatUtils.runSafely(this::notifyFilterConfirmed);
            }
        }


    }

    public ShapeLinearLayout getContainLayout() {
        return containLayout;
    }

    /**
     * The tab list stays attached here; setFilterEntities with true also rebinds the tab views.
     */
    public void setFilterData(List<FilterEntity> filterEntityList) {
        setFilterEntities(filterEntityList, false);
    }

    public void setFilterEntities(List<FilterEntity> filterEntityList, boolean resetLayout) {
        this.filterList = filterEntityList;
        // Setting the same adapter again makes the RecyclerView drop its current item views and
        // bind them anew.
        if (resetLayout) {
            if (titleRecyclerView != null) {
                titleRecyclerView.setAdapter(tabAdapter);
            }
        }

        updateFilterList();
    }

    /**
     * filterList always goes into the tab adapter. The content is rebuilt only when inPopup is
     * true: the first selected entity, if any, becomes a FilterGroup root, and its visible nodes
     * (from getVisibleNodes with false) become the content items. A null root sets null items.
     * filterList must be non-null when inPopup is true, because it is iterated directly.
     */
    public final void updateFilterList() {
        tabAdapter.setItems(filterList);
        if (inPopup) {
            FilterEntity selectedEntity = null;
            for (FilterEntity tmp : filterList) {
                if (tmp.isSelected()) {
                    selectedEntity = tmp;
                    break;
                }
            }

            FilterGroup filterGroup = FilterDataUtils.buildRoot(selectedEntity);
            List list = filterGroup != null ? filterGroup.getVisibleNodes(false) : null;
            adapter.setItems(list);

            if (selectedEntity != null) {
                // The content list is hidden when no tab is selected or when the selected entity
                // has no groups; for example, a selected entity with an empty group list gives
                // GONE.
                contentRecyclerView.setVisibility(selectedEntity.getGroupList().isEmpty() ? GONE : VISIBLE);
            } else {
                contentRecyclerView.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    public void setInPopup(boolean inPopup) {
        this.inPopup = inPopup;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        int totalChildren = getChildCount();
        for (int i = 0; i < totalChildren; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }


    /**
     * Nothing happens when tabLayout is null. Otherwise the tab bar height, in pixels, replaces
     * the height in its existing layout params.
     */
    public void setTabLayoutHeight(int height) {
        if(tabLayout==null){
            return;
        }
        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        layoutParams.height = height;
        tabLayout.setLayoutParams(layoutParams);
    }

    /**
     * The listener is read at each event, so it can be set or swapped after data is loaded.
     */
    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.selectListener = onFilterSelectListener;
    }

    /**
     * This is reached from the right-hand control and forwards as onCancel.
     */
    private void notifyFilterCancel() {
        selectListener.onCancel();
    }

    /**
     * A time-select node pick is reported as onCancel.
     */
    private void notifyTimeFilterCleared() {
        selectListener.onCancel();
    }

    /**
     * A tab click whose entity holds a selected time item is reported as onCancel.
     */
    private void notifyRangeCleared() {
        selectListener.onCancel();
    }

    /**
     * A non-time node pick is reported as onClear.
     */
    private void notifyFilterConfirmed() {
        selectListener.onClear();
    }
}
