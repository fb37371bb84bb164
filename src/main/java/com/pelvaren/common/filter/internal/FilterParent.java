package com.pelvaren.common.filter.internal;

/**
 * Container side of the selection protocol. Children report changes here.
 */
public interface FilterParent {

    /**
     * 筛选容器切换
     *
     * @param child    子容器或节点
     * @param selected 是否选择
     */
    void onChildSelectChanged(FilterNode child, boolean selected);

    /**
     * 获取筛选容器 id
     *
     * @return 筛选容器 id
     */
    String getId();

    /**
     * 判断是否与别的筛选容器互斥
     *
     * @return 是否互斥
     */
    boolean isMutexWith(FilterParent other);

    /**
     * Implementations should clear the child's parent link when it is removed.
     */
    void removeNode(FilterNode node);

    /**
     * 筛选容器是否为单选
     *
     * @return 是否单选
     */
    boolean isSingleSelect();

}
