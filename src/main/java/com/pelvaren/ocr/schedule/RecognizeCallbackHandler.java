/*
 * Relays camera frames from the main thread to a background OCR worker and brings the results back
 * to the main thread. The constructor starts a RecognizePrepareThread, whose looper hosts a
 * RecognizeWorkHandler. An MSG_RECOGNIZE message posted here is forwarded to that handler as
 * MSG_DATA. The worker then posts MSG_RESULT or MSG_ERROR back here, and these reach the listener
 * only while status is Running. pause, resume and stop only change status and send control
 * messages, and each call to getWorkHandler may block the caller until the worker handler exists.
 */
package com.pelvaren.ocr.schedule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvaren.ocr.callback.IRecognizeResultListener;
import com.pelvaren.ocr.entity.OcrRecData;

/**
 * 结果处理，目的是将分片线程中识别回来的结果传递给主线程
 */
public class RecognizeCallbackHandler extends Handler {
    public static final String TAG = RecognizeCallbackHandler.class.getSimpleName();

    /**
     * Only Running lets frames through and results out. Pause can go back to Running through
     * resume. Nothing in this class leaves Stop, so a stopped handler cannot be restarted.
     */
    public enum RecognizeStatus {
        RecognizeStatus_Running, // 正在运行中
        RecognizeStatus_Pause, // 暂停
        RecognizeStatus_Stop; // 停止

        /**
         * Builds a new array on each call, so callers can change it without affecting the
         * constants.
         */
        public static RecognizeStatus[] all() {
            return new RecognizeStatus[] {
                    RecognizeStatus_Running, RecognizeStatus_Pause, RecognizeStatus_Stop
            };
        }
    }

    /**
     * MSG_FINISHED is posted by the worker when its loop ends, but handleMessage has no case for
     * it and drops it in default.
     */
    public static final int MSG_RECOGNIZE = 0x1; // 视觉数据传递，开始识别
    public static final int MSG_RESULT = 0x10; // 识别结果：成功
    public static final int MSG_ERROR = 0x11; // 识别结果：失败
    public static final int MSG_FINISHED = 0x20; // 结束标志

    public IRecognizeResultListener listener; // 识别结果回调
    public Context context;
    /**
     * Starts as Running, so frames posted right after construction are forwarded without a resume
     * call.
     */
    public RecognizeStatus status = RecognizeStatus.RecognizeStatus_Running; // 识别控制
    public final RecognizePrepareThread prepareThread; // 独立线程：运行任务调度 Handler

    /**
     * Starts the preparation thread at once. The work handler is created on that thread, so the
     * first getWorkHandler call, from pause, stop or handleMessage, blocks until it exists.
     */
    public RecognizeCallbackHandler(Context context, IRecognizeResultListener listener) {
        // 绑定主线程，识别结果在主线程回调
        super(Looper.getMainLooper());
        this.context = context;
        this.listener = listener;
        prepareThread = new RecognizePrepareThread(this);
        prepareThread.start();
    }

    /**
     * 清除在其他队列中的消息体，让识别尽快停止
     */
    public final void removePendingMessages() {
        // Removes only messages still waiting in this handler's queue on the main looper. A
        // recognition already running on the worker can still post results later, and the status
        // checks in handleMessage discard them.
        removeMessages(MSG_RESULT);
        removeMessages(MSG_ERROR);
        removeMessages(MSG_RECOGNIZE);
    }

    /**
     * 识别暂停，不再接收识别的数据
     */
    public void pause() {
        // Acts only from Running, so repeated pause calls, or a pause after stop, do nothing.
        if (status == RecognizeStatus.RecognizeStatus_Running) {
            status = RecognizeStatus.RecognizeStatus_Pause;
            // MSG_CLEAR empties the worker's one-slot queue, so the frame waiting there is never
            // recognized.
            Message.obtain(prepareThread.getWorkHandler(), RecognizeWorkHandler.MSG_CLEAR).sendToTarget();
            removePendingMessages();
        }
    }

    /**
     * 继续识别，前提是识别未被销毁
     */
    public void resume() {
        // Acts only from Pause. After stop, status stays Stop and frames keep being dropped.
        if (status == RecognizeStatus.RecognizeStatus_Pause) {
            status = RecognizeStatus.RecognizeStatus_Running;
        }
    }

    /**
     * 停止识别，线程阻塞退出
     * 建议使用stop方法，不阻塞当前线程
     */
    @Deprecated
    public void stopAndWait() {
        // Queues MSG_QUIT and then joins the preparation thread. That thread ends only after
        // stopWorker has joined the OCR worker and quit the looper, so the wait includes any
        // recognition in progress. An interrupt is swallowed and ends the wait early.
        if (status != RecognizeStatus.RecognizeStatus_Stop) {
            status = RecognizeStatus.RecognizeStatus_Stop;
            // getWorkHandler waits for the handler to be created, so null here happens only when
            // that wait was interrupted.
            if (prepareThread.getWorkHandler() != null) {
                Thread thread = prepareThread.getWorkHandler().getLooper().getThread();
                if (thread != null && thread.isAlive()) {
                    Message.obtain(prepareThread.getWorkHandler(), RecognizeWorkHandler.MSG_QUIT).sendToTarget();
                    try {
                        prepareThread.join(); // 阻塞，等待线程退出
                    } catch (InterruptedException e) {
                        // nothing
                    }
                }
            }
            // Unlike stop, this also clears callbacks and MSG_FINISHED, leaving the queue empty
            // before the listener is dropped.
            removePendingMessages();
            removeCallbacksAndMessages(null);
            listener = null;
        }
    }

    /**
     * 停止识别
     */
    public void stop() {
        // Returns without waiting. The worker shuts down on its own thread after it processes
        // MSG_QUIT.
        if (status != RecognizeStatus.RecognizeStatus_Stop) {
            status = RecognizeStatus.RecognizeStatus_Stop;
            Message.obtain(prepareThread.getWorkHandler(), RecognizeWorkHandler.MSG_QUIT).sendToTarget();
            removePendingMessages();
            listener = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every case that delivers anything first checks for Running. Messages that arrive after
        // pause or stop are therefore dropped here instead of being forwarded or reported.
        switch (msg.what) {
            case MSG_RECOGNIZE: {
                // 识别前的处理，任务分发
                if (status != RecognizeStatus.RecognizeStatus_Running) {
                    return;
                }

                // msg.obj is passed on unchanged, and the work handler casts it to
                // RecognizeWorkHandler.RecognizeData.
                Message.obtain(prepareThread.getWorkHandler(),
                        RecognizeWorkHandler.MSG_DATA, msg.obj).sendToTarget();
                break;
            }
            case MSG_ERROR: {
                // 读取出错，通过接口回调告诉外界
                if (status != RecognizeStatus.RecognizeStatus_Running) {
                    return;
                }

                if (listener != null) {
                    // The worker sends a null obj when OCR returns no main result. That case is
                    // reported with this default text instead of null.
                    String error = msg.obj == null ? "识别失败" : (String) msg.obj;
                    listener.onError(error);
                }
                break;
            }
            case MSG_RESULT: {
                // 读取成功，通过接口回调告诉外界
                if (status != RecognizeStatus.RecognizeStatus_Running) {
                    return;
                }

                // The worker puts only OcrRecData in MSG_RESULT messages, so the cast holds for
                // messages from it.
                OcrRecData result = (OcrRecData) msg.obj;
                if (listener != null) {
                    listener.onResult(result);
                }

                break;
            }
            default:
                break;
        }
    }
}
