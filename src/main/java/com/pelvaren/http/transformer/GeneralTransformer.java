/*
 * Builds the full request chain: subscribe on the I/O scheduler, deliver on the main scheduler,
 * unwrap each item with ServerResultFunction, and normalize errors with ThrowableResultFunction.
 * Because map follows observeOn, unwrapping, including reading a ResponseBody into a String, runs
 * on the main scheduler.
 */
package com.pelvaren.http.transformer;

import com.pelvaren.http.RetrofitClient;
import com.pelvaren.http.resultFunction.ServerResultFunction;
import com.pelvaren.http.resultFunction.ThrowableResultFunction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

/**
 * <p>Des : 普通转换 处理response对象</p>
 */
public class GeneralTransformer<Upstream, Downstream> implements ObservableTransformer<Upstream, Downstream> {

  @NonNull
  @Override
  public ObservableSource<Downstream> apply(@NonNull Observable<Upstream> upstream) {
    return upstream.subscribeOn(RetrofitClient.getScheduler().getIoScheduler())
            .observeOn(RetrofitClient.getScheduler().getMainScheduler())
            .map(new ServerResultFunction())
            .onErrorResumeNext(new ThrowableResultFunction());
  }
}
