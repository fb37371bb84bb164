/*
 * Hooks the main looper's message-logging printer so that registered callbacks see each line the
 * looper prints when a message starts or ends. start() reads the current printer through
 * reflection, installs ProxyPrinter, and keeps the previous printer so ProxyPrinter can still
 * forward every line to it. stop() puts the previous printer back.
 */
package com.bytedance.crash.looper;

import android.os.Looper;
import android.util.Printer;

import com.bytedance.crash.util.NpthLog;
import com.bytedance.crash.util.ReflexHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LooperTracker {
    /**
     * The looper's own log lines begin with ">>>>> Dispatching" before a message and "<<<<<
     * Finished" after it, so the first character is enough to tell them apart.
     */
    private static final char DISPATCHING_TAG = '>';
    private static final char FINISHED_TAG = '<';

    private final Printer mProxyPrinter;
    private final InjectManager mInjectManager;
    private final List<Printer> mDispatchingCallbackList;
    private final List<Printer> mFinishedCallbackList;

    private Printer mOriginalPrinter = null;

    public LooperTracker() {
        mProxyPrinter = new ProxyPrinter();
        mInjectManager = new InjectManager();
        mDispatchingCallbackList = new ArrayList<>();
        mFinishedCallbackList = new ArrayList<>();
    }

    public static class InjectManager {
        private final Field mLoggingField;
        private final Looper mMainLooper;
        public InjectManager() {
            mMainLooper = Looper.getMainLooper();
            mLoggingField = getLoggingField();
        }

        /**
         * Looper has no public getter for its printer, so the private field is read by reflection.
         */
        private Field getLoggingField() {
            return ReflexHelper.getField("android.os.Looper", "mLogging");
        }

        public Printer getPrinter() {
            return (Printer) ReflexHelper.getObject(mLoggingField, mMainLooper);
        }

        public void setPrinter(Printer printer) {
            if (mMainLooper != null) {
                mMainLooper.setMessageLogging(printer);
            }
        }
    }

    public class ProxyPrinter implements Printer {
        @Override
        public void println(String msg) {
            if (msg != null) {
                if (msg.charAt(0) == DISPATCHING_TAG) {
                    invokeCallbackList(mDispatchingCallbackList, msg);
                } else if (msg.charAt(0) == FINISHED_TAG) {
                    invokeCallbackList(mFinishedCallbackList, msg);
                }

                // Forwarding is skipped when the saved printer is this proxy, so a line is never
                // passed back to itself in a loop.
                if (mOriginalPrinter != null && mOriginalPrinter != this) {
                    mOriginalPrinter.println(msg);
                }
            }
        }
    }

    /**
     * The first callback that throws ends the loop for the remaining callbacks, and the error is
     * logged and not rethrown, so println still forwards the line.
     */
    private void invokeCallbackList(List<? extends Printer> list, String message) {
        try {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).println(message);
            }
        } catch (Throwable e) {
            NpthLog.e(e);
        }
    }

    public void registerDispatchingCallback(Printer printer) {
        mDispatchingCallbackList.add(printer);
    }

    public void registerFinishedCallback(Printer printer) {
        mFinishedCallbackList.add(printer);
    }

    public void start() {
        Printer current = mInjectManager.getPrinter();
        // If the proxy is already installed, calling start again leaves mOriginalPrinter alone, so
        // the proxy is never recorded as its own original.
        if (current != mProxyPrinter) {
            mInjectManager.setPrinter(mProxyPrinter);
            mOriginalPrinter = current;
        }
    }

    public void stop() {
        // The old printer is restored only while the proxy is still installed, so a printer that
        // some other code set after start() is left in place.
        if (mInjectManager.getPrinter() == mProxyPrinter) {
            mInjectManager.setPrinter(mOriginalPrinter);
        }
    }
}
