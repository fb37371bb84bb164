/*
 * Wraps a login listener in a soft reference so it can still be collected, and forwards both
 * callbacks only while the referent is reachable; otherwise they do nothing.
 */
package com.pelvaren.umeng.auth;

import java.lang.ref.SoftReference;

public class OnAuthLoginListenerWrapper extends SoftReference<OnAuthLoginListener> implements OnAuthLoginListener {

    public OnAuthLoginListenerWrapper(OnAuthLoginListener referent) {
        super(referent);
    }

    @Override
    public void onAuthLoginSuccess(String code, String state) {
        if (get() == null) return;
        get().onAuthLoginSuccess(code, state);
    }

    @Override
    public void onAuthLoginFailure(AuthLoginResultFailType mType) {
        if (get() == null) return;
        get().onAuthLoginFailure(mType);
    }

}
