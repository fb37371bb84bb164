// Stand-in for Umeng Share (com.umeng.socialize, not served): a video to share.
package com.umeng.socialize.media;

public class UMVideo extends UMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
