/*
 * Base node of the selection tree, holding an id, a display name, a payload, a selection flag,
 * mutex ids, a parent link and an optional BaseFilterItem mirror. Identity uses the id when both
 * sides have one and object identity otherwise, and containsNode, findNode and updateSelection all
 * build on that. A node asks its parent for a state change through notifySelectChanged. The change
 * comes back as updateSelection or selectCascade, which end in setNodeSelected.
 */
package com.pelvaren.common.filter.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.data.NodeActionType;

import java.util.HashSet;
import java.util.Set;

/**
 * @desc: 筛选节点
 */
public class FilterNode {

    public Object data;
    /**
     * 节点 id，必须唯一
     */
    public String id = "";
    /**
     * 筛选处理中信息
     */
    public String info;
    /**
     * 节点显示名称，可以不唯一
     */
    public String displayName;
    /**
     * 节点选择与未选择标识状态
     */
    public boolean selected = false;
    /**
     * 节点互斥的其他节点
     */
    public final Set<String> mutexNodeIds = new HashSet<>();

    public FilterParent parent;

    public OnSelectChangeListener listener;
    /**
     * 附带额外的筛选信息
     */
    public BaseFilterItem filterItem;

    /**
     * 后续的动作类型，如由于需要选择时间而跳出对话框
     */
    public NodeActionType actionType = NodeActionType.NONE;

    public Object tag;

    public FilterNode() {
    }

    public FilterNode(boolean isSelected) {
        this.selected = isSelected;
    }

    public FilterNode(@NonNull String displayName, @NonNull String id) {
        this.displayName = displayName;
        this.id = id;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Unchecked cast: the caller's expected type is checked only when the value is used.
     */
    public <T> T getData() {
        return (T) data;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * @return 返回唯一标识
     */
    public final String getNodeId() {
        return id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * @return 返回筛选处理中信息
     */
    public String getInfo() {
        return info;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return 返回显示名称
     */
    public final String getDisplayName() {
        return displayName;
    }

    public void addMutexNodeId(String id) {
        mutexNodeIds.add(id);
    }

    public final void setParent(FilterParent parent) {
        this.parent = parent;
    }

    public final FilterParent getParent() {
        return parent;
    }

    /**
     * @return 是否为特殊的筛选节点，并不是互斥概率
     */
    public boolean isSpecial() {
        return this instanceof UnlimitedFilterNode || this instanceof AllFilterNode;
    }

    /**
     * @return 是否为可选择的叶子项
     */
    public boolean isSelectable() {
        return true;
    }

    public void setFilterItem(BaseFilterItem filterItem) {
        this.filterItem = filterItem;
    }

    public BaseFilterItem getFilterItem() {
        return filterItem;
    }

    public final boolean isMutexWithNode(FilterNode other) {
        // A trigger with an empty id is never mutex. Otherwise it is mutex when its id is listed
        // here or when this node's parent reports mutex with the trigger's parent.
        return !TextUtils.isEmpty(other.getNodeId()) &&
                (mutexNodeIds.contains(other.getNodeId()) || getParent().isMutexWith(other.getParent()));
    }

    public void notifyParent(boolean selected) {
        if (parent != null) {
            parent.onChildSelectChanged(this, selected);
        }
    }

    public boolean setNodeSelected(boolean selected) {
        // The mirror item is updated on every call, even when the flag does not change, and this
        // also clears its init status.
        if (filterItem != null) {
            filterItem.setSelected(selected);
        }
        // Returns true only when the flag actually flips to selected. Unchanged input and a change
        // to false both return false. The listener fires only on a real change.
        if (this.selected != selected) {
            this.selected = selected;
            if (listener != null) {
                listener.onSelectChanged(this, selected);
            }
            return selected;
        }
        return false;
    }

    public boolean updateSelection(FilterNode trigger, boolean selected) {
        // The node that matches the trigger takes the requested state. When the trigger is being
        // selected, any other node that is mutex with it is deselected. Only a newly selected
        // matching node returns true.
        if (trigger.isSameNode(this)) {
            return selectCascade(selected);
        }
        if (selected && isMutexWithNode(trigger)) {
            selectCascade(false);
        }
        return false;
    }

    public boolean selectCascade(boolean selected) {
        return setNodeSelected(selected);
    }

    public boolean isSelected() {
        return selected;
    }

    public <T> T getTag() {
        return (T) tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isSameNode(Object obj) {
        if (obj instanceof FilterNode) {
            FilterNode filterNode = (FilterNode) obj;
            // Two nodes with non-empty ids match by id even when they are separate objects. If
            // either id is empty, only the same object matches.
            return !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(filterNode.id) ?
                    this.id.equals(filterNode.id) : this == filterNode;
        }
        return false;
    }

    public boolean containsNode(FilterNode other, boolean equalReference) {
        // equalReference true means only the same object. False means matching by isSameNode.
        return equalReference && this == other || !equalReference && isSameNode(other);
    }

    public FilterNode findNode(FilterNode other, boolean equalReference) {
        return containsNode(other, equalReference) ? this : null;
    }

    /**
     * 选择状态将要改变时通知父容器
     *
     * @param isSelected 目标选择状态
     */
    public void notifySelectChanged(boolean isSelected) {
        // No state changes here. The parent is asked only when the target differs from the current
        // state, and the parent chain applies the change.
        if (this.selected != isSelected) {
            if (parent != null) {
                parent.onChildSelectChanged(this, isSelected);
            }
        }
    }

    /**
     * 设置筛选结果改变监听
     */
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setActionType(NodeActionType actionType) {
        this.actionType = actionType;
    }

    public NodeActionType getActionType() {
        return actionType;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(FilterNode node, boolean selected);
    }

}
