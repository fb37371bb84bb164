/*
 * Returns RxAndroid's Android main-thread scheduler and RxJava's shared I/O scheduler.
 */
package com.pelvaren.http.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultAppScheduler implements AppScheduler {

  @Override
  public Scheduler getMainScheduler() {
    return AndroidSchedulers.mainThread();
  }

  @Override
  public Scheduler getIoScheduler() {
    return Schedulers.io();
  }
}
