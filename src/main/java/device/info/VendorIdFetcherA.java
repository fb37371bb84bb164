/*
 * Reads a vendor identifier from a content provider. It calls one provider method through a
 * client, frees the client, checks a status integer in the returned bundle, and reads the
 * identifier string only when that status is zero. Any exception, such as a null client when no
 * provider matches the Uri, makes the method return null.
 */
package device.info;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class VendorIdFetcherA {
    private final Context context;

    public VendorIdFetcherA(Context context) {
        this.context = context;
    }


    public String fetchVendorId() {
        // 解析 Uri
        Uri parse = Uri.parse((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}));
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            ContentProviderClient acquireContentProviderClient = this.context.getContentResolver().acquireContentProviderClient(parse);
            Bundle callBundle = acquireContentProviderClient.call((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}), null, null);
            // close() exists only from API 24, so older releases free the client with release()
            // instead.
            if (sdkInt >= 24) {
                acquireContentProviderClient.close();
            } else {
                acquireContentProviderClient.release();
            }
            // The default of -1 means a missing status key counts as a failure, the same as any
            // nonzero status.
            int cursorInt = callBundle.getInt((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}), -1);
            if (cursorInt != 0) {
                callBundle.getString((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}));
                return null;
            }
            String vendorId = callBundle.getString((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}));
            return vendorId;

        } catch (Exception e) {
            return null;
        }
    }

}
