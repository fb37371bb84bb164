/*
 * Starts an image clip. It fills the shared ClipSession with a fresh callback, the clipping flag
 * and the image Uri, then launches ClipImageActivity from the given activity. Its fields are
 * package-visible so BaseFragmentClipCallback can reach the owner.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipSession;
import com.tencent.ocr.sdk.clip.ClipSession.ClipSessionHolder;

public class BaseFragmentClipRunnable implements Runnable {
    final BaseFragment owner;
    final Uri uri;
    final Activity activity;

    public BaseFragmentClipRunnable(BaseFragment owner, Uri uri, Activity activity) {
        this.owner = owner;
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public void run() {
        ClipSession session = ClipSessionHolder.instance;
        session.callback = new BaseFragmentClipCallback(this);
        session.clipping = true;
        session.imageUri = uri;
        // The intent carries no extras, so the Uri and callback travel only through the session
        // filled above, and those writes must happen before startActivity.
        Intent clipIntent = new Intent(activity, ClipImageActivity.class);
        activity.startActivity(clipIntent);
    }
}
