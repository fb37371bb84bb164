/*
 * Defines three integer state constants and an empty, source-retained State annotation; nothing
 * shown ties them together.
 */
package com.pelvaren.map.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateState {
    public static final int STATE_FIRST = 123;
    public static final int STATE_SECOND = 132;
    public static final int STATE_THIRD = 321;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}
}
