/*
 * Network types, each carrying a fixed int code from -1 (TYPE_NONE) to 6 (TYPE_MOBILE);
 * getAllTypes returns a new array of them in declaration order.
 */
package com.pelvaren.common.net;

/**
 * Describe: 网络类型
 */
public enum NetEnum {
    TYPE_NONE(-1),
    TYPE_OTHER(0),

    TYPE_WIFI(1),

    TYPE_2G(2),

    TYPE_3G(3),

    TYPE_4G(4),

    TYPE_5G(5),

    TYPE_MOBILE(6);

    private final int value;

    NetEnum(int value) {
        this.value = value;
    }

    public static NetEnum[] getAllTypes() {
        return new NetEnum[]{TYPE_NONE, TYPE_OTHER, TYPE_WIFI, TYPE_2G, TYPE_3G, TYPE_4G, TYPE_5G, TYPE_MOBILE};
    }

    public int getValue() {
        return value;
    }
}
