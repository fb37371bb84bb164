/*
 * Inherits all page setup from CommonWebActivity; its own launcher always starts this class in a
 * new task with the title and URL extras.
 */
package com.pelvaren.custom.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

@Deprecated
public class CommonWebMultiProcessActivity extends CommonWebActivity {

    /**
     * 启动多进程模式的网页
     * @param context the context
     * @param title the title
     * @param url the url
     */
    public static void launchAutoProcess(Context context, String title, String url) {
        // An empty URL starts nothing, matching the parent launcher.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, CommonWebMultiProcessActivity.class)
                .putExtra(TITLE_KEY, title)
                .putExtra(URL_KEY, url)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
