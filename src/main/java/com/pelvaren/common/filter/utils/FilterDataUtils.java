/*
 * Converts a FilterEntity into a FilterRoot tree. buildRoot walks the entity's group list and
 * passes each group that has items to buildGroup. buildGroup creates a FilterGroup and one
 * FilterNode child per item, copying titles, selection, style, action type and payload across. The
 * source group and item objects stay attached to the tree, so views can read them back later.
 */
package com.pelvaren.common.filter.utils;

import androidx.annotation.NonNull;

import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.internal.FilterGroup;
import com.pelvaren.common.filter.internal.FilterNode;
import com.pelvaren.common.filter.internal.FilterRoot;

/**
 * @description 筛选器数据处理
 */
public class FilterDataUtils {

    /**
     * 构建过滤树
     *
     * @param filter 过滤数据
     * @return 过滤树
     */
    public static FilterRoot buildRoot(FilterEntity filter) {
        // Returns null rather than an empty root when there is no entity or no group list, so
        // callers must check for null.
        if (filter == null || filter.getGroupList() == null) {
            return null;
        }

        FilterRoot root = new FilterRoot();

        for (int i = 0; i < filter.getGroupList().size(); i++) {

            FilterEntity.FilterGroupData groupData = filter.getGroupList().get(i);

            // Groups with a null or empty item list are skipped, so the root can hold fewer groups
            // than the entity, or none at all.
            if (groupData.getItemList() == null || groupData.getItemList().isEmpty()) {
                continue;
            }

            FilterGroup group = buildGroup(groupData);

            root.addNode(group);
        }

        return root;
    }

    /**
     * 构建子项
     *
     * @param groupData 过滤项分组数据
     * @return 过滤分组树
     */
    @NonNull
    public static FilterGroup buildGroup(FilterEntity.FilterGroupData groupData) {
        FilterGroup group = new FilterGroup();
        group.setDisplayName(groupData.getTitle());
        // The id is the title, so two groups with the same title also share an id.
        group.setId(groupData.getTitle());
        group.enableSingleSelect();
        group.addMutexGroupType(groupData.getMutexGroupType());
        group.setType(groupData.getGroupType());
        group.setNodeStyle(groupData.getItemStyle());
        group.setGroupData(groupData);

        // Precondition: getItemList() must not be null here; buildRoot checks this, but a direct
        // caller has to check it too.
        for (int i = 0; i < groupData.getItemList().size(); i++) {

            FilterEntity.FilterItemData itemData = groupData.getItemList().get(i);

            final FilterNode node = new FilterNode(itemData.isSelected());
            node.setDisplayName(itemData.getTitle());
            // The node id joins the group and item titles with a hyphen, e.g. group "Status" and
            // item "Open" give "Status-Open", so ids are unique only while those title pairs are.
            node.setId(String.format("%s-%s", groupData.getTitle(), itemData.getTitle()));
            node.setFilterItem(itemData);
            node.setData(itemData.getData());
            node.setActionType(itemData.getActionType());

            group.addNode(node);
        }
        return group;
    }
}
