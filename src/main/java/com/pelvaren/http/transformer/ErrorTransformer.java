/*
 * Applies only the error step: upstream errors go through ThrowableResultFunction and items pass
 * through unchanged. The result is cast to Downstream unchecked.
 */
package com.pelvaren.http.transformer;

import com.pelvaren.http.resultFunction.ThrowableResultFunction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

public class ErrorTransformer<Upstream, Downstream> implements ObservableTransformer<Upstream, Downstream> {

  @NonNull
  @Override
  public ObservableSource<Downstream> apply(@NonNull Observable<Upstream> upstream) {
    return (ObservableSource<Downstream>) upstream.onErrorResumeNext(new ThrowableResultFunction<Upstream>());
  }
}
