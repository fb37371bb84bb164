package com.pelvaren.http.observers;

import com.pelvaren.http.exception.ApiException;
import com.pelvaren.http.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;

import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>Des : 封装的BaseLambdaObserver 可以根据自己项目需求实现响应码的统一判断</p>
 */
@Deprecated
public abstract class BaseLambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable, LambdaConsumerIntrospection {

  private static final long serialVersionUID = -7251123623727029452L;

  public final Consumer<? super T> onNext;
  public final Consumer<? super ApiException> onError;
  public final Action onComplete;
  public final Consumer<? super Disposable> onSubscribe;

  /**
   * Construct a BaseLambdaObserver with explicit callbacks and lifecycle handler.
   *
   * @param onNext the callback for next values
   * @param onError the callback for errors
   * @param onComplete the callback for completion
   * @param onSubscribe the callback for the upstream sequence's Disposable that
   * allows cancelling
   */
  public BaseLambdaObserver(Consumer<? super T> onNext, Consumer<? super ApiException> onError,
      Action onComplete, Consumer<? super Disposable> onSubscribe) {
    this.onNext = ObjectHelper.requireNonNull(onNext, "onNext is null");
    this.onError = ObjectHelper.requireNonNull(onError, "onError is null");
    this.onComplete = ObjectHelper.requireNonNull(onComplete, "onComplete is null");
    this.onSubscribe = ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
  }

  /**
   * 重写 OnNext
   */
  @Override
  public void onNext(T t) {
    if (!isDisposed()) {
      try {
        if (null == t) {
          // A null item is turned into an ApiException with code 1000 and sent through onError
          // rather than to onNext.
          ApiException apiException = new ApiException(1000, "网络连接失败,请检查网络");
          apiException.setInnerMsg("onNext得到空数据");
          onError(apiException);
          return;
        }
        // When onRequestEnd returns true the value is taken as consumed and the onNext consumer is
        // skipped.
        if (!onRequestEnd(t)) {
          onNext.accept(t);
        }
      } catch (Throwable e) {
        get().dispose();
        onError(e);
      }
    }
  }

  /**
   * 扩展 onRequestEnd
   *
   * @return true 不自动消费数据
   */
  public abstract boolean onRequestEnd(T t);

  /**
   * 扩展 onError
   */
  public abstract void onErrorOccur(ApiException e);

  /**
   * 扩展 onRequestStart
   */
  public abstract void onRequestStart(Disposable d);

  /**
   * 重复写 onError
   */
  @Override
  public void onError(Throwable t) {
    if (!isDisposed()) {
      // Marks the observer disposed before calling out, so the error callbacks run at most once
      // and any later onNext is dropped.
      lazySet(DisposableHelper.DISPOSED);
      try {
        ApiException apiException = null;
        if (t instanceof ApiException) {
          apiException = (ApiException) t;
        } else {
          apiException = ExceptionHandle.handleException(t);
        }
        onErrorOccur(apiException);
        onError.accept(apiException);
      } catch (Throwable e2) {

      }
    } else {
      // A late error after dispose or completion still reaches onErrorOccur, but the onError
      // consumer is never called for it.
      onErrorOccur(ExceptionHandle.handleException(t));
    }
  }

  @Override
  public void onComplete() {
    if (!isDisposed()) {
      // Marked disposed first, so a later onError only reaches onErrorOccur.
      lazySet(DisposableHelper.DISPOSED);
      try {
        onComplete.run();
      } catch (Throwable t) {
      }
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    // setOnce accepts only the first Disposable; a second onSubscribe leaves the first one in
    // place.
    if (DisposableHelper.setOnce(this, d)) {
      try {
        // onRequestStart runs before the onSubscribe consumer, and is handed the upstream
        // Disposable rather than this observer.
        onRequestStart(d);
        onSubscribe.accept(this);
      } catch (Throwable ex) {
        d.dispose();
        onError(ex);
      }
    }
  }

  /**
   * Construct a BaseLambdaObserver with a custom onNext action.
   */
  public BaseLambdaObserver(Consumer<? super T> onNext) {
    // The other callbacks default to no-op consumers and actions.
    this(onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Construct a BaseLambdaObserver with a custom onNext action and a custom onError action.
   */
  public BaseLambdaObserver(Consumer<? super T> onNext, Consumer<? super ApiException> onError) {
    this(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Construct a BaseLambdaObserver with a custom onNext, onError and onComplete action.
   */
  public BaseLambdaObserver(Consumer<? super T> onNext, Consumer<? super ApiException> onError, Action onComplete) {
    this(onNext, onError, onComplete, Functions.emptyConsumer());
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }

  @Override
  public boolean hasCustomOnError() {
    // The convenience constructors pass an empty consumer for onError, so this also returns true
    // for them.
    return onError != Functions.ON_ERROR_MISSING;
  }
}
