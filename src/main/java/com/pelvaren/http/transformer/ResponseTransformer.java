/*
 * Applies only ServerResultFunction, with no thread switching or error conversion, so a
 * BusinessException thrown for a flagged response reaches the subscriber unchanged.
 */
package com.pelvaren.http.transformer;

import com.pelvaren.http.resultFunction.ServerResultFunction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

/**
 * <p>Des :  响应转换只做一件事 拆包</p>
 */
public class ResponseTransformer<Upstream, Downstream> implements ObservableTransformer<Upstream, Downstream> {

  @NonNull
  @Override
  public ObservableSource<Downstream> apply(@NonNull Observable<Upstream> upstream) {
    return upstream.map(new ServerResultFunction());
  }
}
