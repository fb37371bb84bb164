/*
 * Last step of the one-to-many registration chain. It registers the item class through either a
 * Linker or a Java class linker.
 */
package com.pelvaren.custom.recyclerview.multitype.many;

import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.type.JavaClassLinker;
import com.pelvaren.custom.recyclerview.multitype.type.Linker;

/**
 * 描述：节点
 */
public interface OneToManyEndpoint<T> {
    void register(@NonNull Linker<T> linker);

    void registerClassLinker(@NonNull JavaClassLinker<T> linker);
}
