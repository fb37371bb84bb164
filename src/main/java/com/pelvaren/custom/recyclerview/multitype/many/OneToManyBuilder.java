/*
 * Fluent builder that links one item class to several view delegates on a multi-type adapter.
 * withDelegates stores the delegates and returns this same builder as the endpoint. register or
 * registerClassLinker then adds one ItemType per stored delegate to the adapter, and each ItemType
 * shares the linker that chooses among them. withDelegates has to run first because registration
 * loops over the stored array.
 */
package com.pelvaren.custom.recyclerview.multitype.many;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.adapter.BaseMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.adapter.ItemViewDelegate;
import com.pelvaren.custom.recyclerview.multitype.type.ClassLinkerBridge;
import com.pelvaren.custom.recyclerview.multitype.type.ItemType;
import com.pelvaren.custom.recyclerview.multitype.type.JavaClassLinker;
import com.pelvaren.custom.recyclerview.multitype.type.Linker;
import com.pelvaren.custom.recyclerview.multitype.utils.Preconditions;

/**
 * 描述： multi adapter
 */
public class OneToManyBuilder<T> implements OneToManyFlow<T>, OneToManyEndpoint<T> {

    @NonNull
    public final BaseMultiTypeAdapter adapter;

    @NonNull
    public final Class<? extends T> itemClass;

    public ItemViewDelegate<T, ?>[] delegates;

    public OneToManyBuilder(@NonNull BaseMultiTypeAdapter adapter, @NonNull Class<? extends T> clazz) {
        this.adapter = adapter;
        this.itemClass = clazz;
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final OneToManyEndpoint<T> withDelegates(@NonNull ItemViewDelegate<T, ?>... delegates) {
        Preconditions.checkNotNull(delegates);
        this.delegates = delegates;
        return this;
    }

    @Override
    public void register(@NonNull Linker<T> linker) {
        Preconditions.checkNotNull(linker);
        registerItemTypes(linker);
    }

    @Override
    public void registerClassLinker(@NonNull JavaClassLinker<T> linker) {
        Preconditions.checkNotNull(linker);
        // The class linker is turned into a Linker over the stored delegates and then goes through
        // the same register path.
        register(ClassLinkerBridge.toLinker(linker, delegates));
    }

    public final void registerItemTypes(@NonNull Linker<T> linker) {
        // Example: three delegates produce three ItemTypes with the same itemClass and linker.
        for (ItemViewDelegate<T, ?> delegate : delegates) {
            adapter.registerItemType(new ItemType<>(itemClass, delegate, linker));
        }
    }
}
