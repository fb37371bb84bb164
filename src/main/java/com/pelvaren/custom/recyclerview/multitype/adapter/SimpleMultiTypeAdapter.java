package com.pelvaren.custom.recyclerview.multitype.adapter;

/**
 * 常用的多类型适配器：数据列表为 List<T>
 */
public class SimpleMultiTypeAdapter<T> extends BaseMultiTypeAdapter<T> {

    public SimpleMultiTypeAdapter() {
    }
}
