/*
 * Records main-looper dispatch activity into a LooperState by registering two Printer callbacks on
 * a LooperTracker: one forwards each dispatching line, the other each finished line. The dump
 * methods read history and the current message back from that state. mIsRunning makes repeated
 * start() and stop() calls return without effect.
 */
package com.bytedance.crash.looper;

import monitor.LooperDumpSource;

import android.util.Printer;

import com.bytedance.crash.entity.ScheduleMsgItem;

import java.util.List;

public class LooperMonitorInner implements LooperDumpSource {
    private final LooperState mLooperState = new LooperState();
    private final LooperTracker mLooperTracker = new LooperTracker();
    private boolean mIsRunning;

    public LooperMonitorInner(boolean autoStart) {
        if (autoStart) {
            start();
        }
    }

    private void dispatchingCallback(String msg) {
        mLooperState.dispatching(msg);
    }

    private void finishedCallback(String msg) {
        mLooperState.finished(msg);
    }

    @Override
    public List<ScheduleMsgItem> dumpMainLooperHistoryMsg() {
        return mLooperState.getHistoryMessages();
    }

    @Override
    public ScheduleMsgItem getDispatchingMsg() {
        return mLooperState.getDispatchingMessage();
    }

    /**
     * An already running monitor returns at once, so repeated starts do not register the callbacks
     * a second time.
     */
    public void start() {
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        mLooperTracker.start();
        mLooperTracker.registerDispatchingCallback(new Printer() {
            @Override
            public void println(final String s) {
                LooperMonitorInner.this.dispatchingCallback(s);
            }
        });

        mLooperTracker.registerFinishedCallback(new Printer() {
            @Override
            public void println(String s) {
                LooperMonitorInner.this.finishedCallback(s);
            }
        });
    }

    public void stop() {
        if (mIsRunning) {
            mIsRunning = false;
            mLooperTracker.stop();
        }
    }
}
