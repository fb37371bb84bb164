// Stand-in for Umeng Share (com.umeng.socialize, not served): a QQ mini program to share.
package com.umeng.socialize.media;

public class UMQQMini extends UMediaObject {

    public UMQQMini(String url) {
        super(url);
    }
}
