package com.bytedance.crash.entity;

/**
 * 主线程 Looper 的一条调度记录：类型、合并的消息数、耗时（墙钟/CPU）与消息描述
 */
public class ScheduleMsgItem {
    public int mType;
    public int mMsgs;
    public long mDuration;
    public long mDurationCpuTime;
    public String mScheduleMsg;
}
