/*
 * Supplies a main-thread scheduler and an I/O scheduler.
 */
package com.pelvaren.http.scheduler;

import io.reactivex.Scheduler;

/**
 * <p>Des : RxSchedulers 切换线程指定接口</p>
 */
public interface AppScheduler {
  Scheduler getMainScheduler();

  Scheduler getIoScheduler();
}
