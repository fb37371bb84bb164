/*
 * Gets a vendor identifier through a bound service and one raw binder transaction. fetchVendorId
 * must run off the main thread. It binds, sleeps three seconds so the connection callback can
 * store the binder in a shared field, queries through that binder, and unbinds whenever the bind
 * succeeded. The query sends the app's package name, a hex digest of its first signing certificate
 * (cached after it is computed), and a key, and it reads back one string.
 */
package device.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import java.security.MessageDigest;

public class VendorIdFetcherB {
    /**
     * Written only through setBinder by the connection callbacks. fetchVendorId reads it after its
     * fixed wait.
     */
    private BinderWrapper binder;
    private final Context context;
    /**
     * Cached hex digest of the signing certificate. It is reused by later queries, and if
     * computing it failed it stays null, so the next query tries again.
     */
    private String reuse;

    public VendorIdFetcherB(Context context) {
        NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
        this.context = context;
    }

    /**
     * Builds the request parcel: the interface token, then the package name, the digest and the
     * key, in the order the service reads them. It sends transaction code 1 and returns the reply
     * string, or null if the call or reading the reply throws.
     */
    private String queryService(BinderWrapper binderWrapper, String str) {
        String packageName = this.context.getPackageName();
        if (this.reuse == null) {
            Signature[] signatureArr = null;
            try {
                PackageManager packageManager = this.context.getPackageManager();
                // Flag 64 is PackageManager.GET_SIGNATURES, which is what fills
                // packageInfo.signatures.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
                signatureArr = packageInfo.signatures;
            } catch (Exception ignored) {
            }
            String string = null;
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] byteArray = signatureArr[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance((String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{}));
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(byteArray);
                        StringBuilder builder = new StringBuilder();
                        int length = digest.length;
                        for (int i = 0; i < length; i++) {
                            // Masking with 255 maps the signed byte to 0–255. Adding 256 forces a
                            // three-digit hex string, so substring(1, 3) always gives two digits:
                            // byte 0x0A gives 266, then "10a", then "0a".
                            int i2 = digest[i] & 255;
                            String hexString = Integer.toHexString(i2 + 256);
                            String substring = hexString.substring(1, 3);
                            builder.append(substring);
                        }
                        string = builder.toString();
                    }
                } catch (Exception ignored) {
                }
            }
            this.reuse = string;
        }
        String str2 = this.reuse;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String str4 = null;
        try {
            String descriptor = (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
            obtain.writeInterfaceToken(descriptor);
            obtain.writeString(packageName);
            obtain.writeString(str2);
            obtain.writeString(str);
            IBinder iBinder = binderWrapper.binder;
            iBinder.transact(1, obtain, obtain2, 0);
            // readException rethrows an error written by the service side, so a remote failure
            // reaches the catch and returns null.
            obtain2.readException();
            str4 = obtain2.readString();
            return str4;
        } catch (Exception e) {
            NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
            return null;
        } finally {
            obtain.recycle();
            obtain2.recycle();
        }
    }

    /**
     * The callbacks only store or clear the binder. They arrive asynchronously, which is why
     * fetchVendorId waits before reading the field.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            setBinder(VendorIdFetcherB.this, new BinderWrapper(iBinder));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            setBinder(VendorIdFetcherB.this, null);
        }
    };

    /**
     * Static setter that lets the anonymous connection write the outer instance's binder field; it
     * returns the value it stored.
     */
    public static BinderWrapper setBinder(VendorIdFetcherB vendorIdFetcherB, BinderWrapper binderWrapper) {
        vendorIdFetcherB.binder = binderWrapper;
        return binderWrapper;
    }

    /**
     * Returns the identifier and also hands it to idCallback when the callback is non-null. The
     * result is null, and the callback is not invoked, when binding fails or no binder is set
     * after the wait. If the query throws, the result is null and the callback is skipped; if the
     * query returns null, the callback is invoked with null.
     */
    public String fetchVendorId(VendorDispatcher.IdCallback idCallback) {
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // Throws on the main thread because the method blocks for three seconds. Service
        // connection callbacks are delivered on the main thread by default, so waiting there could
        // never see the binder arrive.
        if (looper == mainLooper) {
            String message = (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
            throw new IllegalStateException(message);
        }
        Intent intent = new Intent();
        String string = (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
        String string2 = (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
        ComponentName componentName = new ComponentName(string, string2);
        intent.setComponent(componentName);
        String string3 = (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
        intent.setAction(string3);
        boolean bound = false;
        String reuse = null;
        try {

            ServiceConnection mConnection = this.connection;
            // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not already
            // running.
            bound = this.context.bindService(intent, mConnection, 1);
            if (bound) {
                // 等待服务连接回调
                try {
                    // This is a fixed delay rather than a signal: if the connection takes longer
                    // than three seconds, the binder field may not be set yet and the result is
                    // null.
                    SystemClock.sleep(3000L);
                } catch (Exception ignored) {
                }
                BinderWrapper binderWrapper = this.binder;
                if (binderWrapper != null) {
                    String key = (String) NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
                    reuse = queryService(binderWrapper, key);
                    if (idCallback != null) {
                        idCallback.onResult(reuse);
                    }
                }
            }
        } catch (Throwable th) {
            NativeBridge2.invokeNative(16777217, 0, 0L, "", new byte[]{});
        } finally {
            // Unbinding only after a successful bind matters, because unbindService throws for a
            // connection that was never registered.
            if (bound) {
                ServiceConnection mConnection2 = this.connection;
                this.context.unbindService(mConnection2);
            }
        }
        return reuse;
    }
}
