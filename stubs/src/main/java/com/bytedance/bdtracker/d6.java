// Stand-in for an internal class of ByteDance AppLog (com.bytedance.bdtracker, not served; the name
// is the shrunk one the app uses): its parser for a device-ID service reached over a binder.
package com.bytedance.bdtracker;

import android.os.IBinder;
import android.os.RemoteException;

public final class d6 {

    private d6() {
    }

    /** Turns the binder into the service (S), then asks the service for its result (R). */
    public interface b_2<S, R> {

        S a(IBinder binder);

        R a(S service) throws RemoteException;
    }
}
