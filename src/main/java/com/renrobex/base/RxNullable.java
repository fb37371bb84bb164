/*
 * Value holder whose value may be null; of() maps null to the shared EMPTY instance, but the
 * public constructor can create other empty holders, so test emptiness with isNull or isPresent
 * rather than by identity.
 */
package com.renrobex.base;

public class RxNullable<T> {

    public static final RxNullable<?> EMPTY = new RxNullable<Object>(null);

    public final T value;

    public RxNullable(T value) {
        this.value = value;
    }

    public static <T> RxNullable<T> of(T value) {
        if (value == null) return empty();
        else return new RxNullable<T>(value);
    }

    public static <T> RxNullable<T> empty() {
        return (RxNullable<T>) EMPTY;
    }

    public T getValue() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isPresent() {
        return value != null;
    }
}
