// Stand-in for Umeng's Meizu push channel (org.android.agoo.mezu, not served): receives Meizu push
// broadcasts; without the push service there are none to handle.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
