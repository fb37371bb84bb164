package com.pelvaren.custom.recyclerview.multitype.type;

/**
 * 一对多注册时，按条目选择第几个 delegate
 */
public interface Linker<T> {
    /**
     * 返回 delegate 在注册数组中的下标
     */
    int index(int position, T t);
}
