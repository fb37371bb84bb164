/*
 * Callback that receives two byte arrays in one call, and either array may be null.
 */
package app.video;

import org.jetbrains.annotations.Nullable;

public interface BytesPairCallback {
    void onDataReady(@Nullable byte[] first, @Nullable byte[] second);
}
