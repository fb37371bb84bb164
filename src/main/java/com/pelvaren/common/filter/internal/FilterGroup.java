/*
 * Container node of the filter tree that holds children, applies single or multiple selection
 * among them and keeps selected leaves across reloads. A leaf change travels up through
 * onChildSelectChanged to the root, which calls updateSelection back down the tree. Each group
 * then takes its own state from its children and keeps its unlimited child opposite to them.
 * Selected leaves that are missing from the children are kept as invisible copies, and snapshots
 * of the selected leaves let a caller restore or compare state. Most methods synchronize on the
 * group itself, while open uses the separate lock object.
 */
package com.pelvaren.common.filter.internal;

import com.pelvaren.common.filter.business.FilterEntity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 筛选分组
 */
public class FilterGroup extends FilterNode implements FilterParent {

    public static final String TAG = "FilterGroup";

    /**
     * 分组在列表中的显示样式
     */
    public int nodeStyle;

    /**
     * 分组 type，可以不唯一。
     */
    public String type;

    /**
     * 分组的互斥分组
     */
    public final Set<String> mutexGroupIds = new HashSet<>();
    public final Set<String> mutexGroupTypes = new HashSet<>();

    /**
     * 分组内部子节点，可以是子分组、InvisibleFilterNode、AllFilterNode、UnlimitedFilterNode 等
     *
     * @see FilterNode
     */
    public List<FilterNode> children = new ArrayList<>();

    /**
     * 当前分组内部是单选还是多选
     */
    public boolean singleSelect = false;

    /**
     * 当前分组数据是否加载完成
     */
    public boolean opened = false;
    /**
     * 分组是否折叠
     */
    public boolean collapsed = true;

    /**
     * 恢复分组状态用的筛选快照
     */
    public List<FilterNode> snapshot;

    /**
     * 打开分组的动作
     */
    public FilterGroupOpenPerformer openPerformer;

    /**
     * 分组的原始数据，带时间筛选等附加参数
     */
    public FilterEntity.FilterGroupData groupData;

    /**
     * Monitor used only by open. The other synchronized methods lock the group itself.
     */
    public final Object lock = new Object();

    /**
     * 刷新筛选状态
     */
    public void refresh() {
        // Captures the selected leaves before deselectAll clears them. deselectAll leaves every
        // invisible node unselected, so removeInvisibleNodes then drops all of them. Reapplying
        // the captured leaves recreates an invisible copy only for ids that the current children
        // no longer contain.
        List<FilterNode> selectLeafNodes = getSelectedLeafNodes();
        deselectAll();
        removeInvisibleNodes();
        applySelectedLeafNodes(selectLeafNodes);
    }

    /**
     * 应用传入的节点，保持筛选状态
     *
     * @param selectLeafNodes 需要选中的数据
     */
    public final synchronized void applySelectedLeafNodes(List<FilterNode> selectLeafNodes) {
        // A null list leaves the state alone. Otherwise the group is first deselected, with a
        // cascade when it is currently selected, so only the given leaves end up selected.
        if (selectLeafNodes != null) {
            selectCascade(false);
            for (FilterNode selectLeafNode : selectLeafNodes) {
                // Each leaf goes through selectNode, which adds an invisible copy when no child
                // has the same id and then reports the selection upward.
                selectNode(selectLeafNode);
            }
        }
    }
    /**
     * The base group opens only when a performer exists and its canOpen returns true.
     */
    public boolean performOpen(FilterGroupOpenListener listener) {
        return openPerformer != null && openPerformer.canOpen(this);
    }

    public interface FilterGroupOpenListener {
        void onOpenStart(FilterGroup group);

        void onOpenFailed(FilterGroup group, String error);

        void onOpenSuccess(FilterGroup group);
    }

    public interface FilterGroupOpenPerformer {
        boolean canOpen(FilterGroup group);
    }

    public void setGroupData(FilterEntity.FilterGroupData groupData) {
        this.groupData = groupData;
    }

    public FilterEntity.FilterGroupData getExtras() {
        return groupData;
    }

    public void setOpenPerformer(FilterGroupOpenPerformer openPerformer) {
        this.openPerformer = openPerformer;
    }

