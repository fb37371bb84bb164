// Stand-in for Umeng Share (com.umeng.socialize, not served): an emoji to share.
package com.umeng.socialize.media;

public class UMEmoji extends UMediaObject {

    public UMEmoji(String url) {
        super(url);
    }
}
