package com.pelvaren.common.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;

import java.util.List;
import java.util.Map;

/**
 * 筛选器节点选择结果
 */
public interface OnFilterSelectListener {

    /**
     * 节点选择回调
     *
     * @param itemData 单个节点选择事件
     */
    default void onItemSelected(BaseFilterItem itemData) {
    }

    /**
     * 点击了空白区域
     */
    default void onCancel() {
    }

    /**
     * 选择结果点击确定按钮
     */
    default void onConfirm() {
    }

    /**
     * 点击提交按钮
     */
    default void onSubmit() {
    }

    /**
     * 筛选重置动作实现
     */
    default void onClear() {
    }

    /**
     * 选择结果发生变化或提交过滤时触发该接口 所有的筛选条件
     *
     * @param allResult 所有的筛选结果
     * @param result    选择节点列表，按分组顺序排序
     */
    default void onResult(@NonNull Map<String, Object> allResult, @NonNull List<FilterEntity.FilterItemData> result) {
    }

    /**
     * 数据请求接口拦截,用户可根据试图中当前节点选择情况进行请求拦截（例如：搜索关键字不能为空时需要在此处判断），
     * 在接口请求前搜集筛选条件数据，并返回是否拦截（false 的话，不往下走）
     *
     * @param result 所有的筛选结果
     * @return 是否继续进行
     */
    default boolean onCheckFilter(@Nullable Map<String, Object> result) {
        return true;
    }

    /**
     * 弹框显示文案发送变化
     *
     * @param content 传给外层的标题
     */
    default void onTitleChanged(String content) {
    }
}
