/*
 * Keeps a short timeline of main-looper activity by recording the time of day and thread CPU time
 * when each message starts and ends, then turning long messages, long idle gaps and runs of short
 * messages into ScheduleMsgItem records. dispatching() and finished() must be called in pairs, in
 * that order, for each message. They share mCurrentPeer, mLastPeer and mSkippedPeer, which carry
 * state from one message to the next. Records go into a fixed ring pool read by
 * getHistoryMessages(), and getDispatchingMessage() builds a fresh snapshot of the span still
 * open.
 */
package com.bytedance.crash.looper;

import android.os.Process;
import android.os.SystemClock;

import com.bytedance.crash.entity.ScheduleMsgItem;
import com.bytedance.crash.jni.NativeBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * @method    : dispatching(message)     Looper开始消费消息
 * @method    : finished(message)        Looper结束消费消息
 */
public class LooperState {
    private static final String NO_MESSAGE_RUNNING = "no message running";
    /**
     * The history holds at most this many records; after that the oldest slots are reused.
     */
    private static final int POOL_SIZE = 100;
    /**
     * A span counts as long only when it is strictly greater than this; exactly 300 ms does not.
     */
    private static final long LONG_MESSAGE_THRESHOLD_MS = 300;

    /**
     * Holds the message in progress; finished() copies it into mLastPeer and then resets it, so
     * its begin is zero while no message runs.
     */
    private final MessagePeer mCurrentPeer = new MessagePeer();
    private final MessagePeer mLastPeer = new MessagePeer();
    private final SkippedMessagePeer mSkippedPeer = new SkippedMessagePeer();
    private final IdleMessagePeer mIdlePeer = new IdleMessagePeer();
    private final InstantMessagePeer mInstantMessagePeer = new InstantMessagePeer();
    private final ItemPool mItemPool = new ItemPool(POOL_SIZE);

    /**
     * True between dispatching() and finished(); InstantMessagePeer uses it to pick where its open
     * span begins.
     */
    private boolean mIsDispatching = false;

    /**
     * Ring buffer that grows to mCapacity new items and then hands back existing items in a cycle,
     * so callers overwrite the oldest record in place.
     */
    public static class ItemPool {
        private final int mCapacity;
        private final List<ScheduleMsgItem> mItemList;
        private int mPos;

        public ItemPool(int capacity) {
            mCapacity = capacity;
            mItemList = new ArrayList<>();
            mPos = -1;
        }

        /**
         * When the ring is full, the copy is rotated to start at slot mPos and then wraps to slot
         * 0; before that it is simply in insertion order.
         */
        public List<ScheduleMsgItem> getItemList() {
            ArrayList<ScheduleMsgItem> result = new ArrayList<>();
            if (mItemList.size() == mCapacity) {
                for (int i = mPos; i < mItemList.size(); i++) {
                    result.add(mItemList.get(i));
                }

                for (int i = 0; i < mPos; i++) {
                    result.add(mItemList.get(i));
                }
            } else {
                result.addAll(mItemList);
            }
            return result;
        }

        /**
         * mPos is the slot just handed out; with capacity 3, the fourth call moves mPos from 2 to
         * (2+1)%3 = 0 and returns slot 0 again.
         */
        public ScheduleMsgItem obtain() {
            if (mItemList.size() == mCapacity) {
                mPos = (mPos + 1) % mCapacity;
                return mItemList.get(mPos);
            } else {
                mPos++;
                ScheduleMsgItem item = new ScheduleMsgItem();
                mItemList.add(item);
                return item;
            }
        }
    }

    public static class MetaData {
        private long mUptime;
        private long mCputime;
        private String mMessage;

        public MetaData() {
            update(null);
        }

        /**
         * A null source resets this to the placeholder message with zero times, and
         * getDurationTime reads zero as unset.
         */
        public void update(MetaData that) {
            if (that != null) {
                mMessage = that.mMessage;
                mCputime = that.mCputime;
                mUptime = that.mUptime;
            } else {
                mMessage = NO_MESSAGE_RUNNING;
                mUptime = 0;
                mCputime = 0;
            }
        }

