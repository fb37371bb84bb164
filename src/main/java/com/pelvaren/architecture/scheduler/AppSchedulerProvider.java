/*
 * Supplies the two RxJava schedulers this code uses: Android's main thread for UI work, and the
 * shared io pool for blocking work.
 */
package com.pelvaren.architecture.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AppSchedulerProvider implements SchedulerProvider {

    @Inject
    public AppSchedulerProvider() {
    }

    @Override
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }
}
