/*
 * Keeps at most one pending frame and feeds it to a dedicated worker thread that runs OCR. Control
 * messages arrive on the preparation thread's looper. MSG_DATA replaces the waiting frame,
 * MSG_CLEAR drops it, and MSG_QUIT queues an empty RecognizeData as an end marker, then joins the
 * worker and quits the looper. The worker takes one frame at a time, checks its border, calls
 * OcrManager.recognizeBytes and posts a result or error to resultHandler. When it takes the end
 * marker, it posts MSG_FINISHED and ends.
 */
package com.pelvaren.ocr.schedule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvaren.ocr.callback.OcrCallback;
import com.pelvaren.ocr.entity.DataFormat;
import com.pelvaren.ocr.entity.OcrRecData;
import com.pelvaren.ocr.paddle.OcrManager;

import java.io.Serializable;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 任务调度
 */
public class RecognizeWorkHandler extends Handler {
    public static final String TAG = RecognizeWorkHandler.class.getSimpleName();

    // 传递的消息标签
    public static final int MSG_DATA = 0x1; // 要识别的图片传递
    public static final int MSG_CLEAR = 0x2; // 清除当前识别的数据
    public static final int MSG_QUIT = 0x10; // 彻底终止识别

    /**
     * 识别结果处理
     */
    public final Handler resultHandler;

    /**
     * 容量为 1 的阻塞队列，只保留最新的一个任务
     */
    public final ArrayBlockingQueue<RecognizeData> dataQueue = new ArrayBlockingQueue<>(1);

    /**
     * 执行工作的独立线程
     */
    public Thread workerThread;
    /**
     * take() blocks until a frame arrives. Frames posted before the worker's next take replace one
     * another in the queue, so only the newest one is recognized.
     */
    public Runnable workerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                RecognizeData data;
                // The default RecognizeData from MSG_QUIT has null bytes and ends the loop. A
                // frame with zero or one byte ends the worker the same way.
                while ((data = dataQueue.take()).bytes != null && data.bytes.length > 1) { // 非 null 且长度大于 1，否则视为结束标志
                    // A border needs exactly four values. Otherwise OCR is skipped for this frame
                    // and the loop waits for the next one.
                    if (data.border == null || data.border.length != 4) {
                        Message.obtain(resultHandler, // 识别区域异常，把失败结果发送到主线程处理
                                RecognizeCallbackHandler.MSG_ERROR, "识别区域异常").sendToTarget();
                        continue;
                    }

                    // 正式执行识别
                    OcrManager.getInstance().recognizeBytes(
                            data.bytes,
                            data.getDataFormat(),
                            data.width,
                            data.height,
                            data.border,
                            data.predictorType,
                            new OcrCallback() {
                                @Override
                                public void onRecognized(boolean main, OcrRecData result) {
                                    // A result is forwarded only when main is true and it is
                                    // non-null. Any other outcome becomes MSG_ERROR with a null
                                    // obj, which RecognizeCallbackHandler reports with its default
                                    // text.
                                    if (main && null != result) {
                                        Message.obtain(resultHandler, // 把识别结果发给主线程的结果 Handler
                                                RecognizeCallbackHandler.MSG_RESULT, result).sendToTarget();
                                    } else {
                                        Message.obtain(resultHandler,
                                                RecognizeCallbackHandler.MSG_ERROR, null).sendToTarget();
                                    }
                                }

                                @Override
                                public void onComplete(boolean main, String error) {
                                    // Each onComplete call posts MSG_ERROR with the given text, so
                                    // RecognizeCallbackHandler passes it to onError.
                                    Message.obtain(resultHandler,
                                            RecognizeCallbackHandler.MSG_ERROR, error).sendToTarget();
                                }
                            });
                }

                // Reached only through the end marker. An interrupt during take skips this
                // message.
                Message.obtain(resultHandler, RecognizeCallbackHandler.MSG_FINISHED).sendToTarget(); // 如果 bytes 为 null 或长度不大于 1，就发送 FINISHED
            } catch (InterruptedException e) {
                // nothing
            }
        }
    };

    /**
     * Runs on the preparation thread inside its run. The worker starts immediately and waits in
     * take() before any MSG_DATA can arrive.
     */
    public RecognizeWorkHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
        this.workerThread = new Thread(workerRunnable);
        this.workerThread.start();
    }

    /**
     * Uses Looper.myLooper(), so it must run on this handler's thread, as it does from
     * handleMessage. After quitting the looper, it waits until the worker has taken the end marker
     * and finished any OCR call in progress.
     */
    public final void stopWorker() {
        removeCallbacksAndMessages(null); // 移除hander中所有的对象
        Looper.myLooper().quit(); // 实现 quit handler dispatch
        // 等待任务线程结束
        try {
            workerThread.join();
            workerThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DATA: {
                // 每一个传入，都是要执行的图片
                RecognizeData data = (RecognizeData) msg.obj;
                if (data == null) {
                    return;
                }

                // The queue holds one item, so clearing it first keeps add from throwing
                // IllegalStateException on a full queue. The waiting frame is dropped in favour of
                // the new one.
                if (dataQueue.size() == 1) { // 如果阻塞队列已经满了，就清空，等待新的任务进入
                    dataQueue.clear();
                }

                // 待数据拿出来，进行识别
                dataQueue.add(data);
                break;
            }
            case MSG_CLEAR: // 清除当前识别的数据
                // Only a frame still in the queue is dropped. One the worker has already taken
                // runs to completion.
                dataQueue.clear();
                break;
            case MSG_QUIT: // 彻底终止识别
                // Same clearing as MSG_DATA, so the end marker always fits and replaces any frame
                // that has not started.
                if (dataQueue.size() == 1) {
                    dataQueue.clear();
                }
                // The no-argument constructor leaves bytes null, which fails the worker's loop
                // condition.
                dataQueue.add(new RecognizeData()); // 放入空数据，让工作线程退出循环
                stopWorker();
                break;
            default:
                break;
        }
    }

    /**
     * 待拿去识别的数据，默认格式为 NV21
     */
    public static class RecognizeData implements Serializable {
        private byte[] bytes;
        /**
         * Exactly four border values are required, or the worker reports an error. bytes that are
         * null or shorter than two bytes mean "stop" rather than an image.
         */
        private int[] border;
        private int width;
        private int height;
        private DataFormat dataFormat = DataFormat.NV21;
        private OcrManager.PredictorType predictorType;

        /**
         * Used as the end marker by MSG_QUIT.
         */
        public RecognizeData(){}

        public RecognizeData(byte[] bytes, int[] border, int width, int height, OcrManager.PredictorType predictorType) {
            this.bytes = bytes;
            this.border = border;
            this.width = width;
            this.height = height;
            this.predictorType = predictorType;
        }

        public DataFormat getDataFormat() {
            return dataFormat;
        }

        public void setDataFormat(DataFormat dataFormat) {
            this.dataFormat = dataFormat;
        }
    }

}
