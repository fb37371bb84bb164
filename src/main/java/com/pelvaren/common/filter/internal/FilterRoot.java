/*
 * Top of the selection tree. Its direct children must all be FilterGroup instances, because the
 * snapshot methods cast each one. It indexes child groups by type, opens child groups that have a
 * performer and passes snapshot calls to every group. Each child event that is not from an
 * unlimited node becomes an updateSelection call on the whole tree.
 */
package com.pelvaren.common.filter.internal;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FilterRoot extends FilterGroup {
    /**
     * 依次打开所有设置了打开动作且尚未打开的子分组
     *
     * @param listener 分组打开监听
     * @return 是否全部打开成功
     */
    @Override
    public boolean performOpen(FilterGroupOpenListener listener) {
        boolean opened = true;
        // The non-short-circuit &= means every unopened group with a performer is tried, even
        // after one fails. With no such group the result is true.
        for (int i = 0, size = children.size(); i < size; i++) {
            FilterNode node = children.get(i);
            if (node instanceof FilterGroup) {
                FilterGroup group = (FilterGroup) node;
                if (group.hasPerformer() && !group.isOpened()) {
                    opened &= group.open(listener);
                }
            }
        }
        return opened;
    }

    @Override
    public synchronized void addNode(FilterNode node) {
        super.addNode(node);
        if (node instanceof FilterGroup) {
            // The type is read when the group is added, so it must be set first. A later group
            // with the same type replaces the earlier entry.
            String type = ((FilterGroup) node).getType();
            if (!TextUtils.isEmpty(type)){
                groupsByType.put(type, node);
            }
        }
    }

    @Override
    public synchronized void clearSnapshot() {
        for (FilterNode node : children) {
            ((FilterGroup) node).clearSnapshot();
        }
    }

    public synchronized <T extends FilterNode> T getGroupByType(String type) {
        return (T) groupsByType.get(type);
    }

    @Override
    public synchronized boolean isChangedFromSnapshot() {
        boolean changed = false;
        for (FilterNode node : children) {
            if (((FilterGroup) node).isChangedFromSnapshot()) {
                changed = true;
                break;
            }
        }
        return changed;
    }

    @Override
    public synchronized void onChildSelectChanged(FilterNode child, boolean selected) {
        // Unlimited nodes are skipped because their own group handles their selection.
        if (!(child instanceof UnlimitedFilterNode)) {
            updateSelection(child, selected);
        }
    }

    public synchronized void resetSelection(boolean force) {
        // force clears the whole tree through deselectAll. Otherwise selectCascade(false) cascades
        // only when the root's own flag is set.
        if (force) {
            deselectAll();
        } else {
            selectCascade(false);
        }
    }

    @Override
    public synchronized void restoreSnapshot() {
        for (FilterNode node : children) {
            ((FilterGroup) node).restoreSnapshot();
        }
    }

    @Override
    public synchronized void takeSnapshot() {
        for (FilterNode node : children) {
            ((FilterGroup) node).takeSnapshot();
        }
    }


    public final Map<String, FilterNode> groupsByType = new HashMap<>();
}
