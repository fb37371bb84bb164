/*
 * Carries an integer event code plus an optional payload through BaseEvent, with the constants
 * below naming the codes this app event type uses.
 */
package com.renrobex.base.event;

import com.pelvaren.custom.rxbus.BaseEvent;

public class AppEvent extends BaseEvent {

    public static final int EVENT_CODE_LOGOUT = 16;
    public static final int EVENT_CODE_CUSTOMER_CHANGED = 33;
    public static final int EVENT_CODE_CUSTOMER_GROUP_CHANGED = 34;
    public static final int EVENT_CODE_USER_INFO_LOADED = 35;
    public static final int EVENT_CODE_48 = 48;
    public static final int EVENT_CODE_REFRESH_UNREAD_COUNT = 49;
    public static final int EVENT_CODE_64 = 64;
    public static final int EVENT_CODE_65 = 65;
    public static final int EVENT_CODE_VALUE_CONFIGS_SAVED = 82;

    /**
     * Shortcut for events that need no payload; content is passed on as null.
     */
    public AppEvent(int flag) {
        this(flag, null);
    }

    public AppEvent(int flag, Object content) {
        super(flag, content);
    }
}
