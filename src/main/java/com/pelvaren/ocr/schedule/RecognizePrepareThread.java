/*
 * Runs a looper on its own thread and creates the RecognizeWorkHandler there, so that handler's
 * messages run off the main thread. A one-count latch makes other threads wait in getWorkHandler
 * until run has created the handler.
 */
package com.pelvaren.ocr.schedule;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * 识别任务调度线程，承载工作 Handler 的 Looper
 */
public class RecognizePrepareThread extends Thread {

    /**
     * Counted down exactly once, in run, after workHandler is assigned. A caller that passes await
     * therefore sees the handler.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);// 等待工作 Handler 创建完成
    public RecognizeCallbackHandler callbackHandler;
    public RecognizeWorkHandler workHandler;

    public RecognizePrepareThread(RecognizeCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Blocks the calling thread, the main thread in RecognizeCallbackHandler, until run has
     * created the handler. An interrupt is swallowed, and the result may then be null.
     */
    public Handler getWorkHandler() {
        try {
            readyLatch.await();  // 预创建。让主线程阻塞，等待预创建动作完成
        } catch (InterruptedException e) {
            // nothing
        }
        return workHandler;
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        // Created after Looper.prepare so the handler binds to this thread's looper. Its
        // constructor also starts the OCR worker thread.
        workHandler = new RecognizeWorkHandler(callbackHandler);
        readyLatch.countDown();  // 创建后把计数器减一。让主线程继续工作
        // Blocks until stopWorker quits the looper. After that, run returns and the join in
        // stopAndWait completes.
        Looper.loop();
    }
}
