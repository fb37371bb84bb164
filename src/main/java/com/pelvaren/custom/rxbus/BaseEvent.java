/*
 * Immutable event that pairs an int flag with a payload of any type, handed back through an
 * unchecked generic getter.
 */
package com.pelvaren.custom.rxbus;

public class BaseEvent implements IEvent {
    public final Object content;
    public final int flag;

    public BaseEvent(int flag, Object content) {
        this.content = content;
        this.flag = flag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getContent() {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) content;
    }

    @Override
    public int getFlag() {
        return flag;
    }
}
