/*
 * Click listener that drops repeated clicks and forwards the others to onSafeClick.
 */
package com.pelvaren.custom.recyclerview.multitype.listener;

import android.view.View;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    public int interval = 1000;//默认一秒
    public long lastClickTime = 0;

    public OnNoDoubleClickListener() {
    }

    public OnNoDoubleClickListener(int interval) {
        this.interval = interval;
    }

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // A dropped click does not move lastClickTime. Example: interval 1000 and lastClickTime
        // 5000; a click at 5800 is dropped, and one at 6001 is forwarded.
        if (currentTimeMillis - lastClickTime > interval) {
            lastClickTime = currentTimeMillis;
            onSafeClick(v);
        }
    }

}
