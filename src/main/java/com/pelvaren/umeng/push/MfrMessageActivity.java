/*
 * Landing page opened from a vendor push notification. It shows the push layout and hands each
 * delivered message to UmengClient.dealWithCustomAction on the UI thread.
 */
package com.pelvaren.umeng.push;

import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.pelvaren.library.R;
import com.pelvaren.umeng.UmengClient;

// 厂商通道通知点击后的落地页,将消息交给 UmengClient 处理
public class MfrMessageActivity extends UmengNotifyClickActivity {

    public static final String TAG = "MfrMessageActivity";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(UMessage message) {
        super.onMessage(message);
        String data = "extra: " + message.getExtra()
                + " ,after_open: " + message.after_open;
        // runOnUiThread runs the handler at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> UmengClient.dealWithCustomAction(this, message, true));
    }
}
