package com.pelvaren.custom.widget.tablayout.indicator;

/**
 * 标签指示器
 */
public interface IIndicator extends IIndicatorAction {
}
