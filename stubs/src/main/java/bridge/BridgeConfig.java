// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): bridge settings (URL
// scheme the page uses for calls, logging, monitoring).
package bridge;

public class BridgeConfig {
    private final boolean debug;
    private final String schema;
    private final boolean logEnabled;
    private final boolean monitorEnabled;
    public final Boolean jsCallSuccessCostEnable;

    public BridgeConfig(boolean debug, String schema, boolean logEnabled, boolean monitorEnabled, Boolean jsCallSuccessCostEnable) {
        this.debug = debug;
        this.schema = schema;
        this.logEnabled = logEnabled;
        this.monitorEnabled = monitorEnabled;
        this.jsCallSuccessCostEnable = jsCallSuccessCostEnable;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getSchema() {
        return schema;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static class Builder {
        private boolean logEnabled = false;
        private boolean monitorEnabled = false;

        public Builder setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public Builder setMonitorEnabled(boolean enabled) {
            this.monitorEnabled = enabled;
            return this;
        }

        public BridgeConfig build() {
            return new BridgeConfig(false, "nativeapp", logEnabled, monitorEnabled, false);
        }
    }
}
