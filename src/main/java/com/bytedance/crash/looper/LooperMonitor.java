/*
 * Exposes looper history and the currently dispatching message through a replaceable
 * LooperDumpSource. It starts as DefaultLooperMonitor, whose methods return null, and becomes a
 * LooperMonitorInner once enabled. Exceptions from the source are caught and turned into null, so
 * callers only need null checks.
 */
package com.bytedance.crash.looper;

import monitor.LooperDumpSource;

import androidx.annotation.Nullable;

import com.bytedance.crash.entity.ScheduleMsgItem;
import com.bytedance.crash.util.NpthLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LooperMonitor implements LooperDumpSource {
    private final AtomicBoolean enable = new AtomicBoolean(false);
    private LooperDumpSource mLooperMonitorImpl;

    public LooperMonitor() {
        mLooperMonitorImpl = new DefaultLooperMonitor();
    }

    @Override
    @Nullable
    public List<ScheduleMsgItem> dumpMainLooperHistoryMsg(){
        try{
            return mLooperMonitorImpl.dumpMainLooperHistoryMsg();
        }catch (Throwable throwable){
            // ignored
        }
        return null;
    }

    @Override
    @Nullable
    public ScheduleMsgItem getDispatchingMsg() {
        try{
            return mLooperMonitorImpl.getDispatchingMsg();
        }catch (Throwable throwable){
            NpthLog.e(throwable);
        }
        return null;
    }

    /**
     * Disabling stops an existing inner monitor and returns. Otherwise the enable flag lets only
     * the first call past this point proceed, and an inner monitor is created only when that call
     * enables. Built with true, the inner monitor starts itself, so the start() below returns at
     * its mIsRunning check.
     */
    public void setEnable(boolean isEnable) {
        if (!isEnable && mLooperMonitorImpl instanceof LooperMonitorInner) {
            ((LooperMonitorInner) mLooperMonitorImpl).stop();
            return;
        }
        if(!enable.compareAndSet(false,true)){
            return;
        }
        if (!isEnable) {
            return;
        }
        LooperMonitorInner monitorInner = new LooperMonitorInner(true);
        mLooperMonitorImpl = monitorInner;
        monitorInner.start();
    }

    public void stop() {
        if (mLooperMonitorImpl instanceof LooperMonitorInner) {
            ((LooperMonitorInner) mLooperMonitorImpl).stop();
        }
    }

    public static class DefaultLooperMonitor implements LooperDumpSource {

        @Override
        public List<ScheduleMsgItem> dumpMainLooperHistoryMsg() {
            return null;
        }

        @Override
        public ScheduleMsgItem getDispatchingMsg() {
            return null;
        }
    }
}
