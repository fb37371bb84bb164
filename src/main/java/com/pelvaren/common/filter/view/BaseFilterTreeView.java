/*
 * Abstract ViewGroup that shows a filter tree as a vertical list of groups, each holding a nested
 * grid of selectable nodes. Construction reads styling attributes and builds the group adapter,
 * which picks one of three group binders from each group's node style; setupRecyclerView attaches
 * that adapter to a list. Each group bind sets up its inner node adapter once, collapses lists
 * longer than nine nodes, and shows a start/end time row for time groups. Clicks toggle the
 * collapse state, or open a date picker or the shared timeHandler; picked values are written into
 * the group's extras and that row is rebound. Node taps go to the subclass through onNodeSelected.
 */
package com.pelvaren.common.filter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.NodeActionType;
import com.pelvaren.common.filter.internal.CustomerTimeHandler;
import com.pelvaren.common.filter.internal.FilterGroup;
import com.pelvaren.common.filter.internal.FilterNode;
import com.pelvaren.common.filter.utils.DatePickerUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.RecyclerViewItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.divider.FlexGridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.util.List;

/**
 * @describe 通用筛选组件
 */
public abstract class BaseFilterTreeView extends ViewGroup {

    public static final int MODE_NORMAL = 0;/* 普通模式 */
    public static final int MODE_WITH_TIME = 1;/* 普通模式+时间 */
    public static final int MODE_WITH_ICON = 2;/* Icon模式 */

    /**
     * Values of extendStyle; updateCollapseView switches on these two.
     */
    public static final int EXTEND_TEXT = 0;/* 展开折叠底部样式-文本 */
    public static final int EXTEND_ICON = 1;/* 展开折叠底部样式-icon */

    /**
     * Values of gridImpType; setupItemLayout uses a flexbox only for GRID_IMP_FLEX, and any other
     * value gives the grid.
     */
    public static final int GRID_IMP_GRID = 0;/* 网格效果 */
    public static final int GRID_IMP_FLEX = 1;/* 弹性效果 */

    /**
     * Columns of the grid layout and the row cap of the flexbox layout used by the node lists.
     */
    public final int gridSpanCount = 3;// GridLayoutManager 固定数值 - 3列
    public final int flexMaxLine = 3;// FlexboxLayoutManager 固定数值 - 最多3行

    /**
     * Static, so a handler set through FilterViewUtils is shared by all instances; when it is
     * null, custom time groups show the stored text unchanged and taps on their time rows do
     * nothing.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)// 该属性为库内部使用
    public static CustomerTimeHandler timeHandler;

    /**
     * Decides which collapse control is shown; the value 2 is handled in bindGroupView as "show
     * every node, no collapsing".
     */
    public int extendStyle = EXTEND_TEXT;/* 展开折叠底部样式 */

    public int gridImpType = GRID_IMP_GRID;// 网格实现类型

    /**
     * Only 1 picks the stroke item layouts in createItemAdapter; any other value uses the
     * background layouts.
     */
    public int gridStyle = 0;// 0: background 1: stroke

    /**
     * Group-level adapter created in readAttributes; notifyItemChanged on it rebinds one group row
     * after a collapse toggle or a time edit.
     */
    public SimpleMultiTypeAdapter<FilterNode> adapter;

    public BaseFilterTreeView(Context context) {
        this(context, null);
    }

