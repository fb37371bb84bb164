// Stand-in for the Tencent Open (QQ) SDK's HTTP response interface (com.tencent.open, not served):
// what the SDK's request layer reads from a finished request.
package com.tencent.open.response;

import java.io.IOException;

public interface HttpResponse {
    int getContentLength();

    int getStatusCode();

    int getType();

    String readBody() throws IOException;
}
