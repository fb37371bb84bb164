// Stand-in for Volcengine MetaSec (com.volcengine.mobsecBiz.metasec.ml, risk-control cloud service,
// not served): the service cannot be reached, so init fails and no token is ever issued.
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

public final class MSManagerUtils {

    private MSManagerUtils() {
    }

    public static boolean init(Context context, MSConfig config) {
        return false;
    }

    public static void initToken(String appId) {
    }

    public static MSManager get(String appId) {
        return new MSManager();
    }
}
