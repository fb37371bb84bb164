/*
 * Three connection states, NONE, WIFI and GPRS, which getAllStates returns in order.
 */
package com.pelvaren.common.net;

/**
 * Describe: 网络标识
 */
public enum NetWorkState {
    NONE,
    WIFI,
    GPRS;

    public static NetWorkState[] getAllStates() {
        return new NetWorkState[]{NONE, WIFI, GPRS};
    }
}
