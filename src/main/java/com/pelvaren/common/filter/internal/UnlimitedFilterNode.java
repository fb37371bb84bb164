/*
 * Unlimited choice node that passes only selection requests to its parent, never deselection.
 */
package com.pelvaren.common.filter.internal;

/**
 * “不限”特殊节点
 */
public class UnlimitedFilterNode extends FilterNode {

    @Override
    public void notifySelectChanged(boolean isSelected) {
        if (isSelected) {
            super.notifySelectChanged(true);
        }
    }
}
