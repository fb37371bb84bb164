/*
 * Event contract: a payload of any type plus an int flag.
 */
package com.pelvaren.custom.rxbus;

public interface IEvent {

    <T> T getContent();
    int  getFlag();
}
