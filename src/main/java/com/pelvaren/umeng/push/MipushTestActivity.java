/*
 * Opened by a push notification click; it only shows the push layout and adds no message handling.
 */
package com.pelvaren.umeng.push;

import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.pelvaren.library.R;

public class MipushTestActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push);
    }

}
