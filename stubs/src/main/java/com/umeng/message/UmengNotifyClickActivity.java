// Stand-in for Umeng Push (com.umeng.message, push service, no usable version served): the page a
// vendor-channel notification opens. Without the push service no message arrives, so onMessage is
// only called by subclasses.
package com.umeng.message;

import android.app.Activity;

import com.umeng.message.entity.UMessage;

public class UmengNotifyClickActivity extends Activity {

    public void onMessage(UMessage message) {
    }
}