        public void inflate(String message, long cputime, long uptime) {
            mMessage = message;
            mCputime = cputime;
            mUptime = uptime;
        }
    }

    public class MessagePeer {
        public final MetaData mBeginData;
        public final MetaData mEndData;
        public MessagePeer() {
            mBeginData = new MetaData();
            mEndData = new MetaData();
        }

        public void update(MessagePeer that) {
            mBeginData.update(that == null ? null : that.mBeginData);
            mEndData.update(that == null ? null : that.mEndData);
        }

        /**
         * A zero on either side gives 0 rather than a huge difference, for example before any
         * message has finished, when the last end time is still zero.
         */
        private long getDurationTime(long begin, long end) {
            if (begin == 0 || end == 0) {
                return 0;
            } else {
                return end - begin;
            }
        }

        public long getDurationCputime() {
            return getDurationTime(mBeginData.mCputime, mEndData.mCputime);
        }

        public long getDurationUptime() {
            return getDurationTime(mBeginData.mUptime, mEndData.mUptime);
        }

        public String getScheduleMessage() {
            return mBeginData.mMessage;
        }

        /**
         * Type 8 marks a span over the threshold and type 2 a normal one; the subclasses below
         * return their own values.
         */
        public int getScheduleType() {
            return isExceeded(null) ? 8 : 2;
        }

        /**
         * Writes into a reused pool slot, so the record replaces whatever that slot held before.
         */
        public void save() {
            ScheduleMsgItem item = mItemPool.obtain();
            inflate(item);
        }

        public void inflate(ScheduleMsgItem item) {
            item.mDuration = getDurationUptime();
            item.mDurationCpuTime = getDurationCputime();
            item.mScheduleMsg = getScheduleMessage();
            item.mMsgs = getSkippedCount();
            item.mType = getScheduleType();
        }

        /**
         * Passing a second peer tests their combined wall time, for example 200 ms plus 150 ms is
         * 350 ms, which exceeds the threshold.
         */
        public boolean isExceeded(MessagePeer next) {
            long duration = getDurationUptime();
            if (next != null) {
                duration += next.getDurationUptime();
            }
            return duration > LONG_MESSAGE_THRESHOLD_MS;
        }
    }

    /**
     * Spans the gap from the previous message's end to the current message's begin, with the
     * message text forced to the placeholder.
     */
    public class IdleMessagePeer extends MessagePeer {
        /**
         * last_end -> current_begin
         * @param current MessagePeer
         * @param last MessagePeer
         */
        public void update(MessagePeer current, MessagePeer last) {
            mBeginData.update(last.mEndData);
            mEndData.update(current.mBeginData);
            mBeginData.mMessage = NO_MESSAGE_RUNNING;
        }

        @Override
        public int getScheduleType() {
            return 0;
        }
    }

    /**
     * Open span for a snapshot: it begins at the running message's begin, or at the last end when
     * the looper is idle, and ends now.
     */
    public class InstantMessagePeer extends MessagePeer {
        /**
         * current_begin -> now
         * @param current MessagePeer
         * @param last MessagePeer
         */
        public void update(MessagePeer current, MessagePeer last) {
            long uptime = SystemClock.uptimeMillis();
            long cputime = NativeBridge.getThreadCpuTimeMills(Process.myPid());

            if (mIsDispatching) {
                mBeginData.update(current.mBeginData);
            } else {
                mBeginData.update(last.mEndData);
                mBeginData.mMessage = NO_MESSAGE_RUNNING;
            }
            mEndData.inflate(mBeginData.mMessage, cputime, uptime);
        }

        @Override
        public int getScheduleType() {
            return mIsDispatching ? super.getScheduleType() : 0;
        }
    }

    /**
     * Merges a run of consecutive short messages into one span and remembers the longest of them.
     */
    public class SkippedMessagePeer extends MessagePeer {
        private int mMessageCount = 0;
        private final MessagePeer mLongestPeer;

        private SkippedMessagePeer() {
            mLongestPeer = new MessagePeer();
        }

