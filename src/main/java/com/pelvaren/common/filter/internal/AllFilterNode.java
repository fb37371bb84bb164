package com.pelvaren.common.filter.internal;

/**
 * 必不可少的“全部”节点的标记，一个分组最多有一个
 */
public class AllFilterNode extends FilterNode {
}
