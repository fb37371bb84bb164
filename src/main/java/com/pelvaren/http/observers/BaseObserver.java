/*
 * Turns an RxJava Observer into three hooks: onRequestStart on subscription, onRequestEnd for each
 * non-null value, and onErrorOccur with each error as an ApiException. The instance itself holds
 * the upstream Disposable. onComplete and onError replace it with the DISPOSED marker, so later
 * onNext calls are ignored. When RetrofitClient.getResponseFilter() is non-null, it can withhold
 * BaseResponse values and errors from the hooks.
 */
package com.pelvaren.http.observers;

import com.pelvaren.http.RetrofitClient;
import com.pelvaren.http.entity.BaseResponse;
import com.pelvaren.http.exception.ApiException;
import com.pelvaren.http.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>Des : 封装BaseObserver，可以根据项目实现统一的处理操作</p>
 */
@Deprecated
public abstract class BaseObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
  private static final long serialVersionUID = -7251123623727029452L;

  @Override
  public void onSubscribe(Disposable d) {
    // Only the first Disposable is stored; a later call returns false here and never reaches
    // onRequestStart.
    if (DisposableHelper.setOnce(this, d)) {
      try {
        onRequestStart();
      } catch (Throwable ex) {
        d.dispose();
        onError(ex);
      }
    }
  }

  @Override
  public void onComplete() {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
    }
  }

  @Override
  public void onNext(T t) {
    if (!isDisposed()) {
      try {
        // A null value becomes an ApiException with code 1000 and goes through onError, not
        // onRequestEnd.
        if (null == t) {
          ApiException apiException = new ApiException(1000, "网络连接失败,请检查网络");
          apiException.setInnerMsg("onNext得到空数据");
          onError(apiException);
          return;
        }
        //判断是否需要过滤返回的数据
        if (t instanceof BaseResponse && RetrofitClient.getResponseFilter() != null) {
          // When the filter returns false, the value is dropped: onRequestEnd is not called and no
          // error is raised.
          if (!RetrofitClient.getResponseFilter().filterResponse((BaseResponse) t)) {
            return;
          }
        }
        onRequestEnd(t);
      } catch (Throwable e) {
        get().dispose();
        onError(e);
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
      try {
        ApiException apiException = null;
        if (e instanceof ApiException) {
          apiException = (ApiException) e;
        } else {
          apiException = ExceptionHandle.handleException(e);
        }
        // The filter receives the original Throwable, not the converted ApiException.
        if (RetrofitClient.getResponseFilter() != null) {
          //判断是否需要过滤返回的错误信息
          if (!RetrofitClient.getResponseFilter().filterException(e)) {
            return;
          }
        }
        onErrorOccur(apiException);
      } catch (Throwable e2) {

      }
    } else {
      // Once disposed, errors still reach onErrorOccur, without the filter check.
      onErrorOccur(ExceptionHandle.handleException(e));
    }
  }

  /**
   * 扩展 onRequestEnd
   */
  public abstract void onRequestEnd(T t);

  /**
   * 扩展 onError
   */
  public abstract void onErrorOccur(ApiException e);

  /**
   * 扩展 onRequestStart
   */
  public abstract void onRequestStart();

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }
}
