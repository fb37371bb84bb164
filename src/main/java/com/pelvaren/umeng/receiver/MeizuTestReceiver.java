package com.pelvaren.umeng.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

// 魅族推送接收器
public class MeizuTestReceiver extends MeizuPushReceiver {
}
