/*
 * Puts the main-thread and io schedulers behind an interface that consumers receive, instead of
 * calling RxJava's static scheduler factories directly.
 */
package com.pelvaren.architecture.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler mainScheduler();

    Scheduler ioScheduler();
}
