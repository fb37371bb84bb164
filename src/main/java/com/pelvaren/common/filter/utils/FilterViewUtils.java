/*
 * Stores a time handler in a static field of BaseFilterTreeView, so one handler serves every
 * instance of the view.
 */
package com.pelvaren.common.filter.utils;

import com.pelvaren.common.filter.internal.CustomerTimeHandler;
import com.pelvaren.common.filter.view.BaseFilterTreeView;

/**
 * @description BaseFilterTreeView工具类
 */
public class FilterViewUtils {

    /**
     * 设置自定义时间处理器
     *
     * @param customerTimeHandler 自定义时间处理器
     */
    public static void setTimeHandler(CustomerTimeHandler customerTimeHandler) {
        BaseFilterTreeView.timeHandler = customerTimeHandler;
    }
}
