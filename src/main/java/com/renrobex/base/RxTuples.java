package com.renrobex.base;

import org.javatuples.Pair;

import io.reactivex.functions.BiFunction;

/**
 * 把两个数据流的值合成元组，用于 combineLatest / withLatestFrom
 */
public class RxTuples {

    public static <A, B> BiFunction<A, B, Pair<A, B>> toPair() {
        return Pair::with;
    }
}
