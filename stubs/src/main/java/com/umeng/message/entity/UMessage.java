// Stand-in for Umeng Push (com.umeng.message, push service, no usable version served): a pushed message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    /** What opening the notification does, e.g. "go_app" or "go_custom". */
    public String after_open;

    private final Map<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }
}
