/*
 * Locates the main looper's MessageQueue once and offers reflective reads of its internal linked
 * list: callers start at the head (mMessages) and follow each Message's next field. The queue is
 * resolved at construction. On the main thread it is taken directly, on API 23 and later through
 * Looper.getQueue(), and otherwise by reading the looper's private mQueue field, which leaves it
 * null if that read throws. Callers hold the queue's lock while walking.
 */
package com.bytedance.crash.looper;

import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.bytedance.crash.util.ReflexHelper;

import java.lang.reflect.Field;

public class LooperMessageExtractor {
    private final MessageQueue mMainQueue;
    private final Field mNextMessageField;
    private final Field mMessagesField;

    public LooperMessageExtractor() {
        mMainQueue = findMainLooperMessageQueue();
        mMessagesField = findMessageField();
        mNextMessageField = findNextMessageField();
    }

    private MessageQueue findMainLooperMessageQueue() {
        Looper mainLooper = Looper.getMainLooper();
        MessageQueue queue = null;
        if (mainLooper == Looper.myLooper()) {
            queue = Looper.myQueue();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                queue = mainLooper.getQueue();
            } else {
                try {
                    Field field = mainLooper.getClass().getDeclaredField("mQueue");
                    field.setAccessible(true);
                    queue = (MessageQueue) field.get(mainLooper);
                } catch (Throwable e) {
                }
            }
        }
        return queue;
    }

    private static Field findMessageField() {
        return ReflexHelper.getField("android.os.MessageQueue", "mMessages");
    }

    private static Field findNextMessageField() {
        return ReflexHelper.getField("android.os.Message", "next");
    }


    /**
     * Reads the queue's head message; the walk then continues with getNextMessage until that
     * returns null.
     */
    public Message getFirstMessage(MessageQueue queue) {
        return (Message) ReflexHelper.getObject(mMessagesField, queue);
    }

    public MessageQueue getMainLooperMessageQueue() {
        return mMainQueue;
    }

    public Message getNextMessage(Message message) {
        return (Message) ReflexHelper.getObject(mNextMessageField, message);
    }
}
