// Stand-in for Umeng Share (com.umeng.socialize, not served): an image to share, from the app's
// resources or from an address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends UMediaObject {

    private final int resId;

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        super(url);
        this.resId = 0;
    }
}
