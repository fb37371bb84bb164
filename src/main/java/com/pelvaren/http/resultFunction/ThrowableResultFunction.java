/*
 * Meant for onErrorResumeNext: the stream still ends in an error. A BusinessException is
 * re-emitted unchanged, and any other Throwable is first converted by
 * ExceptionHandle.handleException.
 */
package com.pelvaren.http.resultFunction;

import com.pelvaren.http.exception.BusinessException;
import com.pelvaren.http.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * <p>Des : 统一的错误处理</p>
 * 结果转换函数，发生错误进入此函数、此处可拦截错误消息
 */
public class ThrowableResultFunction<T> implements Function<Throwable, Observable<T>> {

  @Override
  public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
    if (throwable instanceof BusinessException) {
      return Observable.error(throwable);
    } else {
      return Observable.error(ExceptionHandle.handleException(throwable));
    }
  }
}