    public boolean hasPerformer() {
        return openPerformer != null;
    }

    public void setNodeStyle(int nodeStyle) {
        this.nodeStyle = nodeStyle;
    }

    public int getNodeStyle() {
        return nodeStyle;
    }

    @Override
    public String getId() {
        return getNodeId();
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void addMutexGroupId(String id) {
        if (TextUtils.isEmpty(id))
            return;
        mutexGroupIds.add(id);
    }

    public void addMutexGroupType(String type) {
        if (TextUtils.isEmpty(type))
            return;
        mutexGroupTypes.add(type);
    }

    @Override
    public boolean isMutexWith(FilterParent other) {
        // The other parent must be a group whose id or type was registered here. The check uses
        // only this group's sets, so group B is not mutex with group A unless B also registers A.
        return other instanceof FilterGroup &&
                (mutexGroupIds.contains(((FilterGroup) other).getNodeId()) ||
                        mutexGroupTypes.contains(((FilterGroup) other).getType()));
    }

    /**
     * The parent is set before the child is added, so the child reports its selection changes to
     * this group.
     */
    public synchronized void addNode(FilterNode node) {
        node.setParent(this);
        children.add(node);
    }

    public void addInvisibleNode(FilterNode node) {
        addNode(node);
    }

    @Override
    public synchronized void removeNode(FilterNode node) {
        // The parent link is cleared only when the node was actually a child.
        if (children.remove(node))
            node.setParent(null);
    }

    public void enableSingleSelect() {
        singleSelect = true;
    }

    @Override
    public boolean isSingleSelect() {
        return singleSelect;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Once a group is opened, later calls return true at once and do not call the listener. A
     * failed attempt can be retried. After each attempt, refresh runs whether or not the attempt
     * succeeded, then onOpenSuccess or onOpenFailed (with an empty message) fires.
     */
    public boolean open(FilterGroupOpenListener listener) {
        synchronized (lock) {
            if (!opened) {
                if (listener != null) {
                    listener.onOpenStart(this);
                }
                opened = performOpen(listener);
                refresh();
                if (listener != null) {
                    if (opened) {
                        listener.onOpenSuccess(this);
                    } else {
                        listener.onOpenFailed(this, "");
                    }
                }
            }
            return opened;
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * Records the currently selected leaves as a new list of the node objects themselves.
     */
    public synchronized void takeSnapshot() {
        snapshot = getSelectedLeafNodes();
    }

    public synchronized void clearSnapshot() {
        snapshot = null;
    }

    /**
     * Reapplies the snapshot and then discards it, so a second restore with no new snapshot does
     * nothing.
     */
    public synchronized void restoreSnapshot() {
        applySelectedLeafNodes(snapshot);
        if (snapshot != null) {
            clearSnapshot();
        }
    }

    public synchronized boolean isChangedFromSnapshot() {
        // Leaves are compared by id, and by object identity when they have no id. With no snapshot
        // the group always counts as changed. Example: snapshot ids {a, b} and current selection
        // {a}: a is removed from the set, b remains, so the result is true. With current selection
        // {a, c}, the loop breaks on c at once.
        boolean changed = false;
        if (snapshot == null) {
            changed = true;
        } else {
            Set<String> idSet = new HashSet<>();
            Set<FilterNode> specialSet = new HashSet<>();
            for (FilterNode node : snapshot) {
                String id = node.getNodeId();
                if (!TextUtils.isEmpty(id)) {
                    idSet.add(id);
                } else {
                    specialSet.add(node);
                }
            }
            List<FilterNode> selectedNodes = getSelectedLeafNodes();
            for (FilterNode node : selectedNodes) {
                String id = node.getNodeId();
                if (!TextUtils.isEmpty(id)) {
                    if (!idSet.remove(id)) {
                        changed = true;
                        break;
                    }
                } else {
                    if (!specialSet.remove(node)) {
                        changed = true;
                        break;
                    }
                }
            }
            if (!changed) {
                changed = !idSet.isEmpty() || !specialSet.isEmpty();
            }
        }
        return changed;
    }

    public synchronized boolean isVisibleEmpty(boolean containUnlimited) {
        return getVisibleNodes(containUnlimited).isEmpty();
    }

    public synchronized List<FilterNode> getVisibleNodes(boolean containUnlimited) {
        // Works on a copy and walks backwards, so removing by index does not skip elements.
        // Invisible nodes are always dropped, and unlimited nodes are dropped only when
        // containUnlimited is false.
        List<FilterNode> nodes = new ArrayList<>(children);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            FilterNode node = nodes.get(i);
            if (node instanceof InvisibleFilterNode ||
                    !containUnlimited && node instanceof UnlimitedFilterNode) {
                nodes.remove(i);
            }
        }
        return nodes;
    }

    /**
     * The index counts only visible nodes, so it matches positions in getVisibleNodes called with
     * the same flag. -1 means no visible node is selected.
     */
    public synchronized int indexOfSelectedNode(boolean containUnlimited) {
        List<FilterNode> nodes = getVisibleNodes(containUnlimited);
        for (int i = 0, size = nodes.size(); i < size; i++) {
            if (nodes.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public synchronized boolean setNodeSelected(boolean selected) {
        // When a selected group is switched off, its unlimited children are switched on first, so
        // the unlimited choice stands for the cleared group.
        if (this.selected && !selected) {
            for (FilterNode child : children) {
                if (child instanceof UnlimitedFilterNode) {
                    child.setNodeSelected(true);
                }
            }
        }
        return super.setNodeSelected(selected);
    }

    @Override
    public synchronized boolean selectCascade(boolean selected) {
        // Deselection cascades only when the group is currently selected: unlimited children
        // switch on and every other child is deselected recursively. Selecting sets only this
        // group's own flag and leaves the children unchanged.
        if (this.selected && !selected) {
            for (FilterNode child : children) {
                if (child instanceof UnlimitedFilterNode) {
                    child.setNodeSelected(true);
                } else {
                    child.selectCascade(false);
                }
            }
        }
        // Calls the FilterNode version directly because the unlimited children were already
        // handled by the loop above.
        return super.setNodeSelected(selected);
    }

    /**
     * 根据触发节点更新分组内的选择状态
     *
     * @param trigger  触发事件的节点
     * @param selected 触发节点是否需要选择
     * @return 分组是否由未选中变为选中
     */
    @Override
    public synchronized boolean updateSelection(FilterNode trigger, boolean selected) {
        // Single select: children are visited with the one that holds the trigger first. A child
        // that stays unselected and does not hold the trigger by id is skipped. The first other
        // child ends the loop. If that child became selected while a different child was selected
        // before, the old selection's leaves are asked to deselect, so that change flows back
        // through the root.
        if (singleSelect) {
            List<FilterNode> oldSelected = getSelectedChildren();
            List<FilterNode> sortedChildren = sortNodesForTrigger(trigger);
            for (FilterNode node : sortedChildren) {
                boolean select = node.updateSelection(trigger, selected);
                if (!select && !node.containsNode(trigger, false)) {
                    continue;
                }
                // oldSelected was taken before the loop, so its first entry is the previous choice
                // even after the new child is selected.
                if (select && !oldSelected.isEmpty()) {
                    FilterNode oldSelect = oldSelected.get(0);
                    if (oldSelect instanceof FilterGroup) {
                        List<FilterNode> oldLeafNodes = ((FilterGroup) oldSelect).getSelectedLeafNodes();
                        if (oldLeafNodes != null && !oldLeafNodes.isEmpty()) {
                            for (FilterNode oldLeafNode : oldLeafNodes) {
                                oldLeafNode.notifySelectChanged(false);
                            }
                        }
                    } else {
                        oldSelect.notifySelectChanged(false);
                    }
                }
                break;
            }
        } else {
            // Multiple select: the all node is switched off when the trigger is an ordinary node
            // whose id is found in this group. Example: with children all, x and y, selecting x
            // deselects all and passes the trigger to x and y. Selecting all passes the trigger to
            // every child.
            FilterNode all = findAllFilterNode();
            boolean isNoNeedAll = !(trigger instanceof AllFilterNode) &&
                    hasEquivalentNode(trigger) &&
                    !trigger.isSameNode(all);
            for (FilterNode child : children) {
                if (isNoNeedAll && child instanceof AllFilterNode) {
                    child.setNodeSelected(false);
                } else {
                    child.updateSelection(trigger, selected);
                }
            }
        }
        // Afterwards the group's state follows its children. Any selected child that is not
        // unlimited switches the unlimited child off and the group on. Otherwise the group
        // switches off, which re-selects the unlimited child through setNodeSelected.
        boolean wasSelected = this.selected;
        // 只要该分组下存在选中的子节点，则不限节点必须是不选中的
        if (getSelectedCount() > 0) {
            FilterNode unlimitedNode = findUnlimitedNode();
            if (unlimitedNode != null) {
                unlimitedNode.setNodeSelected(false);
            }
            setNodeSelected(true);
        } else {
            setNodeSelected(false);
        }
        // True only for a change from unselected to selected.
        return !wasSelected && this.selected;
    }

    @Override
    public void notifySelectChanged(boolean isSelected) {
        // Only deselection is passed on, by asking each selected leaf to deselect. A request to
        // select a group does nothing.
        if (isSelected == false) {
            List<FilterNode> selectedNodes = getSelectedLeafNodes();
            for (FilterNode node : selectedNodes) {
                node.notifySelectChanged(false);
            }
        }
    }

    @Override
    public synchronized void onChildSelectChanged(FilterNode child, boolean selected) {
        // Choosing unlimited first asks every selected leaf to deselect and then selects the
        // unlimited node directly. Deselecting it is ignored, and unlike other children it is
        // never forwarded to the parent.
        if (child instanceof UnlimitedFilterNode) {
            if (selected) {
                List<FilterNode> oldSelected = getSelectedLeafNodes();
                if (oldSelected != null && !oldSelected.isEmpty()) {
                    for (FilterNode oldLeafNode : oldSelected) {
                        oldLeafNode.notifySelectChanged(false);
                    }
                }
                child.setNodeSelected(true);
            }
        } else {
            // Choosing this group's own all node clears the current leaves the same way before the
            // event is forwarded. An all node from a deeper group is only forwarded.
            if (child instanceof AllFilterNode) {
                if (selected) {
                    if (child.getParent() == this) {
                        List<FilterNode> oldSelected = getSelectedLeafNodes();
                        if (oldSelected != null && !oldSelected.isEmpty()) {
                            for (FilterNode oldLeafNode : oldSelected) {
                                oldLeafNode.notifySelectChanged(false);
                            }
                        }
                    }
                }
            }
            // Events climb to the root, whose onChildSelectChanged turns them into updateSelection
            // calls down the tree.
            FilterParent parent = getParent();
            if (parent != null) {
                parent.onChildSelectChanged(child, selected);
            }
        }
    }

    public synchronized List<FilterNode> getSelectedChildren() {
        List<FilterNode> selected = new ArrayList<>();
        for (FilterNode node : children) {
            // Unlimited children never count here, so getSelectedCount reflects only real choices.
            if (!(node instanceof UnlimitedFilterNode) && node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    public final synchronized List<FilterNode> sortNodesForTrigger(FilterNode trigger) {
        // When no child holds the trigger by reference, this returns the live children list
        // itself. Otherwise it returns a copy with the holding child moved to the front. The
        // removal during iteration is followed at once by break, so the iterator is not used
        // again.
        List<FilterNode> copy = children;
        // 将包含触发节点的子节点排到最前
        if (containsNode(trigger, true)) {
            copy = new ArrayList<>(children);
            for (FilterNode node : copy) {
                if (node.containsNode(trigger, true)) {
                    copy.remove(node);
                    copy.add(0, node);
                    break;
                }
            }
        }
        return copy;
    }

    @Override
    public synchronized boolean containsNode(FilterNode other, boolean equalReference) {
        // With equalReference false, an empty trigger id never matches. Matching then goes by id
        // through the children's own containsNode, and nested groups search recursively.
        String otherId = other.getNodeId();
        if (!equalReference && TextUtils.isEmpty(otherId)) {
            return false;
        }
        for (FilterNode node : children) {
            if (node.containsNode(other, equalReference)) {
                return true;
            }
            // Also matches a child that is the very same object, including a child group, whose
            // own containsNode searches only its children.
            if (node == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized FilterNode findNode(FilterNode other, boolean equalReference) {
        // Returns the first match in child order, searching depth first. A nested group never
        // returns itself because its findNode searches only its children.
        String otherId = other.getNodeId();
        if (!equalReference && TextUtils.isEmpty(otherId)) {
            return null;
        }
        FilterNode foundNode;
        for (FilterNode node : children) {
            foundNode = node.findNode(other, equalReference);
            if (foundNode != null) {
                return foundNode;
            }
        }
        return null;
    }

    public final synchronized FilterNode findAllFilterNode() {
        for (FilterNode node : children) {
            if (node instanceof AllFilterNode)
                return node;
        }
        return null;
    }

    public synchronized FilterNode findUnlimitedNode() {
        for (FilterNode node : children) {
            if (node instanceof UnlimitedFilterNode)
                return node;
        }
        return null;
    }

    /**
     * Equivalence means a non-empty id found anywhere below this group, so a node with an empty id
     * never has an equivalent.
     */
    public synchronized boolean hasEquivalentNode(FilterNode filterNode) {
        return containsNode(filterNode, false);
    }

    /**
     * Walks backwards because removeNode shrinks the list. Nested groups are cleaned recursively,
     * and only unselected invisible nodes are removed.
     */
    public synchronized void removeInvisibleNodes() {
        for (int i = children.size() - 1; i >= 0; i--) {
            FilterNode node = children.get(i);
            if (node instanceof FilterGroup) {
                ((FilterGroup) node).removeInvisibleNodes();
            } else {
                if (node instanceof InvisibleFilterNode && !node.isSelected()) {
                    removeNode(node);
                }
            }
        }
    }

    public synchronized int getSelectedCount() {
        return getSelectedChildren().size();
    }

    public synchronized void selectNode(FilterNode filterNode) {
        // When no child has the same id, an invisible copy with the leaf's name, info, id and data
        // is added. The original leaf is then reported as selected, and the selection resolves by
        // id through the root.
        if (!hasEquivalentNode(filterNode)) {
            addInvisibleNode(new InvisibleFilterNode(filterNode));
        }
        onChildSelectChanged(filterNode, true);
    }

    /**
     * Collects selected leaves depth first and skips unlimited nodes. A selected group contributes
     * only its own selected leaves.
     */
    public synchronized List<FilterNode> getSelectedLeafNodes() {
        List<FilterNode> selected = new ArrayList<>();
        for (FilterNode node : children) {
            if (node.isSelected()) {
                if (node instanceof FilterGroup) {
                    selected.addAll(((FilterGroup) node).getSelectedLeafNodes());
                } else if (!(node instanceof UnlimitedFilterNode)) {
                    selected.add(node);
                }
            }
        }

        // 去重，筛选出相同的 Node
        Set<String> ids = new HashSet<>();
        // Keeps the first leaf for each non-empty id and removes later repeats, stepping i back
        // after each removal. Leaves without an id are all kept. Example: [a, b, a] becomes [a,
        // b].
        for (int i = 0; i < selected.size(); i++) {
            String id = selected.get(i).getNodeId();
            if (!TextUtils.isEmpty(id)) {
                if (ids.contains(id)) {
                    selected.remove(i);
                    i--;
                } else {
                    ids.add(id);
                }
            }
        }
        return selected;
    }

    /**
     * Clears the whole subtree whatever the current flag is: nested groups are cleared and
     * switched off, unlimited nodes are switched on, and other nodes are switched off.
     */
    public synchronized void deselectAll() {
        for (FilterNode node : children) {
            if (node instanceof FilterGroup) {
                FilterGroup group = (FilterGroup) node;
                group.deselectAll();
                group.setNodeSelected(false);
            } else if (node instanceof UnlimitedFilterNode) {
                node.setNodeSelected(true);
            } else {
                node.setNodeSelected(false);
            }
        }
        // The base setNodeSelected is used so that this class's unlimited handling does not run a
        // second time.
        super.setNodeSelected(false);
    }
}
