/*
 * Integer result codes (success 0, error -1, already initialised -2) and two mode flags used by
 * the security start event, plus an empty companion instance that has no members.
 */
package com.bytedance.labcv.bytedcertsdk.security;

import org.jetbrains.annotations.NotNull;

public final class SecurityConstans {
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    public static final int ALREADY_INIT = -2;

    public static final int MODE_DEFAULT = 0x0;
    public static final int MODE_MINIMIZE = 0x1;

    @NotNull
    public static final SecurityCompanion Companion = new SecurityCompanion();

    public static final class SecurityCompanion {
    }
}
