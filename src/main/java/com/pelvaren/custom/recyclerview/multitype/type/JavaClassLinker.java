package com.pelvaren.custom.recyclerview.multitype.type;

import com.pelvaren.custom.recyclerview.multitype.adapter.ItemViewDelegate;

/**
 * 一对多注册时，按条目选择 delegate 的类
 */
public interface JavaClassLinker<T> {
    Class<? extends ItemViewDelegate<T, ?>> index(int position, T t);
}
