/*
 * Pairs a message code from the constants below with an optional payload, handing both to
 * BaseEvent.
 */
package com.renrobex.base.event;

import com.pelvaren.custom.rxbus.BaseEvent;

/**
 * 用于发送消息的RxBus事件
 */
public class MsgEvent extends BaseEvent {

    public static final int MSG_CODE_TOTAL_COUNT = 17;
    public static final int MSG_CODE_CUSTOMER_CHANGED = 18;
    public static final int MSG_CODE_REFRESH_SCAN_DEVICE = 19;
    public static final int MSG_CODE_32 = 32;

    /**
     * No-payload form; content becomes null.
     */
    public MsgEvent(int flag) {
        this(flag, null);
    }

    public MsgEvent(int flag, Object content) {
        super(flag, content);
    }
}
