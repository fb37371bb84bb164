/*
 * Reports through the listener when the device starts moving and when it has settled.
 * Accelerometer callbacks store the latest readings truncated to int. A dedicated looper thread
 * ticks every 50 ms and compares those readings with the ones kept at the previous tick. The
 * result drives a NONE/STATIC/MOVE state machine. The constructor registers the sensor and starts
 * the ticks, and shutdown or stop unregisters, quits the looper and joins the thread. While
 * suspended, each sensor event resets the state, and the settled callback is withheld.
 */
package com.pelvaren.scan.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public class CameraSensorControl implements SensorEventListener {
    public static final String TAG = CameraSensorControl.class.getSimpleName();
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public SensorThread sensorThread;
    public Status status;
    public int lastX, lastY, lastZ;
    public int latestX, latestY, latestZ;
    public int staticFrameCount;
    public boolean suspended;
    public boolean pendingStatic;
    public CameraSensorListener listener;
    public static final int MSG_TICK = 0x01;
    public static final int MSG_QUIT = 0x02;
    public static final int TICK_DELAY_MS = 50;
    public static final int STATIC_FRAME_THRESHOLD = 5;

    public interface CameraSensorListener {
        void onMovementChanged(boolean movable);
    }

    public CameraSensorControl(Context context, CameraSensorListener listener) {
        this.sensorManager = null;
        this.accelerometer = null;
        this.status = Status.STATUS_NONE;
        this.suspended = false;
        this.pendingStatic = false;
        this.staticFrameCount = 0;
        this.listener = listener;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager == null) {
            return;
        }
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        this.sensorThread = new SensorThread(this);
        this.sensorThread.start();
        // getHandler blocks until the thread has built its handler, so this first tick cannot be
        // lost. Each tick then schedules the next one.
        this.sensorThread.getHandler().obtainMessage(MSG_TICK).sendToTarget();
    }

    public final void shutdown() {
       this.sensorManager.unregisterListener(this);
       Message.obtain(this.sensorThread.getHandler(), MSG_QUIT).sendToTarget();
        try {
            this.sensorThread.join();
        } catch (InterruptedException ignored) {
        }
    }

    // Moved when the distance between the last and latest accelerometer readings exceeds 1.4
    public final boolean hasMoved() {
        int deltaX = Math.abs(lastX - latestX);
        int deltaY = Math.abs(lastY - latestY);
        int deltaZ = Math.abs(lastZ - latestZ);
        // The deltas are ints, so the magnitude is the square root of an integer. A change of 1 on
        // one axis gives 1.0 and counts as still, while 1 on two axes gives about 1.414 and counts
        // as moved.
        double magnitude = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        return magnitude > 1.4;
    }

    public void updateMotionState() {
        // The first tick after NONE only records a baseline, because there is no earlier reading
        // to compare with.
        if (status != Status.STATUS_NONE) {
            if (hasMoved()) {
                // true is reported only on entering MOVE, not on every moving tick.
                if (status != Status.STATUS_MOVE) {
                    status = Status.STATUS_MOVE;
                    if (listener != null) {
                        listener.onMovementChanged(true);
                    }
                }
                staticFrameCount = 0;
            } else {
                if (status == Status.STATUS_MOVE) {
                    // status becomes STATIC after the first still tick, so this flag carries the
                    // fact that a settle report is still owed.
                    pendingStatic = true;
                }
                // A settle report needs five consecutive still ticks, about 250 ms at 50 ms per
                // tick, and any moving tick resets the count.
                if (pendingStatic && ++staticFrameCount >= STATIC_FRAME_THRESHOLD) {
                    staticFrameCount = 0;
                    pendingStatic = false;
                    if (!suspended && listener != null) {
                        listener.onMovementChanged(false);
                    }
                }
                status = Status.STATUS_STATIC;
            }
        } else {
            status = Status.STATUS_STATIC;
        }
        // Copying the readings every tick makes each comparison tick-to-tick rather than against a
        // fixed origin.
        lastX = latestX;
        lastY = latestY;
        lastZ = latestZ;
    }

    public final void resetState() {
        // Going back to NONE makes the next tick re-baseline instead of comparing against the
        // zeroed readings.
        status = Status.STATUS_NONE;
        pendingStatic = false;
        latestX = latestY = latestZ = 0;
        lastX = lastY = lastZ = 0;
        staticFrameCount = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        if(suspended){
            resetState();
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The cast truncates toward zero, so readings of 0.9 and -0.9 both become 0.
            latestX = (int) event.values[0];
            latestY = (int) event.values[1];
            latestZ = (int) event.values[2];
        }
    }

    public enum Status {
        STATUS_NONE, STATUS_STATIC, STATUS_MOVE;

        public static Status[] all() {
            return new Status[]{STATUS_NONE, STATUS_STATIC, STATUS_MOVE};
        }
    }

    public final class SensorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_TICK leaves running true. Quit and unknown messages end the
            // self-rescheduling chain.
            boolean running = true;
            int what = msg.what;
            switch (what) {
                case MSG_QUIT:
                    Looper.myLooper().quit();
                    running = false;
                    break;
                case MSG_TICK:
                    updateMotionState();
                    break;
                default:
                    running = false;
                    break;
            }

            if (running)
                sendMessageDelayed(obtainMessage(MSG_TICK), TICK_DELAY_MS);
        }
    }

    public class SensorThread extends Thread {
        public CameraSensorControl owner;
        public SensorHandler handler;
        public final CountDownLatch readyLatch = new CountDownLatch(1);

        public SensorThread(CameraSensorControl owner) {
            this.owner = owner;
        }

        // Blocks until the handler has been created on this thread's looper
        public Handler getHandler() {
            try {
                this.readyLatch.await();
            } catch (InterruptedException e) {
            }
            return this.handler;
        }

        @Override
        public void run() {
            super.run();
            Looper.prepare();

            // The handler is created here, after Looper.prepare, so it binds to this thread's
            // looper. The latch then releases any waiting getHandler callers.
            this.handler = new SensorHandler();
            this.readyLatch.countDown();

            Looper.loop();
        }
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    public void suspend() {
        // The flag is read by onSensorChanged and by the settle check in updateMotionState.
        this.suspended = true;
    }

    public void stop() {
        this.shutdown();
    }

    public void resume() {
        this.suspended = false;
    }
}
