// Stand-in for Volcengine MetaSec (com.volcengine.mobsecBiz.metasec.ml, risk-control cloud service,
// not served): its settings.
package com.volcengine.mobsecBiz.metasec.ml;

public class MSConfig {

    private MSConfig() {
    }

    /** Told the risk token once the service issues one. */
    public interface DataObserver {

        void onDataArrived(String token);
    }

    public static class Builder {

        public Builder(String appId, String licence, int timeout) {
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder addDataObserver(DataObserver observer) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig();
        }
    }
}
