/*
 * Supplies the SDK page URL and the visual API host name; a static flag chooses between two fixed
 * SDK URLs.
 */
package app.config;

public class ApiEndpoints {

    /**
     * Public and non-final, so any code can flip it at runtime; getSdkUrl reads it again on each
     * call.
     */
    public static boolean ppeEnabled = false;

    public static String getSdkUrl() {
        String url = "https://h5-v2.kych5.com/sdk?version=1_0_0";
        if (ppeEnabled) {
            url = "https://h5-v2.kych5.com/sdk?x-tt-env=ppe_volcengine";
        }
        return url;
    }

    public static String getVisualHost() {
        return "visual.volcengineapi.com";
    }
}
