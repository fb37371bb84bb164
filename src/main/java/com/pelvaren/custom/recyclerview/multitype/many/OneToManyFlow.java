/*
 * First step of the one-to-many registration chain. It takes the view delegates and returns the
 * endpoint that does the registering.
 */
package com.pelvaren.custom.recyclerview.multitype.many;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.adapter.ItemViewDelegate;

/**
 * 描述：流程
 */
public interface OneToManyFlow<T> {
    @CheckResult
    @NonNull
    OneToManyEndpoint<T> withDelegates(@NonNull ItemViewDelegate<T, ?>... delegates);
}
