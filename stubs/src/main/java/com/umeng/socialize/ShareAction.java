// Stand-in for Umeng Share (com.umeng.socialize, share service, not served): collects what to share.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.media.UMediaObject;

public class ShareAction {

    private final Activity activity;
    private final ShareContent shareContent = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMediaObject media) {
        shareContent.mMedia = media;
        return this;
    }

    public ShareAction withText(String text) {
        shareContent.mText = text;
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }
}