    public BaseFilterTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFilterTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes is passed as the callback here, and it is also where adapter is created,
        // which setupRecyclerView relies on.
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.FilterTreeView, this::readAttributes);
    }

    private void readAttributes(TypedArray typedArray) {
        // Defaults are the text collapse control, the grid layout and the background item style.
        this.extendStyle = typedArray.getInt(R.styleable.FilterTreeView_extendStyle, EXTEND_TEXT);
        this.gridImpType = typedArray.getInt(R.styleable.FilterTreeView_gridImpType, GRID_IMP_GRID);
        this.gridStyle = typedArray.getInt(R.styleable.FilterTreeView_gridStyle, 0);

        // NORMAL and ITEM_WITH_ICON use the same group layout; they differ only in the style
        // handed to the binder, which later picks the node item layout.
        SimpleItemViewBinder<FilterGroup> normalGroupBinder = new SimpleItemViewBinder<>(R.layout.item_filter_list, createGroupBinder(FilterEntity.FilterStyle.NORMAL));
        SimpleItemViewBinder<FilterGroup> normalWithTimeBinder = new SimpleItemViewBinder<>(R.layout.item_filter_with_time_list, createGroupBinder(FilterEntity.FilterStyle.NORMAL_WITH_TIME));
        SimpleItemViewBinder<FilterGroup> groupIconItemBinder = new SimpleItemViewBinder<>(R.layout.item_filter_list, createGroupBinder(FilterEntity.FilterStyle.ITEM_WITH_ICON));

        adapter = new SimpleMultiTypeAdapter<>();

        // The linker's return value indexes the binders in the order passed to withDelegates: 0
        // normal, 1 with time, 2 icon. Reordering one without the other mismatches layouts.
        adapter.<FilterGroup>registerOneToMany(FilterGroup.class)
                .withDelegates(normalGroupBinder, normalWithTimeBinder, groupIconItemBinder)
                .register((position, value) -> {
                    // Example: a group whose node style maps to ITEM_WITH_ICON returns 2, so
                    // groupIconItemBinder binds it; any other unlisted style goes to the normal
                    // binder at 0.
                    switch (FilterEntity.FilterStyle.styleOf(value.getNodeStyle())) {
                        case NORMAL_WITH_TIME:
                            return 1;
                        case ITEM_WITH_ICON:
                            return 2;
                        default:
                            return 0;
                    }
                });
    }

    /**
     * Does nothing for a null list; otherwise it must come after construction, because it installs
     * the adapter built there.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // With no item animator, notifyItemChanged redraws a group row in place without a change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Draws a 1dp light-gray divider under every group but the last, since the predicate is
        // false only when position equals size - 1.
        recyclerView.addItemDecoration(new DividerPaintDecoration(CompatUtils.getColorSafe(getContext(), R.color.a_gray_F2F2F2), getContext().getResources().getDimension(R.dimen.m_dp_1), 1, (position, size) -> position != size - 1));
    }

    /**
     * Binds one group row: title, optional time range, the nested node list with its collapse
     * state, and a click listener that carries the custom-time flag and type found here.
     */
    private void bindGroupView(FilterEntity.FilterStyle style, ViewHolderHelper viewHolderHelper, FilterGroup group, int position) {
        viewHolderHelper.setTextValue(R.id.tv_title, group.getDisplayName());
        boolean isCustomer = false;
        String customerTimeType = "";
        // 加载时间内容
        if (FilterEntity.FilterStyle.NORMAL_WITH_TIME == style) {
            boolean isShownTime = false;
            // The first selected time-type node decides the result. A custom time node reads its
            // type tag from the extras when they are present.
            for (FilterNode node : group.getVisibleNodes(false)) {
                // A selected plain time node shows the range without the handler; the loop stops
                // at the first selected time node of either kind.
                if (node.isSelected() && NodeActionType.TIME_SELECT == node.getActionType()) {
                    isShownTime = true;
                    break;
                }

                if (node.isSelected() && NodeActionType.TIME_SELECT_CUSTOMER == node.getActionType()) {
                    isShownTime = true;
                    isCustomer = true;
                    // The custom time type tag comes from the group's extras and is empty when
                    // there are no extras.
                    customerTimeType = group.getExtras() != null ? group.getExtras().getStringExtraData("KEY_TIME_CUSTOMER_TAG") : "";
                    break;
                }
            }

            // The time row is shown only when a time node is selected and extras exist, because
            // the start and end values are read from the extras.
            if (isShownTime && group.getExtras() != null) {
                viewHolderHelper.setIntAttribute(R.id.cl_time, View.VISIBLE);

                String startTime = group.getExtras().getStringExtraData("KEY_TIME_START_VALUE");
                String endTime = group.getExtras().getStringExtraData("KEY_TIME_END_VALUE");
                // 自定义时间类型处理
                if (isCustomer && timeHandler != null) {
                    // Custom groups pass the stored values through timeHandler.combineTime for
                    // display; without a handler they fall to the else branch and show the raw
                    // strings.
                    viewHolderHelper.setTextValue(R.id.tv_time_start, timeHandler.combineTime(customerTimeType, startTime));
                    viewHolderHelper.setTextValue(R.id.tv_time_end, timeHandler.combineTime(customerTimeType, endTime));
                } else {
                    viewHolderHelper.setTextValue(R.id.tv_time_start, startTime);
                    viewHolderHelper.setTextValue(R.id.tv_time_end, endTime);
                }
            } else {
                // Hidden for time groups with no selected time node or no extras; groups of other
                // styles never reach this block.
                viewHolderHelper.setIntAttribute(R.id.cl_time, View.GONE);
            }
        }
        // 绑定列表内容
        RecyclerView recyclerView = viewHolderHelper.getView(R.id.rv_list);
        // itemLayout初始化
        if (recyclerView.getAdapter() == null) {
            // Runs only on a holder's first bind, so a rebind does not add a second layout manager
            // or another item decoration.
            setupItemLayout(recyclerView, style);
        }
        // 更新列表折叠状态
        if (recyclerView.getAdapter() instanceof SimpleMultiTypeAdapter<?>) {
            // Visible nodes are re-read on every bind, so a collapse toggle followed by
            // notifyItemChanged recomputes the sublist; with extendStyle 2 every node is shown and
            // updateCollapseView is not called.
            List<FilterNode> nodeList = group.getVisibleNodes(false);

            // 该样式下不折叠，显示全部
            if (2 == extendStyle) {

                ((SimpleMultiTypeAdapter<FilterNode>) recyclerView.getAdapter()).setItems(nodeList);

            } else {
                // 长度 > 9 支持折叠
                if (nodeList.size() > 9) {
                    // Example: 12 nodes shown collapsed display the first 9, which fill three grid
                    // rows; expanded they show all 12, and the toggle appears only from 10 nodes
                    // up.
                    if (group.isCollapsed()) {
                        nodeList = nodeList.subList(0, 9);
                    }

                    // The collapse control is shown whenever the list is long enough, whether it
                    // is collapsed or expanded, so the user can toggle both ways.
                    updateCollapseView(viewHolderHelper, group, true);
                } else {
                    // 折叠按钮隐藏（不折叠）
                    updateCollapseView(viewHolderHelper, group, false);
                }

                ((SimpleMultiTypeAdapter<FilterNode>) recyclerView.getAdapter()).setItems(nodeList);
            }
        }

        viewHolderHelper.setVisibleState(R.id.tv_collapse, false);
        viewHolderHelper.setVisibleState(R.id.iv_collapse, false);
        viewHolderHelper.setVisibleState(R.id.ll_time_start, false);
        viewHolderHelper.setVisibleState(R.id.ll_time_end, false);

        // Final copies let the click lambda capture the custom-time flag and type worked out
        // above.
        final boolean customerTime = isCustomer;
        final String customerType = customerTimeType;
        // 设置点击事件
        viewHolderHelper.setOnItemChildClickListener((parent, view, pos) -> onGroupClick(group, viewHolderHelper, customerTime, customerType, parent, view, pos));
    }

    @SuppressLint("DefaultLocale")
    public final RecyclerViewItemViewBinder.ItemBindView<FilterGroup> createGroupBinder(FilterEntity.FilterStyle groupStyle) {
        // Each style gets its own lambda, so bindGroupView knows which layout variant it is
        // binding and which node layout to create.
        return (holder, group, position) -> bindGroupView(groupStyle, holder, group, position);
    }

    public final void setupItemLayout(RecyclerView recyclerView, FilterEntity.FilterStyle groupStyle) {
        // Any value but GRID_IMP_FLEX gives a fixed 3-column grid; the flex branch wraps
        // left-aligned rows capped at flexMaxLine. Both use the same 6dp and 10dp item spacing.
        if (gridImpType != GRID_IMP_FLEX) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), gridSpanCount));
            recyclerView.addItemDecoration(new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6), (int) getResources().getDimension(R.dimen.m_dp_10)));
        } else {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager.setMaxLine(flexMaxLine);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new FlexGridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6), (int) getResources().getDimension(R.dimen.m_dp_10)));
        }

        // This local is the per-group node adapter; it shadows the group-level field of the same
        // name.
        SimpleMultiTypeAdapter<FilterNode> adapter = createItemAdapter(groupStyle);
        // Like the outer list, item changes redraw without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    public final SimpleMultiTypeAdapter<FilterNode> createItemAdapter(FilterEntity.FilterStyle groupStyle) {
        SimpleItemViewBinder<FilterNode> itemBinder;

        // Icon groups bind nodes with bindIconItemView, all others with bindItemView; gridStyle 1
        // picks the stroke variant of either layout.
        if (FilterEntity.FilterStyle.ITEM_WITH_ICON == groupStyle) {

            int layoutId;
            if (gridStyle == 1) {
                layoutId = R.layout.item_filter_stroke_item_with_icon_list;
            } else {
                layoutId = R.layout.item_filter_item_with_icon_list;
            }

            itemBinder = new SimpleItemViewBinder<>(layoutId, this::bindIconItemView);
        } else {

            int layoutId;
            if (gridStyle == 1) {
                layoutId = R.layout.item_filter_stroke_item_list;
            } else {
                layoutId = R.layout.item_filter_item_list;
            }

            itemBinder = new SimpleItemViewBinder<>(layoutId, this::bindItemView);
        }

        SimpleMultiTypeAdapter<FilterNode> adapter = new SimpleMultiTypeAdapter<>();
        // Only FilterNode is registered, so this adapter takes node lists alone.
        adapter.register(FilterNode.class, itemBinder);
        return adapter;
    }

    /**
     * Binds one icon node: title, selection state on the item container, and the icon image.
     */
    private void bindIconItemView(ViewHolderHelper viewHolderHelper, FilterNode node, int position) {
        viewHolderHelper.setTextValue(R.id.tv_title, node.getDisplayName());
        viewHolderHelper.setBooleanValue(R.id.ll_item, node.isSelected());
        // The icon loads only when the node carries its source item; nodes made by
        // FilterDataUtils.buildGroup always do.
        if (node.getFilterItem() != null) {
            ImageView imageView = viewHolderHelper.getImageView(R.id.iv_icon);

            // Glide loads the item's URL into the icon with a cross-fade, tied to this view's
            // context.
            Glide.with(getContext())
                    .load(node.getFilterItem().getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }

        viewHolderHelper.setVisibleState(R.id.ll_item, false);
        // Each bind replaces the listener, so the recycled holder always reports the node it
        // currently shows.
        viewHolderHelper.setOnItemChildClickListener((parent, view, pos) -> onNodeItemClick(node, parent, view, pos));
    }

    private void onNodeItemClick(FilterNode node, ViewGroup parent, View view, int pos) {
        // Only taps on the item container count as a selection; what selection does is up to the
        // subclass.
        if (R.id.ll_item == view.getId()) {
            onNodeSelected(node);
        }
    }

    /**
     * Shows or hides the collapse control matching extendStyle; for any other extendStyle value
     * neither view is touched.
     */
    public final void updateCollapseView(ViewHolderHelper viewHolderHelper, FilterGroup filterGroup, boolean isShow) {
        if (isShow) {
            switch (extendStyle) {
                case EXTEND_TEXT:
                    viewHolderHelper.setIntAttribute(R.id.tv_collapse, View.VISIBLE);
                    // The label reads 展开 (expand) while collapsed and 收起 (collapse) while
                    // expanded.
                    viewHolderHelper.setTextValue(R.id.tv_collapse, filterGroup.isCollapsed() ? "展开" : "收起");
                    break;

                case EXTEND_ICON:
                    viewHolderHelper.setIntAttribute(R.id.iv_collapse, View.VISIBLE);
                    // Icon mode sets the same drawable on each bind; its float value changes only
                    // in onGroupClick.
                    viewHolderHelper.setImageInt(R.id.iv_collapse, R.drawable.a_icon_expand_blue);
                    break;
            }
        } else {
            switch (extendStyle) {
                case EXTEND_TEXT:
                    // Only the control of the current style is hidden; the other keeps whatever
                    // visibility the layout gives it.
                    viewHolderHelper.setIntAttribute(R.id.tv_collapse, View.GONE);
                    break;

                case EXTEND_ICON:
                    viewHolderHelper.setIntAttribute(R.id.iv_collapse, View.GONE);
                    break;
            }
        }
    }

    private void onGroupClick(FilterGroup group, ViewHolderHelper viewHolderHelper, boolean isCustomer, String customerTimeType, ViewGroup parent, View view, int pos) {
        // Collapse toggles flip the group's flag and rebind its row, which re-slices the node list
        // in bindGroupView; they need no Activity, so they are handled first.
        if (R.id.tv_collapse == view.getId()) {

            group.setCollapsed(!group.isCollapsed());
            adapter.notifyItemChanged(pos);

            return;
        } else if (R.id.iv_collapse == view.getId()) {

            group.setCollapsed(!group.isCollapsed());
            // The float value follows the new state: 0 when collapsed, 180 when expanded.
            viewHolderHelper.setFloatValue(R.id.iv_collapse, group.isCollapsed() ? 0f : 180.f);
            adapter.notifyItemChanged(pos);

            return;
        }

        // The pickers need an Activity; if the context does not resolve to one, taps on the time
        // rows do nothing.
        Activity activity = CommonHelper.getActivity(getContext());

        if (activity == null) {
            return;
        }

        // 时间选择
        if (R.id.ll_time_start == view.getId()) {
            // 支持动态类型的时间
            if (isCustomer) {
                // Custom groups open the handler's selector with the stored start value, and the
                // text it returns is stored unchanged; with no handler the tap is ignored.
                if (timeHandler != null) {
                    timeHandler.showTimeSelector(activity, customerTimeType, group.getExtras().getStringExtraData("KEY_TIME_START_VALUE"), (selText) -> {
                        updateStartTime(group, pos, selText);
                    });
                }
            } else {
                // Date mode 0 is passed to the picker, which parses the stored year-month-day
                // value as its default and returns the pick through updateStartDate.
                DatePickerUtils.showDatePicker(activity, "请选择开始时间", group.getExtras().getStringExtraData("KEY_TIME_START_VALUE"), 0, (year, month, day) -> {
                    updateStartDate(group, pos, year, month, day);
                });
            }
        } else if (R.id.ll_time_end == view.getId()) {
            // Mirrors the start branch, but reads and writes the end value.
            if (isCustomer) {
                if (timeHandler != null) {
                    timeHandler.showTimeSelector(activity, customerTimeType, group.getExtras().getStringExtraData("KEY_TIME_END_VALUE"), (selText) -> {
                        updateEndTime(group, pos, selText);
                    });
                }
            } else {
                // The end date follows the same path as the start date, through updateEndDate.
                DatePickerUtils.showDatePicker(activity, "请选择结束时间", group.getExtras().getStringExtraData("KEY_TIME_END_VALUE"), 0, (year, month, day) -> {
                    updateEndDate(group, pos, year, month, day);
                });
            }
        }
    }

    /**
     * Binds a plain text node: title plus selection state on the item container; it has no icon,
     * unlike bindIconItemView.
     */
    private void bindItemView(ViewHolderHelper viewHolderHelper, FilterNode node, final int position) {
        viewHolderHelper.setTextValue(R.id.tv_title, node.getDisplayName());
        viewHolderHelper.setBooleanValue(R.id.ll_item, node.isSelected());

        viewHolderHelper.setVisibleState(R.id.ll_item, false);
        // The listener is replaced on each bind so taps report the node now shown in this holder.
        viewHolderHelper.setOnItemChildClickListener((parent, view, pos) -> onNodeClick(node, parent, view, pos));
    }

    private void onNodeClick(FilterNode item, ViewGroup parent, View view, int pos) {
        if (R.id.ll_item == view.getId()) {
            // As with icon nodes, only the item container triggers selection.
            onNodeSelected(item);
        }
    }

    /**
     * 开始时间更新
     *
     * @param group 分组
     * @param text  开始时间
     */
    private void updateStartTime(FilterGroup group, int pos, final String text) {
        // Stores the selector's text unchanged under the start key; the rebind then shows it,
        // through combineTime when a handler is set.
        group.getExtras().putExtraData("KEY_TIME_START_VALUE", text);
        adapter.notifyItemChanged(pos);
    }

    /**
     * 开始日期更新
     * @param group 分组
     * @param year 年
     * @param month 月
     * @param day 日
     */
    private void updateStartDate(FilterGroup group, int pos, int year, int month, int day) {
        // Zero-padding keeps the value readable by DatePickerUtils, which splits it on '-', e.g.
        // 2023, 5, 7 becomes "2023-05-07".
        String dateStr = String.format("%04d-%02d-%02d", year, month, day);
        group.getExtras().putExtraData("KEY_TIME_START_VALUE", dateStr);
        // Rebinding the group row refreshes the displayed start date from the extras.
        adapter.notifyItemChanged(pos);
    }

    /**
     * 结束时间更新
     *
     * @param group 分组
     * @param text  结束时间
     */
    private void updateEndTime(FilterGroup group, int pos, final String text) {
        // Same as updateStartTime, for the end key.
        group.getExtras().putExtraData("KEY_TIME_END_VALUE", text);
        adapter.notifyItemChanged(pos);
    }

    /**
     * 结束日期更新
     * @param group 分组
     * @param year 年
     * @param month 月
     * @param day 日
     */
    private void updateEndDate(FilterGroup group, int pos, int year, int month, int day) {
        // Same format as the start date, so both ends parse back the same way when the picker
        // opens again.
        String dateStr = String.format("%04d-%02d-%02d", year, month, day);
        group.getExtras().putExtraData("KEY_TIME_END_VALUE", dateStr);
        adapter.notifyItemChanged(pos);
    }

    /**
     * 筛选项选中事件
     *
     * @param item 选中项
     */
    public abstract void onNodeSelected(FilterNode item);

    /**
     * 重置处理
     */
    public abstract void onFilterReset();
}
