/*
 * Adapter for an ExpandableListView that holds the groups and their child lists and leaves layouts
 * and binding to an ItemBind callback. groups and children are parallel lists: children at index i
 * holds the children of group i. setData and setGroups rebuild both lists together, setChildren
 * replaces one entry, and each then calls notifyDataSetChanged. The row methods inflate the
 * ItemBind layouts only when no usable recycled row exists. They store a ViewBinder holder as the
 * view tag and pass it to ItemBind for binding. Groups that ItemBind marks empty are shown as
 * zero-height EmptyView rows.
 */
package com.pelvaren.custom.recyclerview.multitype.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.widget.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class SimpleExpandableListAdapter<G, T> extends BaseExpandableListAdapter {

    public EmptyView emptyView = null;
    public final Context context;
    public final LayoutInflater inflater;
    public final ItemBind<G, T> itemBind;
    /**
     * The lists are final and only change in content; the getters index them by the positions the
     * widget passes in.
     */
    public final List<G> groups;
    public final List<List<T>> children;

    public SimpleExpandableListAdapter(Context context, @NonNull ItemBind<G, T> itemBind) {
        super();
        this.context = context;
        this.itemBind = itemBind;
        inflater = LayoutInflater.from(context);
        this.groups = new ArrayList<>();
        this.children = new ArrayList<>();
    }

    /**
     * Makes a new zero-height view on each call; the latest one is kept in emptyView.
     */
    public final EmptyView getEmptyView() {
        emptyView = new EmptyView(context);
        // The list expects AbsListView.LayoutParams on its rows; with a height of 0 the hidden
        // group takes no space.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return emptyView;
    }

    /**
     * Callback that supplies the two layouts, binds group and child rows, decides which groups are
     * hidden and which part of a group row catches presses.
     */
    public interface ItemBind<G, T> {
        /**
         * Child是否可选
         */
        boolean isSelectable();

        /**
         * 刷新Group
         *
         * @param binder          binder
         * @param g               group
         * @param groupPosition   groupPosition
         * @param isExpanded      是否展开
         */
        void bindGroup(@NonNull ViewBinder binder, G g, int groupPosition, boolean isExpanded);

        /**
         * 获取触摸区域的view
         *
         * @param binder binder
         * @param groupPosition group
         */
        @Nullable
        View getGroupTouchView(@NonNull ViewBinder binder, int groupPosition);

        /**
         * 刷新ChildView
         *
         * @param binder          binder
         * @param t               数据
         * @param groupPosition   child 所属groupPosition
         * @param childPosition   child childPosition
         * @param isLastChild     是否是最后一项child
         */
        void bindChild(@NonNull ViewBinder binder, T t, int groupPosition, int childPosition, boolean isLastChild);

        /**
         * 返回 Group 布局资源
         *
         * @return 返回 Group 布局资源
         */
        @LayoutRes
        int getGroupLayoutId();

        @LayoutRes
        int getChildLayoutId();

        /**
         * Group数据是否应该不显示布局
         *
         * @param groupPosition group 位置
         * @return true 返回一个不可见的 EmptyView
         */
        boolean isEmptyGroup(int groupPosition);
    }

    @Nullable
    public G getGroupItem(int groupPosition) {
        // Returns null for an out-of-range position instead of throwing as getGroup does.
        if (groups == null || groupPosition < 0 || groupPosition >= groups.size()) {
            return null;
        }
        return groups.get(groupPosition);
    }

    /**
     * 设置全部数据
     *
     * @param groupData     group 数据
     * @param itemListData  group 下对应的多个child数据
     */
    public void setData(List<G> groupData, List<List<T>> itemListData) {
        // Both lists are cleared first, so a null or empty groupData leaves the adapter empty and
        // itemListData is ignored.
        groups.clear();
        children.clear();

        if (groupData != null && !groupData.isEmpty()) {
            // Each group needs exactly one child list: 3 groups with 2 child lists throws, after
            // the lists have already been cleared.
            if (itemListData == null || itemListData.size() != groupData.size()) {
                throw new IllegalArgumentException("itemListData size must match groupData size");
            }
            groups.addAll(groupData);
            // addAll copies only the references to the inner lists, so later changes to the
            // caller's child lists show up in this adapter.
            children.addAll(itemListData);
        }

        notifyDataSetChanged();
    }

    /**
     * 设置所有的group
     */
    public void setGroups(List<G> groupData) {
        groups.clear();
        children.clear();
        if (groupData != null && !groupData.isEmpty()) {
            groups.addAll(groupData);
            int count = groups.size();
            // Each group gets its own empty child list, which keeps children aligned with groups,
            // so getChildrenCount returns 0 until setChildren fills a group.
            for (int i = 0; i < count; i++) {
                children.add(new ArrayList<>());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置某个分组下面的所有子 child
     */
    public void setChildren(int groupPosition, List<T> childData) {
        // A position outside the current groups is ignored with no notify, so setGroups or setData
        // has to create the group first.
        if (children == null || groupPosition < 0 || groupPosition >= children.size()) {
            return;
        }
        // The stored list is replaced by a new copy, so childData is copied and the
        // caller's list is not kept.
        List<T> childVersion = new ArrayList<>();
        // A null childData becomes an empty child list.
        if (childData != null && !childData.isEmpty()) {
            childVersion.addAll(childData);
        }
        children.set(groupPosition, childVersion);
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the ChildViewHolder set as its tag here, so inflating
        // happens only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(itemBind.getChildLayoutId(), parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The positions are used without checks, so the group must have at least childPosition + 1
        // children.
        T childItem = children.get(groupPosition).get(childPosition);
        itemBind.bindChild(holder.getBinder(), childItem, groupPosition, childPosition, isLastChild);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Out-of-range groups count as 0, for example group 5 when only 3 groups exist.
        if (children != null && groupPosition >= 0 && children.size() > groupPosition) {
            count = children.get(groupPosition).size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Hidden groups skip inflating and binding and return a reused or new EmptyView.
        if (itemBind.isEmptyGroup(groupPosition)) {
            // An EmptyView passed in is reused as it is; any other view would carry a group
            // layout, so a new EmptyView is made.
            return convertView instanceof EmptyView ? convertView : getEmptyView();
        }

        ViewHolder holder;
        // A group layout is inflated when no row is given, when the recycled row is an EmptyView
        // from a hidden group, or when its tag is not a GroupViewHolder.
        if (convertView == null
                || convertView instanceof EmptyView
                || !(convertView.getTag() instanceof GroupViewHolder)) {
            convertView = inflater.inflate(itemBind.getGroupLayoutId(), parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (holder != null) {
            // If this returns null, no listener is set here, and a recycled row keeps the touch
            // listener it had before.
            final View touchView = itemBind.getGroupTouchView(holder.getBinder(), groupPosition);
            if (touchView != null) {
                // The listener acts only on ACTION_DOWN and compares only the raw screen Y with
                // the touch view's screen top and bottom; X is not checked. Example: top 400 and
                // height 100 give true for a press at Y 450 and false at 520.
                convertView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int[] location = new int[2];
                        touchView.getLocationOnScreen(location);

                        float y = event.getRawY();
                        //如果手指焦点的值在touchView内部，则不能响应onTouch事件
                        return y >= location[1] && y <= location[1] + touchView.getHeight();
                    }
                    return false;
                });
            }

            // The data is bound only after the touch listener is set up.
            G groupItem = groups.get(groupPosition);
            itemBind.bindGroup(holder.getBinder(), groupItem, groupPosition, isExpanded);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return itemBind.isSelectable();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The ids are plain positions, which agrees with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    /**
     * Builds the ViewBinder once per inflated row, so a recycled row reuses it instead of making a
     * new one.
     */
    public static class ViewHolder {
        public final ViewBinder binder;

        public ViewHolder(View view) {
            binder = new ViewBinder(view);
        }

        public ViewBinder getBinder() {
            return binder;
        }
    }

    /**
     * A distinct type lets getChildView cast the tag.
     */
    public static class ChildViewHolder extends ViewHolder {

        public ChildViewHolder(View view) {
            super(view);
        }
    }

    /**
     * getGroupView checks for this type with instanceof to decide whether a recycled row can be
     * reused.
     */
    public static class GroupViewHolder extends ViewHolder {

        public GroupViewHolder(View view) {
            super(view);
        }
    }
}
