/*
 * Model base that gathers Rx subscriptions in one CompositeDisposable so that onCleared can
 * dispose them together. addSubscribe recreates the container if it is missing. removeSubscribe
 * takes one subscription out, and CompositeDisposable.remove also disposes it.
 */
package com.pelvaren.architecture.base.mvvm.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseModel implements IModel{
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Deprecated
    public Disposable getSubscribe(Disposable disposable){
        // Deprecated; it ignores its argument and always returns null.
        return null;
    }

    public void addSubscribe(Disposable disposable) {
        if(disposable == null) return;
        //入队
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
    public void removeSubscribe(Disposable disposable) {
        if(mCompositeDisposable != null && disposable!= null){
            mCompositeDisposable.remove(disposable);
        }
    }

    @Override
    public void onCleared() {
        if(mCompositeDisposable != null){
            // clear disposes every held subscription but, unlike dispose, leaves the container
            // usable, so later addSubscribe calls still register.
            mCompositeDisposable.clear();
        }
    }


}
