/*
 * Holds a model M and exposes three one-shot string events for toasts and errors, which any thread
 * can post. The addDisposable overloads subscribe an Rx source on the io scheduler, deliver
 * results on the Android main thread, and hand the resulting Disposable to the model through
 * addSubscribe. When the ViewModel is cleared, onCleared calls the model's onCleared. Every
 * subscription helper returns without doing anything when the model is null, so streams still run
 * but nothing tracks them.
 */
package com.pelvaren.architecture.base.mvvm.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvaren.architecture.base.mvvm.model.BaseModel;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * View层和Data层中间层，用于提供可观察数据
 *
 * @param <M> model 数据来源，可提供远程数据或本地数据
 */
public class BaseViewModel<M extends BaseModel> extends ViewModel implements IViewModel {
    /**
     * Each event field is a SingleLiveData, so a posted message reaches only the first wrapped
     * observer, once, and is not replayed after rotation; the getters hand the fields out as
     * read-only LiveData.
     */
    public SingleLiveData<String> toastMessage = new SingleLiveData<>();
    public SingleLiveData<String> toastError = new SingleLiveData<>();
    public SingleLiveData<String> toastLongMessage = new SingleLiveData<>();
    /**
     * Owns the disposables registered through addSubscribe; it may be null, and then every
     * tracking helper returns early.
     */
    public M mModel;
    private io.reactivex.disposables.Disposable mSubscription;


    public BaseViewModel(M model) {
        this.mModel = model;
    }

    /**
     * Observing on the main thread lets the consumer touch views; the Disposable goes to the model
     * through addSubscribe.
     */
    public <T> void addDisposable(Observable<T> observable, Consumer<T> consumer){
        addSubscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( consumer));
    }

    public void addSubscribe(io.reactivex.disposables.Disposable disposable) {
        // A null model or disposable is ignored instead of throwing, and the subscription keeps
        // running untracked.
        if (mModel == null || (disposable == null)) {
            return;
        }
        mModel.addSubscribe(disposable);
    }


    @Override
    public void onCleared() {
        // 订阅全部取消

        super.onCleared();
        // The model's onCleared is the only release hook this class calls for the subscriptions it
        // collected.
        if (mModel != null) {
            mModel.onCleared();
        }
    }

    /**
     * Counterpart of addSubscribe; VMObserver calls it on error or completion so the model drops
     * that observer.
     */
    public void removeSubscribe(io.reactivex.disposables.Disposable disposable) {
        if (mModel == null || (disposable == null)) {
            return;
        }
        mModel.removeSubscribe(disposable);
    }

    @Deprecated
    public io.reactivex.disposables.Disposable test(io.reactivex.disposables.Disposable disposable) {
        if (mModel != null && disposable != null) {
            // Returns whatever the model's getSubscribe yields, or null when the model or the
            // disposable is null.
            return mModel.getSubscribe(disposable);
        }
        return null;
    }


    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    /**
     * Display toast prompt
     */
    public void showToast(String message) {
        // postValue can be called from any thread, and LiveData forwards the value to setValue on
        // the main thread, where SingleLiveData marks it pending; posting "a" then "b" before the
        // main thread runs delivers only "b".
        toastMessage.postValue(message);
    }

    public LiveData<String> getToastMessage() {
        return toastMessage;
    }

    public LiveData<String> getToastError() {
        return toastError;
    }

    public void showError(String message) {
        toastError.postValue(message);
    }

    /**
     * Display toast prompt
     */
    public void showToastLong(String message) {
        toastLongMessage.postValue(message);
    }

    public LiveData<String> getToastLongMessage() {
        return toastLongMessage;
    }

    /**
     * Callback that passes a success flag together with a response object of type T.
     */
    public interface RequestListener<T> {
        void requestCallback(boolean isSuccess, T rspObj);
    }

    /**
     * Flowable variant, with the same scheduler pairing and tracking as the Observable overload.
     */
    public <T> void addDisposable(Flowable<T> flowable, Consumer<T> consumer){
        addSubscribe(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Completable variant; the action runs on the main thread once the completable finishes.
     */
    public void addDisposable(Completable completable, Action action){
        addSubscribe(completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action));
    }

    /**
     * 创建关联生命周期的ViewModel
     */
    @Deprecated
    public final <T extends BaseViewModel<?>> T bindViewModelRegister(ViewModelProvider factory, @NonNull Class<T> vmClass) {
        // The provider returns the instance already stored for vmClass, or creates one through its
        // factory; final keeps subclasses from overriding this.
        return factory.get(vmClass);
    }
}
