// Stand-in for Umeng Share (com.umeng.socialize, not served): a WeChat mini program to share.
package com.umeng.socialize.media;

public class UMMin extends UMediaObject {

    public UMMin(String url) {
        super(url);
    }
}
