// Stand-in for Umeng Share (com.umeng.socialize, share service, not served): shared content at an address.
package com.umeng.socialize.media;

public abstract class UMediaObject {

    protected final String url;

    protected UMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
