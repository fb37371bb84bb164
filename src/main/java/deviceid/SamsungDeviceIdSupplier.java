/*
 * Reads a device identifier from a system service in another package over Binder. The base class
 * receives the service package name, and createServiceIntent names the exact service component to
 * reach. The parser from createResponseParser first turns the returned IBinder into an
 * IDeviceIdService, then performs the raw transaction that yields the identifier string.
 */
package deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.bdtracker.d6;

import aidl.IDeviceIdService;

/**
 * Samsung supplier.
 */
public final class SamsungDeviceIdSupplier extends CustomerInfoUpsertHelper<IDeviceIdService> {
    public SamsungDeviceIdSupplier() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public d6.b_2<IDeviceIdService, String> createResponseParser() {
        return new d6.b_2() {
            @Override
            public Object a(IBinder iBinder) {
                // reading the field makes sure the Stub class is initialized
                int initMarker = IDeviceIdService.Stub.initMarker;
                IDeviceIdService service;
                // A null binder gives a null service instead of an exception.
                if (iBinder == null) {
                    service = null;
                } else {
                    IInterface local = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    // A local interface exists only when the service lives in the same process;
                    // otherwise a Proxy wraps the binder so calls go through transact.
                    service = local != null && local instanceof IDeviceIdService ? (IDeviceIdService) local : new IDeviceIdService.Stub.Proxy(iBinder);
                }
                return service;
            }

            @Override
            public Object a(Object iInterface) throws RemoteException {
                // Expects the Proxy built by the other method, since the raw call needs its remote
                // binder.
                IDeviceIdService.Stub.Proxy proxy = (IDeviceIdService.Stub.Proxy) iInterface;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the service checks, or the remote side
                    // rejects the call.
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // With flags 0 the call is synchronous, so the reply parcel is filled before
                    // transact returns.
                    proxy.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }

    @Override
    public Intent createServiceIntent(Context context) {
        final Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
