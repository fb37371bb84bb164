/*
 * Detects whether the device is moving by sampling the accelerometer on its own looper thread and
 * reporting changes to a CameraSensorListener. The constructor registers for accelerometer events
 * and starts SensorThread. onSensorChanged stores the latest readings as whole numbers. The
 * thread's handler calls updateStatus about every 50 ms to compare those readings with the
 * previous sample, so the reading fields are written in the sensor callback and read on the
 * sampling thread. Movement is reported once when it starts, and stillness after five calm samples
 * in a row. pause suppresses the stillness report and keeps clearing the state, and release stops
 * both the sensor and the thread.
 */
package com.pelvaren.ocr.camera.other;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/** 检测手机是否移动控制类 */
public class CameraSensorControl implements SensorEventListener {

    public static final String TAG = CameraSensorControl.class.getSimpleName();

    public static final int MSG_SAMPLE = 1;
    public static final int MSG_QUIT = 2;
    /**
     * Number of consecutive calm samples after a move before stillness is reported, about 250 ms
     * at the 50 ms sampling rate.
     */
    public static final int STABLE_COUNT = 5;
    public static final int SAMPLE_INTERVAL = 50;

    public SensorThread sensorThread;
    public SensorManager sensorManager = null;
    public Sensor accelerometer = null;
    public CameraSensorListener listener;
    public Status status = Status.STATUS_NONE;
    public int stillCount = 0;
    public boolean paused = false;
    public boolean moved = false;
    public int valueX;
    public int valueY;
    public int valueZ;
    public int lastX;
    public int lastY;
    public int lastZ;

    public enum Status {
        STATUS_NONE(),
        STATUS_STATIC(),
        STATUS_MOVE();

        public static Status[] allStates() {
            return new Status[]{STATUS_NONE, STATUS_STATIC, STATUS_MOVE};
        }
    }

    /** 检测手机是否移动 */
    public interface CameraSensorListener {
        void onMovementChanged(boolean moving);
    }

    /** 检测手机位移的子线程 */
    public class SensorThread extends Thread {
        public final CountDownLatch latch;
        public SensorHandler handler;
        public CameraSensorControl sensorControl;

        public SensorThread(CameraSensorControl sensorControl) {
            latch = new CountDownLatch(1);
            this.sensorControl = sensorControl;
        }

        /**
         * Blocks until run has created the handler on the new thread, so callers can post to it
         * right after start.
         */
        public Handler getHandler() {
            try {
                latch.await();
            } catch (InterruptedException interruptedexception) {
            }
            return handler;
        }

        @Override
        public void run() {
            super.run();
            // Looper.prepare must come before the handler is built, because a Handler made without
            // a looper argument binds to the current thread's looper; the latch is released only
            // after the handler field is set.
            Looper.prepare();
            handler = new SensorHandler();
            latch.countDown();
            Looper.loop();
        }
    }

    public final class SensorHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CameraSensorControl.MSG_QUIT:
                    Looper.myLooper().quit();
                    break;

                case CameraSensorControl.MSG_SAMPLE:
                    updateStatus();
                    // Each sample reposts itself, so the single message sent by the constructor
                    // drives an endless 50 ms loop until MSG_QUIT quits the looper.
                    sendMessageDelayed(obtainMessage(CameraSensorControl.MSG_SAMPLE), 50L);
                    break;
            }
        }
    }

    public CameraSensorControl(Context context, CameraSensorListener listener) {
        this.listener =  listener;
        sensorManager = (SensorManager) context.getSystemService(
                Context.SENSOR_SERVICE);
        sensorManager = (SensorManager) (context).getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // Type 1 is the accelerometer and delay 3 is the normal sensor delay.
        accelerometer = sensorManager.getDefaultSensor(1);
        sensorManager.registerListener(this, accelerometer, 3);
        sensorThread = new SensorThread(this);
        sensorThread.start();
        // getHandler waits for the thread's looper; message 1 is MSG_SAMPLE and starts the
        // sampling loop.
        sensorThread.getHandler().obtainMessage(1).sendToTarget();
    }

    public final void stopThread() {
        // Message 2 is MSG_QUIT; join then waits until the looper has stopped and run has
        // returned.
        Message.obtain(sensorThread.getHandler(), 2).sendToTarget();
        try {
            sensorThread.join();
        } catch (InterruptedException interruptedexception) {
        }
    }

    public final boolean hasMovedEnough() {
        int xDiff = Math.abs(lastX - valueX);
        int yDiff = Math.abs(lastY - valueY);
        int zDiff = Math.abs(lastZ - valueZ);
        // Readings are truncated integers, so a change of 1 on one axis gives 1.0 and counts as
        // still, while 1 on two axes gives about 1.41 and 2 on one axis gives 2.0, both counting
        // as movement.
        double magnitude = Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);
        return magnitude > 1.4;
    }

    public void updateStatus() {
        // The first sample after construction or reset only records a baseline, since the last
        // values are not yet meaningful.
        if (status == Status.STATUS_NONE) {
            status = Status.STATUS_STATIC;
        } else if (hasMovedEnough()) {
            if (status != Status.STATUS_MOVE) {
                status = Status.STATUS_MOVE;
                if (listener != null) {
                    listener.onMovementChanged(true);
                }
            }
            stillCount = 0;
        } else {
            // moved remembers that a move happened, because status is reset to STATIC below on
            // every calm sample.
            if (status == Status.STATUS_MOVE) {
                moved = true;
            }
            if (moved) {
                stillCount++;
                // Example: after a move, five calm samples bring stillCount from 1 to 5 and report
                // stillness once; a movement in between sets it back to 0.
                if (stillCount >= STABLE_COUNT) {
                    stillCount = 0;
                    moved = false;
                    if (!paused && listener != null) {
                        listener.onMovementChanged(false);
                    }
                }
            }
            status = Status.STATUS_STATIC;
        }
        lastX = valueX;
        lastY = valueY;
        lastZ = valueZ;
    }

    public final void reset() {
        status = Status.STATUS_NONE;
        moved = false;
        valueX = 0;
        valueY = 0;
        valueZ = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
        stillCount = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor == null) {
            return;
        }
        if (paused) {
            // Clearing the state on every event while paused makes the first sample after resume
            // start from a fresh baseline.
            reset();
            return;
        }
        if (sensor.getType() == 1) {
            valueX = (int) (event.values)[0];
            valueY = (int) (event.values)[1];
            valueZ = (int) (event.values)[2];
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        stopThread();
    }

    public void resume() {
        paused = false;
    }
}
