/*
 * Holds three string settings, and each one starts as an empty string rather than null.
 */
package config;

import org.jetbrains.annotations.NotNull;

public final class StringConfig {

    @NotNull
    public String sdkId = "";

    @NotNull
    public String channelId = "";

    @NotNull
    public String channelType = "";
}
