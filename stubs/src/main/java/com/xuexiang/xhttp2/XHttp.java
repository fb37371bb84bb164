// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served): entry point for requests.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.DownloadRequest;
import com.xuexiang.xhttp2.request.GetRequest;

public final class XHttp {

    private XHttp() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }
}
