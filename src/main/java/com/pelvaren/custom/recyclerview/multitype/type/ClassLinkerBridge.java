package com.pelvaren.custom.recyclerview.multitype.type;

import com.pelvaren.custom.recyclerview.multitype.adapter.ItemViewDelegate;

/**
 * 把按类选择的 JavaClassLinker 转成按下标选择的 Linker
 */
public class ClassLinkerBridge<T> implements Linker<T> {
    public final JavaClassLinker<T> javaClassLinker;
    public final ItemViewDelegate<T, ?>[] delegates;

    public ClassLinkerBridge(JavaClassLinker<T> javaClassLinker, ItemViewDelegate<T, ?>[] delegates) {
        this.javaClassLinker = javaClassLinker;
        this.delegates = delegates;
    }

    public static <T> ClassLinkerBridge<T> toLinker(JavaClassLinker<T> javaClassLinker, ItemViewDelegate<T, ?>[] delegates) {
        return new ClassLinkerBridge<>(javaClassLinker, delegates);
    }

    @Override
    public int index(int position, T t) {
        Class<?> clazz = javaClassLinker.index(position, t);
        for (int i = 0; i < delegates.length; i++) {
            if (delegates[i].getClass() == clazz) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("The delegates' classes do not contain " + clazz.getName());
    }
}
