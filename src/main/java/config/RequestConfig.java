/*
 * Mutable holder of request settings. It holds a processor reference, several strings and a flag,
 * and its timeout defaults to 9999 ms.
 */
package config;

import app.video.DataProcessor;

public class RequestConfig {

    public DataProcessor listener;

    public String region;

    public String endpoint;

    public String appId;

    public String appKey;

    public String language;

    public boolean enabled;

    public String clientConfig;

    public long timeoutMs = 9999;
}
