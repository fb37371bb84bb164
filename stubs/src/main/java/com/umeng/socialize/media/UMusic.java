// Stand-in for Umeng Share (com.umeng.socialize, not served): music to share.
package com.umeng.socialize.media;

public class UMusic extends UMediaObject {

    public UMusic(String url) {
        super(url);
    }
}
