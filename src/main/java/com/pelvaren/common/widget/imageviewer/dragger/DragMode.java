/*
 * Chooses how DragHelper.onDrag moves the image view.
 */
package com.pelvaren.common.widget.imageviewer.dragger;

public enum DragMode {
    /**
     * 简单模式, ImageView只会在y轴上移动
     *
     */
    MODE_SIMPLE,

    /**
     * 敏捷模式, ImageView会按照下滑的距离进行缩小
     *
     */
    MODE_AGILE;
}