        @Override
        public void update(MessagePeer that) {
            if (that == null) {
                super.update(null);
                mLongestPeer.update(null);
                mMessageCount = 0;
            } else {
                // The first merged message supplies the begin data and each later one overwrites
                // the end data, so the span runs from the first begin to the latest end.
                MetaData target = mMessageCount == 0 ? mBeginData : mEndData;
                target.update(mMessageCount == 0 ? that.mBeginData : that.mEndData);

                // Because the test is >=, a later message with the same duration replaces the
                // earlier longest one.
                if (that.getDurationUptime() >= mLongestPeer.getDurationUptime()) {
                    mLongestPeer.update(that);
                }

                mMessageCount++;
            }
        }

        /**
         * Takes this batch's wall duration minus the given peer's CPU duration; callers save the
         * batch when the result is positive.
         */
        public long compare(MessagePeer current) {
            return this.getDurationUptime() - current.getDurationCputime();
        }

        public int getMesageCount() {
            return mMessageCount;
        }

        /**
         * Stores only the longest merged message. Its mMsgs field holds the batch count, because
         * the reset comes after the save.
         */
        @Override
        public void save() {
            if (mMessageCount > 0) {
                mLongestPeer.save();
                this.update(null);
            }
        }
    }

    private int getSkippedCount() {
        return mSkippedPeer.getMesageCount();
    }

    /**
     * Looper开始消费消息
     * @param msg 会用作这条消息的名称
     */
    public synchronized void dispatching(String msg) {
        long cputime = SystemClock.currentThreadTimeMillis();
        long uptime = SystemClock.uptimeMillis();

        // Must run before mIdlePeer.update, which reads this begin time as the end of the idle
        // gap.
        mCurrentPeer.mBeginData.inflate(msg, cputime, uptime);

        mIsDispatching = true;

        // A short gap is ignored unless the gap plus the pending batch exceed the threshold. In
        // that case the batch is saved if compare() favours it, and otherwise the gap is saved,
        // just as a long gap always is.
        mIdlePeer.update(mCurrentPeer, mLastPeer);
        if (!mIdlePeer.isExceeded(null)) {
            if (!mIdlePeer.isExceeded(mSkippedPeer)) {
                return;
            }
            if (mSkippedPeer.compare(mIdlePeer) > 0) {
                mSkippedPeer.save();
                return;
            }
        }
        mIdlePeer.save();
    }

    /**
     * Looper结束消费消息
     * @param msg 参考意义不大
     */
    public synchronized void finished(String msg) {
        long cputime = SystemClock.currentThreadTimeMillis();
        long uptime = SystemClock.uptimeMillis();

        mCurrentPeer.mEndData.inflate(msg, cputime, uptime);

        MessagePeer dispatchPeer = null;

        // A short message that still fits with the batch under the threshold is merged into the
        // batch. Otherwise the batch or the message is saved, and the batch is then reset by the
        // null update.
        if (!mCurrentPeer.isExceeded(null)) {
            if (!mSkippedPeer.isExceeded(mCurrentPeer)) {
                dispatchPeer = mCurrentPeer;
            } else {
                if (mSkippedPeer.compare(mCurrentPeer) > 0) {
                    mSkippedPeer.save();
                } else {
                    mCurrentPeer.save();
                }
            }
        } else {
            mCurrentPeer.save();
        }

        mSkippedPeer.update(dispatchPeer);

        // The copy has to happen before the reset, because the next idle gap is measured from this
        // end time.
        mLastPeer.update(mCurrentPeer);

        mIsDispatching = false;
        mCurrentPeer.update(null);
    }

    /**
     * Builds a new item that is not taken from the pool, so a snapshot never displaces history.
     */
    public synchronized ScheduleMsgItem getDispatchingMessage() {
        ScheduleMsgItem item = new ScheduleMsgItem();
        mInstantMessagePeer.update(mCurrentPeer, mLastPeer);
        mInstantMessagePeer.inflate(item);
        return item;
    }

    public synchronized List<ScheduleMsgItem> getHistoryMessages() {
        return mItemPool.getItemList();
    }
}
