/*
 * Adds nothing to BaseObserver; subclasses still implement its three abstract hooks.
 */
package com.pelvaren.http.observers;

public abstract class HttpObserver<T> extends BaseObserver<T> {

}
