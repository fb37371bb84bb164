/*
 * Root that holds groups without becoming their parent: addNode only appends and indexes by type,
 * selection is read from the children, and reset is always forced.
 */
package com.pelvaren.common.filter.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualFilterRoot extends FilterRoot {
    public final Map<String, FilterNode> virtualGroupsByType = new HashMap<>();

    /**
     * 直接将新筛选容器添加到根可视容器中
     *
     * @param group 新筛选容器
     */
    @Override
    public void addNode(FilterNode group) {
        // The parent link is not set, so events from the group go to whatever parent it already
        // has. Every added node must be a FilterGroup because of the cast.
        children.add(group);
        String type= ((FilterGroup) group).getType();
        if (!TextUtils.isEmpty(type)){
            virtualGroupsByType.put(type, group);
        }
    }

    @Override
    public <T extends FilterNode> T getGroupByType(String type) {
        return (T) virtualGroupsByType.get(type);
    }

    @Override
    public boolean isSelected() {
        for (FilterNode node : children) {
            if (node.isSelected()) {
                // If any child of this virtual root container is selected, then consider this node as selected.
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized List<FilterNode> getVisibleNodes(boolean containUnlimited) {
        return getVisibleNodesFiltered(containUnlimited, true);
    }

    /**
     * 获取可见容器数据
     *
     * @param containUnlimited 是否包含不限项
     * @param containEmpty     是否包含空容器
     * @return 可见容器列表
     */
    public List<FilterNode> getVisibleNodesFiltered(boolean containUnlimited, boolean containEmpty) {
        // With containEmpty false, groups whose only visible children are unlimited nodes are also
        // dropped. The inherited getVisibleNodes passes true, so it keeps them.
        List<FilterNode> nodes = new ArrayList<>(super.getVisibleNodes(containUnlimited));
        for (int i = nodes.size() - 1; i >= 0; i--) {
            FilterNode node = nodes.get(i);
            if (node instanceof FilterGroup) {
                if (!containEmpty && ((FilterGroup) node).isVisibleEmpty(false)) {
                    nodes.remove(i);
                }
            }
        }
        return nodes;
    }

    @Override
    public void resetSelection(boolean force) {
        // Always forced, because the inherited selectCascade check reads the selected field and
        // not this child-based isSelected. deselectAll is the path that clears every group.
        super.resetSelection(true);
    }
}
