package com.pelvaren.common.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志读写单线程，保证写入顺序
 */
public class ExecutorManager {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "XLog");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
