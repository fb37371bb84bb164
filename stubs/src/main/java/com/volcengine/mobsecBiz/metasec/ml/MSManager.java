// Stand-in for Volcengine MetaSec (com.volcengine.mobsecBiz.metasec.ml, not served): reports a scene.
package com.volcengine.mobsecBiz.metasec.ml;

public class MSManager {

    MSManager() {
    }

    public void report(String scene) {
    }
}
