package com.pelvaren.common.filter.internal;

/**
 * @desc: 不在列表中显示的节点，用于保留分组中不存在的已选节点
 */
public class InvisibleFilterNode extends FilterNode {

    /**
     * 复制 FilterNode 里面的信息
     *
     * @param source 复制信息源
     */
    public InvisibleFilterNode(FilterNode source) {
        // The listener, filterItem, mutex ids and selection are not copied.
        setDisplayName(source.getDisplayName());
        setInfo(source.getInfo());
        setId(source.getNodeId());
        setData(source.getData());
    }

}
